/*
 * Shows a first-run guide of three full-screen images in a ViewPager with a row of dot indicators,
 * then sends the user on to the next screen. onCreate inflates the layout, builds the pages and
 * adapter in initViews, wires the pager and indicators in setupViewPager, and registers the next
 * button. Page changes go through PageIndicatorListener, which recolours the dots and shows or
 * hides the index row. Pressing the button calls startNextScreen, which records the app version.
 * When a saved login flag is set, it rebuilds the login from preferences into the app-wide user
 * object and city settings, opens the main or login screen, and finishes this one.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.IntroductPagerAdapter;
import com.alralix.hjms.model.CustomerServiceTel;
import com.alralix.hjms.model.EasemobUser;
import com.alralix.hjms.model.OrganizationHolder;
import com.alralix.hjms.model.SignInfo;
import com.alralix.hjms.model.StoreOrganization;
import com.alralix.hjms.model.AdditionalInfo;
import com.alralix.hjms.model.UserDetail;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserOrganization;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 功能：引导页面
 * <p/>
 */

public class IntroductActivity extends BaseActivity {

    /**
     * Filled in initViews from the inflated layout and null until then, so setupViewPager and
     * bindListeners must run after it.
     */
    private ViewPager viewPager;
    private LinearLayout indexLayout;
    private Button btnNext;
    /**
     * One view per guide image, in display order; its size fixes how many dot indicators are made.
     */
    private List<View> pages;
    private IntroductPagerAdapter pagerAdapter;
    /**
     * Parallel to pages: indicator i marks page i, so both must keep the same length.
     */
    private ImageView[] pointIndicators;
    /**
     * Backed by the "loginInfo" preference store; its "loginstatus" flag decides in
     * startNextScreen whether a saved session is restored.
     */
    private PreferenceHelper loginPrefs;
    private PreferenceHelper jPushPrefs;
    private static final int REQUEST_CODE = 1001;
    /**
     * This is the app-wide user object, taken when the activity is constructed. The setters in
     * startNextScreen fill that shared instance, so other screens see the restored login.
     */
    private UserInfo userInfo = HjmsApp.getInstance().getUserData();

    /**
     * Order matters: the layout must be set before views are looked up, and initViews must create
     * pages and pagerAdapter before setupViewPager reads them, or it would hit nulls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduct);
        ViewUtils.inject(this);
        initViews();
        setupViewPager();
        bindListeners();
    }

    private void bindListeners() {
        btnNext.setOnClickListener(this);
    }

    /**
     * Looks up the widgets, opens two preference stores and builds the page list and adapter that
     * setupViewPager uses next.
     */
    private void initViews() {
        viewPager = (ViewPager) findTypedView(R.id.vp_introduct);
        indexLayout = (LinearLayout) findTypedView(R.id.ll_introduct_index);
        btnNext = (Button) findTypedView(R.id.btn_next);
        loginPrefs = new PreferenceHelper(context, "loginInfo");
        jPushPrefs = new PreferenceHelper(context, "jPush");

        // 创建页面
        pages = createPages(this);
        // 创建ViewPager适配器
        pagerAdapter = new IntroductPagerAdapter(pages);

    }

    /**
     * Builds one dot ImageView per page (three with the current page list), marks the first as
     * selected, then attaches the adapter and the page-change listener to the pager.
     */
    private void setupViewPager() {

        setGestureEnabled(false);
        // 创建页面索引
        pointIndicators = new ImageView[pages.size()];

        // 为页面索引数组设置图片
        for (int i = 0; i < pages.size(); i++) {
            ImageView view = new ImageView(IntroductActivity.this);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, not dp, so the gap between dots changes with
            // screen density.
            params.leftMargin = 15;
            view.setLayoutParams(params);
            pointIndicators[i] = view;

            // 选中效果，第一个选中，其他全部不选中
            if (i == 0) {
                // Dot 0 starts black to match setCurrentItem(0) below; every other dot starts
                // gray.
                pointIndicators[i]
                        .setBackgroundResource(R.mipmap.introduct_point_black);
            } else {
                pointIndicators[i]
                        .setBackgroundResource(R.mipmap.introduct_point_gray);
            }
            pointIndicators[i].setVisibility(View.VISIBLE);
        }
        // 为ViewPager设置适配器，切换页面效果
        viewPager.setAdapter(pagerAdapter);
        // Page 0 is selected explicitly to line up with the initial dot colours set above.
        viewPager.setCurrentItem(0);
        // 为ViewPager设置事件
        viewPager.setOnPageChangeListener(new PageIndicatorListener(pointIndicators));

    }

    // 创建引导页面视图
    public List<View> createPages(Context context) {
        // Three images in a fixed order; createPageView recognises the last one by its resource
        // id, so reordering here changes which page gets the click handler.
        List<View> pages = new ArrayList<View>();
        pages.add(createPageView(context, R.mipmap.introduct_1));
        pages.add(createPageView(context, R.mipmap.introduct_2));
        pages.add(createPageView(context, R.mipmap.introduct_3));

        return pages;
    }

    // 创建一个页面视图
    private View createPageView(Context context, int resourceId) {
        // Inflated with no parent, so the item layout's root layout params are not applied at this
        // point.
        View pageView = LayoutInflater.from(context).inflate(
                R.layout.introduct_page_item, null);
        ImageView imageView = (ImageView) pageView
                .findViewById(R.id.imgPage);
        imageView.setImageResource(resourceId);

        // 针对最后一个页面，添加点击事件
        if (resourceId == R.mipmap.introduct_3) {
            // Only the page showing introduct_3 gets a click listener; the check goes by image id,
            // not by position in the list.
            imageView.setOnClickListener(new IntroductButtonClickListener(
                    this));
        }

        return pageView;
    }

    /**
     * Holds the same indicator array built in setupViewPager and updates it, together with btnNext
     * and indexLayout of the outer activity, whenever the pager settles on a new page.
     */
    class PageIndicatorListener implements ViewPager.OnPageChangeListener {

        private ImageView[] indicators;

        public PageIndicatorListener(ImageView[] indicators) {
            this.indicators = indicators;
        }

        @Override
        public void onPageSelected(int position) {
            // 改变索引背景
            for (int i = 0; i < indicators.length; i++) {
                // On each pass the selected dot is set black and dot i is set gray unless it is
                // the selected one. For example, with three dots and position 1, dots 0 and 2 end
                // gray and dot 1 black. position stays below indicators.length because the array
                // was sized from pages.
                indicators[position]
                        .setBackgroundResource(R.mipmap.introduct_point_black);
                if (position != i) {
                    indicators[i]
                            .setBackgroundResource(R.mipmap.introduct_point_gray);
                }
            }

            // 最后一页隐藏按钮和索引，其他页面隐藏按钮、显示索引
            if (position == indicators.length - 1) {
                // On the last page the index row is hidden. On earlier pages it is made visible
                // again, so swiping back brings it back. btnNext is set GONE in both branches.
                btnNext.setVisibility(View.GONE);
                indexLayout.setVisibility(View.GONE);
            } else {
                btnNext.setVisibility(View.GONE);
                indexLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * Runs when the next button is pressed. It writes the version first and finishes the activity
     * last, so both outcomes share those steps.
     */
    public void startNextScreen() {

        // 关闭时存储当前的版本代码
        PreferenceHelper version = new PreferenceHelper(context,
                "app_version");
        // Stored before the login check, so the current version is recorded whichever screen opens
        // next.
        version.put("version",
                AppConfig.version);

        // 是否存在登录信息
        if (loginPrefs.get("loginstatus", false)) {
            //当存在登录信息时，直接跳转至主界面
            PreferenceHelper userInfoPrefs = new PreferenceHelper(context, "userInfoData");

            // Everything in this branch reads from the "userInfoData" store. Each key must match
            // the name it was saved under, and the second argument is the default passed in (zero,
            // empty or false here). Literals such as 00000000 are octal zero.
            HjmsApp.getInstance().setToken(userInfoPrefs.get("token", ""));
            // These setters write straight into the shared UserInfo instance, not a copy made
            // here.
            userInfo.setId(userInfoPrefs.get("UserInfoId", 00000000));
            userInfo.setUsername(userInfoPrefs.get("UserInfoUsername", ""));
            userInfo.setPassword(userInfoPrefs.get("UserInfoPassword", ""));
            userInfo.setPlainPassword(userInfoPrefs.get("UserInfoPlainPassword", ""));
            userInfo.setSalt(userInfoPrefs.get("UserInfoSalt", ""));
            userInfo.setSource(userInfoPrefs.get("UserInfoSource", ""));
            userInfo.setLoginEntry(userInfoPrefs.get("UserInfoLoginEntry", ""));
            /*
             *用户详细信息 UserDetail
             */
            UserDetail userDetail = new UserDetail();
            // A fresh UserDetail is filled field by field and attached to userInfo only at setUser
            // below.
            userDetail.setId(userInfoPrefs.get("UserDetailId", 00000000));
            userDetail.setUsername(userInfoPrefs.get("UserDetailUsername", ""));
            userDetail.setPassword(userInfoPrefs.get("UserDetailPassword", ""));
            userDetail.setSalt(userInfoPrefs.get("UserDetailSalt", ""));
            userDetail.setNickname(userInfoPrefs.get("UserDetailNickname", ""));
            userDetail.setIsExchangeShop(userInfoPrefs.get("UserDetailIsExchangeShop", 00000000));
            userDetail.setGender(userInfoPrefs.get("UserDetailGender", ""));
            userDetail.setCardId(userInfoPrefs.get("UserDetailCardId", ""));
            userDetail.setHeadPic(userInfoPrefs.get("UserDetailHeadPic", ""));
            userDetail.setSourceType(userInfoPrefs.get("UserDetailSourceType", ""));
            userDetail.setMobile(userInfoPrefs.get("UserDetailMobile", ""));
            userDetail.setEmail(userInfoPrefs.get("UserDetailEmail", ""));
            userDetail.setDescription(userInfoPrefs.get("UserDetailDescription", ""));
            userDetail.setOrgId(userInfoPrefs.get("UserDetailOrgId", 00000000));
            userDetail.setLocked(userInfoPrefs.get("UserDetailLocked", ""));
            userDetail.setEmployeeNo(userInfoPrefs.get("UserDetailEmployeeNo", ""));
            userDetail.setOfflineMsgCount(userInfoPrefs.get("UserDetailOfflineMsgCount", 00000000));
            /**
             * EasemobUsers 环信账号信息
             */
            EasemobUser easemobUsers = new EasemobUser();
            easemobUsers.setId(userInfoPrefs.get("EasemobUsersId", 00000000));
            easemobUsers.setUserId(userInfoPrefs.get("EasemobUsersUserId", 00000000));
            easemobUsers.setUsername(userInfoPrefs.get("EasemobUsersUsername", ""));
            easemobUsers.setPassword(userInfoPrefs.get("EasemobUsersPassword", ""));
            easemobUsers.setNickname(userInfoPrefs.get("EasemobUsersNickname", ""));
            easemobUsers.setDelFlag(userInfoPrefs.get("EasemobUsersDelFlag", ""));
            // The chat account object is nested inside the detail before the detail itself is
            // attached.
            userDetail.setEasemobUsers(easemobUsers);
            /**
             *UserOrganization  UserDetail下的机构信息
             */
            UserOrganization org = new UserOrganization();
            org.setId(userInfoPrefs.get("UserOrganizationId", 00000000));
            org.setName(userInfoPrefs.get("UserOrganizationName", ""));
            org.setAreaId(userInfoPrefs.get("UserOrganizationareaId", 000000));
            org.setAreaName(userInfoPrefs.get("UserOrganizationAreaName", ""));
            org.setType(userInfoPrefs.get("UserOrganizationType", ""));
            org.setUniquecode(userInfoPrefs.get("UserOrganizationUniquecode", ""));
            org.setParentId(userInfoPrefs.get("UserOrganizationParentId", ""));
            org.setParentIds(userInfoPrefs.get("UserOrganizationParentIds", ""));
            org.setDescription(userInfoPrefs.get("UserOrganizationDescription", ""));
            org.setLimitEmployeeNo(userInfoPrefs.get("UserOrganizationLimitEmployeeNo", ""));
            org.setAreaLongitude(userInfoPrefs.get("UserOrganizationAreaLongitud", "0"));
            org.setAreaLatitude(userInfoPrefs.get("UserOrganizationAreaLatitude", "0"));

            // The store organisation is wrapped in an OrganizationHolder, and that holder is
            // attached to the user organisation as its additional data.
            OrganizationHolder orgX = new OrganizationHolder();
            StoreOrganization orgnization = new StoreOrganization();
            orgnization.setId(userInfoPrefs.get("StoreOrgnizationId", 00000000));
            orgnization.setName(userInfoPrefs.get("StoreOrgnizationName", ""));
            orgnization.setAreaId(userInfoPrefs.get("StoreOrgnizationAreaId", 00000000));
            orgnization.setAreaName(userInfoPrefs.get("StoreOrgnizationAreaName", ""));
            orgnization.setType(userInfoPrefs.get("StoreOrgnizationType", ""));
            orgnization.setUniquecode(userInfoPrefs.get("StoreOrgnizationUniquecode", ""));
            orgnization.setParentId(userInfoPrefs.get("StoreOrgnizationParentId", 00000000));
            orgnization.setParentIds(userInfoPrefs.get("StoreOrgnizationParentIds", ""));
            orgnization.setDescription(userInfoPrefs.get("StoreOrgnizationDescription", ""));

            orgX.setOrgnization(orgnization);
            org.setMobileVisable(userInfoPrefs.get("UserOrganizationMobileVisable", 0));
            org.setAdditional(orgX);
            userDetail.setOrg(org);
            userDetail.setRoles(userInfoPrefs.get("UserDetailRoles", ""));
            /**
             *    additional 签到信息
             */
            AdditionalInfo arity = new AdditionalInfo();
            SignInfo sign = new SignInfo();
            sign.setIsSign(userInfoPrefs.get("SignIsSign", false));
            sign.setLastSign(userInfoPrefs.get("SignLastSign", ""));
            sign.setSignCount(userInfoPrefs.get("SignSignCount", 00000000));
            // Only one customer service entry is restored, so the list set below always holds
            // exactly one element.
            CustomerServiceTel customerServiceTel = new CustomerServiceTel();
            customerServiceTel.setId(userInfoPrefs.get("CustomerServiceTelId", 0000000));
            customerServiceTel.setCityId(userInfoPrefs.get("CustomerServiceTelCityId", 000000));
            customerServiceTel.setTel(userInfoPrefs.get("CustomerServiceTelTel", ""));
            customerServiceTel.setCityName(userInfoPrefs.get("CustomerServiceTelCityName", ""));
            ArrayList<CustomerServiceTel> cuArraylist = new ArrayList<>();
            cuArraylist.add(customerServiceTel);

            arity.setSign(sign);
            arity.setCustomerServiceTel(cuArraylist);
            arity.setPoints(userInfoPrefs.get("AdditionalPoints", 00000000));
            arity.setChangeShopApplication(userInfoPrefs.get("AdditionalIsChangeShopApplication", false));
            arity.setMaxRecommendCount(userInfoPrefs.get("AdditionalMaxRecommendCount", 00000000));
            arity.setMsgCount(userInfoPrefs.get("AdditionalMsgCount", 00000000));
            arity.setConfirmShowTrack(userInfoPrefs.get("AdditionalConfirmShowTrack", false));
            arity.setTrystCarEnable(userInfoPrefs.get("AdditionalTrystCarEnable", "0"));
            arity.setCustomerSource(userInfoPrefs.get("AdditionalCustomerSource", "0"));
            arity.setShareRange(userInfoPrefs.get("AdditionalShareRange", ""));
            arity.setAddressId(userInfoPrefs.get("AdditionalAddressId", 00000000));

            /*
             *userDetail 中的additional赋值
             */
            userDetail.setAdditional(arity);

            // Must come before the city lookup below, which reads the id and the organisation
            // through userInfo.getUser().
            userInfo.setUser(userDetail);


            userInfo.setLastLoginTime(userInfoPrefs.get("UserInfoLastLoginTime", ""));
            userInfo.setLastLoginIp(userInfoPrefs.get("UserInfoLastLoginIp", ""));
            userInfo.setLastActiveTime(userInfoPrefs.get("UserInfoLastActiveTime", ""));
            userInfo.setAllowUpdateUsername(userInfoPrefs.get("UserInfoisAllowUpdateUsername", false));
            userInfo.setRole(userInfoPrefs.get("UserInfoRole", ""));

            String cityName, ACName;
            int cityid, citID;
            // A per-user store named from the user id followed by "cityName"; for example, id 42
            // gives "42cityName".
            PreferenceHelper savedcity = new PreferenceHelper(context, userInfo.getUser().getId() + "cityName");
            cityName = savedcity.get("cityName", "");
            ACName = userInfo.getUser().getOrg().getAreaName();
            // The organisation's area name wins when it is non-empty; otherwise the saved city
            // name is used. For example, an empty area name and a saved "X" give "X".
            cityName = !StringUtils.isEmpty(ACName) ? ACName : cityName;
            cityid = savedcity.get("cityId", 0);
            citID = userInfo.getUser().getOrg().getAreaId();
            // The same rule applies to the id: a non-zero area id wins, else the saved id. For
            // example, area id 0 and saved id 12 give 12.
            cityid = citID != 0 ? citID : cityid;

            HjmsApp.getInstance().setCityName(cityName);
            HjmsApp.getInstance().setCityId(cityid);
            // Latitude and longitude come straight from the organisation with no per-user
            // fallback; when they were not stored, the defaults read earlier are "0".
            HjmsApp.getInstance().setCityLatitude(userInfo.getUser().getOrg().getAreaLatitude());
            HjmsApp.getInstance().setCityLongitude(userInfo.getUser().getOrg().getAreaLongitude());

            // After either launch the activity finishes, so Back does not return to the guide.
            launch(new Intent(context, MainActivity.class));
        } else {// 不存在登录信息时，进入登录页面
            // Without the login flag nothing is restored, and the user is sent to the login
            // screen.
            launch(new Intent(context, LoginActivity.class));
        }
        // 销毁本页面
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Only btn_next is handled; clicks from any other view routed here do nothing.
        switch (v.getId()) {
            case R.id.btn_next:
                startNextScreen();
                break;

        }
    }

}
