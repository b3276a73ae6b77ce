/*
 * Lists favourite estates in a pull-to-refresh, paged list and holds the confirm dialog and
 * request for removing one. Every fetch goes through requestFavoriteList, which checks the
 * network, chooses the page number and posts a request whose parsed FavouriteBaseData goes to a
 * FavoriteListCallback along with the refresh flag. onResume, the pull gestures and the reload
 * helper all lead there. The listener and callback helpers are given this fragment instance. Both
 * requests cast hostActivity to MyHouseActivity, so the fragment must be hosted by that activity.
 */
package com.alralix.hjms.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alralix.hjms.BaseDownLoadFragment;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MyHouseActivity;
import com.alralix.hjms.adapter.FavoriteBuildingAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.data.favourite.FavouriteBaseData;
import com.alralix.hjms.bean.house.BannerInfo;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.ShakeDialog;
import com.alralix.hjms.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements XListViewListener so that, once bindListeners registers it, pull-down calls onRefresh
 * and pull-up calls onLoadMore.
 */
public class MyFavoriteFragment extends BaseDownLoadFragment implements BuildingFiles, XListView.XListViewListener{
    FavoriteBuildingAdapter adapter;
    XListView listView;
    RelativeLayout noMessageViewLayout;
    private static final String TAG = "MyFavoriteFragment";

    /**
     * Last list response. onLoadMore reads its page info to decide whether another page exists,
     * and while it is null no next page is requested.
     */
    FavouriteBaseData page;
    List<BannerInfo> favoriteEstates;

    /**
     * One-based page number sent as pageNo. Every request that is not a load-more resets it to 1
     * first, and a load-more sends whatever value it holds at that moment.
     */
    int pageNo = 1;

    private NetManager requester = new NetManager();

    private LinearLayout noWifiRefreshLayout;

    ShakeDialog dialog;

    private String sampleJson = "{\"success\":true,"
            + "\"message\":\"\","
            + "\"code\":0,"
            + "\"data\":{\"buildings\":[{\"id\":2,\"name\":\"示范·花园小区2\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0," +
            "\"isTop\":\"0\"," +
            "\"status\":\"process\",\"reportedCount\":10,\"lookedCount\":15,\"recognizedCount\":12," +
            "\"subscribedCount\":10,\"completedCount\":11}," +
            "{\"id\":3,\"name\":\"示范·花园小区3\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0," +
            "\"status\":\"process\",\"reportedCount\":10,\"isTop\":\"1\"," +
            "\"lookedCount\":15,\"recognizedCount\":12," +
            "\"subscribedCount\":10,\"completedCount\":11}," +
            "{\"id\":4,\"name\":\"示范·花园小区4\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0," +
            "\"status\":\"process\"," +
            "\"isTop\":\"0\",\"reportedCount\":10,\"lookedCount\":15,\"recognizedCount\":12," +
            "\"subscribedCount\":10,\"completedCount\":11}," +
            "{\"id\":5,\"name\":\"示范·花园小区5\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"isTop\":\"1\",\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0," +
            "\"status\":\"process\",\"reportedCount\":10,\"lookedCount\":15,\"recognizedCount\":12," +
            "\"subscribedCount\":10,\"completedCount\":11}," +
            "{\"id\":6,\"name\":\"示范·花园小区6\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"isTop\":\"0\"," +
            "\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0," +
            "\"status\":\"process\",\"reportedCount\":10,\"lookedCount\":15,\"recognizedCount\":12," +
            "\"subscribedCount\":10,\"completedCount\":11}],\"morePage\":\"0\"}}";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses rootView when it already exists, so inflation, view lookup and listener binding
        // run only while rootView is still null. Later calls return the same hierarchy untouched.
        if (rootView != null) {
            return rootView;
        }

        // 初始化页面
        rootView = inflater.inflate(R.layout.my_house_favorite_listview,
                container, false);
        initViews();
        // Must run after initViews, because it attaches listeners to noWifiRefreshLayout and
        // listView, which stay null until initViews assigns them.
        bindListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug(TAG,"onresume");
        // Refetches from page 1 on every resume, including the first one after onCreateView, which
        // itself sends no request. The initial load therefore comes from here.
        reloadFavoriteList();
    }

    private void initViews() {
        noWifiRefreshLayout = (LinearLayout)findView(R.id.no_wifi_refresh_layout);
        noMessageViewLayout = (RelativeLayout) findView(R.id.no_message_view_layout);
        // 加载收藏楼盘列表
        favoriteEstates = new ArrayList<BannerInfo>();
        // The adapter is built over favoriteEstates, the same list that cancelFavorite indexes by
        // position.
        adapter = new FavoriteBuildingAdapter(hostActivity, favoriteEstates);
        listView = (XListView) findView(R.id.favorite_XList);
        // Pull-up loading is on from the start. onLoadMore decides whether a next page is actually
        // fetched.
        listView.setPullLoadEnable(true);
        listView.setPullEnabled(true);
        listView.setAdapter(adapter);
        // Stays hidden until requestFavoriteList finds the network available and shows it.
        listView.setVisibility(View.GONE);
        listView.setOnItemLongClickListener(new FavoriteItemLongClickListener(this));
    }

    private void reloadFavoriteList() {
        requestFavoriteList(false, true);
    }

    private void bindListeners() {
        noWifiRefreshLayout.setOnClickListener(new FavoriteRetryClickListener(this));
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new FavoriteItemClickListener(this));
    }

    /**
     * refresh true means load the next page and keep pageNo, and false means start again from page
     * 1. When offline, the method only shows the retry layout, hides the list and sends nothing,
     * so callers need no network check of their own.
     */
    public void requestFavoriteList(final boolean refresh,
                                    boolean showLoading) {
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
        map.put("messagename", "api/agency/estate/findMyFavoriteEstateList");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "20");
        // A coordinate is added only when the app holds a non-null, non-zero value. The null test
        // must come first, because != 0 unboxes the value and would throw on null. A value of
        // exactly 0 is treated like a missing one and left out.
        if(HjmsApp.getInstance().getLongitude() != null && HjmsApp.getInstance().getLongitude() != 0){
            map.put("latitude", ""+HjmsApp.getInstance().getLongitude());
        }
        if(HjmsApp.getInstance().getLatitude() != null && HjmsApp.getInstance().getLatitude() != 0){
            map.put("longitude", ""+HjmsApp.getInstance().getLatitude());
        }
        // The refresh flag travels to FavoriteListCallback with the parsed response. The cast
        // throws ClassCastException if hostActivity is not a MyHouseActivity.
        NetManager.create().sendRequest(map, new NetManager.ApiCallback(FavouriteBaseData.class, new FavoriteListCallback(this,refresh), (MyHouseActivity)hostActivity, true, false));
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

        // requestFavoriteList(false, ...) repeats both this reset and the network check, so a
        // pull-down always asks for page 1.
        pageNo = 1;

        requestFavoriteList(false, false);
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

        // page is null until a response has been stored, for example on a pull-up before the first
        // load finishes. In that case, or when hasNextPage reports no more, stopLoadMore ends the
        // footer's loading state at once.
        if (page != null && hasNextPage(page.getPage())) {
            requestFavoriteList(true, false);
        } else {
            listView.stopLoadMore();
        }
    }

    /**
     * Ends both the pull-down and the pull-up indicator, whichever one is running, and updates the
     * shown refresh time.
     */
    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }

    @Override
    protected void requestBuildingList(boolean refresh, boolean hasPageInfo) {

    }


    /**
     * Asks before removing the favourite at position, which is handed on to
     * FavoriteDeleteDialogListener. The prompt asks whether to cancel this estate's favourite, and
     * the two buttons read cancel favourite and keep favourite.
     */
    void showCancelFavoriteDialog(final int position) {
        dialog = new ShakeDialog(hostActivity,
                R.layout.normal_dialog, new FavoriteDeleteDialogListener(this, position));
        dialog.setDismissible(false);

        dialog.setTextSizes(18, 18, 18);
        dialog.setTitleText((String) null);
        dialog.setContentText("是否取消此楼盘收藏");
        dialog.setButtonTexts("取消收藏", "继续收藏");
        dialog.show();
    }

    /**
     * position must be a valid index into favoriteEstates, or get throws
     * IndexOutOfBoundsException. The estate id is sent as a string, the reply parses as
     * StringDataResponse, and FavoriteCancelCallback receives the same position.
     */
    final void cancelFavorite(int position) {
        HashMap<String, String> payParams = new HashMap<String, String>();
        payParams.put("messagename", "api/agency/estate/cancelFavorite");
        payParams.put("estateId", favoriteEstates.get(position).getId() + "");
        NetManager.create().sendRequest( payParams, new NetManager.ApiCallback(StringDataResponse.class,new FavoriteCancelCallback(this,position),(MyHouseActivity)hostActivity,false,false));
    }

}
