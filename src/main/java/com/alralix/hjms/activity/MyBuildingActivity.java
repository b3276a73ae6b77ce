/*
 * Shows the current agency user's favourite estates in a paged XListView with pull-to-refresh and
 * pull-up load-more, reloading page one on every resume. requestFavorites sends the page request,
 * adds the device location when the app holds one, and hands the reply to BuildingListCallback
 * along with the load-more flag. onLoadMore uses the shared favoriteResponse field to decide
 * whether more pages exist. Long-pressing an item leads to showCancelDialog, whose dialog listener
 * gets the row position; cancelFavorite then sends the estate id found at that position in
 * favoriteItems. Item taps and the no-network retry are handled by separate listener classes that
 * each receive this activity.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alralix.hjms.BaseDownLoadActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.FavoriteBuildingAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.data.favourite.FavouriteBaseData;
import com.alralix.hjms.bean.house.BannerInfo;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.events.TrackingIds;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.ShakeDialog;
import com.alralix.hjms.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏界面
 */
public class MyBuildingActivity extends BaseDownLoadActivity implements TrackingIds, BuildingFiles, XListView.XListViewListener {

    private static final String TAG = MyBuildingActivity.class.getSimpleName();

    XListView favoriteList;
    FavoriteBuildingAdapter favoriteAdapter;
    List<BannerInfo> favoriteItems;

    private LinearLayout noWifiLayout;
    RelativeLayout noMessageLayout;

    /**
     * Last stored list response, read by onLoadMore. While it is null, load-more stops immediately
     * instead of sending a request.
     */
    FavouriteBaseData favoriteResponse;

    ShakeDialog shakeDialog;

    /**
     * Page number sent as "pageNo". Every request that is not a load-more resets it to 1.
     */
    int pageNo = 1;

    /**
     * 网络请求
     */
    private NetManager httpHelper = new NetManager();

    private String sampleJson = "{\"success\":true,\"message\":\"\",\"code\":0,\"data\":{\"buildings\":[" +
            "{\"id\":2,\"name\":\"示例·阳光家园2\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0,\"isTop\":\"0\",\"status\":\"process\",\"reportedCount\":10,\"lookedCount\":15,\"recognizedCount\":12,\"subscribedCount\":10,\"completedCount\":11}," +
            "{\"id\":3,\"name\":\"示例·阳光家园3\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0,\"status\":\"process\",\"reportedCount\":10,\"isTop\":\"1\",\"lookedCount\":15,\"recognizedCount\":12,\"subscribedCount\":10,\"completedCount\":11}," +
            "{\"id\":4,\"name\":\"示例·阳光家园4\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0,\"status\":\"process\",\"isTop\":\"0\",\"reportedCount\":10,\"lookedCount\":15,\"recognizedCount\":12,\"subscribedCount\":10,\"completedCount\":11}," +
            "{\"id\":5,\"name\":\"示例·阳光家园5\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"isTop\":\"1\",\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0,\"status\":\"process\",\"reportedCount\":10,\"lookedCount\":15,\"recognizedCount\":12,\"subscribedCount\":10,\"completedCount\":11}," +
            "{\"id\":6,\"name\":\"示例·阳光家园6\",\"price\":\"23000-25000元/平方米\",\"imageUrl\":\"http://test.estate.example/images/estate/2014/10/18/0f880039-383d-457b-a29e-84a377525b55.jpg\",\"districtName\":\"顺义区\",\"distance\":\"1.5km\",\"featureTag\":\"经济房\",\"isTop\":\"0\",\"commissionStandard\":\"25000元/套\",\"shipAgencyNum\":0,\"status\":\"process\",\"reportedCount\":10,\"lookedCount\":15,\"recognizedCount\":12,\"subscribedCount\":10,\"completedCount\":11}" +
            "],\"morePage\":\"0\"}}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.my_house_favorite_listview, 1);
        setHeaderTitle(getResources().getString(R.string.my_favorite));
        initViews();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * The body is empty, so calls to this hook make no change on this screen.
     */
    @Override
    protected void updateLoadingState(boolean safelyLocked, boolean visible) {

    }

    /**
     * 初始化
     */
    private void initViews() {
        noWifiLayout = (LinearLayout) findView(R.id.no_wifi_refresh_layout);
        noMessageLayout = (RelativeLayout) findView(R.id.no_message_view_layout);

        favoriteItems = new ArrayList<BannerInfo>();
        // favoriteItems is the list the adapter is built with. cancelFavorite looks up items in it
        // by the same row position the list reports.
        favoriteAdapter = new FavoriteBuildingAdapter(context, favoriteItems);

        favoriteList = (XListView) findView(R.id.favorite_XList);
        favoriteList.setPullLoadEnable(true);
        favoriteList.setPullEnabled(true);
        favoriteList.setAdapter(favoriteAdapter);
        // The list starts hidden and is shown only after requestFavorites finds a network.
        favoriteList.setVisibility(View.GONE);

        //ListView的长按事件监听器
        favoriteList.setOnItemLongClickListener(new BuildingLongClickListener(MyBuildingActivity.this));
    }

    /**
     * 加载我的收藏数据
     */
    private void loadData() {
        // Resume load: page one, with showLoading true.
        requestFavorites(false, true, true);
    }

    /**
     * 绑定事件（点击事件与刷新事件）
     */
    private void bindListeners() {

        //无网络时点击重新加载
        noWifiLayout.setOnClickListener(new BuildingRefreshClickListener(MyBuildingActivity.this));
        //listView的上拉刷新与下拉加载的监听器
        favoriteList.setXListViewListener(this);

        //listView的点击监听器
        favoriteList.setOnItemClickListener(new BuildingItemClickListener(MyBuildingActivity.this));

    }

    //用true来表示加载更多，用加载更多来区分是刷新还是加载更多
    public void requestFavorites(boolean isLoadMore, boolean initialLoad, boolean showLoading) {
        // With no network, nothing is sent and the no-network layout replaces the list; tapping it
        // goes through BuildingRefreshClickListener.
        if (!NetManager.isNetworkAvailable(context)) {
            noWifiLayout.setVisibility(View.VISIBLE);
            favoriteList.setVisibility(View.GONE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
            favoriteList.setVisibility(View.VISIBLE);

            if (!isLoadMore) {
                pageNo = 1;
            }

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/agency/estate/findMyFavoriteEstateList");
            params.put("pageNo", "" + pageNo);
            params.put("pageSize", "20");
            // Each coordinate is added only when HjmsApp returns a value that is neither null nor
            // 0. A zero value is left out the same way as a missing one, and the request then
            // carries no such parameter.
            if(HjmsApp.getInstance().getLongitude() != null && HjmsApp.getInstance().getLongitude() != 0) {
                params.put("latitude", "" + HjmsApp.getInstance().getLongitude());
            }
            if(HjmsApp.getInstance().getLatitude() != null && HjmsApp.getInstance().getLatitude() != 0) {
                params.put("longitude", "" + HjmsApp.getInstance().getLatitude());
            }
            // BuildingListCallback receives isLoadMore. showLoading is passed through to
            // ApiCallback, which is true only for the resume load.
            NetManager.create().sendRequest(params, new NetManager.ApiCallback(FavouriteBaseData.class,
                    new BuildingListCallback(MyBuildingActivity.this, isLoadMore), MyBuildingActivity.this, showLoading, false));
        }
    }

    /**
     * @category 下拉刷新
     */
    @Override
    public void onRefresh() {

        //无网络时
        if(!NetManager.isNetworkAvailable(context)){
            favoriteList.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            //有网络时从第一页重新加载
            noWifiLayout.setVisibility(View.GONE);
            favoriteList.setVisibility(View.VISIBLE);
            // Pull-to-refresh restarts at page one without the loading flag.
            pageNo = 1;
            requestFavorites(false, false, false);
        }

    }

    /**
     * @category 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        if(!NetManager.isNetworkAvailable(context)){
            favoriteList.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            favoriteList.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            // A next page is requested only when a stored response reports more pages. Otherwise
            // the footer is stopped so the list does not stay in its loading state.
            if(favoriteResponse !=null && hasMorePages(favoriteResponse.getPage()))  {
                requestFavorites(true, false, false);
            } else {
                favoriteList.stopLoadMore();
            }
        }
    }

    /**
     * Ends both the pull-to-refresh header and the load-more footer, so the same call fits after
     * either request.
     */
    final void stopListLoading(){
        favoriteList.stopRefresh();
        favoriteList.stopLoadMore();
        favoriteList.setRefreshTime(true);
    }

    /**
     * 弹出取消收藏对话框
     *
     * @param pos
     */
    final void showCancelDialog(final int pos) {
        // A new dialog is built on every call and replaces the earlier reference in shakeDialog.
        // Its listener is given pos so the user's choice applies to the row that was long-pressed.
        shakeDialog = new ShakeDialog(context, R.layout.normal_dialog, new BuildingDeleteDialogListener(MyBuildingActivity.this, pos));

        shakeDialog.setDismissible(false);
        shakeDialog.setTextSizes(18, 18, 18);
        shakeDialog.setTitleText(null);
        // The first button reads "cancel favourite" and the second "keep favourite"; the title is
        // set to null.
        shakeDialog.setContentText("是否取消此楼盘收藏");
        shakeDialog.setButtonTexts("取消收藏","继续收藏");

        shakeDialog.show();
    }

    /**
     * 取消楼盘收藏
     *
     * @param pos
     */
    final void cancelFavorite(int pos) {
        // pos must be a valid index into favoriteItems, or get throws IndexOutOfBoundsException
        // before anything is sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/agency/estate/cancelFavorite");
        params.put("estateId", favoriteItems.get(pos).getId() + "");
        // Sent with showLoading false. BuildingCancelFavoriteCallback gets pos so it can refer to
        // the same row once the reply arrives.
        NetManager.create().sendRequest(params, new NetManager.ApiCallback(StringDataResponse.class, new BuildingCancelFavoriteCallback(MyBuildingActivity.this, pos), MyBuildingActivity.this, false, false));
    }

}
