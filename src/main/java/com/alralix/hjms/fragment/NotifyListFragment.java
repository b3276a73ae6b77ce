/*
 * Shows system notification messages in a pull-to-refresh, paged list, switching between the list
 * and a retry layout according to network availability. requestMessageList checks connectivity,
 * chooses the page number and posts a request whose parsed NotifyList goes to a NotifyListCallback
 * together with the refresh flag. onCreateView, pull-down and pull-up all lead there. Unlike the
 * favourite list, the first load runs from onCreateView rather than on every resume, and pull-up
 * starts disabled. The request casts hostActivity to MessageListActivity, so the fragment must be
 * hosted by that activity.
 */
package com.alralix.hjms.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MessageListActivity;
import com.alralix.hjms.adapter.ChatHistoryAdapter;
import com.alralix.hjms.bean.message.NotifyBean;
import com.alralix.hjms.bean.message.NotifyList;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.events.IntentKeys;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.XListViewAndSwipeMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ListViewListener so that, after bindListeners registers it, the list's pull-down
 * calls onRefresh and pull-up calls onLoadMore.
 */
public class NotifyListFragment extends BaseFragment implements IntentKeys, BuildingFiles, XListViewAndSwipeMenu.ListViewListener {
    ChatHistoryAdapter adapter;
    XListViewAndSwipeMenu listView;
    RelativeLayout noMessageViewLayout;
    private static final String TAG = "NotifyListFragment";

    /**
     * Last message-list response. onLoadMore reads its page info, and while it is null no further
     * page is requested.
     */
    NotifyList page;
    List<NotifyBean> messages;

    /**
     * One-based page number, reset to 1 by every request that is not a load-more.
     */
    int pageNo = 1;

    private NetManager requester = new NetManager();

    private LinearLayout noWifiRefreshLayout;
    private ImageView noMessageIcon;
    private TextView noMessageText;

    private Dialog dialog;

    private String sampleJson = "{\"success\":true,"
            + "\"msg\":\"查询消息列表\","
            + "\"code\":0,"
            + "\"page\":null,"
            + "\"data\":["
            + "{\"id\":6,\"title\":\"【无名的门店】公告\",\"content\":\"您推荐到示范家园楼盘的张先生客户13800000001报备有效期已过，请问是否已经带看？如未带看，请重新报备该客户，如已带看，请忽略此信息\",\"fromUserId\":-1,\"toUserId\":1,\"readed\":\"0\",\"sended\":\"1\",\"appType\":\"agency\",\"sourceType\":\"biz_recom_invalid\",\"bizType\":\"biz_recom_invalid\",\"msgType\":3,\"shopId\":null,\"shopName\":null,\"estateAppointCarId\":null,\"estateId\":null,\"estateName\":null,\"bizNodeId\":null,\"creator\":0,\"createTime\":\"2016-10-08 15:22:01\",\"updater\":0,\"updateTime\":\"2016-10-08 15:20:01\",\"delFlag\":\"0\",\"count\":2},"
            + "{\"id\":12,\"title\":\"【已带看】大洋房\",\"content\":\"您推荐到示范家园楼盘的李女士客户13800000002报备有效期已过，请问是否已经带看？如未带看，请重新报备该客户，如已带看，请忽略此信息\",\"fromUserId\":-1,\"toUserId\":1,\"readed\":\"0\",\"sended\":\"1\",\"appType\":\"agency\",\"sourceType\":\"biz_recom_invalid\",\"bizType\":\"biz_recom_invalid\",\"msgType\":4,\"shopId\":null,\"shopName\":null,\"estateAppointCarId\":null,\"estateId\":1,\"estateName\":null,\"bizNodeId\":null,\"creator\":0,\"createTime\":\"2016-10-08 15:35:01\",\"updater\":0,\"updateTime\":\"2016-10-08 15:35:00\",\"delFlag\":\"0\",\"count\":3,\"custEstateId\":9643},"
            + "{\"id\":10,\"title\":\"【已约车】约车提醒\",\"content\":\"您推荐到示范家园楼盘的孙某客户13800000003报备有效期已过，请问是否已经带看？如未带看，请重新报备该客户，如已带看，请忽略此信息\",\"fromUserId\":-1,\"toUserId\":1,\"readed\":\"0\",\"sended\":\"1\",\"appType\":\"agency\",\"sourceType\":\"biz_recom_invalid\",\"bizType\":\"biz_recom_invalid\",\"msgType\":5,\"shopId\":null,\"shopName\":null,\"estateAppointCarId\":null,\"estateId\":null,\"estateName\":null,\"bizNodeId\":null,\"creator\":0,\"createTime\":\"2016-10-08 15:24:01\",\"updater\":0,\"updateTime\":\"2016-10-08 15:25:00\",\"delFlag\":\"0\",\"count\":2},"
            + "{\"id\":8,\"title\":\"【已确客】小洋房\",\"content\":\"您推荐到样板雅苑楼盘的赵先生客户138****0004报备有效期已过，请问是否已经带看？如未带看，请重新报备该客户，如已带看，请忽略此信息\",\"fromUserId\":-1,\"toUserId\":1,\"readed\":\"0\",\"sended\":\"1\",\"appType\":\"agency\",\"sourceType\":\"biz_recom_invalid\",\"bizType\":\"biz_recom_invalid\",\"msgType\":4,\"shopId\":null,\"shopName\":null,\"estateAppointCarId\":null,\"estateId\":2,\"estateName\":null,\"bizNodeId\":null,\"creator\":0,\"createTime\":\"2016-10-08 15:23:01\",\"updater\":0,\"updateTime\":\"2016-10-08 15:20:01\",\"delFlag\":\"0\",\"count\":1,\"custEstateId\":8574},"
            + "{\"id\":4,\"title\":\"系统提醒\",\"content\":\"您推荐到样板雅苑楼盘的李女士客户138****0005报备有效期已过，请问是否已经带看？如未带看，请重新报备该客户，如已带看，请忽略此信息\",\"fromUserId\":-1,\"toUserId\":1,\"readed\":\"0\",\"sended\":\"1\",\"appType\":\"agency\",\"sourceType\":\"biz_recom_invalid\",\"bizType\":\"biz_recom_invalid\",\"msgType\":2,\"shopId\":null,\"shopName\":null,\"estateAppointCarId\":null,\"estateId\":null,\"estateName\":null,\"bizNodeId\":null,\"creator\":0,\"createTime\":\"2016-10-08 15:21:01\",\"updater\":0,\"updateTime\":\"2016-10-08 15:20:01\",\"delFlag\":\"0\",\"count\":2},"
            + "{\"id\":2,\"title\":\"系统提醒\",\"content\":\"您推荐到测试华庭楼盘的周客户13800000006报备有效期已过，请问是否已经带看？如未带看，请重新报备该客户，如已带看，请忽略此信息\",\"fromUserId\":-1,\"toUserId\":1,\"readed\":\"0\",\"sended\":\"1\",\"appType\":\"agency\",\"sourceType\":\"biz_recom_invalid\",\"bizType\":\"biz_recom_invalid\",\"msgType\":1,\"shopId\":null,\"shopName\":null,\"estateAppointCarId\":null,\"estateId\":null,\"estateName\":null,\"bizNodeId\":null,\"creator\":0,\"createTime\":\"2016-10-08 15:20:01\",\"updater\":0,\"updateTime\":\"2016-10-08 15:20:01\",\"delFlag\":\"0\",\"count\":2}"
            + "]}";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns the cached hierarchy when present, so inflation, view setup, the first request
        // and listener binding happen only while rootView is still null.
        if (rootView != null) {
            return rootView;
        }
        // 初始化页面
        rootView = inflater.inflate(R.layout.my_notify_listview, container, false);
        initViews();
        // The first load is sent before listeners are bound. requestMessageList needs only the
        // views that initViews has already assigned, not the listeners.
        reloadMessageList();
        // Must follow initViews, because it attaches listeners to noWifiRefreshLayout and
        // listView, which are null until then.
        bindListeners();
        return rootView;
    }

    private void initViews() {
        noWifiRefreshLayout = (LinearLayout)findView(R.id.no_wifi_refresh_layout);
        noMessageViewLayout = (RelativeLayout) findView(R.id.no_message_view_layout);
        noMessageIcon = (ImageView) findView(R.id.iv_nomessage_icon);
        // The shared empty-state layout is given the notification icon here, and its text says no
        // messages have arrived yet and that reporting-flow and store notices will appear here.
        noMessageIcon.setBackgroundResource(R.mipmap.icon_notify_nomessage);
        noMessageText = (TextView) findView(R.id.tv_nomessage);
        noMessageText.setText("亲，你暂时没有收到消息哦！\n报备流程、门店公告等通知会呈现在这里");
        // 加载系统消息列表
        messages = new ArrayList<>();
        // The adapter is built over messages, the list the page results are meant for.
        adapter = new ChatHistoryAdapter(hostActivity, messages);

        listView = (XListViewAndSwipeMenu) findView(R.id.notify_xlist);
        // Pull-up loading starts disabled and its footer hidden; the callback enables it when the
        // server reports another page.
        listView.setPullLoadEnable(false);
        listView.setPullLoadHide();
        listView.setPullEnabled(true);
        listView.setAdapter(adapter);
        // Hidden until requestMessageList finds the network available and shows it.
        listView.setVisibility(View.GONE);
    }

    private void reloadMessageList() {
        requestMessageList(false, true);
    }


    private void bindListeners() {
        noWifiRefreshLayout.setOnClickListener(new NotifyRetryClickListener(this));
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new NotifyItemClickListener(this));
    }

    /**
     * refresh true keeps pageNo for the next page, and false restarts at page 1. Offline, the
     * method only shows the retry layout, hides the list and sends nothing. Unlike the favourites
     * request, it sends no page size or coordinates.
     */
    public void requestMessageList(final boolean refresh, boolean showLoading) {
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            noWifiRefreshLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }

        noWifiRefreshLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // 非加载更多时从第一页开始
        if (!refresh) {
            pageNo = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("messagename", "api/sys_msg/showlist");
        map.put("pageNo", "" + pageNo);
        // The refresh flag reaches NotifyListCallback with the parsed response. The cast throws
        // ClassCastException if hostActivity is not a MessageListActivity.
        NetManager.create().sendRequest(map, new NetManager.ApiCallback(NotifyList.class, new NotifyListCallback(this, refresh), (MessageListActivity) hostActivity, true, false));
    }

    @Override
    public void onRefresh() {
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            listView.setVisibility(View.GONE);
            noWifiRefreshLayout.setVisibility(View.VISIBLE);
            return;
        }

        noWifiRefreshLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // requestMessageList(false, ...) repeats this reset and the network check, so a pull-down
        // always asks for page 1.
        pageNo = 1;

        requestMessageList(false, false);
    }

    @Override
    public void onLoadMore() {
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            listView.setVisibility(View.GONE);
            noWifiRefreshLayout.setVisibility(View.VISIBLE);
            return;
        }

        listView.setVisibility(View.VISIBLE);
        noWifiRefreshLayout.setVisibility(View.GONE);

        // Before the first response page is null, and when hasNextPage reports no more the footer
        // is stopped instead. Because pull-up starts disabled, this mostly runs after a response
        // has enabled it.
        if (page != null && hasNextPage(page.getPage())) {
            requestMessageList(true, false);
        } else {
            listView.stopLoadMore();
        }
    }

    /**
     * Ends both the pull-down and the pull-up indicator, whichever is running, and updates the
     * shown refresh time.
     */
    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }
}
