/*
 * Supplies a base Fragment that screens extend for shared lifecycle handling, animated navigation,
 * logout, paging checks and app event reporting. onAttach stores the host Activity in hostActivity
 * and creates the BitmapRecycler that onDestroy later asks to recycle bitmaps, so most helpers
 * depend on attach having happened first. onCreateView only returns rootView, which stays null
 * unless a subclass assigns it; a cached view is first detached from its old parent so it can be
 * added again. Logout goes through clearUserData and launch, both of which rely on hostActivity,
 * and sendAppEvent posts a request through NetManager with a fragment-bound empty callback.
 */
package com.alralix.hjms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.PageInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BitmapRecycler;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;

import java.util.HashMap;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements AppConstants, ApiPaths {
    /**
     * Simple name of the runtime subclass, not of BaseFragment, so each screen gets its own label.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * findView reads from this view and onCreateView returns it, so it must be assigned before
     * either is relied on.
     */
    public View rootView;
    /**
     * Null before onAttach; the navigation helpers fall back to getActivity() while it is null,
     * and logout does nothing.
     */
    public Activity hostActivity;
    /**
     * Read once from the application singleton when the fragment is constructed.
     */
    public HjmsApp app = HjmsApp.getInstance();
    public BitmapRecycler taskHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;

        // A fragment can be attached more than once; the null check keeps one recycler across
        // attachments, so bitmaps registered earlier are still released in onDestroy.
        if (taskHelper == null) {
            taskHelper = new BitmapRecycler();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so returning a cached rootView still attached to its
        // previous container would make the framework throw when it adds it again. If rootView is
        // null, null is returned and the fragment shows no UI.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bitmaps tracked by the recycler are released when the fragment itself is destroyed, not
        // when its view is.
        if (taskHelper != null) {
            taskHelper.recycleBitmaps();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showToast(String text) {
        ToastUtil.show(text);
    }

    /**
     * Passes null as the source; startActivityWithTransition does not read that argument.
     */
    public void launch(Intent intent) {
        startActivityWithTransition(intent, null);
    }

    /**
     * 有动画效果的Activity跳转
     */
    protected void startActivityWithTransition(Intent intent, Activity source) {
        // A null intent is ignored. The slide-left pair is applied right after starting so it
        // replaces the default transition for this one launch.
        if (intent != null) {
            if (hostActivity != null) {
                hostActivity.startActivity(intent);
                hostActivity.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            } else {
                // Fallback when onAttach has not stored an Activity; the transition is then set on
                // getActivity().
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        }

    }


    protected void startActivityForResultWithTransition(Intent intent, Activity source, int requestCode) {
        if (intent != null) {
            // Starting through hostActivity sends the result to the Activity's onActivityResult;
            // the fallback branch starts through the fragment, so there the result comes back to
            // this fragment's onActivityResult.
            if (hostActivity != null) {
                hostActivity.startActivityForResult(intent, requestCode);
                hostActivity.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            } else {
                startActivityForResult(intent, requestCode);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        }

    }

    /**
     * Does nothing unless the fragment has been attached. Order: clear the login flag, stop both
     * push channels, wipe user data, then open login before finishing the other activities.
     * MainActivity is finished on its own. The same steps are in BaseFragmentActivity.forceLogout, so
     * keep the two in step.
     */
    public void logout() {
        if (hostActivity != null) {
            //跳转到登录界面
            Intent intent = new Intent(hostActivity, LoginActivity.class);

            PreferenceHelper helper = new PreferenceHelper(hostActivity, "loginInfo");
            PreferenceHelper firstLoginPrefs = new PreferenceHelper(hostActivity, "firstLogin");
            // Writes isFirst as false in the firstLogin store and removes only loginstatus from
            // loginInfo; other keys in loginInfo stay.
            firstLoginPrefs.putBoolean("isFirst", false);
            helper.remove("loginstatus");

            // 停止JPush推送
            JPushInterface.stopPush(hostActivity);
            // 不再接收环信推送消息
            ChatProxy.getInstance().logout();  //退出环信
            //清空一些用户信息
            clearUserData();
            // The toast text is read through the application instance rather than through
            // hostActivity.
            showToast(HjmsApp.getInstance().getResources().getString(
                    R.string.no_login_toast));
            //跳转登录界面
            launch(intent);
            //关闭所有activity
            HjmsApp.getInstance().finishActivitiesExceptLogin();

            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().finish();
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Unchecked cast: the caller's target type decides T, so a mismatch fails with
        // ClassCastException where the result is assigned. Throws NullPointerException while
        // rootView is null.
        return (T) rootView.findViewById(id);
    }

    public boolean isActivityAlive(Context context) {
        // 兼容android 4.2.2与更高版本的判断Activity是否还存在
        if (context != null) {
            // The context must be an Activity, or this cast throws ClassCastException; a null
            // context returns false.
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so above JELLY_BEAN (API 16) both checks apply,
            // and on API 16 and lower only isFinishing is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                return !(activity.isDestroyed() || activity.isFinishing());
            } else {
                return !activity.isFinishing();
            }
        }
        return false;
    }


    protected void showNetworkError() {
        // Reads resources through hostActivity, so it needs onAttach to have run.
        showToast(hostActivity.getResources().getString(R.string.network_failed_toast));
    }

    public boolean hasNextPage(PageInfo pageInfo) {
        // For pageNo 2 of pageCount 3 the result is true; for 3 of 3 it is false, and a null
        // PageInfo also gives false.
        boolean hasNextPage = pageInfo != null && pageInfo.getPageNo() < pageInfo.getPageCount();
        return hasNextPage;
    }

    /**
     * 清空保存的用户信息
     */
    public void clearUserData() {
        // The in-memory token is cleared first, then each key listed below is removed one call at
        // a time from the userInfoData store, using hostActivity as context. Keys not named here
        // remain, so a newly saved field needs a line here and the same line in
        // BaseFragmentActivity.clearUserData.
        HjmsApp.getInstance().setToken(null);
        PreferenceHelper userInfoPrefs = new PreferenceHelper(hostActivity, "userInfoData");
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
        // The callback is cast to Context for the network check, so the object passed must be a
        // Context, such as an Activity implementing LoadingDialog, or a ClassCastException is
        // thrown. Nothing is sent while offline.
        if (NetManager.isNetworkAvailable((Context) callback)) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The endpoint name travels in the parameter map under messagename, beside pageId and
            // eventId.
            params.put("messagename", "api/appevent/add");

            params.put("pageId", pageId);
            params.put("eventId", eventId);
            // The response is parsed as BaseResponse and passed to a BaseFragmentEmptyCallback
            // bound to this fragment; the two false flags are handed to ApiCallback unchanged.
            NetManager.create().sendRequest(params,
                    new NetManager.ApiCallback(BaseResponse.class,
                            new BaseFragmentEmptyCallback(this), callback, false, false));

        }

    }
}
