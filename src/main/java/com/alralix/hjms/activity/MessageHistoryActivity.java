/*
 * Lists the user's system messages page by page in a swipe-menu list. onCreate loads page 1 of
 * api/sysmsg/list at 20 per page and asks for the unread count, which onResume asks for again.
 * Each page reply goes to MessageHistoryCallback. onLoadMore compares currentPage with totalPages
 * to decide between requesting the next page and switching pull-up loading off. The header's right
 * text sends a read-all request, and deleteMessage sends one delete per message id.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.MessageListAdapter;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.bean.message.MessageData;
import com.alralix.hjms.bean.message.MessageList;
import com.alralix.hjms.bean.message.UnreadCountResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.XListViewAndSwipeMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageHistoryActivity extends BaseActivity implements XListViewAndSwipeMenu.ListViewListener{

    private  static final String NOTICE_ID_EXTRA = "noticeId"; //通知id
    private  static final String PUSH_CODE_EXTRA = "pushCode";

    ImageView middleStateIcon;
    RelativeLayout emptyView;
    XListViewAndSwipeMenu listView;

    MessageListAdapter adapter;
    MessageList listResponse;
    /**
     * This is the list passed to MessageListAdapter in initViews, so its contents are what the
     * list view displays.
     */
    List<MessageData> messages = new ArrayList();
    int position;
    Boolean isLoadingMore=false;
    /**
     * Holds the last page requested; it starts at 1 because onCreate loads page 1.
     */
    private  int currentPage = 1;
    /**
     * Compared with currentPage in onLoadMore; while it is 0, no further page is requested and
     * pull-up loading is turned off.
     */
    int  totalPages = 0;
    private Boolean canLoadMore = true;
    private Dialog loadingDialog;
    private ImageView backButton;
    private LinearLayout headerRightLayout;
    TextView headerRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_message_list, 0);
        initViews();
        loadMessages(1);
        loadUnreadCount();//更新消息数量
    }

    /***
     * 初始化布局参数
     */
    private void initViews(){
        backButton =(ImageView) findTypedView(R.id.iv_header_left);
        // The back button and headerRightText both route to this activity's onClick, which tells
        // them apart by view id.
        backButton.setOnClickListener(this);
        headerRightLayout = (LinearLayout) findTypedView(R.id.ll_header_right);
        headerRightLayout.setVisibility(View.VISIBLE);
        headerRightText = (TextView) findTypedView(R.id.tv_header_right);
        headerRightText.setText("一键已读");
        headerRightText.setOnClickListener(this);
        middleStateIcon =  (ImageView) findTypedView(R.id.iv_header_middle_state);
        middleStateIcon.setVisibility(View.GONE);
        emptyView=(RelativeLayout) findTypedView(R.id.layout_no_message_view);
        listView = (XListViewAndSwipeMenu) findTypedView(R.id.lv_message_list_view);
        // Creating SwipeMenuCreator object
        MessageSwipeMenuCreator creator = new MessageSwipeMenuCreator(this);
        listView.setMenuCreator(creator);
        // Setting OnMenuItemClickListener for SwipeMenuItem Click
        listView.setOnMenuItemClickListener(new MessageMenuItemListener(this));
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        // The adapter is built after messages is initialised, so it starts with the same empty
        // list that later pages fill.
        adapter = new MessageListAdapter(context,messages);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        // Pull-up paging is enabled and pull-down refresh is disabled, which matches the empty
        // onRefresh below.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_header_left:
                handleHeaderClick(0);
                break;
            case R.id.tv_header_right:
                markAllRead();
                break;
            default:
                break;
        }
    }

    /***
     * 后台数据加载完后通知布局进行刷新
     */
    final void finishLoading(){
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }

    /***
     * 加载消息列表
     */
    private void loadMessages(int pageNo) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/sysmsg/list");
        // The page number is sent as a string, e.g. 2 becomes "2", and the page size is fixed at
        // 20.
        params.put("pageNo", ""+pageNo);
        params.put("pageSize", "20");
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(MessageList.class, new MessageHistoryCallback(MessageHistoryActivity.this), this, true, false));
    }

    /***
     * 删除消息记录
     */
    void deleteMessage(String msgId,int position){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename","api/sysmsg/delete");
        params.put("msgId",msgId);
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(BaseResponse.class, new MessageDeleteCallback(MessageHistoryActivity.this, position),this,true,false)
        );
    }

    /***
     * 全部标记已读
     */
    private void markAllRead(){
        // The click is logged as an analytics event before the read-all request goes out; that
        // request carries no message id.
        MobclickAgent.onEvent(context,"lsjl_yjyd");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/sysmsg/readall");
        NetManager.create().sendRequest(params,new NetManager.ApiCallback(BaseResponse.class, new MessageReadAllCallback(MessageHistoryActivity.this), this, true, false));
    }

    final void loadUnreadCount(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/sysmsg/unreadcnt");
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(UnreadCountResponse.class, new UnreadCountCallback(this), this, true, false));
    }

    @Override
    public void onRefresh() {}

    /**
     * Converts dp to pixels with the current display metrics and truncates the result. For
     * example, 90 dp at density 1.5 gives 135 px, and 7 dp at 1.5 gives 10.5, cut to 10.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    @Override
    public void onLoadMore() {
        canLoadMore = false;
        LogUtil.verbose("butcher","num:"+currentPage);
        // A page is requested only while totalPages exceeds currentPage. With totalPages 3 and
        // currentPage 1, this asks for page 2. Once currentPage reaches 3, it stops the indicator
        // and disables pull-up loading.
        if(totalPages > currentPage ){
            isLoadingMore = true;
            // The pre-increment means currentPage already names the page in flight when the
            // request is sent.
            loadMessages(++currentPage);
            LogUtil.verbose("butcher", "++num :" + currentPage);
        }else{
            finishLoading();
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    protected void onResume() {
        // The unread count is reloaded on every resume, before super.onResume. A fresh launch
        // therefore requests it twice, once from onCreate and once here.
        loadUnreadCount();
        super.onResume();
    }
}
