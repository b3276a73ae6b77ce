/*
 * Runs the points store screen: a list header with the user's points, sign-in and links to point
 * records, rules and exchange history, followed by a goods list loaded 20 per page from
 * getGoodsList. Each resume without a goodsId extra reloads page 1 and the user info and sets a
 * result carrying the current points. One sort popup serves both the fixed sort bar and the copy
 * added as a list header, and its listeners are rebound to whichever label opened it. An exchange
 * starts when a screen started from here returns result code 401 with goods and address ids, which
 * are then sent in a convert request.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.AutoSearchAdapter;
import com.alralix.hjms.adapter.ScoreStoreAdapter;
import com.alralix.hjms.model.PointInfoResponse;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.bean.score.ScoreSort;
import com.alralix.hjms.bean.score.ScoreStore;
import com.alralix.hjms.bean.score.ScoreStoreList;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.ShakeDialog;
import com.alralix.hjms.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分商城界面
 */
public class ScoreStoreActivity extends BaseActivity implements View.OnClickListener, ImageOptions, XListView.IXListViewListener {
    /**
     * Result code set on each refreshing resume, with the points as a string under the scoredata
     * extra.
     */
    private static final int RESULT_POINTS_CHANGED = 1211; // 返回积分的结果码
    UserInfoResult userInfo;

    private Dialog loadingDialog;
    private LinearLayout haveWifiLayout; // 有网络时显示
    private LinearLayout noWifiLayout; // 没网络的时候显示
    private LinearLayout noWifiHeaderLayout; // 无网络时点击刷新的View
    RelativeLayout noMessageLayout; // 没数据时的页面
    LinearLayout signLayout; // 签到按钮（还未签到显示签到，已经签到显示已签到）
    TextView signText;
    TextView signAnimationText; // 签到背后显示著关于提示Text
    private LinearLayout detailLayout; // 明细的View
    private LinearLayout ruleLayout; // 积分规则的View
    private LinearLayout exchangeRecordLayout; // 兑换记录的View
    ShakeDialog bindStoreDialog; // 绑定门店的提示框
    TranslateAnimation signAnimation; // 已经签到的动画
    private RelativeLayout hotAreaLayout; // hot商品区把View
    private View headerView; // listView的Header
    private View sortActionView; // 悬浮的排序View
    View invisView; // 实现listview偏移量的view
    TextView sortText;
    TextView sortActionText; // 悬浮的TextView
    PopupWindow sortPopup; // 排序的popup
    private ListView popupListView;
    private View popupView;
    private LinearLayout popupAllLayout;
    private LinearLayout popupBottomLayout;
    AutoSearchAdapter sortAdapter; // 排序适配器
    private View sortActionLine; // 有排序条件的时候悬浮上来的下面的黑线
    private View sortBottomLine; // 排序布局下面的黑线
    private Drawable sortUpDrawable; // 箭头向上
    Drawable sortDownDrawable; // 箭头向下
    /**
     * Sent under the key ascFlag only when not empty; null or empty leaves the order out of the
     * request.
     */
    String ascFlag; // 升序或降序的ascFlag
    /**
     * Sent under the key myPoint only when not empty, like ascFlag.
     */
    String myPoint; // 积分力所能及
    XListView goodsListView; // 商品的listview
    ScoreStoreAdapter goodsAdapter; // 商品的适配器

    List<ScoreStore> goodsItems = new ArrayList<ScoreStore>(); // 商品实体类集合
    TextView pointsText; // 我的积分
    ScoreStoreList goodsResponse; // 商品集合（获取分页信息）
    private int points; // 积分
    private String cityName; // 城市名称
    Boolean loading = false; // 是否在loading
    private int pageNo = 1; // 页数
    private Boolean refreshable = true; // 是否刷新
    List<ScoreSort> sortOptions = new ArrayList<ScoreSort>(); // 排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_score_store, 1);
        setHeaderTitle("积分商城");
        points = app.getUserData().getUser().getAdditional().getPoints();
        // 城市名称
        cityName = app.getUserData().getUser().getOrg().getAreaName();
        initViews();
        bindClicks();
        setupList();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        sortUpDrawable = context.getResources().getDrawable(R.mipmap.score_sort_up);
        sortDownDrawable = context.getResources().getDrawable(R.mipmap.score_sort_down);
        // setCompoundDrawables draws with each drawable's current bounds, so both arrows get
        // bounds of their minimum size here; with the default empty bounds they would not show.
        sortUpDrawable.setBounds(0, 0, sortUpDrawable.getMinimumWidth(), sortUpDrawable.getMinimumHeight());
        sortDownDrawable.setBounds(0, 0, sortDownDrawable.getMinimumWidth(), sortDownDrawable.getMinimumHeight());
        initSortOptions();
        sortAdapter = new AutoSearchAdapter(context, sortOptions);
        sortText = (TextView) findTypedView(R.id.tv_score_sort);
        invisView = findTypedView(R.id.invis);
        goodsListView = (XListView) findTypedView(R.id.lv_shangchen_listview);
        headerView = View.inflate(this, R.layout.score_header, null);
        // The header with points and sign-in is added first and the sort bar copy second, so the
        // list shows the sort bar copy just below the header.
        goodsListView.addHeaderView(headerView);
        // 不可见的排序View
        sortActionView = View.inflate(this, R.layout.score_action, null);
        // 悬浮的排序View
        goodsListView.addHeaderView(sortActionView);
        // 悬浮的TextView
        sortActionText = (TextView) sortActionView.findViewById(R.id.tv_score_sort_action);
        // 默认排序下面的黑线
        sortBottomLine = findTypedView(R.id.line_bottom);
        // 悬浮的排序里面的黑线
        sortActionLine = sortActionView.findViewById(R.id.line_bottom_action);
        // 有网络的时候显示的View
        haveWifiLayout = (LinearLayout) headerView.findViewById(R.id.ll_score_store_have_wifi);
        // 没网络的时候显示的View
        noWifiLayout = (LinearLayout) findTypedView(R.id.ll_score_store_no_wifi);
        // 没网络时点击刷新的View
        noWifiHeaderLayout = (LinearLayout) findTypedView(R.id.ll_score_store_no_wifi);
        noMessageLayout = (RelativeLayout) findTypedView(R.id.layout_no_message_view);
        // 热门区域的View
        hotAreaLayout = (RelativeLayout) headerView.findViewById(R.id.rl_shangcheng_hot_area);
        // 签到的Layout
        signLayout = (LinearLayout) headerView.findViewById(R.id.ll_shangcheng_sign);
        // 签到的TextView
        signText = (TextView) headerView.findViewById(R.id.tv_shangcheng_sign);
        // 签到背后的Text
        signAnimationText = (TextView) headerView.findViewById(R.id.tv_sign_animation);
        // 明细的View
        detailLayout = (LinearLayout) headerView.findViewById(R.id.ll_score_detail);
        // 积分规则的View
        ruleLayout = (LinearLayout) headerView.findViewById(R.id.ll_score_rule);
        // 兑换记录的View
        exchangeRecordLayout = (LinearLayout) headerView.findViewById(R.id.ll_score_exchange_record);
        // 点击item的监听
        goodsListView.setOnItemClickListener(new ScoreStoreItemClickListener(this));
        // 手动添加滑动监听
        goodsListView.setOnScrollListener(new ScoreStoreScrollListener(this));
        // 头部的积分数字
        pointsText = (TextView) headerView.findViewById(R.id.tv_my_score);
    }

    /**
     * 绑定点击事件
     */
    private void bindClicks() {
        sortActionText.setOnClickListener(this);
        sortText.setOnClickListener(this);
        // noWifiHeaderLayout was looked up by the same id as noWifiLayout, so this is the
        // no-network view itself, and its taps reach the ll_score_store_no_wifi case.
        noWifiHeaderLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        exchangeRecordLayout.setOnClickListener(this);
        hotAreaLayout.setOnClickListener(this);
    }

    /**
     * 设置适配器
     */
    private void setupList() {
        // 设置头部积分
        pointsText.setText("" + points);
        // 商品适配器
        goodsAdapter = new ScoreStoreAdapter(context, goodsItems, pointsText);
        // 把activity传给适配器
        goodsAdapter.getActivity(this);
        // 加载监听
        goodsListView.setXListViewListener(this);
        // 上拉加载更多
        goodsListView.setPullLoadEnable(true);
        // 关闭下拉刷新
        goodsListView.setPullRefreshEnable(false);
        // With pull-down refresh off, the page 1 reload comes from onResume calling onRefresh.
        goodsListView.setAdapter(goodsAdapter);
        // 绑定门店的Dialog
        createBindDialog();
    }

    /**
     * 加载商品数据
     * 
     * @param pageSize 页码
     */
    private void loadGoodsList(String pageSize) {
        if (!NetManager.isNetworkAvailable(this)) {
            haveWifiLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            haveWifiLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            LogUtil.verbose("devtag", "before-->mCityName:" + cityName);
            // An empty cityName falls back to the app's city name, and the fallback stays in the
            // field, so later pages send the same city.
            if (TextUtils.isEmpty(cityName)) {
                cityName = app.getCityName();
            }
            LogUtil.verbose("devtag", "after-->mCityName:" + cityName);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("messagename", "api/agency/goods/getGoodsList");
            map.put("pageNo", pageSize);
            map.put("pageSize", "20");
            // 城市名称的Key

            map.put("cityName", cityName);
            // A city id of 0 is left out of the request, while a non-zero id such as 12 is sent as
            // the string 12.
            if (0 != app.getCityId()) {
                // 城市ID
                map.put("cityId", app.getCityId() + "");
            }
            if (!TextUtils.isEmpty(ascFlag)) {
                // 升降序
                map.put("ascFlag", ascFlag);
            }
            if (!TextUtils.isEmpty(myPoint)) {
                map.put("myPoint", myPoint);
            }
            NetManager.create().sendRequest(map, new NetManager.ApiCallback(ScoreStoreList.class, new StoreListCallback(this), this, true, false));
        }
    }

    /**
     * 获取用户信息，接口名称userinfo
     */
    void loadUserInfo(String cityId) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("messagename", "userinfo");
        NetManager.create().sendRequest(map, new NetManager.ApiCallback(UserInfoResult.class, new SignInfoCallback(this), this, true, false));
    }

    /**
     * 签到
     */
    public void signIn() {

        HashMap<String, String> map = new HashMap<String, String>();
        // Unlike the other requests on this screen, sign-in also names a message group, user.
        map.put("messagegroup", "user");
        map.put("messagename", "api/agency/agencySign");
        NetManager.create().sendRequest(map, new NetManager.ApiCallback(UserResult.class, new SignCallback(this), this, true, false));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The navigation cases only set i; the single launch after the switch starts the chosen
        // screen, and cases that leave i null start nothing.
        Intent i = null;
        switch (v.getId()) {
            case R.id.tv_score_sort:
                // 排序
                showSortPopup(sortBottomLine, sortText);
                break;
            case R.id.ll_score_store_no_wifi:
                // 刷新
                loadGoodsList("1");
                // 获取用户信息
                loadUserInfo(null);
                break;
            case R.id.tv_score_sort_action:
                // 显示popup
                showSortPopup(sortActionLine, sortActionText);
                break;
            case R.id.ll_score_rule:
                // 积分规则
                i = new Intent(context, ScoreRuleActivity.class);
                break;
            case R.id.ll_score_detail:
                // 积分明细
                i = new Intent(context, ScoreDetailActivity.class);
                break;
            case R.id.ll_score_exchange_record:
                // 交换记录
                i = new Intent(context, ExchangeRecordActivity.class);
                break;
            // An org id of 0 means no store is bound, so the bind dialog is shown and the method
            // returns before any sign-in or launch.
            case R.id.ll_shangcheng_sign:
                // 签到
                if (0 == app.getUserData().getUser().getOrg().getId()) {
                    bindStoreDialog.show();
                    return;
                }
                // Sign-in is sent only while the label reads 签到; any other text, such as the
                // signed-in label, makes the tap do nothing.
                if ("签到".equals(signText.getText())) {
                    signIn();
                }
                break;

        }
        if (i != null) {
            launch(i);
        }
    }

    /**
     * 绑定门店的Dialog
     */
    public void createBindDialog() {
        // Built once from setupList and reused each time the sign area is tapped without a bound
        // store.
        bindStoreDialog = new ShakeDialog(this, R.layout.normal_dialog, new ShakeDialogClickListener(this));
        bindStoreDialog.setDismissible(false);
        bindStoreDialog.setTitleText("提示");
        bindStoreDialog.setContentText("对不起，您还没有绑定门店，请先到[个人信息]绑定门店。");
        bindStoreDialog.setButtonTexts("绑定门店", "取消");
    }

    /**
     * 停止刷新
     */
    final void stopRefreshing() {
        // Both the refresh and the load-more indicators are stopped, since the list may be in
        // either state when a load ends.
        goodsListView.stopRefresh();
        goodsListView.stopLoadMore();
        goodsListView.setRefreshTime(true);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // 初始化
        loading = false;
        // Back to page 1 so that the next load-more asks for page 2.
        pageNo = 1;
        // 重新请求
        loadGoodsList("" + pageNo);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // 刷新
        refreshable = false;
        LogUtil.verbose("devtag", "num:" + pageNo);
        // While goodsResponse is null or its page info reports no further page, nothing is
        // requested; the indicators stop and pull-up loading is switched off.
        if (goodsResponse != null && hasMorePages(goodsResponse.getPage())) {
            loading = true;
            // Here the page advances even offline: at page 2 with no network, pageNo becomes 3 and
            // loadGoodsList only shows the no-network layout.
            pageNo++;
            loadGoodsList("" + pageNo);
            LogUtil.verbose("devtag", "++num :" + pageNo);
        } else {
            stopRefreshing();
            goodsListView.setPullLoadEnable(false);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.verbose("devtag", "getScoreStoreData-->onResume");
        String goodsId = getIntent().getStringExtra("goodsId");
        // A goodsId extra in the launching intent skips the reload, the user info request and the
        // result; without one, every resume, including a return from another screen, starts again
        // from page 1.
        if (TextUtils.isEmpty(goodsId)) {
            // 初始化
            onRefresh();
            // 获取用户信息
            loadUserInfo(null);
            Intent intent = new Intent();
            intent.putExtra("scoredata", "" + app.getUserData().getUser().getAdditional().getPoints());
            // The points placed in the result are read from the cached user data at this moment.
            setResult(RESULT_POINTS_CHANGED, intent);
        }
        
        // Page start and session resume for Umeng analytics pair with the page end and pause calls
        // in onPause, which use the same className.
        MobclickAgent.onPageStart(className); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className); 
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化排序选项
     */
    private void initSortOptions() {

        // Four options in a fixed order: default and exchangeable-by-me both have a null id,
        // high-to-low has id 1 and low-to-high has id 0, so the id alone does not tell the first
        // and last apart.
        ScoreSort mScoreSort1 = new ScoreSort();
        mScoreSort1.setId(null);
        mScoreSort1.setName("默认排序");
        sortOptions.add(mScoreSort1);

        ScoreSort mScoreSort2 = new ScoreSort();
        mScoreSort2.setId("1");
        mScoreSort2.setName("积分从高到低");
        sortOptions.add(mScoreSort2);

        ScoreSort mScoreSort3 = new ScoreSort();
        mScoreSort3.setId("0");
        mScoreSort3.setName("积分从低到高");
        sortOptions.add(mScoreSort3);

        ScoreSort mScoreSort4 = new ScoreSort();
        mScoreSort4.setId(null);
        mScoreSort4.setName("我能兑换的商品");
        sortOptions.add(mScoreSort4);

    }

    /**
     * 排序的popupwindow
     * 
     * @param view 弹出位置的锚点View
     * @param mTv 显示排序的TextView
     */
    private void showSortPopup(View view, final TextView mTv) {

        DisplayMetrics dm = new DisplayMetrics();
        ScoreStoreActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup's content block takes a third of the screen height, for example 640 px on a
        // display 1920 px tall.
        int height = dm.heightPixels / 3;
        // The popup and its views are built only once and then reused, so the height computed
        // above is applied only when the popup is first created.
        if (sortPopup == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.house_selected_item_popupwindow, null);
            popupListView = (ListView) popupView.findViewById(R.id.lv_popWindow);
            popupAllLayout = (LinearLayout) popupView.findViewById(R.id.ll_all_height);
            LinearLayout.LayoutParams linearoarms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            popupAllLayout.setLayoutParams(linearoarms);

            popupBottomLayout = (LinearLayout) popupView.findViewById(R.id.ll_bottom);
            sortPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        // 点击空白处时，隐藏掉pop窗口
        popupBottomLayout.setOnClickListener(new FilterViewClickListener(this, mTv));
        // The label that opened the popup shows the up arrow while the popup is open; the dismiss
        // listener below gets the same label.
        mTv.setCompoundDrawables(null, null, sortUpDrawable, null);
        // ListView
        popupListView.setAdapter(sortAdapter);
        sortPopup.setTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(false);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        // item点击监听
        popupListView.setOnItemClickListener(new ScoreStoreSortItemClickListener(this, mTv));
        // The dismiss listener is attached right after showing, still within this call on the UI
        // thread, so it is in place before the popup can be closed.
        sortPopup.showAsDropDown(view);
        // 关闭事件
        sortPopup.setOnDismissListener(new SortPopupDismissListener(this, mTv));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any screen started from here that
        // returns 401 triggers an exchange, and its data must then carry goodsId and addressId.
        switch (resultCode) {
            case 401:
                exchangeGoods(data.getStringExtra("goodsId"), data.getStringExtra("addressId"));
                break;
            default:
                break;
        }
    }

    /**
     * 兑换商品
     * 
     * @param goodsId
     * @param addressId
     */
    private void exchangeGoods(String goodsId, String addressId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("messagename", "api/agency/goods/convert");
        map.put("goodsId", goodsId);
        // The address id goes out under the key userAddressId, and both ids are also handed to the
        // callback.
        map.put("userAddressId", addressId);
        NetManager.create().sendRequest(map, new NetManager.ApiCallback(PointInfoResponse.class, new ExchangeCallback(this, goodsId, addressId), this, true, false));
    }
}
