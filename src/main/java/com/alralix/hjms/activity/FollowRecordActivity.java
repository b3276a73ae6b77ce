/*
 * Shows one customer's follow-up records in a paged list, under a header with the customer's name
 * and phone and a bar of two filters (follow-up user and estate). onCreate reads the customer from
 * the launching intent, loads the filter choices and the recommended estates, and then requests
 * page 1 of the records. Each request goes through NetManager with a callback object that receives
 * this activity, so those callbacks share its package-private fields, such as currentPage,
 * estateRecords, estateId and creatorId. Picking a filter in the popup and returning from the add
 * screen both lead back to onRefresh, which starts again from page 1.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.EstateSearchAdapter;
import com.alralix.hjms.adapter.FollowRecordAdapter;
import com.alralix.hjms.adapter.UserSearchAdapter;
import com.alralix.hjms.data.follow.FollowCustomer;
import com.alralix.hjms.data.follow.FollowCustomerBaseData;
import com.alralix.hjms.data.follow.FollowRecord;
import com.alralix.hjms.data.follow.FollowRecordBaseData;
import com.alralix.hjms.data.follow.ReportBuilding;
import com.alralix.hjms.data.follow.ReportBuildingBaseData;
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
 * 客户跟进记录
 */

public class FollowRecordActivity extends BaseActivity implements View.OnClickListener,
        ImageOptions, XListView.XListViewListener {

    /**
     * Checked in onActivityResult against the result code only, so any child screen that returns
     * 502 reloads the filters and the first page, whatever request code started it.
     */
    public static final int RESULT_REFRESH = 502;
    public static final int REQUEST_ADD_FOLLOW = 501;

    // 列表集合
    List<FollowRecord> recordList = new ArrayList<FollowRecord>();
    /**
     * Backs followUserAdapter. initViews puts the "全部跟进" entry with userId 0 at index 0 before any
     * server data arrives.
     */
    List<FollowCustomer> followUsers = new ArrayList<FollowCustomer>();

    /**
     * Both selections start as the "all" placeholder entries that initViews creates with id 0.
     */
    FollowCustomer selectedFollowUser;
    ReportBuilding selectedEstate;
    List<ReportBuilding> estates = new ArrayList<ReportBuilding>();
    /**
     * Set to true only by onLoadMore just before it requests the next page, and reset to false by
     * onRefresh, so it tells a page-1 load apart from an appended one.
     */
    Boolean isLoadingMore = false;
    /**
     * One-based page index sent as pageNo. onRefresh resets it to 1, and onLoadMore increments it
     * before each request.
     */
    private int pageNumber = 1;
    private Boolean isRefresh = true;
    private TextView nameTextView;
    private TextView phoneTextView;
    // 打电话linearlayout
    private LinearLayout dialPhoneLayout;
    private ImageView followArrow;
    TextView buildingTextView;
    // 楼盘箭头
    private ImageView buildingArrow;
    // 全部跟进文本
    TextView followActionText;
    // 全部跟进箭头
    private ImageView followActionArrow;
    // 全部楼盘文本
    TextView buildingActionText;
    // 全部楼盘箭头
    private ImageView buildingActionArrow;
    // 用户信息布局
    private LinearLayout customerInfoLayout;
    // 跟进记录数据
    FollowRecordBaseData currentPage;
    /**
     * Replaced by a new dialog on every call to showCallDialog.
     */
    ShakeDialog shakeDialog;
    private LinearLayout headerLayout;
    // 无WiFi布局
    private LinearLayout noWifiLayout;
    // 无数据布局
    RelativeLayout noMessageLayout;
    private View headerView;
    private View actionView;
    View invisView;

    /**
     * Built on the first showFilterPopup call, then reused by both filter bars, which swap the
     * list adapter each time it opens.
     */
    PopupWindow filterPopup;
    private ListView popupListView;
    private View popupView;
    private LinearLayout popupContentLayout;
    // 筛选下线布局
    private LinearLayout popupBottomLayout;
    private FrameLayout contentLayout;
    FollowRecordAdapter recordAdapter;
    // 跟进人数据适配器
    UserSearchAdapter followUserAdapter;
    // 楼盘数据适配器
    EstateSearchAdapter estateAdapter;
    private View actionLine;
    private View bottomLine;
    private Drawable upArrowDrawable;
    Drawable downArrowDrawable;
    private RelativeLayout followFilterLayout;
    private RelativeLayout buildingFilterLayout;
    // 全部跟进弹窗下拉列表
    private RelativeLayout followActionLayout;
    private RelativeLayout buildingActionLayout;
    TextView followTextView;
    XListView recordListView;
    private String custProfileId;
    /**
     * Filter ids for the record request. Empty or "0" means no filter, and the parameter is left
     * out.
     */
    String estateId;
    String creatorId;
    private String customerName;
    private String customerPhone;

    /**
     * Fixed JSON in the shape of a follow-record response: a success flag, a page block with
     * pageSize 20, and a data array of records.
     */
    private String sampleResponseJson = "{\"success\":true,\"msg\":\"查询成功\",\"code\":0,\"page\":{\"pageNo\":null,\"pageSize\":20,\"totalCount\":0,\"pageCount\":0,\"numBegin\":1},\"data\":[{\"content\":\"满意满意\",\"createTime\":\"2017-02-16 17:54:44\",\"estateName\":\"示例花园.\",\"creatorName\":\"张三\",\"roleName\":\"经纪人模板角色\"},"
            + "{\"content\":\"满意满意\",\"createTime\":\"2017-02-16 17:54:44\",\"estateName\":\"示例花园.\",\"creatorName\":\"张三\",\"roleName\":\"经纪人模板角色\"},"
            + "{\"content\":\"满意满意\",\"createTime\":\"2016-02-16 17:54:44\",\"estateName\":\"示例花园.\",\"creatorName\":\"张三\",\"roleName\":\"经纪人模板角色\"},"
            + "{\"content\":\"满意满意\",\"createTime\":\"2016-02-16 17:54:44\",\"estateName\":\"示例花园.\",\"creatorName\":\"张三\",\"roleName\":\"经纪人模板角色\"},"
            + "{\"content\":\"满意满意\",\"createTime\":\"2015-02-16 17:54:44\",\"estateName\":\"示例花园.\",\"creatorName\":\"张三\",\"roleName\":\"经纪人模板角色\"},"
            + "{\"content\":\"满意满意\",\"createTime\":\"2015-02-16 17:54:44\",\"estateName\":\"示例花园.\",\"creatorName\":\"张三\",\"roleName\":\"经纪人模板角色\"}]}";
    /**
     * Recommended estates for this customer. Adding a follow-up needs it to be non-empty, and the
     * no-network retry reloads it only while it is empty.
     */
    List<ReportBuilding> estateRecords = new ArrayList<ReportBuilding>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_follow_record, 1);
        // The right-hand header text "添加跟进" leads to onHeaderRightClick.
        setHeaderText("跟进记录", "添加跟进");
        // initViews must run first, because bindListeners and loadData use the views and adapters
        // it creates.
        initViews();
        bindListeners();
        // 加载数据
        loadData();
        loadRecommendEstates();
    }

    private void initViews() {
        // The three intent extras may be absent. A missing custProfileId only leaves that
        // parameter out of every request.
        customerName = getIntent().getStringExtra("customerName");
        customerPhone = getIntent().getStringExtra("customerPhone");
        custProfileId = getIntent().getStringExtra("custProfileId");
        upArrowDrawable = context.getResources().getDrawable(R.mipmap.up_arrows);
        downArrowDrawable = context.getResources().getDrawable(R.mipmap.selsect_city_arror);
        followUserAdapter = new UserSearchAdapter(context, followUsers);
        estateAdapter = new EstateSearchAdapter(context, estates);
        followFilterLayout = (RelativeLayout) findTypedView(R.id.rl_follow);
        buildingFilterLayout = (RelativeLayout) findTypedView(R.id.rl_building);
        followTextView = (TextView) findTypedView(R.id.tv_follow);
        buildingTextView = (TextView) findTypedView(R.id.tv_building);
        followArrow = (ImageView) findTypedView(R.id.iv_follow_arrow);
        buildingArrow = (ImageView) findTypedView(R.id.iv_building_arrow);
        contentLayout = (FrameLayout) findTypedView(R.id.fl_layout);
        invisView = findTypedView(R.id.invis);
        recordListView = (XListView) findTypedView(R.id.lv_follow_record);
        // Two header views are added in this order, so the customer info sits above the in-list
        // copy of the filter bar.
        headerView = View.inflate(this, R.layout.follow_header, null);
        recordListView.addHeaderView(headerView);
        nameTextView = (TextView) headerView.findViewById(R.id.tv_name);
        phoneTextView = (TextView) headerView.findViewById(R.id.tv_phone);
        dialPhoneLayout = (LinearLayout) headerView.findViewById(R.id.ll_dial_phone);
        actionView = View.inflate(this, R.layout.follow_action, null);
        recordListView.addHeaderView(actionView);
        followActionLayout = (RelativeLayout) actionView.findViewById(R.id.rl_follow_action);
        buildingActionLayout = (RelativeLayout) actionView.findViewById(R.id.rl_building_action);
        followActionText = (TextView) actionView.findViewById(R.id.tv_follow_action);
        buildingActionText = (TextView) actionView.findViewById(R.id.tv_building_action);
        followActionArrow = (ImageView) actionView.findViewById(R.id.iv_follow_arrow_action);
        buildingActionArrow = (ImageView) actionView.findViewById(R.id.iv_building_arrow_action);
        bottomLine = findTypedView(R.id.line_bottom);
        actionLine = actionView.findViewById(R.id.line_bottom_action);
        customerInfoLayout = (LinearLayout) headerView.findViewById(R.id.ll_customer_info);
        noWifiLayout = (LinearLayout) findTypedView(R.id.ll_follow_no_wifi);
        noMessageLayout = (RelativeLayout) findTypedView(R.id.layout_no_message_view);
        recordListView.setOnScrollListener(new FollowRecordScrollListener(this));
        // Placeholder "all" entries with id 0. They match the "0" check in loadFollowRecords,
        // which leaves the filter parameter out.
        selectedFollowUser = new FollowCustomer();
        selectedFollowUser.setUserId(0);
        selectedFollowUser.setUserName("全部跟进");
        followUsers.add(selectedFollowUser);
        selectedEstate = new ReportBuilding();
        selectedEstate.setEstateId(0);
        selectedEstate.setEstateName("全部楼盘");
        estates.add(selectedEstate);
        nameTextView.setText(customerName);
        phoneTextView.setText(customerPhone);

        // A masked phone such as "138****1234" hides the dial button. A null or empty phone still
        // shows it.
        if (!TextUtils.isEmpty(customerPhone) && customerPhone.contains("**")) {
            dialPhoneLayout.setVisibility(View.GONE);
        } else {
            dialPhoneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onHeaderRightClick() {
        reportPageEvent(this, "PAGE_KHGJ", "EVENT_TJGJ");
        // Without any recommended estate, the add screen is not opened and the message
        // "报备客户后才能添加跟进信息" is shown instead.
        if (estateRecords.size() > 0) {
            Intent intent = new Intent(this, AddFollowActivity.class);
            intent.putExtra("flag", 0);
            intent.putExtra("custProfileId", custProfileId);
            // The add screen can return RESULT_REFRESH, which reloads this list in
            // onActivityResult.
            launchForResult(intent, REQUEST_ADD_FOLLOW);
        } else {
            showTitle("报备客户后才能添加跟进信息");
        }
    }

    private void bindListeners() {
        // 无网络布局点击事件
        noWifiLayout.setOnClickListener(this);
        // 楼盘下拉监听
        buildingFilterLayout.setOnClickListener(this);
        buildingActionLayout.setOnClickListener(this);
        // 跟进人下拉监听
        followFilterLayout.setOnClickListener(this);
        followActionLayout.setOnClickListener(this);

        dialPhoneLayout.setOnClickListener(this);
    }

    // load data from server.
    private void loadData() {
        // Both filter lists are requested before the record list and its adapter exist, since
        // those requests do not touch the list.
        loadFollowUsers();
        loadFollowEstates();
        recordAdapter = new FollowRecordAdapter(context, recordList);
        recordListView.setXListViewListener(this);
        // Paging is by load-more only. Pull-to-refresh is off, so onRefresh runs only from code:
        // here, the retry click and onActivityResult.
        recordListView.setPullLoadEnable(true);
        recordListView.setPullRefreshEnable(false);
        recordListView.setAdapter(recordAdapter);
        // Loads page 1 once the adapter is attached.
        onRefresh();
    }

    private void loadFollowUsers() {
        // Each record or filter loader swaps the content for the no-network layout when offline. A
        // tap on that layout runs the retry in onClick.
        if (!NetManager.isNetworkAvailable(this)) {
            contentLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/custfollowRecord/queryFollowUser");
            if (!TextUtils.isEmpty(custProfileId)) {
                params.put("custProfileId", custProfileId);
            }
            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(
                                    FollowCustomerBaseData.class,
                                    new FollowRecordUserCallback(this),
                                    this, false, false));
        }
    }

    private void loadFollowEstates() {
        if (!NetManager.isNetworkAvailable(this)) {
            contentLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/custfollowRecord/queryFollowEstate");
            if (!TextUtils.isEmpty(custProfileId)) {
                params.put("custProfileId", custProfileId);
            }
            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(
                                    ReportBuildingBaseData.class,
                                    new FollowRecordEstateCallback(this),
                                    this, false, false));
        }
    }

    private void loadRecommendEstates() {
        if (!NetManager.isNetworkAvailable(this)) {
            // Offline, this request only shows the network error and leaves the layouts alone.
            showNetworkError();

        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/custfollowRecord/queryCustomerRecmEstate");
            if (!TextUtils.isEmpty(custProfileId)) {
                params.put("custProfileId", custProfileId);
            }
            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(
                                    ReportBuildingBaseData.class,
                                    new FollowRecordDetailCallback(this),
                                    this, false, false));
        }
    }

    /**
     * pageNo is passed as a string, e.g. "1" from onRefresh or "2" from the first onLoadMore.
     */
    private void loadFollowRecords(String pageNo) {
        if (!NetManager.isNetworkAvailable(this)) {
            contentLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/custfollowRecord/queryFollowRecord");
            if (!TextUtils.isEmpty(custProfileId)) {
                params.put("custProfileId", custProfileId);
            }
            // estateId "12" is sent as estateId=12. Empty or "0" sends nothing, so the server
            // returns records for all estates.
            if (!TextUtils.isEmpty(estateId) && !"0".equals(estateId)) {
                params.put("estateId", estateId);
            }
            if (!TextUtils.isEmpty(creatorId) && !"0".equals(creatorId)) {
                params.put("creator", creatorId);
            }
            // The page size is fixed at 20. hasMorePages on the returned page block decides
            // whether load-more may ask for another page.
            params.put("pageSize", "20");
            params.put("pageNo", pageNo);
            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(
                                    FollowRecordBaseData.class,
                                    new FollowRecordListCallback(this),
                                    this, true, false));
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the filter bars, the
        // retry layout and the dial button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_follow:
                // The fixed top bar anchors the popup under bottomLine, and the in-list copy
                // anchors it under actionLine. Both share one popup.
                showFilterPopup(bottomLine, followTextView, followArrow);
                break;
            case R.id.rl_building:
                showFilterPopup(bottomLine, buildingTextView, buildingArrow);
                break;
            case R.id.ll_follow_no_wifi:
                loadFollowEstates();
                loadFollowUsers();
                // The retry reloads both filter lists, then the recommended estates only if none
                // were loaded, then page 1.
                if (estateRecords.isEmpty()) {
                    loadRecommendEstates();
                }
                onRefresh();
                break;
            case R.id.rl_follow_action:
                showFilterPopup(actionLine, followActionText, followActionArrow);
                break;
            case R.id.rl_building_action:
                showFilterPopup(actionLine, buildingActionText, buildingActionArrow);
                break;
            case R.id.ll_dial_phone:
                // 打电话
                reportPageEvent(this, "PAGE_KHGJ", "EVENT_BDDH");
                showCallDialog(customerPhone);
                break;
            default:
                break;
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one was running.
     */
    final void stopRefreshing() {
        recordListView.stopRefresh();
        recordListView.stopLoadMore();
        recordListView.setRefreshTime(true);
    }

    @Override
    public void onRefresh() {
        // Clears the append flag and goes back to page 1, so the next result is not added to the
        // old pages.
        isLoadingMore = false;
        pageNumber = 1;
        loadFollowRecords("" + pageNumber);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        LogUtil.verbose("FollowRecord", "num:" + pageNumber);
        // Requests the next page only when a page has arrived and hasMorePages allows it. For
        // example, page 1 loaded gives a request for "2". Otherwise it stops the indicators and
        // turns load-more off.
        if (currentPage != null && hasMorePages(currentPage.getPage())) {
            isLoadingMore = true;
            loadFollowRecords("" + (++pageNumber));
            LogUtil.verbose("FollowRecord", "++num :" + pageNumber);
        } else {
            stopRefreshing();
            recordListView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page and session for this screen.
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

    private void showFilterPopup(View lineView, final TextView target, final ImageView targetArrow) {
        // 屏幕高度的三分之一
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup list area gets a third of the screen height, e.g. 1920 px gives 640 px.
        int height = dm.heightPixels / 3;
        // The popup and its layout are built only once, so the height is taken from the screen on
        // the first open.
        if (filterPopup == null) {
            popupView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.house_selected_item_popupwindow, null);
            popupListView = (ListView) popupView.findViewById(R.id.lv_popWindow);
            popupContentLayout = (LinearLayout) popupView.findViewById(R.id.ll_all_height);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            popupContentLayout.setLayoutParams(linearParams);
            popupBottomLayout = (LinearLayout) popupView.findViewById(R.id.ll_bottom);
            filterPopup = new PopupWindow(popupView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Listeners are rebuilt on every open so they act on the arrow of the bar that opened the
        // popup.
        View.OnClickListener mDismissListener = new FollowRecordDismissClick(this, targetArrow);
        popupBottomLayout.setOnClickListener(mDismissListener);
        // The arrow turns up while the popup is open. The dismiss listeners receive targetArrow so
        // they can act on this arrow when the popup closes.
        targetArrow.setBackgroundDrawable(upArrowDrawable);
        // Either follow-user text view, top or in-list, gets the user list. Any other target gets
        // the estate list.
        if (target.getId() == R.id.tv_follow || target.getId() == R.id.tv_follow_action) {
            popupListView.setAdapter(followUserAdapter);
        } else {
            popupListView.setAdapter(estateAdapter);
        }
        // 使其聚集
        filterPopup.setTouchable(true);
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(false);
        // 设置允许在外点击消失
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        popupListView.setOnItemClickListener(new FollowRecordPopupItemClick(this, target, targetArrow));
        filterPopup.showAsDropDown(lineView);
        // Set after showAsDropDown, but it still runs when this popup is dismissed later.
        filterPopup.setOnDismissListener(new FollowRecordPopupDismiss(this, targetArrow));
    }

    private void showCallDialog(String phone) {
        shakeDialog = new ShakeDialog(this,
                R.layout.normal_dialog, new FollowRecordCallDialogListener(this, phone));
        // The dialog cannot be dismissed by tapping outside. Only its "呼叫" or "取消" button closes
        // it, and the listener is built with the number to call.
        shakeDialog.setDismissible(false);
        shakeDialog.setContentText("确定呼叫" + phone + "？");
        shakeDialog.setButtonTexts("呼叫", "取消");
        shakeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code only. Any other result leaves the list as it is.
        switch (resultCode) {
            case RESULT_REFRESH:
                loadFollowEstates();
                loadFollowUsers();
                onRefresh();
                break;
            default:
                break;
        }
    }
}
