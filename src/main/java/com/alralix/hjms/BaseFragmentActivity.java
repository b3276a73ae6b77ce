/*
 * Provides a base FragmentActivity that screens extend for a swipe-back container, an optional
 * header layout, an in-activity loading dialog, animated navigation, forced logout and app event
 * reporting. onCreate attaches a SwipeBackLayout, registers the activity in the application's list
 * and creates the BitmapRecycler; onDestroy undoes the registration, recycles bitmaps and
 * dismisses a showing dialog. setLayout decides whether a BaseLayout header wraps the content, and
 * the header setters, header clicks and the findViewById redirect all depend on that choice.
 * Implementing LoadingDialog lets the activity be passed as the loading callback of NetManager
 * requests, as sendAppEvent does, so requests can show and hide its dialog, open the upgrade
 * screen or force a logout.
 */
package com.alralix.hjms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.SelectBuildingActivity;
import com.alralix.hjms.activity.UpDateNewActivity;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.events.TrackingIds;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.PageInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BitmapRecycler;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.BaseLayout;
import com.alralix.hjms.view.SwipeBackLayout;

import java.util.HashMap;

/**
 * 固有结构的BaseActiivty，右侧文字和图标，左侧图标
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener,
        TrackingIds,LoadingDialog,AppConstants,ApiPaths {

    /**
     * setLayout uses setContentView directly only for MODE_PLAIN. Any other value, not just
     * MODE_HEADER, wraps the layout in a BaseLayout.
     */
    public static final int MODE_PLAIN = 0;
    public static final int MODE_HEADER = 1;
    /**
     * Alias of MODE_PLAIN, so passing the default gives a screen without a header.
     */
    public static final int MODE_DEFAULT = MODE_PLAIN;

    /**
     * Null until setLayout runs with a mode other than MODE_PLAIN; once set, findViewById searches
     * it instead of the window.
     */
    protected BaseLayout layout;
    /**
     * Initialised to this activity; onCreate calls super.onCreate only while it still equals this.
     */
    public Context context = this;

    /**
     * Fully qualified name of the runtime subclass.
     */
    protected final String tag = getClass().getName();

    protected SwipeBackLayout swipeBackLayout;

    /**
     * Built on the first addCallback and reused on later calls; dismissed in onDestroy if still
     * showing.
     */
    private Dialog progressDialog;
    public HjmsApp app = HjmsApp.getInstance();

    /**
     * Created in onCreate and asked to recycle its bitmaps in onDestroy.
     */
    protected BitmapRecycler helper;

    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating to round: 10dp at density 1.5 gives 15.5, cast to 15, and 3dp
        // at 1.5 gives 4.5 plus 0.5, which is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * These listeners exist only after setLayout was called with a header mode.
     */
    public void onClick(View v) {
        // The right header area goes to onRightClick and the left icon closes the screen through
        // handleBack(0). Other ids are ignored, so a subclass that registers this listener on its
        // own views must override onClick.
        switch (v.getId()) {
            case R.id.ll_header_right:
                onRightClick();
                break;
            case R.id.iv_header_left:
                handleBack(0);
                break;
            default:
                break;
        }
    }



    /**
     * Empty hook; a subclass overrides it to react to taps on the right header area.
     */
    protected void onRightClick() {

    }

    protected void onSecondaryAction() {

    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Returns early once this activity is finishing or destroyed.
        if (!isActivityAlive(context)) {
            return;
        }
        // The listener is only attached to a dialog that is showing right now; if addCallback has
        // not shown it yet the listener is dropped, so call this after addCallback.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setOnCancelListener(listener);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here; key repeats fall through to the default. The
        // activity is finished and the slide-right exit is set before the event is passed on, to
        // the parent activity when embedded in one, otherwise to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
            if (getParent() != null) {
                return getParent().onKeyDown(keyCode, event);
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The guard only holds while context is this activity, its initial value.
        if (context == this) {
            super.onCreate(savedInstanceState);
        }
        // Slide-left entry, with 0 meaning no animation is set for the screen being left.
        overridePendingTransition(R.anim.push_left_in, 0);
        // The window gets a transparent background and the decor view none at all, so areas the
        // content does not draw show what lies beneath the window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);              //创建 SwipeBackLayout 布局
        swipeBackLayout.attachToActivity(this);
        // Added to the application's activity list; onDestroy removes it again.
        app.addActivity(this);

        if (helper == null) {
            helper = new BitmapRecycler();
        }

    }



    /**
     * Needs onCreate to have run, because swipeBackLayout is created there.
     */
    public void setGestureEnabled(boolean enabled) {
        swipeBackLayout.setEnableGesture(enabled);
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        if (app != null) {
            // Unregisters context, which is this activity, then releases bitmaps and dismisses a
            // showing dialog, all before super.onDestroy.
            app.removeActivity((Activity) context);
        }
        if (helper != null) {
            helper.recycleBitmaps();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Logs at error level under the fixed label TAG rather than the tag field.
        Log.e("TAG", context.getClass().getName());
        super.onDestroy();
    }

    public void setLayout(int layoutId, int type) {
        // MODE_PLAIN sets the resource directly; every other type is handed on to BaseLayout,
        // which becomes the content view.
        switch (type) {
            case MODE_PLAIN:
                setContentView(layoutId);
                break;
            default:
                layout = new BaseLayout(this, layoutId, type);
                setContentView(layout);
                break;
        }
        // Each header view is checked because it may be absent for the chosen type; clicks on the
        // ones present go to onClick.
        if (layout != null) {
            if (layout.leftImageView != null) {
                layout.leftImageView.setOnClickListener(this);
            }
            if (layout.rightLayout != null) {
                layout.rightLayout.setOnClickListener(this);
            }
        }

    }

    public void showToastText(String text) {
        ToastUtil.show(text);
    }

    protected void launchForResult(Intent intent, int requestCode) {
        // Passes null as the source; startActivityForResultWithTransition does not read it.
        startActivityForResultWithTransition(intent, requestCode, null);
    }

    public void launch(Intent intent) {
        startActivityWithTransition(intent, null);
    }

    /**
     * 有动画效果的ActivityForResult跳转
     */
    protected void startActivityForResultWithTransition(Intent intent, int requestCode, Activity source) {
        if (intent != null) {
            // When this activity is embedded in a parent, the parent starts the new screen and
            // sets the animation, so the result goes to the parent's onActivityResult rather than
            // here.
            Activity parent = getParent();
            if (parent != null) {
                parent.startActivityForResult(intent, requestCode);
                parent.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }

    }

    /**
     * 有动画效果的Activity跳转
     */
    protected void startActivityWithTransition(Intent intent, Activity source) {
        if (intent != null) {
            // As in the result variant, an embedded activity delegates the start and the
            // transition to its parent.
            Activity parent = getParent();
            if (parent != null) {
                parent.startActivity(intent);
                parent.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }

    }

    @Override
    public View findViewById(int id) {
        // Once a BaseLayout is the content view, lookups search it rather than the window.
        if (layout != null) {
            return layout.findViewById(id);
        }
        return super.findViewById(id);
    }

    /**
     * Needs a header mode set through setLayout, otherwise layout is null.
     */
    public void setHeaderTitle(String title) {
        layout.setHeaderChildInfo(title);
    }


    /**
     * 设置头部的两段文字
     */
    public void setHeaderText(String leftText, String rightText) {
        // Same precondition as setHeaderTitle: it throws NullPointerException unless setLayout set
        // a header layout; the same holds for the two setters below.
        layout.setHeaderTexts(leftText, rightText);
    }

    /**
     * 设置头部文字和图标
     */
    public void setHeaderIcon(String leftText, Drawable leftIcon) {
        layout.setHeaderTitleAndIcon(leftText, leftIcon);
    }

    /**
     * 设置头部的两段文字和图标
     */
    public void setHeaderItem(String leftText, String rightText, Drawable rightIcon) {
        layout.setHeaderTextWithIcon(leftText, rightText, rightIcon);
    }

    public void handleBack(int flag) {
        // Only flag 0 closes the screen; any other value returns without doing anything.
        switch (flag) {
            case 0:// 直接关闭
                // Leaving SelectBuildingActivity also clears the application's recent list before
                // finishing.
                if(context instanceof SelectBuildingActivity){
                    HjmsApp.getInstance().setRecentList(null);
                }
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;

            default:
                break;
        }

    }

    @Override
    public void addCallback(LoadingDialog listener) {
        // The dialog is built once, with the listener cast to Activity as its context, so listener
        // must be an Activity. If this activity is already finishing when no dialog exists yet,
        // the method returns without showing anything; later calls reuse the first dialog even for
        // a different listener.
        if (progressDialog == null) {
            if (isFinishing()) {
                return;
            }
            progressDialog = new Dialog((Activity) listener,
                    R.style.Theme_Light_ProcessDialog_Blue);
            progressDialog.setContentView(R.layout.process_dialog);
            progressDialog.findViewById(R.id.piv_loading_process)
                    .setVisibility(View.VISIBLE);
            // Cancelable, so the back key dismisses it; setOnCancelListener can react to that
            // cancel.
            progressDialog.setCancelable(true);

            TextView mProcess = (TextView) progressDialog
                    .findViewById(R.id.tv_process);
            mProcess.setText(context.getResources().getString(R.string.loading));
        }
        // Showing is gated on the listener being alive: API 17 and up also check isDestroyed,
        // which lower versions lack, and a destroyed or finishing listener leaves the dialog
        // hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && !((Activity) listener).isDestroyed()
                && !((Activity) listener).isFinishing()) {
            progressDialog.show();
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && !((Activity) listener).isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void removeCallback(LoadingDialog listener) {
        // Skipped once this activity is finishing or destroyed; otherwise only a showing dialog is
        // dismissed, and the instance is kept for reuse.
        if (!isActivityAlive(context)) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showForcedUpgrade() {
        // Opens the upgrade screen, then drops this activity from the application's list without
        // finishing it.
        Intent intent = new Intent(this, UpDateNewActivity.class);
        launch(intent);
        if (app != null) {
            app.removeActivity(this);
        }

    }


    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }



    @Override
    public boolean isShowing() {
        // Returns false regardless of whether progressDialog is showing.
        return false;
    }

    @Override
    public void forceLogout() {
        // Same sequence as BaseFragment.logout, but built on context, which is this activity, so
        // there is no attach check and it always runs.
        Intent intent = new Intent(context, LoginActivity.class);
        PreferenceHelper helper = new PreferenceHelper(context, "loginInfo");
        PreferenceHelper firstLoginPrefs = new PreferenceHelper(context, "firstLogin");
        firstLoginPrefs.putBoolean("isFirst", false);
        helper.remove("loginstatus");

        // 停止JPush推送
        JPushInterface.stopPush(context);
        // 不再接收环信推送消息
        ChatProxy.getInstance().logout();  //退出环信
        clearUserData();
        showToastText(getResources().getString(
                R.string.no_login_toast));
        // The login screen is started before the other activities are finished; MainActivity is
        // then finished on its own when its static instance exists.
        launch(intent);
        HjmsApp.getInstance().finishActivitiesExceptLogin();

        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().finish();
        }

    }

    public boolean isActivityAlive(Context context) {
        // 兼容android 4.2.2与更高版本的判断Activity是否还存在
        if (context != null) {
            // The context must be an Activity; a null context gives false, and only API 17 and up
            // also check isDestroyed.
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                return !(activity.isDestroyed() || activity.isFinishing());
            } else {
                return !activity.isFinishing();
            }
        }
        return false;
    }

    protected void showNetworkError() {
        // Text is read through getResources below, which resets the configuration first.
        showToastText(context.getResources().getString(R.string.network_failed_toast));
    }

    public boolean hasNextPage(PageInfo pageInfo) {
        // pageNo 2 of pageCount 3 gives true, 3 of 3 gives false, and null gives false.
        boolean hasNextPage = pageInfo != null && pageInfo.getPageNo() < pageInfo.getPageCount();
        return hasNextPage;
    }

    /**
     * 清空保存的用户信息
     */
    public void clearUserData() {
        // Same key list as BaseFragment.clearUserData, using context; keep both lists identical
        // when keys are added or renamed.
        HjmsApp.getInstance().setToken(null);
        PreferenceHelper userInfoPrefs = new PreferenceHelper(context, "userInfoData");
        userInfoPrefs.remove("token");
        userInfoPrefs.remove("UserInfoId");
        userInfoPrefs.remove("UserInfoUsername");
        userInfoPrefs.remove("UserInfoPassword");
        userInfoPrefs.remove("UserInfoPlainPassword");
        userInfoPrefs.remove("UserInfoSalt");
        userInfoPrefs.remove("UserInfoSource");
        // userDetail
        userInfoPrefs.remove("UserDetailId");
        userInfoPrefs.remove("UserDetailUsername");
        userInfoPrefs.remove("UserDetailPassword");
        userInfoPrefs.remove("UserDetailSalt");
        userInfoPrefs.remove("UserDetailNickname");
        userInfoPrefs.remove("UserDetailIsExchangeShop");
        userInfoPrefs.remove("UserDetailGender");
        userInfoPrefs.remove("UserDetailCardId");
        userInfoPrefs.remove("UserDetailHeadPic");
        userInfoPrefs.remove("UserDetailSourceType");
        userInfoPrefs.remove("UserDetailMobile");
        userInfoPrefs.remove("UserDetailEmail");
        userInfoPrefs.remove("UserDetailDescription");
        userInfoPrefs.remove("UserDetailOrgId");
        userInfoPrefs.remove("UserDetailLocked");
        userInfoPrefs.remove("UserDetailEmployeeNo");
        userInfoPrefs.remove("UserDetailOfflineMsgCount");
        // user
        userInfoPrefs.remove("EasemobUsersId");
        userInfoPrefs.remove("EasemobUsersUserId");
        userInfoPrefs.remove("EasemobUsersUsername");
        userInfoPrefs.remove("EasemobUsersPassword");
        userInfoPrefs.remove("EasemobUsersNickname");
        userInfoPrefs.remove("EasemobUsersDelFlag");
        // organization
        userInfoPrefs.remove("UserOrganizationId");
        userInfoPrefs.remove("UserOrganizationName");
        userInfoPrefs.remove("UserOrganizationareaId");
        userInfoPrefs.remove("UserOrganizationAreaName");
        userInfoPrefs.remove("UserOrganizationType");
        userInfoPrefs.remove("UserOrganizationUniquecode");
        userInfoPrefs.remove("UserOrganizationParentId");
        userInfoPrefs.remove("UserOrganizationParentIds");
        userInfoPrefs.remove("UserOrganizationDescription");
        userInfoPrefs.remove("UserOrganizationLimitEmployeeNo");
        userInfoPrefs.remove("UserOrganizationAreaLongitud");
        userInfoPrefs.remove("UserOrganizationAreaLatitude");
        // 门店
        userInfoPrefs.remove("StoreOrgnizationId");
        userInfoPrefs.remove("StoreOrgnizationName");
        userInfoPrefs.remove("StoreOrgnizationAreaId");
        userInfoPrefs.remove("StoreOrgnizationAreaName");
        userInfoPrefs.remove("StoreOrgnizationType");
        userInfoPrefs.remove("StoreOrgnizationUniquecode");
        userInfoPrefs.remove("StoreOrgnizationParentId");
        userInfoPrefs.remove("StoreOrgnizationParentIds");
        userInfoPrefs.remove("StoreOrgnizationDescription");
        userInfoPrefs.remove("UserOrganizationMobileVisable");
        // roles
        userInfoPrefs.remove("UserDetailRoles");

        // userDetailSign
        userInfoPrefs.remove("SignIsSign");
        userInfoPrefs.remove("SignLastSign");
        userInfoPrefs.remove("SignSignCount");
        // addtitional
        userInfoPrefs.remove("AdditionalPoints");
        userInfoPrefs.remove("AdditionalIsChangeShopApplication");
        userInfoPrefs.remove("AdditionalMaxRecommendCount");
        userInfoPrefs.remove("AdditionalMsgCount");
        userInfoPrefs.remove("AdditionalConfirmShowTrack");
        userInfoPrefs.remove("AdditionalTrystCarEnable");
        userInfoPrefs.remove("AdditionalCustomerSource");
        userInfoPrefs.remove("AdditionalShareRange");
        userInfoPrefs.remove("AdditionalAddressId");
        // customerSerivceTel
        userInfoPrefs.remove("CustomerServiceTelId");
        userInfoPrefs.remove("CustomerServiceTelCityId");
        userInfoPrefs.remove("CustomerServiceTelTel");
        userInfoPrefs.remove("CustomerServiceTelCityName");
        // userInfo
        userInfoPrefs.remove("UserInfoLastLoginTime");
        userInfoPrefs.remove("UserInfoLastLoginIp");
        userInfoPrefs.remove("UserInfoLastActiveTime");
        userInfoPrefs.remove("UserInfoisAllowUpdateUsername");
        userInfoPrefs.remove("UserInfoRole");
        userInfoPrefs.remove("UserInfoLoginEntry");

    }

    public void sendAppEvent(final LoadingDialog callback, String pageId,
                             String eventId) {
        // Unlike the fragment's version, availability is checked on this activity, so callback
        // need not be a Context; nothing is sent while offline.
        if (NetManager.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/appevent/add");

            params.put("pageId", pageId);
            params.put("eventId", eventId);
            // The response is parsed as BaseResponse and passed to a FragmentActivityEmptyCallback
            // bound to this activity, with the two false flags handed to ApiCallback unchanged.
            NetManager.create().sendRequest(params,
                    new NetManager.ApiCallback(BaseResponse.class,
                            new FragmentActivityEmptyCallback(this), callback, false, false));

        }

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Each call overwrites the returned Resources with a default Configuration: setToDefaults
        // sets font scale to 1 and resets the other fields, and updateConfiguration applies it.
        // Text sized in sp therefore ignores the system font size, and the reset repeats on every
        // lookup, including those in onCreate and addCallback.
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }
}
