/*
 * Shows one estate's detail page and the agent actions on it. onCreate takes the estate id from
 * the launching Intent and builds a two-part scroll view. It then either shows a first-run guide
 * or calls loadEstateDetail, whose response goes to an EstateDetailCallback built with this
 * activity. The package-visible bind and show methods fill each section from a BuildingDetailInfo
 * and hide any row whose value is empty. Every button goes through one onClick switch, and most
 * actions wait for `loaded` or a non-null buildingInfo. Dialogs shrink the root view with
 * scaleDownBackground, and onDismiss grows it back. The broadcast receiver registered in onCreate
 * is unregistered in onDestroy.
 */
package com.alralix.hjms.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.house.CheapHouseAdapter;
import com.alralix.hjms.adapter.house.HorizontalHouseAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.model.EstateInfo;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.model.ReportedCustomer;
import com.alralix.hjms.model.ShareInfo;
import com.alralix.hjms.bean.house.DiscountList;
import com.alralix.hjms.bean.house.EasemobConfirmList;
import com.alralix.hjms.bean.house.EstateDynamicMsgList;
import com.alralix.hjms.bean.house.House;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.share.CommissionRulesDialog;
import com.alralix.hjms.share.ShareInfoDialog;
import com.alralix.hjms.util.DialogHelper;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.CaseTelListDialog;
import com.alralix.hjms.view.ListViewForScrollView;
import com.alralix.hjms.view.OnlineAskDialog;
import com.alralix.hjms.view.ShareImageDialog;
import com.alralix.hjms.view.TopScrollView;
import com.alralix.hjms.view.building.DiscountDialog;
import com.alralix.hjms.view.building.FlowLayout;
import com.alralix.hjms.view.building.HorizontalListView;
import com.alralix.hjms.view.building.MyTwoScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildingDetailNewActivity extends BaseFragmentActivity implements DialogInterface.OnDismissListener,
        View.OnClickListener, AdapterView.OnItemClickListener, ImageOptions, TopScrollView.OnScrollListener,
        MyTwoScrollView.ScrollListener, ShareImageDialog.OnShareActionListener
{
    /**
     * Request code used when opening the customer-report screen. When a result comes back with
     * this code, onActivityResult reloads the building's customer list.
     */
    public static final int REQUEST_CUSTOMER_FILING = 1861;
    /**
     * A second request code that onActivityResult also treats as a reason to reload the customer
     * list.
     */
    public static final int REQUEST_CUSTOMER_FILING_ALT = 1860;

    /**
     * Inflated by whichever of openCallDialog, openDiscountDialog or openCommissionRules runs
     * first, then reused as the content view by all three. The layout inflated first is the one
     * kept.
     */
    private FrameLayout popupContent = null;
    private PreferenceHelper preferenceHelper;
    /**
     * The view that the shrink and restore animations scale, tilt, fade and shift. It is looked up
     * in bindViews so it exists before the global layout listener is attached in onCreate.
     */
    RelativeLayout rootView;
    private RelativeLayout contentLayout;

    @ViewInject(R.id.tv_build_title)
    private TextView buildTitle;
    @ViewInject(R.id.tv_build_othertitle)
    private TextView buildOtherTitle;
    /**
     * Not injected. It is looked up again each time showHouseTypes runs with a non-empty list.
     */
    HorizontalListView houseTypeListView;
    @ViewInject(R.id.zxdt_num)
    private TextView zxdtNum;
    @ViewInject(R.id.zxdt_unread_num)
    private TextView zxdtUnreadNum;
    @ViewInject(R.id.zxdt_title)
    private TextView zxdtTitle;
    @ViewInject(R.id.ll_tejiafang)
    private LinearLayout tejiafangLayout;
    @ViewInject(R.id.tv_tejiafang)
    private TextView tejiafangText;
    @ViewInject(R.id.lv_tejiafang)
    private ListViewForScrollView tejiafangList;
    @ViewInject(R.id.rl_tejiafang_more)
    private RelativeLayout tejiafangMoreLayout;
    @ViewInject(R.id.iv_tejiafang_more)
    private ImageView tejiafangMoreIcon;
    @ViewInject(R.id.tv_tejiafang_more)
    private TextView tejiafangMoreText;

    /**
     * Rebuilt by every showHouseTypes call for the list it was given.
     */
    private HorizontalHouseAdapter houseTypeAdapter;
    /**
     * Created in showCheapHouses. setSpecialHouseExpanded toggles its flag, so it must exist
     * before the "more" row is tapped.
     */
    private CheapHouseAdapter cheapAdapter;
    /**
     * The scroll offset saved when the special-price list is expanded, and scrolled back to when
     * it is collapsed.
     */
    private int tejiafangScrollY;

    /**
     * Starts true, to match the adapter flag set in showCheapHouses. Each tap on the "more" row
     * flips it and passes the new value to setSpecialHouseExpanded.
     */
    private boolean tejiafangCollapsed = true;
    /**
     * Flipped by each tap on rl_tese_more and passed to setExpanded. true runs the expand
     * animations and false runs the collapse animations.
     */
    private boolean teseExpanded = false;

    @ViewInject(R.id.tv_all_shape)
    private TextView allShapeText;
    @ViewInject(R.id.mian_customer_list)
    private RelativeLayout customerListLayout;
    @ViewInject(R.id.ll_all_house)
    LinearLayout allHouseLayout;
    @ViewInject(R.id.center_locationactivity_btn)
    private LinearLayout centerLocationLayout;
    @ViewInject(R.id.rl_local_around)
    private RelativeLayout localAroundLayout;
    @ViewInject(R.id.rl_map)
    private RelativeLayout mapLayout;
    @ViewInject(R.id.location_static_map)
    private ImageView staticMapView;
    @ViewInject(R.id.tv_buildname)
    private TextView buildNameText;
    @ViewInject(R.id.tv1)
    TextView infoText1;
    @ViewInject(R.id.tv2)
    TextView infoText2;
    @ViewInject(R.id.tv3)
    TextView infoText3;
    @ViewInject(R.id.tv4)
    TextView infoText4;
    @ViewInject(R.id.ll_two_loupan)
    private LinearLayout twoLoupanLayout;
    @ViewInject(R.id.tv_price_content)
    private TextView priceContent;
    @ViewInject(R.id.tv_tag_text)
    private FlowLayout tagLayout;
    @ViewInject(R.id.tv_address_content)
    private TextView addressContent;
    @ViewInject(R.id.tv_sale_content)
    private TextView saleContent;
    @ViewInject(R.id.tv_begin_time)
    private TextView beginTimeText;
    @ViewInject(R.id.tv_end_time)
    private TextView endTimeText;
    @ViewInject(R.id.rl_address_layout)
    private LinearLayout addressLayout;
    @ViewInject(R.id.rl_sale_layout)
    private LinearLayout saleLayout;
    @ViewInject(R.id.iv_hot)
    private ImageView hotIcon;
    @ViewInject(R.id.iv_new)
    private ImageView newIcon;
    @ViewInject(R.id.iv_special)
    private ImageView specialIcon;
    @ViewInject(R.id.iv_calculator)
    private ImageView calculatorIcon;
    @ViewInject(R.id.ll_begin_time)
    private LinearLayout beginTimeLayout;
    @ViewInject(R.id.ll_end_time)
    private LinearLayout endTimeLayout;
    @ViewInject(R.id.rl_saletime_layout)
    private LinearLayout saleTimeLayout;
    @ViewInject(R.id.rl_all_layout)
    private RelativeLayout allLayout;
    @ViewInject(R.id.tv_discount)
    private TextView discountText;
    @ViewInject(R.id.tv_reconginize)
    private TextView recognizeText;
    @ViewInject(R.id.baobei_customer)
    private TextView baobeiCustomerText;
    @ViewInject(R.id.daikan_customer)
    private TextView daikanCustomerText;
    @ViewInject(R.id.cj_customer)
    private TextView cjCustomerText;
    @ViewInject(R.id.tv_cooperative_agent)
    private TextView cooperativeAgentText;
    @ViewInject(R.id.in_sale_house)
    private TextView inSaleHouseText;

    @ViewInject(R.id.ll_zxdt_rules)
    private LinearLayout zxdtRulesLayout;
    @ViewInject(R.id.ll_commission_rules)
    private LinearLayout commissionRulesLayout;

    // 特色轮播
    @ViewInject(R.id.rl_main_buy_need)
    private RelativeLayout buyNeedLayout;
    @ViewInject(R.id.rl_main_buy_budget)
    private RelativeLayout buyBudgetLayout;
    @ViewInject(R.id.rl_main_customer_attribute)
    private RelativeLayout customerAttributeLayout;
    @ViewInject(R.id.rl_main_job_area)
    private RelativeLayout jobAreaLayout;
    @ViewInject(R.id.rl_main_live_area)
    private RelativeLayout liveAreaLayout;
    @ViewInject(R.id.ll_building_specail_bottem)
    private LinearLayout specialBottomLayout;

    // 基本信息
    @ViewInject(R.id.tv_lpmc_content)
    private TextView lpmcContent;
    @ViewInject(R.id.tv_kprq_content)
    private TextView kprqContent;
    @ViewInject(R.id.tv_jj_content)
    private TextView jjContent;
    @ViewInject(R.id.tv_mjqj_content)
    private TextView mjqjContent;
    @ViewInject(R.id.tv_wylx_content)
    private TextView wylxContent;
    @ViewInject(R.id.tv_zxbz_content)
    private TextView zxbzContent;
    @ViewInject(R.id.tv_tsbq_content)
    private TextView tsbqContent;
    @ViewInject(R.id.tv_kpsj_content)
    private TextView kpsjContent;
    @ViewInject(R.id.tv_jfsj_content)
    private TextView jfsjContent;

    @ViewInject(R.id.rl_lpmc_title)
    private RelativeLayout lpmcTitleLayout;
    @ViewInject(R.id.rl_kprq_title)
    private RelativeLayout kprqTitleLayout;
    @ViewInject(R.id.rl_jj_title)
    private RelativeLayout jjTitleLayout;
    @ViewInject(R.id.rl_mjqj_title)
    private RelativeLayout mjqjTitleLayout;
    @ViewInject(R.id.rl_wylx_title)
    private RelativeLayout wylxTitleLayout;
    @ViewInject(R.id.rl_zxbz_title)
    private RelativeLayout zxbzTitleLayout;
    @ViewInject(R.id.rl_tsbq_title)
    private RelativeLayout tsbqTitleLayout;
    @ViewInject(R.id.rl_kpsj_title)
    private RelativeLayout kpsjTitleLayout;
    @ViewInject(R.id.rl_jfsj_title)
    private RelativeLayout jfsjTitleLayout;

    @ViewInject(R.id.tv_cqnx_content)
    private TextView cqnxContent;
    @ViewInject(R.id.tv_kfs_content)
    private TextView kfsContent;

    @ViewInject(R.id.ll_one)
    LinearLayout oneLayout;
    @ViewInject(R.id.ll_building_specail_top)
    LinearLayout specialTopLayout;
    @ViewInject(R.id.ll_building_specail_center)
    private LinearLayout specialCenterLayout;
    @ViewInject(R.id.ll_two)
    LinearLayout twoLayout;
    @ViewInject(R.id.rl_tese_more)
    RelativeLayout teseMoreLayout;
    /**
     * Start and end values for the panel height animations in setExpanded. The top pair drives the
     * upper listener and the bottom pair drives the lower one.
     */
    int topCollapsedHeight, topExpandedHeight;
    int bottomExpandedHeight, bottomCollapsedHeight;

    @ViewInject(R.id.rg_check)
    RadioGroup checkGroup;

    @ViewInject(R.id.rb_sys_msg)
    public RadioButton sysMsgRadio;

    int unusedIndex;
    @ViewInject(R.id.more)
    private TextView moreText;
    @ViewInject(R.id.iv_more_build)
    private ImageView moreIcon;

    @ViewInject(R.id.bottombutton)
    public LinearLayout bottomLayout;
    @ViewInject(R.id.btn_phone)
    public RelativeLayout phoneButton;
    @ViewInject(R.id.btn_ask)
    public RelativeLayout askButton;
    @ViewInject(R.id.btn_mycustomer)
    public RelativeLayout myCustomerButton;
    @ViewInject(R.id.btn_baobei)
    public RelativeLayout baobeiButton;
    @ViewInject(R.id.tv_baobei)
    public TextView baobeiText;

    @ViewInject(R.id.tv_lpmd_content)
    private TextView lpmdContent;
    @ViewInject(R.id.tv_lpjj_content)
    private TextView lpjjContent;
    @ViewInject(R.id.tv_customer_content)
    private TextView customerContent;
    @ViewInject(R.id.tv_need_content)
    private TextView needContent;
    @ViewInject(R.id.tv_budget_content)
    private TextView budgetContent;
    @ViewInject(R.id.tv_attribute_content)
    private TextView attributeContent;
    @ViewInject(R.id.tv_job_content)
    private TextView jobContent;
    @ViewInject(R.id.tv_live_content)
    private TextView liveContent;
    @ViewInject(R.id.tv_skill_content)
    private TextView skillContent;

    @ViewInject(R.id.rl_lpmd_layout)
    private RelativeLayout lpmdLayout;
    @ViewInject(R.id.rl_lpjj_layout)
    private RelativeLayout lpjjLayout;
    @ViewInject(R.id.rl_main_customer_age)
    private RelativeLayout customerAgeLayout;

    // 价格情况

    @ViewInject(R.id.rl_jgxq_title)
    private RelativeLayout jgxqTitleLayout;
    @ViewInject(R.id.tv_jgxq_content)
    private TextView jgxqContent;
    @ViewInject(R.id.tv_lczk_content)
    private TextView lczkContent;

    @ViewInject(R.id.rl_lczk_title)
    private RelativeLayout lczkTitleLayout;

    @ViewInject(R.id.addtop_layout)
    private RelativeLayout addTopLayout;
    @ViewInject(R.id.ll_header)
    public LinearLayout headerLayout;
    @ViewInject(R.id.back)
    public ImageView backButton;
    @ViewInject(R.id.rl_back)
    public RelativeLayout backLayout;
    @ViewInject(R.id.share)
    public ImageView shareButton;
    @ViewInject(R.id.save)
    public ImageView saveButton;
    @ViewInject(R.id.rl_top_right)
    public RelativeLayout topRightLayout;
    /**
     * The last estate detail received. It stays null until a response arrives, so the handlers
     * that open screens or dialogs check it, or check `loaded`, first.
     */
    public BuildingDetailInfo buildingInfo;
    @ViewInject(R.id.iv_collected_button)
    public ImageView collectButton;

    @ViewInject(R.id.tv_build_top_name)
    public TextView buildTopName;
    @ViewInject(R.id.tv_total_price)
    public TextView totalPriceText;
    @ViewInject(R.id.tv_total_price1)
    public TextView firstPayText;
    @ViewInject(R.id.ll_total_price)
    public LinearLayout totalPriceLayout;

    /**
     * Always kept as a String. It is the estateId or buildingId request parameter and part of the
     * unread-count preference keys.
     */
    String buildingId = "";
    /**
     * Lets initScreenSize use the activity as a Context before the base layout has been set.
     */
    Context selfContext = this;

    /**
     * Copied from the estate in bindLocation and written into the static map URL.
     */
    private double latitude, longitude;
    private String staticMapUrl;
    /**
     * Rebuilt on every openCallDialog call that finds at least one contact.
     */
    CaseTelListDialog caseTelDialog;

    @ViewInject(R.id.iv_guide1)
    private RelativeLayout guideLayout;
    @ViewInject(R.id.tv_guide1)
    private TextView guideText;
    /**
     * Read from preferences with false as the default, so it is false on a first launch. The guide
     * then stays up until tv_guide1 is tapped.
     */
    private Boolean meselfFirst;
    /**
     * Holds the count stored under the estate id. The unread badge is shown only when it is above
     * zero.
     */
    private int unreadCount;
    @ViewInject(R.id.layout_no_wifi_refresh)
    LinearLayout noWifiLayout;
    @ViewInject(R.id.layout_no_message_view)
    RelativeLayout noMessageLayout;
    @ViewInject(R.id.btn_refresh)
    private Button refreshButton;

    @ViewInject(R.id.tv_top_button)
    private ImageView topButton;

    /**
     * Filled by initScreenSize before they are handed to the scroll view in onCreate.
     */
    private int screenWidth, screenHeight, extraHeight;
    MyTwoScrollView scrollView;
    /**
     * Rebuilt from the current buildingInfo each time the share button is used.
     */
    private ShareInfo shareInfo;
    /**
     * Passed unchanged, together with shareSubType, to ShareInfoDialog.
     */
    private int shareSource = 1;
    private int shareSubType = 0;

    /**
     * Set by loadShareInfo. It is true only when the user's share range is non-empty, and the
     * share case of onClick also needs `loaded`.
     */
    public boolean shareEnabled = false;
    /**
     * Passed to ShareInfoDialog as is. Nothing in this class changes it from false.
     */
    private Boolean shareAllowed = false;
    /**
     * 用户id
     */
    private String userId;
    @ViewInject(R.id.tv_ysxk_content)
    private TextView ysxkContent;
    @ViewInject(R.id.tv_wyfy_content)
    private TextView wyfyContent;
    @ViewInject(R.id.tv_wygs_content)
    private TextView wygsContent;
    @ViewInject(R.id.tv_zts_content)
    private TextView ztsContent;
    @ViewInject(R.id.tv_ksfy_content)
    TextView ksfyContent;
    @ViewInject(R.id.tv_jzmj_content)
    private TextView jzmjContent;
    @ViewInject(R.id.tv_zdmj_content)
    private TextView zdmjContent;

    @ViewInject(R.id.rl_cqnx_title)
    private RelativeLayout cqnxTitleLayout;
    @ViewInject(R.id.rl_kfs_title)
    private RelativeLayout kfsTitleLayout;
    @ViewInject(R.id.rl_ysxk_title)
    private RelativeLayout ysxkTitleLayout;
    @ViewInject(R.id.rl_wyfy_title)
    private RelativeLayout wyfyTitleLayout;
    @ViewInject(R.id.rl_wygs_title)
    private RelativeLayout wygsTitleLayout;
    @ViewInject(R.id.rl_zts_title)
    private RelativeLayout ztsTitleLayout;
    @ViewInject(R.id.rl_ksfy_title)
    RelativeLayout ksfyTitleLayout;
    @ViewInject(R.id.rl_jzmj_title)
    private RelativeLayout jzmjTitleLayout;
    @ViewInject(R.id.rl_zdmj_title)
    private RelativeLayout zdmjTitleLayout;
    @ViewInject(R.id.tv_rjl_content)
    private TextView rjlContent;
    @ViewInject(R.id.tv_lhl_content)
    private TextView lhlContent;
    @ViewInject(R.id.tv_tcw_content)
    private TextView tcwContent;
    @ViewInject(R.id.tv_cwzb_content)
    private TextView cwzbContent;
    @ViewInject(R.id.rl_rjl_title)
    private RelativeLayout rjlTitleLayout;
    @ViewInject(R.id.rl_lhl_title)
    private RelativeLayout lhlTitleLayout;
    @ViewInject(R.id.rl_tcw_title)
    private RelativeLayout tcwTitleLayout;
    @ViewInject(R.id.rl_cwzb_title)
    private RelativeLayout cwzbTitleLayout;
    @ViewInject(R.id.rl_loupan_more)
    RelativeLayout loupanMoreLayout;

    /**
     * Not read or written anywhere in this class body.
     */
    boolean tempFlag;
    int tempA, tempB, tempC;

    private String shareRange;
    /**
     * Shared content view for the online-ask, share-image and share dialogs. It is inflated only
     * while null, so the first of those dialogs decides which layout all three reuse.
     */
    private FrameLayout dialogContent;

    /**
     * A cached copy of the favorite flag from updateStateViews. toggleFavorite reads it to choose
     * between save and cancel.
     */
    String favoriteFlag;
    /**
     * The consultants offered in the online-ask dialog. When it is null or empty, the ask button
     * shows a toast instead.
     */
    List<EasemobConfirmList> confirmUserList;
    private OnlineAskDialog onlineAskDialog;
    /**
     * While still null, loadEstateDetail also asks for the building's customers. openMyCustomers
     * needs at least one entry before it opens the reported-customer screen.
     */
    List<ReportedCustomer> reportedCustomers;

    /**
     * Scales the upward shift of the background animations, which is -0.1 × translationBase px. A
     * value of 0 gives no vertical movement, and 1000 gives -100 px.
     */
    int translationBase;
    /**
     * openMyCustomers does nothing while this is false.
     */
    boolean customerEnabled = false;
    boolean topMeasured = false;
    boolean bottomMeasured = false;
    /**
     * Guards the phone, ask, my-customer, report and share buttons, so they do nothing before the
     * detail has loaded.
     */
    boolean loaded = false;
    /**
     * True once this user has opened the dynamic list for this estate, read through the
     * userId-buildingId key.
     */
    private Boolean recordRead;
    private String eventId;
    /**
     * Created on the first searchNearbyBus call and then reused for every nearby search.
     */
    private PoiSearch poiSearch;
    private PoiNearbySearchOption poiOption;
    /**
     * Taken from the launching Intent and passed on unchanged to the customer-report screen.
     */
    private String distance;

    /**
     * Registered in onCreate for the "com.alralix.sendnoorder" action and unregistered in
     * onDestroy. Its lifetime matches the activity's.
     */
    private BroadcastReceiver shareReceiver = new EstateRefreshReceiver(this);
    int searchIndex = 1;
    int tempX, tempY, tempZ;
    // 特色信息展开/收起动画用：状态（0 展开中，1 收起中）与滚动位置的换算值
    int expandState, topScrollY, bottomScrollY, topOffset, bottomOffset;
    /**
     * Attached to the PoiSearch instance when searchNearbyBus first creates it.
     */
    OnGetPoiSearchResultListener poiResultListener = new PoiResultListener(this);
    /**
     * The first comma-separated feature tag found by bindBasicInfo. It is sent to the
     * customer-report screen as "feature", and stays empty when the estate has no tags.
     */
    private String featureTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised here, before any share dialog can be opened from this screen.
        cn.sharesdk.framework.ShareSDK.initSDK(this);
        MobclickAgent.onEvent(context, "lpxq");

        Intent intent = getIntent();
        // A type of "1" means the id was sent as a String extra. Any other value, including a
        // missing one, means it was sent as a long.
        String type = intent.getStringExtra("type");
        distance = intent.getStringExtra("distance");
        if ("1".equals(type))
        {
            buildingId = intent.getStringExtra("buildingId");// 楼盘id
        }
        else
        {
            // The long is turned into a string. An extra of 305 becomes "305", and a missing extra
            // falls back to the default 2, giving "2". Only this path reads eventId.
            buildingId = String.valueOf(intent.getLongExtra("buildingId", 2));
            eventId = intent.getStringExtra("eventId");
        }
        // Must run before setSizes below, which receives the measured width, height and
        // extraHeight.
        initScreenSize();

        // The scroll view is built in code and added to rl_content only after setLayout has
        // inflated the page. It stays invisible for now.
        scrollView = new MyTwoScrollView(this);
        scrollView.setActivity(this);
        scrollView.setReleaseBitmap(helper);
        scrollView.setSizes(screenWidth, screenHeight, extraHeight);

        // The layout must be inflated before bindViews and ViewUtils.inject, because both look up
        // views in it.
        setLayout(R.layout.buliding_detail_news, 0);
        bindViews();
        // contentLayout exists here only because bindViews has already run.
        contentLayout.addView(scrollView);
        scrollView.setVisibility(View.INVISIBLE);

        // Fills every @ViewInject field. bindListeners and loadShareInfo below dereference those
        // fields, so the injection must come first.
        ViewUtils.inject(this);
        preferenceHelper = new PreferenceHelper(context, "building_message");

        meselfFirst = preferenceHelper.getBoolean("meselfFirst_building", false);
        // On a first visit the guide is shown and the detail request is put off. The tv_guide1
        // click stores the flag and then calls loadEstateDetail.
        if (!meselfFirst)
        { // 首次进入显示引导
            guideLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            guideLayout.setVisibility(View.GONE);
            loadEstateDetail();
        }
        // The share button starts hidden, and loadShareInfo shows it again only when the user has
        // a share range.
        shareButton.setVisibility(View.GONE);
        loadShareInfo();

        bindListeners();

        // This listener is attached after rootView was found in bindViews. It is called on every
        // layout pass of the root.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        IntentFilter filter = new IntentFilter();
        // The broadcast with this action is handled by EstateRefreshReceiver for as long as the
        // activity is alive.
        filter.addAction("com.alralix.sendnoorder");
        registerReceiver(shareReceiver, filter);

    }
    /***
     *
     * 创建屏幕缩小效果
     */
    private void scaleDownBackground()
    {

        // 把当前屏幕x,y轴都缩小

        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(rootView, "scaleX", 1, (float)0.8);
        // The six animators below play together. Scale and alpha go from 1 to 0.8 over 350 ms. The
        // tilt reaches 10° in 200 ms and returns to 0° from 200 to 350 ms, so the view ends level
        // and shrunk.
        scalexAnimator.setDuration(350);
        ObjectAnimator zoomyAnimator = ObjectAnimator.ofFloat(rootView, "scaleY", 1, (float)0.8);
        zoomyAnimator.setDuration(350);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 1, (float)0.8);
        alphaAnimator.setDuration(350);

        ObjectAnimator rotationDownAnimator = ObjectAnimator.ofFloat(rootView, "rotationX", 0, 10);
        rotationDownAnimator.setDuration(200);
        ObjectAnimator rotationUpAnimator = ObjectAnimator.ofFloat(rootView, "rotationX", 10, 0);
        rotationUpAnimator.setDuration(150);
        rotationUpAnimator.setStartDelay(200);

        // The view moves up by a tenth of translationBase. With translationBase 600 it ends at
        // translationY -60.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(rootView, "translationY", 0, -0.1f
                * translationBase);
        translateAnimator.setDuration(350);

        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(scalexAnimator, rotationDownAnimator, rotationUpAnimator, translateAnimator,
                alphaAnimator, zoomyAnimator);
        // The shrunk state stays in place until scaleUpBackground runs, which is through onDismiss
        // for the dialogs that register this activity.
        scaleAnimator.start();
    }

    /***
     * scale up the background
     */
    final void scaleUpBackground()
    {
        // This reverses the shrink by taking scale and alpha from 0.8 back to 1 over 350 ms. The
        // tilt is the same 0 → 10° → 0 bump used when shrinking, not its reverse.
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(rootView, "scaleX", (float)0.8, 1);
        scalexAnimator.setDuration(350);
        ObjectAnimator zoomyAnimator = ObjectAnimator.ofFloat(rootView, "scaleY", (float)0.8, 1);
        zoomyAnimator.setDuration(350);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootView, "alpha", (float)0.8, 1);
        alphaAnimator.setDuration(350);

        ObjectAnimator rotationDownAnimator = ObjectAnimator.ofFloat(rootView, "rotationX", 0, 10);
        rotationDownAnimator.setDuration(200);
        ObjectAnimator rotationUpAnimator = ObjectAnimator.ofFloat(rootView, "rotationX", 10, 0);
        rotationUpAnimator.setDuration(150);
        rotationUpAnimator.setStartDelay(200);

        // The view moves from -0.1 × translationBase back to 0, which undoes the shift applied by
        // scaleDownBackground.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(rootView, "translationY", -0.1f * translationBase, 0);
        translateAnimator.setDuration(350);

        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(scalexAnimator, rotationDownAnimator, rotationUpAnimator, translateAnimator,
                alphaAnimator, zoomyAnimator);
        scaleAnimator.start();
    }

    // 读取分享范围，决定是否显示分享按钮
    private void loadShareInfo()
    {
        // Reads the share range and the id from the app's current user object. The getter chain
        // has no null checks, so a logged-in user must already be loaded.
        shareRange = HjmsApp.getInstance().getUserData().getUser().getAdditional().getShareRange();
        // Concatenating with "" turns the id into a string for the preference keys used by
        // updateDynamicMsg and openDynamicList.
        userId = HjmsApp.getInstance().getUserData().getUser().getId() + "";

        LogUtil.debug("shareRange", shareRange);

        // Any non-empty range enables sharing. Both the flag and the button's visibility are set
        // in each branch, so they always agree.
        if (!TextUtils.isEmpty(shareRange))
        {
            shareEnabled = true;
            shareButton.setVisibility(View.VISIBLE);
        }
        else
        {
            shareEnabled = false;
            shareButton.setVisibility(View.GONE);
        }
    }

    private void bindViews()
    {
        // These few views are looked up by hand before ViewUtils.inject runs, because onCreate
        // uses contentLayout and rootView ahead of the injection.
        contentLayout = (RelativeLayout)findViewById(R.id.rl_content);
        rootView = (RelativeLayout)findViewById(R.id.rl_all);
        headerLayout = (LinearLayout)findViewById(R.id.ll_header);
        addTopLayout = (RelativeLayout)findViewById(R.id.addtop_layout);

        phoneButton = (RelativeLayout)findViewById(R.id.btn_phone);

        guideLayout = (RelativeLayout)findViewById(R.id.iv_guide1);

        noWifiLayout = (LinearLayout)findViewById(R.id.layout_no_wifi_refresh);

    }

    private void initScreenSize()
    {
        // Display.getWidth and getHeight give the size in pixels.
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

        int statusBarHeight = getStatusBarHeight(selfContext);
        // A fixed 250 dp block is converted to pixels for the current density and subtracted
        // below.
        int navBarHeight = dpToPx(selfContext, 250);

        // Half of the height left after the status bar and that block. At 1920 px high, a 72 px
        // status bar and density 3 (750 px), this gives (1920 − 72 − 750) / 2 = 549.
        extraHeight = (screenHeight - statusBarHeight - navBarHeight) / 2;
    }

    public int getStatusBarHeight(Context context)
    {
        int statusBarHeight = 0;
        try
        {
            // Reflection reads the resource id of the framework's status_bar_height dimension, and
            // getDimensionPixelSize then turns that id into pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
            return statusBarHeight;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 加载楼盘信息
     */
    final void loadEstateDetail()
    {
        // The customer list is fetched at most while reportedCustomers is still null, and only
        // when the network is available and the user belongs to an organisation.
        if (reportedCustomers == null)
        {
            if (NetManager.isNetworkAvailable(this) && HjmsApp.getInstance().hasOrganization())
            {
                loadBuildingCustomers();
            }

        }

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("messagename", "api/agency/estate/findEstateDetail");
        params.put("estateId", buildingId);
        // The two extra parameters are added only when the page was opened with an eventId, which
        // only happens on the non-"1" type path in onCreate.
        if (!TextUtils.isEmpty(eventId))
        {
            params.put("eventId", eventId);
            params.put("pageId", "PAGE_LPXQ");
        }

        // The response is parsed as a BuildingInfoResponse and delivered to an
        // EstateDetailCallback that holds this activity.
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(BuildingInfoResponse.class, new EstateDetailCallback(this), this, true, false));
    }

    void updateBaobeiButton(BuildingDetailInfo buildingInfo)
    {
        // Only an agency report type of exactly "1" disables the report button and greys it out.
        // Every other value, null included, enables it with white text.
        if ("1".equals(buildingInfo.getEstate().getAgencyReportType()))
        {
            baobeiButton.setEnabled(false);
            baobeiText.setTextColor(Color.parseColor("#bababa"));
            baobeiButton.setBackgroundResource(R.color.et_username_textcolor_hint);
        }
        else
        {
            baobeiButton.setEnabled(true);
            baobeiText.setTextColor(Color.parseColor("#ffffff"));
            baobeiButton.setBackgroundResource(R.color.house_baobei_button_color);
        }

    }

    final void searchNearbyBus()
    {

        // Reads the estate from buildingInfo, so this must only be called after the detail has
        // loaded.
        LatLng saleLatLng = new LatLng(buildingInfo.getEstate().getLatitude(), buildingInfo.getEstate()
                .getLongitude());
        // 创建POI检索实例
        if (poiSearch == null)
        {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(poiResultListener);

        }
        // Each call builds new options centred on the sales location with a 5000 m radius.
        // searchNearby relies on these options.
        poiOption = new PoiNearbySearchOption();
        poiOption.location(saleLatLng);
        poiOption.radius(5000);

        searchNearby("公交");

    }

    /**
     * Needs searchNearbyBus to have run first, because both poiOption and poiSearch are set only
     * there.
     */
    void searchNearby(String name)
    {
        poiOption.keyword(name);
        poiSearch.searchNearby(poiOption);
    }

    final void updateStateViews()
    {
        // Cached for toggleFavorite. Only "1" shows the collected icon, and null or any other
        // value shows the uncollected one.
        favoriteFlag = buildingInfo.getFavorite();
        if (favoriteFlag != null && "1".equals(favoriteFlag))
        {
            collectButton.setImageResource(R.mipmap.collect_button);
        }
        else
        {
            collectButton.setImageResource(R.mipmap.uncollect_button);
        }
        // Each badge (hot, new, special price) is shown only when its flag is exactly "1" and is
        // hidden otherwise.
        if (!StringUtils.isEmpty(buildingInfo.getIsHot()) && "1".equals(buildingInfo.getIsHot()))
        {
            hotIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            hotIcon.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(buildingInfo.getIsNew()) && "1".equals(buildingInfo.getIsNew()))
        {
            newIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            newIcon.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(buildingInfo.getIsSpecialPrice()) && "1".equals(buildingInfo.getIsSpecialPrice()))
        {
            specialIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            specialIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定地理位置
     */
    void bindLocation(BuildingDetailInfo buildingInfo2)
    {
        // Without an address the whole location block is hidden, and the next section gets a 10 dp
        // top margin to make up the gap.
        if (TextUtils.isEmpty(buildingInfo2.getEstate().getAddress()))
        {
            centerLocationLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)twoLoupanLayout.getLayoutParams();
            layoutParams.setMargins(0, dpToPx(context, 10), 0, 0);
            twoLoupanLayout.setLayoutParams(layoutParams);
        }
        else
        {
            // Stored in the fields so the map URL and the views built from them use the same
            // coordinates.
            latitude = buildingInfo2.getEstate().getLatitude();
            longitude = buildingInfo2.getEstate().getLongitude();

            // Builds a static map request to the Baidu static image API with the app signature
            // appended to the mcode parameter. The markers parameter lists longitude before
            // latitude.
            staticMapUrl = "http://api.map.baidu.com/staticimage/v2?"
                    + "ak=YOUR_BAIDU_MAP_AK&"
                    + "mcode=YOUR_BAIDU_MCODE;"
                    + ToastUtil.getAppSignature(context) + "&markers=" + longitude + "," + latitude
                    + "&zoom=18&scale=2";

            // The image loader fetches the map asynchronously into staticMapView, using bigOptions
            // and helper.
            imageLoader.displayImage(staticMapUrl, staticMapView, bigOptions, helper);

            buildNameText.setText(buildingInfo2.getEstate().getName());
            buildNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新动态提醒提示信息
     */
    void updateDynamicMsg(List<EstateDynamicMsgList> dynamicList)
    {
        // Read before anything is written. While this user has not opened the dynamic list for
        // this estate, the stored count is replaced by the current list size on every load.
        recordRead = preferenceHelper.getBoolean(userId + "-" + buildingId, false);

        if (!recordRead)
        {
            preferenceHelper.putInt(buildingId, dynamicList.size());
        }
        // Example: 3 messages that were never opened show "3条未读". After openDynamicList the read
        // flag is true and the count is 0, so the badge stays hidden on later loads.
        unreadCount = preferenceHelper.getInt(buildingId, 0);

        if (unreadCount > 0)
        {
            zxdtUnreadNum.setVisibility(View.VISIBLE);
            zxdtUnreadNum.setText(unreadCount + "条未读");

        }
        else
        {
            zxdtUnreadNum.setVisibility(View.GONE);
        }
        if (dynamicList != null && dynamicList.size() > 0)
        {
            dynamicList.get(0).getChatUserNick();
            zxdtRulesLayout.setVisibility(View.VISIBLE);
            // The header shows the total number of messages and the info text of the first one.
            zxdtNum.setText("(共" + dynamicList.size() + "条)");
            zxdtTitle.setText(dynamicList.get(0).getInfo());
        }
        else
        {
            zxdtRulesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定楼盘信息
     */
    void bindEstateDetail(EstateInfo estateInfo)
    {
        // Each flag records whether one of the three feature groups (sales points, customer
        // profile, expansion skills) is completely empty.
        boolean sellFlag, nationalSellFlag, skillFlag;
        sellFlag = nationalSellFlag = skillFlag = false;

         /* 基本信息 */
        setOptionalText(lpmdContent, lpmdLayout, estateInfo.getEstateSell());
        setOptionalText(lpjjContent, lpjjLayout, estateInfo.getDescription());
        /* 客户信息 */

        // 主力客群
        setOptionalText(customerContent, customerAgeLayout, estateInfo.getMainCustomer());
        // 购房需求
        setOptionalText(needContent, buyNeedLayout, estateInfo.getBuyHouseDemand());
        // 购房预算
        setOptionalText(budgetContent, buyBudgetLayout, estateInfo.getBuyHouseBudget());
        // 客户属性
        setOptionalText(attributeContent, customerAttributeLayout, estateInfo.getCustomerGenera());
        // 工作区域
        setOptionalText(jobContent, jobAreaLayout, estateInfo.getCustomerWorkArea());
        // 生活区域
        setOptionalText(liveContent, liveAreaLayout, estateInfo.getCustomerLiveArea());
        // 拓客技巧
        setOptionalText(skillContent, specialBottomLayout, estateInfo.getExpandSkills());

        if (TextUtils.isEmpty(estateInfo.getEstateSell()) && TextUtils.isEmpty(estateInfo.getDescription()))
        {
            specialTopLayout.setVisibility(View.GONE);
            sellFlag = true;
        }

        if (TextUtils.isEmpty(estateInfo.getMainCustomer()) && TextUtils.isEmpty(estateInfo.getBuyHouseDemand())
                && TextUtils.isEmpty(estateInfo.getBuyHouseBudget())
                && TextUtils.isEmpty(estateInfo.getCustomerGenera())
                && TextUtils.isEmpty(estateInfo.getCustomerWorkArea())
                && TextUtils.isEmpty(estateInfo.getCustomerLiveArea()))
        {
            specialCenterLayout.setVisibility(View.GONE);
            nationalSellFlag = true;
        }

        if (TextUtils.isEmpty(estateInfo.getExpandSkills()))
        {
            specialBottomLayout.setVisibility(View.GONE);
            skillFlag = true;
        }

        // When all three groups are empty, the feature panel and its radio button are hidden. The
        // rb_sys_notice tab is then checked and styled as the selected tab instead.
        if (sellFlag && nationalSellFlag && skillFlag)
        {
            oneLayout.setVisibility(View.GONE);
            sysMsgRadio.setVisibility(View.GONE);
            ((RadioButton)checkGroup.findViewById(R.id.rb_sys_notice)).setChecked(true);
            ((RadioButton)checkGroup.findViewById(R.id.rb_sys_notice))
                    .setBackgroundResource(R.drawable.message_selector_bg_line);
            ((RadioButton)checkGroup.findViewById(R.id.rb_sys_notice)).setTextColor(getResources().getColor(
                    R.color.right_item_text_color));
        }

        // Each basic-info row is shown with its value, or hidden when StringUtils.isEmpty says the
        // value is empty.
        setOptionalText(lpmcContent, lpmcTitleLayout, estateInfo.getName());
        setOptionalText(kprqContent, kprqTitleLayout, estateInfo.getAlias());
        setOptionalText(jjContent, jjTitleLayout, estateInfo.getPrice());
        setOptionalText(mjqjContent, mjqjTitleLayout, estateInfo.getAcreageType());
        setOptionalText(wylxContent, wylxTitleLayout, estateInfo.getPropertyType());
        setOptionalText(zxbzContent, zxbzTitleLayout, estateInfo.getDecorationType());
        setOptionalText(tsbqContent, tsbqTitleLayout, estateInfo.getFeatureTag());
        setOptionalText(kpsjContent, kpsjTitleLayout, estateInfo.getOpenDiscTime());
        setOptionalText(jfsjContent, jfsjTitleLayout, estateInfo.getSoughtTime());
        setOptionalText(cqnxContent, cqnxTitleLayout, estateInfo.getPropertyRightDeadline());
        setOptionalText(kfsContent, kfsTitleLayout, estateInfo.getDeveloperName());
        setOptionalText(ysxkContent, ysxkTitleLayout, estateInfo.getLicense());
        setOptionalText(wyfyContent, wyfyTitleLayout, estateInfo.getPropertyFee());
        setOptionalText(wygsContent, wygsTitleLayout, estateInfo.getPropertyCompanyName());
        setOptionalText(ztsContent, ztsTitleLayout, estateInfo.getRoomNumber());
        setOptionalText(jzmjContent, jzmjTitleLayout, estateInfo.getBuiltUpArea());
        setOptionalText(zdmjContent, zdmjTitleLayout, estateInfo.getLandArea());
        setOptionalText(rjlContent, rjlTitleLayout, estateInfo.getVolumeRatio());
        setOptionalText(lhlContent, lhlTitleLayout, estateInfo.getGreeningRatio());
        setOptionalText(tcwContent, tcwTitleLayout, estateInfo.getParkingSeat());
        setOptionalText(cwzbContent, cwzbTitleLayout, estateInfo.getParkingProportion());

        setOptionalText(jgxqContent, jgxqTitleLayout, estateInfo.getPriceDesc());

    }

    void showHouseTypes(List<HouseType> list) {
        // An empty list hides the whole house-type block. The caller must not pass null, because
        // size() is called first.
        if (list.size() == 0) {
            allHouseLayout.setVisibility(View.GONE);
        } else {
            allHouseLayout.setVisibility(View.VISIBLE);
            allShapeText.setText("全部户型(" + list.size() + ")");
            houseTypeListView = (HorizontalListView) findViewById(R.id.id_horizontalScrollView);

            houseTypeAdapter = new HorizontalHouseAdapter(this, list, helper);
            houseTypeAdapter.notifyDataSetChanged();
            houseTypeListView.setAdapter(houseTypeAdapter);
            // The first item is measured with unspecified size constraints (0, 0), and the
            // horizontal list is given that item's height. The list is non-empty on this branch,
            // so position 0 exists.
            View listItem = houseTypeAdapter.getView(0, null, houseTypeListView);//拿到一个item
            listItem.measure(0, 0);
            int height = listItem.getMeasuredHeight();

            // The layout params object is changed in place, and the new height applies on the next
            // layout pass.
            ViewGroup.LayoutParams layoutParams = houseTypeListView.getLayoutParams();
            layoutParams.height = height;

            houseTypeListView.setOnItemClickListener(new HouseTypeClickListener(this, list));
        }
    }

    void showCheapHouses(List<House> list)
    {
        // The label shows a count only for two or more houses. With one house it keeps whatever
        // text it already had.
        if (list.size() == 0)
        {
            tejiafangLayout.setVisibility(View.GONE);
        }
        else
        {
            tejiafangLayout.setVisibility(View.VISIBLE);
            if (list.size() != 1)
            {
                tejiafangText.setText("特价房(" + list.size() + ")");
            }
        }
        // The "more" toggle is shown only for two or more houses. For example, 1 house has no
        // count and no toggle, while 3 houses show "特价房(3)" with the toggle.
        if (list.size() < 2)
        {
            tejiafangMoreLayout.setVisibility(View.GONE);
        }
        else
        {
            tejiafangMoreLayout.setVisibility(View.VISIBLE);
        }

        cheapAdapter = new CheapHouseAdapter(this, list);
        // Starts in the same state as tejiafangCollapsed (true), so the first tap on "more"
        // switches both to false.
        cheapAdapter.setFlag(true);
        tejiafangList.setAdapter(cheapAdapter);
    }

    void bindCounts(BuildingDetailInfo buildingInfo)
    {
        // Prepending "" makes every value a string before it is given to setText.
        baobeiCustomerText.setText("" + buildingInfo.getRecommendationNum());
        daikanCustomerText.setText("" + buildingInfo.getVisitNum());
        cjCustomerText.setText("" + buildingInfo.getSignNum());
        cooperativeAgentText.setText("" + buildingInfo.getShipAgencyNum());
        if(buildingInfo.getEstate()!=null){
            // The on-sale count is set only when an estate object is present. Otherwise the view
            // keeps its previous text.
            inSaleHouseText.setText(buildingInfo.getEstate().getSaleHouse());
        }
    }

    /**
     * 设置特惠、优惠文本控件
     *
     * @param discountList
     *              全部优惠
     */
    void showDiscounts(List<DiscountList> discountList)
    {
        List<DiscountList> recognizeDiscounts = new ArrayList<DiscountList>();
        List<DiscountList> couponDiscounts = new ArrayList<DiscountList>();
        // With no discounts at all the whole discount row is hidden. Otherwise both texts are set
        // by setDiscountName.
        if (discountList.size() == 0) {
            allLayout.setVisibility(View.GONE);
        } else {
            for (DiscountList discount : discountList) {
                // A discount type of "0" goes to the recognize list and any other value goes to
                // the coupon list. getDiscountType must not be null.
                if (discount.getDiscountType().equals("0")) {
                    // 认筹
                    recognizeDiscounts.add(discount);
                } else {
                    // 优惠
                    couponDiscounts.add(discount);
                }
            }
            // Each text shows only the name of the first entry in its group, and is hidden when
            // that group is empty.
            setDiscountName(discountText, couponDiscounts);
            setDiscountName(recognizeText, recognizeDiscounts);
        }
    }

    void bindBasicInfo(EstateInfo estateInfo) {
        buildTitle.setText(estateInfo.getName());
        setPrefixedText(buildOtherTitle, estateInfo.getAlias(), "别名：");
        priceContent.setText("均价" + estateInfo.getPrice());
        addressContent.setText(estateInfo.getAddress());

        // The total-price row is hidden only when both total and first payment are empty.
        if (TextUtils.isEmpty(estateInfo.getPriceTotal()) && TextUtils.isEmpty(estateInfo.getPriceFirst())) {
            totalPriceLayout.setVisibility(View.GONE);
        } else {
            totalPriceLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(estateInfo.getPriceTotal())) {
                totalPriceText.setText("总价" + estateInfo.getPriceTotal());
            }
            if (!TextUtils.isEmpty(estateInfo.getPriceFirst())) {
                // Three leading spaces separate the first payment from a total shown beside it.
                // Total "300万" with first payment "90万" gives "总价300万" and "   首付款90万".
                if (!TextUtils.isEmpty(estateInfo.getPriceTotal())) {
                    firstPayText.setText("   首付款" + estateInfo.getPriceFirst());
                } else {
                    firstPayText.setText("首付款" + estateInfo.getPriceFirst());
                }
            }
        }

        // These rows read from the buildingInfo field rather than the estateInfo argument, so
        // buildingInfo must already hold the new detail.
        setOptionalText(beginTimeText, beginTimeLayout, buildingInfo.getEstate().getOpenDiscTime());
        setOptionalText(endTimeText, endTimeLayout, buildingInfo.getEstate().getSoughtTime());
        // Sets the address again and lets setOptionalText hide its row when the address is empty.
        setOptionalText(addressContent, addressLayout, estateInfo.getAddress());
        setOptionalText(saleContent, saleLayout, buildingInfo.getSalesPhaseName());

        // The sale-time row is hidden when both the opening time and the delivery time are empty.
        if (TextUtils.isEmpty(buildingInfo.getEstate().getOpenDiscTime()) && TextUtils.isEmpty(buildingInfo.getEstate().getSoughtTime())) {
            saleTimeLayout.setVisibility(View.GONE);
        }

        // Old tags are removed first so that binding again does not add the tags twice.
        tagLayout.removeAllViews();
        // 标签加载
        String strTag = estateInfo.getFeatureTag() == null ? "" : estateInfo.getFeatureTag();

        // Tags are split on commas, and only the whole string is trimmed. "a, b" gives "a" and "
        // b", and featureTag becomes "a".
        String[] strtArray = strTag.trim().split(",");
        int strLength = strtArray.length;

        if (TextUtils.isEmpty(estateInfo.getFeatureTag())) {
            tagLayout.setVisibility(View.GONE);

        } else {
            featureTag = strtArray[0];
            for (int i = 0; i < strLength; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_feautre_one, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_situation);
                textView.setText(strtArray[i]);
                tagLayout.addView(textView);
            }
        }
    }

    /**
     * 绑定事件、系统消息、项目公告
     */
    private void bindListeners()
    {
        // The listener is installed before rb_sys_msg is checked, so that initial check already
        // reaches CheckedChangeListener.
        checkGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
        ((RadioButton)checkGroup.findViewById(R.id.rb_sys_msg)).setChecked(true);

        allLayout.setOnClickListener(this);
        commissionRulesLayout.setOnClickListener(this);
        tejiafangMoreLayout.setOnClickListener(this);
        tejiafangList.setOnItemClickListener(this);
        customerListLayout.setOnClickListener(this);
        topButton.setOnClickListener(this);
        zxdtRulesLayout.setOnClickListener(this);
        centerLocationLayout.setOnClickListener(this);
        localAroundLayout.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        askButton.setOnClickListener(this);
        myCustomerButton.setOnClickListener(this);
        baobeiButton.setOnClickListener(this);
        guideText.setOnClickListener(this);
        noWifiLayout.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
        backLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        calculatorIcon.setOnClickListener(this);
    }

    /**
     * OnItemClickListener
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Opens the special-price house screen with the full house list and the position that was
        // tapped.
        sendAppEvent(this, "PAGE_LPXQ", "EVENT_TJF");

        Intent intent = new Intent(this, CheepHouseDetailActivity.class);
        // The cast requires getHouseList to return an ArrayList, because the extra is stored as a
        // serializable list.
        intent.putExtra("HouseList", (ArrayList<House>)buildingInfo.getHouseList());
        intent.putExtra("position", position);
        intent.putExtra("type", "0");

        launch(intent);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_back:
                handleBackPressed();
                break;
            case R.id.rl_tese_more:
                // 特色轮播更多点击
                teseExpanded = teseExpanded ? false : true;
                setExpanded(teseExpanded);
                break;
            case R.id.btn_phone:
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_LXAC");
                // The analytics event is always sent, but the call dialog opens only once the
                // detail has loaded.
                if (loaded)
                {
                    openCallDialog();
                }
                break;
            case R.id.btn_ask:
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_ZXZX");
                if (loaded)
                {
                    // When no consultants are available, a toast is shown instead of the dialog.
                    if (confirmUserList != null && confirmUserList.size() > 0)
                    {
                        showOnlineAsk();
                    }
                    else
                    {
                        showToastText("暂无在线咨询客服");
                    }
                }
                break;
            case R.id.btn_mycustomer:
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_WDBB");
                if (loaded)
                {
                    openMyCustomers();
                }
                break;
            case R.id.btn_baobei:
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_BBKH");
                if (loaded)
                {
                    openCustomerReport();
                }
                break;
            case R.id.iv_collected_button:
                toggleFavorite();
                break;
            case R.id.tv_top_button:
                // Scrolls smoothly back to the top and hides the button at once. onScrolled shows
                // it again after 100 px.
                scrollView.smoothScrollTo(0, 0);
                topButton.setVisibility(View.GONE);
                break;
            case R.id.share:
                MobclickAgent.onEvent(context, "lpxq_lpfx");
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_FXLP");
                // Sharing needs both a share range and a loaded detail. shareInfo is rebuilt from
                // the current buildingInfo each time.
                if (shareEnabled && loaded)
                {
                    buildShareInfo(buildingInfo);
                    shareButton.setOnClickListener(this);
                    showShareDialog(shareInfo);
                }
                else
                {
                    showToastText("暂时不能分享");
                }
                break;
            case R.id.save:
                openShareDialog();
                break;
            case R.id.tv_guide1:
                // Stores the flag so the guide is skipped on later launches, then starts the first
                // load that onCreate put off.
                preferenceHelper.putBoolean("meselfFirst_building", true);
                guideLayout.setVisibility(View.GONE);
                loadEstateDetail();
                break;
            case R.id.iv_calculator:
                openCalculator();
                break;
            case R.id.ll_commission_rules:
                MobclickAgent.onEvent(context, "lpxq_yjhzgz");
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_YJ-HZGZ");
                openCommissionRules();
                break;
            case R.id.ll_zxdt_rules:
                MobclickAgent.onEvent(context, "lpxq_zxdt");
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_ZXDT");
                openDynamicList();
                break;
            case R.id.layout_no_wifi_refresh:
                // The no-network view retries by sending the same detail request again.
                loadEstateDetail();
                break;
            case R.id.rl_address_layout:
                MobclickAgent.onEvent(context, "lpxq_wzjzb");
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_WZJZB");
                // The address row and the surroundings row both open the map with whichlocation 1.
                // The static map (next case) sends no whichlocation extra.
                openMap(1);
                break;
            case R.id.rl_local_around:
                MobclickAgent.onEvent(context, "lpxq_wzjzb");
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_WZJZB");
                openMap(1);
                break;
            case R.id.rl_map:
                MobclickAgent.onEvent(context, "lpxq_wzjzb");
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_WZJZB");
                openMap(0);
                break;
            case R.id.mian_customer_list:
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_HXLB");
                openHouseTypes();
                break;
            case R.id.rl_all_layout:
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_YHHD");
                openDiscountDialog();
                break;
            case R.id.rl_tejiafang_more:
                MobclickAgent.onEvent(context, "lpxq_tejf");
                // Flips the collapsed flag and passes the new value, so false expands the list and
                // true collapses it.
                tejiafangCollapsed = tejiafangCollapsed ? false : true;
                setSpecialHouseExpanded(tejiafangCollapsed);
                break;
            default:
                break;
        }

    }

    private void handleBackPressed()
    {
        // While the scroll view reports its header as expanded, back only collapses it. A second
        // back then finishes with the slide-out animation.
        if (!scrollView.expanded)
        {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        else
        {
            scrollView.collapseHeader();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes through handleBackPressed. This method never calls super.onKeyDown and returns
        // false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
        }
        return false;
    }

    private void openCustomerReport()
    {
        if (buildingInfo != null)
        {
            // An estate with status "finished" cannot take reports, so the user is only shown a
            // toast.
            if (!TextUtils.isEmpty(buildingInfo.getEstate().getStatus()) && "finished".equals(buildingInfo.getEstate().getStatus()))
            {
                showToastText("该楼盘已下线!");
            }
            else if (HjmsApp.getInstance().getUserData().getUser().getOrg().getId() != 0)
            {
                MobclickAgent.onEvent(context, "lpxq_bbkh");
                Intent intent = new Intent();
                intent.putExtra("buildingId", buildingId);
                intent.putExtra("buildingName", buildingInfo.getEstate().getName());
                intent.putExtra("distance", distance);
                // The commission is sent as display text built by getCommissionText, such as
                // "1-2万".
                intent.putExtra("commission", getCommissionText());
                intent.putExtra("feature", featureTag);//标签
                intent.putExtra("customerTelType", buildingInfo.getEstate().getCustomerTelType());
                intent.putExtra("customerVisitEnable", buildingInfo.getEstate().getCustomerVisitEnable());
                intent.putExtra("mechanismType", buildingInfo.getEstate().getMechanismType());
                intent.putExtra("mechanismText", buildingInfo.getEstate().getMechanismText());
                intent.putExtra("fromActivity", "BuildingDetailNewActivity");
                intent.setClass(this, AddFillingCustomerActivity.class);
                // Started for a result so that coming back from the report screen reloads the
                // building's customer list.
                launchForResult(intent, REQUEST_CUSTOMER_FILING);
            }
            else
            {
                DialogHelper.showBindStoreDialog(this);
            }
        }

    }

    /***
     * 打开我的客户的跳转页面
     */
    private void openMyCustomers()
    {
        // Without an organisation, only a bind-store toast is shown. The inner else branch repeats
        // the same check.
        if (!HjmsApp.getInstance().hasOrganization())
        {
            showToastText("请绑定门店");
        }
        else
        {
            if (customerEnabled)
            {
                // At least one reported customer is needed to open the list. Otherwise the user is
                // asked to report one first.
                if (reportedCustomers != null && reportedCustomers.size() > 0)
                {
                    MobclickAgent.onEvent(context, "lpxq_wdkh");
                    Intent intent = new Intent();
                    intent.putExtra("reportedId", buildingId);
                    intent.setClass(this, CustomerReportedActivity.class);
                    launch(intent);
                }
                else if (HjmsApp.getInstance().hasOrganization())
                {
                    showToastText("您还没有报备过客户，请先报备！");
                }
                else
                {
                    showToastText("请绑定门店");
                }
            }
        }
    }

    /**
     * 创建客户在线提问弹框
     */
    public void showOnlineAsk()
    {
        // The background shrinks every time the dialog is shown. onDismiss, registered below,
        // grows it back.
        scaleDownBackground();
        // The dialog is built once, with the consultant list and detail of that moment, and the
        // same instance is shown again later.
        if (onlineAskDialog == null)
        {
            onlineAskDialog = new OnlineAskDialog(context, confirmUserList, buildingInfo);
            Window window = onlineAskDialog.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            int[] info = ToastUtil.getWindowOffset(this);
            // 设置显示位置
            lp.x = 0;
            // The vertical position comes from the second element of ToastUtil.getWindowOffset,
            // and x is pinned to 0.
            lp.y = info[1];

            window.setAttributes(lp);
            if (dialogContent == null)
            {
                dialogContent = (FrameLayout)LayoutInflater.from(this).inflate(R.layout.online_ask_list_dialog, null);
            }
            // 设置显示内容
            onlineAskDialog.setContentView(dialogContent);
            // 设置窗口大小
            onlineAskDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // 可以取消
            onlineAskDialog.setCancelable(true);
            // 空白处可以取消
            onlineAskDialog.setCanceledOnTouchOutside(true);
        }

        onlineAskDialog.show();
        onlineAskDialog.setOnDismissListener(this);

        // The consultant click listener is set again on every show, replacing the previous
        // ConsultantSelectListener.
        onlineAskDialog.adapter.setClickListener(new ConsultantSelectListener(this));

    }

    void hideConsultantList()
    {
        // Requires onlineAskDialog to have been created by showOnlineAsk.
        onlineAskDialog.dismiss();
    }

    private void openCalculator()
    {
        Intent intent = new Intent();
        intent.setClass(context, HouseCalculatorActivity.class);
        launch(intent);
    }

    private void toggleFavorite()
    {
        // Does nothing until the detail has loaded and a favorite flag is known.
        if (buildingInfo != null && !TextUtils.isEmpty(favoriteFlag))
        {
            // "1" sends a cancel request and "0" sends a save request. Any other flag value sends
            // nothing.
            if ("1".equals(favoriteFlag))
            { // 取消收藏
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("messagegroup", "estateApi");
                params.put("messagename", "api/agency/estate/cancelFavorite");
                params.put("estateId", buildingId);
                NetManager.create()
                        .sendRequest(params, new NetManager.ApiCallback(StringDataResponse.class, new CancelCollectCallback(this), this, true, false));
            }
            else if ("0".equals(favoriteFlag))
            {// 收藏
                sendAppEvent(this, "PAGE_LPXQ", "EVENT_SCLP");
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("messagegroup", "estateApi");
                params.put("messagename", "api/agency/estate/saveFavorite");
                params.put("estateId", buildingId);
                LogUtil.debug("favourite", buildingId);
                // The reply goes to CollectCallback with this activity. The icon is not changed
                // here.
                NetManager.create().sendRequest(params, new NetManager.ApiCallback(StringDataResponse.class, new CollectCallback(this), this, true, false));
            }

        }

    }

    private void openShareDialog()
    {
        // This activity is both the listener and the target, so a chosen action calls back into
        // onAction.
        ShareImageDialog shareImageDialog = new ShareImageDialog(this, R.style.MessageDialog, this);
        shareImageDialog.setListener(this);
        Window window = shareImageDialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int[] info = ToastUtil.getWindowOffset(this);
        // 设置显示位置
        lp.x = 0;
        lp.y = info[1];
        window.setAttributes(lp);
        // The share-image layout is inflated only if dialogContent is still null, so the dialog
        // may reuse a layout inflated by another dialog.
        if (dialogContent == null)
        {
            dialogContent = (FrameLayout)LayoutInflater.from(this)
                    .inflate(R.layout.popupwindow_bottom_share_img, null);
        }
        // 无边框
        shareImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置显示内容
        shareImageDialog.setContentView(dialogContent);
        // 设置窗口大小
        shareImageDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        shareImageDialog.setListener(this);
        shareImageDialog.show();
    }

    public void downloadImage(String url)
    {
        try
        {
            // The image is loaded asynchronously, and the callback receives both this activity and
            // the url.
            imageLoader.loadImage(url, new BuildingDetailImageSaveCallback(this, url));

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
    }

    /**
     * 构造分享的回传参数
     */
    private void buildShareInfo(BuildingDetailInfo buildingInfo2)
    {
        // A new ShareInfo is built each time from the estate, the detail's price and area ranges,
        // and the current user's nickname and mobile.
        shareInfo = new ShareInfo();
        shareInfo.setTitle(buildingInfo2.getEstate().getName());
        shareInfo.setMinPrice(buildingInfo2.getMinPrice());
        shareInfo.setHousePrice(buildingInfo2.getEstate().getPrice());
        shareInfo.setContent(buildingInfo2.getEstate().getEstateSell());
        shareInfo.setImg(buildingInfo2.getEstate().getPathUrl());
        shareInfo.setShareUrl(buildingInfo2.getShareUrl());
        shareInfo.setEstateSell(buildingInfo2.getEstate().getEstateSell());
        shareInfo.setPlate(buildingInfo2.getEstate().getPlate());
        shareInfo.setDistrict(buildingInfo2.getEstate().getDistrict());
        shareInfo.setAcreageType(buildingInfo2.getSaleAreaSegment());
        shareInfo.setBedroomSegment(buildingInfo2.getBedroomSegment());
        shareInfo.setAgencyName(HjmsApp.getInstance().getUserData().getUser().getNickname());
        shareInfo.setMobile(HjmsApp.getInstance().getUserData().getUser().getMobile());
    }

    /**
     * 分享对话框
     */
    private void showShareDialog(ShareInfo shareInfo)
    {
        // Passes the share flags, the estate id, the share source and subtype, and the share range
        // loaded by loadShareInfo.
        ShareInfoDialog sheetDialog = new ShareInfoDialog(this, shareInfo, this, shareAllowed, buildingId, shareSource, shareSubType, shareRange, this);
        Window window = sheetDialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int[] info = ToastUtil.getWindowOffset(this);
        // 设置显示位置
        lp.x = 0;
        lp.y = info[1];

        window.setAttributes(lp);
        if (dialogContent == null)
        {
            dialogContent = (FrameLayout)LayoutInflater.from(this)
                    .inflate(R.layout.pop_window_news_share_action, null);
        }

        // 设置显示内容
        sheetDialog.setContentView(dialogContent);
        // 设置窗口大小
        sheetDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 可以取消
        sheetDialog.setCancelable(true);
        // 空白处可以取消
        sheetDialog.setCanceledOnTouchOutside(true);
        sheetDialog.show();
    }

    /**
     * 案场人员列表
     */
    private void openCallDialog()
    {
        // With no contacts, a toast is shown and the background is not shrunk.
        if (buildingInfo.getCaseTelList() != null && buildingInfo.getCaseTelList().size() > 0)
        {
            scaleDownBackground();
            MobclickAgent.onEvent(context, "lpxq_lxac");
            caseTelDialog = new CaseTelListDialog(context, buildingInfo.getCaseTelList());
            // Changes the window's existing attributes object. dimAmount 1 fully darkens what is
            // behind the dialog.
            WindowManager.LayoutParams lp = caseTelDialog.getWindow().getAttributes();
            int[] info = ToastUtil.getWindowOffset(this);
            // 设置显示位置
            lp.x = 0;
            lp.y = info[1];
            // 设置透明度
            lp.alpha = 1.0f;
            // 设置灰度
            lp.dimAmount = 1f;
            if (popupContent == null)
            {
                popupContent = (FrameLayout)LayoutInflater.from(this).inflate(R.layout.activity_info_pop, null);
            }
            caseTelDialog.setContentView(popupContent);
            // 可以取消
            caseTelDialog.setCancelable(true);
            caseTelDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            caseTelDialog.setCanceledOnTouchOutside(true);

            caseTelDialog.show();
            caseTelDialog.setOnDismissListener(this);

            // Each new dialog gets a BuildingDetailCallListener for clicks on its entries.
            caseTelDialog.adapter.setClickListener(new BuildingDetailCallListener(this));
        }
        else
        {
            showToastText("暂无可联系的案场人员");
        }
    }

    /**
     * 打开地图
     *
     * @param whichlocation
     *         非 0 时作为 whichlocation 传给地图页
     */
    private void openMap(int whichlocation)
    {
        if (buildingInfo != null)
        {
            Intent intent = new Intent();
            intent.putExtra("saleLatitude", buildingInfo.getEstate().getLatitude());
            intent.putExtra("saleLongitude", buildingInfo.getEstate().getLongitude());
            intent.putExtra("saleLocation", buildingInfo.getEstate().getAddress());
            intent.putExtra("name", buildingInfo.getEstate().getName());
            // Only a non-zero value is sent, so openMap(0) opens the map page with no
            // whichlocation extra.
            if (whichlocation != 0)
            {
                intent.putExtra("whichlocation", whichlocation);
            }
            intent.setClass(this, HouseLocationActivity.class);
            launch(intent);
        }
    }

    /**
     * 打开动态列表
     */
    private void openDynamicList()
    {
        // Marking the messages as read here stops updateDynamicMsg from writing the list size back
        // into the unread count.
        preferenceHelper.putBoolean(userId + "-" + buildingId, true);
        // 默认清零
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        // The count is reset to 0 and the badge is hidden at once, before the list screen opens.
        preferenceHelper.putInt(buildingId, 0);

        zxdtUnreadNum.setVisibility(View.GONE);

        // The cast requires the dynamic message list to be an ArrayList, because it is stored as a
        // serializable extra.
        intent.putExtra("dynamicList", (ArrayList<EstateDynamicMsgList>)buildingInfo.getEstateDynamicMsgList());
        intent.putExtra("mBulidingInfo", buildingInfo);
        intent.setClass(this, BuildingDynamicListActivity.class);
        launch(intent);
    }

    /**
     * 展开或收起特色信息栏，带高度动画
     */
    private void setExpanded(boolean expanded)
    {
        if (expanded)
        { // 展开更多信息栏
            // The scroll position is read once so that both height animators scroll from the same
            // starting offset.
            final int currentY = scrollView.getScrollY();
            // The top panel animates from its collapsed height to its expanded height over 300 ms,
            // in step with the bottom panel animator below.
            ValueAnimator topAnimator = ValueAnimator.ofFloat(topCollapsedHeight, topExpandedHeight);
            topAnimator.addUpdateListener(new ScrollAnimListener(this, currentY));
            topAnimator.setDuration(300);
            topAnimator.start();

            ValueAnimator animator = ValueAnimator.ofFloat(bottomCollapsedHeight, bottomExpandedHeight);
            animator.addUpdateListener(new LowerScrollAnimListener(this, currentY));
            animator.setDuration(300);
            animator.start();

            moreText.setText("收起");
            moreIcon.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_up));
        }
        else
        { // 收起更多信息栏
            // Collapsing runs the same 300 ms animations in reverse, using listeners that take no
            // starting scroll position.
            ValueAnimator topAnimator = ValueAnimator.ofFloat(topExpandedHeight, topCollapsedHeight);
            topAnimator.addUpdateListener(new BuildingDetailTopAnimListener(this));
            topAnimator.setDuration(300);
            topAnimator.start();

            ValueAnimator animator = ValueAnimator.ofFloat(bottomExpandedHeight, bottomCollapsedHeight);
            animator.addUpdateListener(new BuildingDetailBottomAnimListener(this));
            animator.setDuration(300);
            animator.start();

            moreText.setText("全部");
            moreIcon.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down));
        }
    }

    /**
     * 打开全部户型
     */
    private void openHouseTypes()
    {
        // Opens the full house-type screen only when there is at least one house type, passing the
        // whole detail object as "layouts".
        if (buildingInfo != null && buildingInfo.getHouseTypeList() != null && buildingInfo.getHouseTypeList().size() > 0)
        {
            Intent intent = new Intent(context, AllHouseShapeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("layouts", buildingInfo);
            intent.putExtras(bundle);
            launch(intent);
        }
    }

    /**
     * 收起或展开特价房
     */
    private void setSpecialHouseExpanded(boolean expand)
    {
        // expand carries the collapsed flag, so true collapses the list. The scroll position saved
        // on the previous expand is restored and the label goes back to "更多".
        if (expand)
        {
            scrollView.scrollTo(0, tejiafangScrollY);
            tejiafangMoreText.setText("更多");
            tejiafangMoreIcon.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_down));
            cheapAdapter.setFlag(expand);
            cheapAdapter.notifyDataSetChanged();
        }
        else
        {
            // Expanding saves the current scroll offset first, so that collapsing later can jump
            // back to it.
            tejiafangScrollY = scrollView.getScrollY();
            tejiafangMoreText.setText("收起");
            tejiafangMoreIcon.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_up));
            cheapAdapter.setFlag(expand);
            cheapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开优惠活动弹框
     */
    private void openDiscountDialog()
    {
        // The background shrinks before the dialog appears. onDismiss restores it when the dialog
        // closes.
        scaleDownBackground();
        DiscountDialog discountDialog = new DiscountDialog(this, buildingInfo);
        Window window = discountDialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int[] info = ToastUtil.getWindowOffset(this);
        // 设置显示位置
        lp.x = 0;
        lp.y = info[1];
        // 设置透明度
        lp.alpha = 1.0f;
        // 设置灰度
        lp.dimAmount = 1f;
        // These attributes replace the window's attributes: x is 0, y is the window offset, the
        // dialog is fully opaque and the dim is full.
        window.setAttributes(lp);
        if (popupContent == null)
        {
            popupContent = (FrameLayout)LayoutInflater.from(this).inflate(R.layout.activity_info_pop, null);
        }
        discountDialog.setContentView(popupContent);
        // 设置窗口大小
        discountDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        discountDialog.setCancelable(true);
        discountDialog.setCanceledOnTouchOutside(true);

        discountDialog.show();
        discountDialog.setOnDismissListener(this);
    }

    private void openCommissionRules()
    {
        // Only users with a non-zero organisation id can see the rules. Everyone else gets a
        // bind-store toast.
        if (HjmsApp.getInstance().getUserData().getUser().getOrg().getId() != 0)
        {
            MobclickAgent.onEvent(context, "lpxq_yjgz");
            MobclickAgent.onEvent(context, "lpxq_hzgz");
            scaleDownBackground();
            CommissionRulesDialog commissionDialog = new CommissionRulesDialog(this, buildingInfo);
            Window window = commissionDialog.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            int[] info = ToastUtil.getWindowOffset(this);
            // 设置显示位置
            lp.x = 0;
            lp.y = info[1];
            window.setAttributes(lp);
            if (popupContent == null)
            {
                popupContent = (FrameLayout)LayoutInflater.from(this).inflate(R.layout.commssion_ruels_pop, null);
            }
            commissionDialog.setContentView(popupContent);
            // 设置窗口大小
            commissionDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            commissionDialog.setCancelable(true);
            commissionDialog.setCanceledOnTouchOutside(true);

            commissionDialog.show();
            commissionDialog.setOnDismissListener(this);
        }
        else
        {
            showToastText("请绑定门店");
        }

    }

    void addButtonLayoutListener() {
        // Attaches global layout listeners to the upper and lower feature panels, one for each
        // panel.
        oneLayout.getViewTreeObserver().addOnGlobalLayoutListener(new UpperExpandedLayoutListener(this));

        twoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LowerExpandedLayoutListener(this));
    }

    private void bindPanelListeners()
    {
        // Attaches a different pair of layout listeners to the same two panels.
        oneLayout.getViewTreeObserver().addOnGlobalLayoutListener(new UpperCollapsedLayoutListener(this));

        twoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LowerCollapsedLayoutListener(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onScrolled(int y)
    {
        // The back-to-top button appears once the page has scrolled more than 100 px.
        if (y > 100)
        {
            topButton.setVisibility(View.VISIBLE);
        }
        else
        {
            topButton.setVisibility(View.GONE);
        }
        if (y <= 0)
        { // 恰好在大图上方
            headerLayout.setBackgroundResource(R.mipmap.title_bg);
            buildTopName.setText("");
        }
        else if (y > 0 && y <= 200)
        { // 标题栏背景随滚动渐变
            // From 0 to 200 px the header fades in. At y = 100 the ratio is 0.5, giving alpha 127.
            // At y = 180 the ratio is 0.9, which is capped at 0.8, giving alpha 204.
            float ratio = (float)y / 200;

            int colorUnit = (int)(ratio > 0.8f ? 0.8f * 255 : ratio * 255);

            headerLayout.setBackgroundColor(Color.argb(colorUnit, 0, 0, 0));
            // Reads the estate name from buildingInfo, so any scroll past 0 needs the detail to be
            // loaded.
            buildTopName.setText(buildingInfo.getEstate().getName());
        }
        else
        { // 在大图下方
            // Past 200 px the alpha is fixed at 204, the same as the cap, so the header does not
            // jump in shade.
            headerLayout.setBackgroundColor(Color.argb(204, 0, 0, 0));
            buildTopName.setText(buildingInfo.getEstate().getName());
        }
    }

    /**
     * 设置带前缀的文本，为空时隐藏控件
     *
     * @param textView
     *              当前显示控件
     * @param value
     *              实体中获取的值
     * @param typeName
     *              前缀
     */
    private void setPrefixedText(TextView textView, String value, String typeName) {
        // Both null and "" hide the view. Any other value is shown after its prefix, for example
        // "别名：" followed by the alias.
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(typeName + value);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置优惠信息
     *
     * @param textView
     *              控件
     * @param discountList
     *              集合对象
     */
    private void setDiscountName(TextView textView, List<DiscountList> discountList) {
        // Only the first entry's name is shown. The list must not be null.
        if (discountList.size() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(discountList.get(0).getName());
        }
    }

    /**
     * 设置可选文本，为空时隐藏所在布局
     */
    void setOptionalText(TextView textView, ViewGroup relativeLayout, String value)
    {
        // The whole row is hidden, not only the text, so the row's title disappears together with
        // the empty value.
        if (StringUtils.isEmpty(value))
        {
            relativeLayout.setVisibility(View.GONE);
        }
        else
        {
            relativeLayout.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    /*
     * 分享图片
     */
    @Override
    public void onAction(int id)
    {
        // Uses the first image path that the scroll view holds. When there is none, a toast is
        // shown and nothing is downloaded.
        if (TextUtils.isEmpty(scrollView.firstPathUrl))
        {
            showToastText("暂无图片");
        }
        else
        {
            downloadImage(scrollView.firstPathUrl);
        }
    }

    private void loadBuildingCustomers()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/estateCustomer/customer/buildingCustomerList");
        params.put("buildingId", buildingId);

        // The reply goes to CustomerListCallback. This request is sent with different boolean
        // flags from the detail request.
        NetManager.create().sendRequest(params, new NetManager.ApiCallback(StringDataResponse.class, new CustomerListCallback(this), this, false, false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    super.onActivityResult(requestCode,resultCode,data);
        // Returning from the report screen with either request code reloads the customer list,
        // whatever the result code.
        if (requestCode == REQUEST_CUSTOMER_FILING || requestCode == REQUEST_CUSTOMER_FILING_ALT)
        {
            loadBuildingCustomers();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Called for every dialog that registered this activity as its dismiss listener, so the
        // shrink from scaleDownBackground is undone.
        scaleUpBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate, so the receiver lives exactly as long as
        // the activity.
        unregisterReceiver(shareReceiver);
    }

    private String getCommissionText() {
        String commissionText = "";
        String commission, commissionType;
        // Returns "" when there is no detail. After that, commissionType must not be null, because
        // equals is called on it directly.
        if (buildingInfo == null) {
            return "";
        }
        commission = "";
        String commissionBegin = buildingInfo.getEstate().getCommissionBegin();
        String commissionEnd = buildingInfo.getEstate().getCommissionEnd();
        commissionType = buildingInfo.getEstate().getCommissionType();
        // Type "1" gives amounts in 万 and type "0" gives percentages. Begin "1" with end "2" gives
        // "1-2万". Begin empty with end "3" under type "0" gives "3%". When both are empty the
        // result is "".
        if(commissionType.equals("1")){
            if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
                commission = commissionBegin + "-" + commissionEnd + "万";
            } else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
                commission = commissionEnd + "万";
            } else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd)) {
                commission = commissionBegin + "万";
            }
        }
        if(commissionType.equals("0")){
            if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
                commission = commissionBegin + "-" + commissionEnd + "%";
            } else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
                commission = commissionEnd + "%";
            } else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd)) {
                commission = commissionBegin + "%";
            }
        }
        if(commissionType.equals("2")){
            // Type "2" joins a percentage and an amount without checking for empty values. Begin
            // "2" with end "1" gives "2%+1万". Any other type returns "".
            commission = commissionBegin+"%+"+commissionEnd+"万";
        }
        commissionText += commission;
        return commissionText;
    }
}
