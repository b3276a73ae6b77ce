/*
 * Base class for the app's screens, giving each subclass swipe-back handling, a title bar, a
 * loading dialog, slide-animated navigation, logout cleanup, image pick, crop and camera helpers,
 * and event reporting. The constructor records the activity and the HjmsApp singleton. onCreate
 * then attaches a SwipeBackLayout and registers the activity with the app, and onDestroy later
 * unregisters it, closes the dialog and recycles bitmaps. setLayout may wrap the content in a
 * BaseLayout, after which findViewById searches that layout and its header buttons report to
 * onClick. processDialog is created on the first addCallback call, shared by removeCallback and
 * setOnCancelListener, and closed in onDestroy.
 */
package com.alralix.hjms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.UpDateNewActivity;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.events.TrackingIds;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.PageInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BitmapRecycler;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.BaseLayout;
import com.alralix.hjms.view.SwipeBackLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public abstract class BaseActivity extends Activity implements View.OnClickListener, TrackingIds, LoadingDialog, AppConstants, ApiPaths {

    /**
     * Request codes that subclasses can pass to cropImage, pickImage and takePhoto; those methods
     * take the code as a parameter and return it through onActivityResult.
     */
    protected static final int REQUEST_CROP = 1;
    protected static final int REQUEST_PICK = 2;
    protected static final int REQUEST_CAMERA = 3;
    protected static final int MAX_IMAGE_SIZE = 256;
    protected static final int MAX_IMAGE_DIMENSION = 256;

    /**
     * Content URI of the MediaStore row that cropImage inserts and names as the crop output; each
     * cropImage call replaces it.
     */
    protected Uri cropOutputUri;
    /**
     * takePhoto sets this to the current millisecond count plus ".jpg", so a count of
     * 1234567890123 gives 1234567890123.jpg in the public DCIM directory.
     */
    protected String photoFileName = "";//拍照图片的文件名

    public Context context;
    public BaseActivity self;
    public HjmsApp app;
    public BaseLayout baseLayout;
    protected SwipeBackLayout swipeBackLayout;
    public static final int NO_TITLE = 0;
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;
    /**
     * Holds the runtime subclass's name, not BaseActivity's, because getClass is resolved on the
     * actual instance.
     */
    public final String className = getClass().getName();

    private boolean sessionFlag;
    /**
     * The single loading dialog for this activity, built the first time addCallback runs and
     * reused after that, so repeated calls never stack dialogs.
     */
    private Dialog processDialog;
    /**
     * Created in onCreate if nothing has set it yet; onDestroy asks it to recycle its bitmaps.
     */
    public BitmapRecycler activityHelper;
    /** 外部存储上的应用目录 */
    public String appDir = externalResDirPath;

    /**
     * These fields are set during construction, before onCreate, so context and self always point
     * to this instance, and app holds whatever HjmsApp.getInstance returns at that moment.
     */
    public BaseActivity() {
        context = this;
        self = this;
        app = HjmsApp.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The constructor assigned this to context, so the check passes and the framework onCreate
        // runs before any window setup below.
        if (context == this) {
            super.onCreate(savedInstanceState);
        }
        // Makes the window background transparent and removes the decor view's background, so no
        // opaque window layer is drawn behind the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
        // The base layout is inflated without a parent and then attached to this activity.
        // setGestureEnabled depends on this field, so it must not be called before onCreate.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        swipeBackLayout.attachToActivity(this);
        // Registers this activity in the app's list; onDestroy and showForcedUpgrade remove it
        // again.
        app.addActivity(this);
        if (activityHelper == null) {
            activityHelper = new BitmapRecycler();
        }
    }

    public void setGestureEnabled(boolean isNeed) {
        swipeBackLayout.setEnableGesture(isNeed);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 界面消失
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before teardown.
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();//关闭加载框
        }
        if (app != null) {
            app.removeActivity((Activity) context);
        }
        Log.e("TAG", context.getClass().getName());
        if (activityHelper != null) {
            activityHelper.recycleBitmaps();
        }
        super.onDestroy();
    }

    /**
     * With NO_TITLE the layout becomes the plain content view and baseLayout is left unchanged.
     * Any other flag wraps the layout in a BaseLayout built with that flag, and later findViewById
     * calls search inside that BaseLayout.
     */
    public void setLayout(int layoutRes, int StateFlag) {
        switch (StateFlag) {
            case NO_TITLE:
                setContentView(layoutRes);
                break;
            default:
                baseLayout = new BaseLayout(this, layoutRes, StateFlag);
                setContentView(baseLayout);
                break;
        }
        // The header's left image and right area send their clicks to onClick below. This is wired
        // only when a BaseLayout exists.
        if (baseLayout != null) {
            if (baseLayout.leftImageView != null) {
                baseLayout.leftImageView.setOnClickListener(this);
            }
            if (baseLayout.rightLayout != null) {
                baseLayout.rightLayout.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A left header click goes to handleHeaderClick(0), which finishes the activity with a
        // right-slide animation. A right header click goes to onHeaderRightClick, which subclasses
        // override. Subclasses that override onClick for their own views should call super to keep
        // these header actions.
        switch (v.getId()) {
            case R.id.iv_header_left://left顶部左边按钮点击
                handleHeaderClick(0);
                break;
            case R.id.ll_header_right://顶部右边按钮点击
                onHeaderRightClick();
                break;
            default:
                ;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first back-key event, with repeat count 0, finishes the activity with the
        // right-slide animation; repeats from a held key go straight to the default handling.
        // After finishing, the event is forwarded to the parent activity when this one is hosted
        // inside another.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            handled = getParent() != null ? getParent().onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        // The listener is attached only while the dialog is showing and the activity is alive.
        // Call this after addCallback, or the listener is silently dropped.
        if (isActivityAlive(context) && processDialog != null && processDialog.isShowing()) {
            processDialog.setOnCancelListener(cancelListener);
        }
    }

    @Override
    public void addCallback(LoadingDialog callback) {
        // The dialog is built at most once and never for a finishing activity. Because it is
        // cancelable, the back key can dismiss it.
        if (processDialog == null) {
            if (isFinishing()) {
                return;
            }
            processDialog = new Dialog(this, R.style.Theme_Light_ProcessDialog_Blue);
            processDialog.setContentView(R.layout.process_dialog);
            processDialog.findViewById(R.id.piv_loading_process).setVisibility(View.VISIBLE);
            ((TextView) processDialog.findViewById(R.id.tv_process)).setText(context.getResources().getString(R.string.loading));
            processDialog.setCancelable(true);
        }
        // isDestroyed exists only from API 17, which is above JELLY_BEAN, so older devices check
        // isFinishing alone. The callback is cast to Activity, so passing a LoadingDialog that is
        // not an Activity throws ClassCastException.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (!((Activity) callback).isDestroyed() && !((Activity) callback).isFinishing()) {
                processDialog.show();
            }
        } else {
            if (!((Activity) callback).isFinishing()) {
                processDialog.show();
            }
        }
    }

    @Override
    public void removeCallback(LoadingDialog callback) {
        // Dismisses the shared dialog whichever callback is passed, but only while this activity
        // is alive and the dialog is showing.
        if (isActivityAlive(context) && processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    @Override
    public void showForcedUpgrade() {
        // Opens the upgrade screen and drops this activity from the app's list, but does not
        // finish it.
        launch(new Intent(this, UpDateNewActivity.class));
        if (app != null) {
            app.removeActivity((Activity) context);
        }
    }


    @Override
    public boolean isShowing() {
        // Always returns false, whether or not processDialog is showing.
        return false;
    }

    @Override
    public void forceLogout() {
        // Logout runs in this order: set the "firstLogin" flag isFirst to false, remove
        // "loginstatus", stop push, log out of chat, and clear the stored user data. It then shows
        // the toast, starts the login screen, has the app finish its other activities, and finally
        // finishes MainActivity if an instance exists.
        Intent intent = new Intent(context, LoginActivity.class);
        PreferenceHelper preferenceHelper = new PreferenceHelper(context, "firstLogin");
        preferenceHelper.putBoolean("isFirst", false);
        PreferenceHelper shared = new PreferenceHelper(context, "loginInfo");
        shared.remove("loginstatus");
        JPushInterface.stopPush(context);
        ChatProxy.getInstance().logout();
        clearUserInfo();
        showTitle(getResources().getString(R.string.no_login_toast));
        launch(intent);
        HjmsApp.getInstance().finishActivitiesExceptLogin();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().finish();
        }
    }

    public boolean hasOrganization() {
        // True when the user's organization id is nonzero. Each step of the chain is dereferenced
        // directly, so user data, its user and its org must all be non-null.
        return HjmsApp.getInstance().getUserData().getUser().getOrg().getId() != 0;
    }

    public void showTitle(String message) {
        ToastUtil.show(message);
    }

    public void launchForResult(Intent itent, int requestCode) {
        launchForResultFrom(itent, requestCode, null);
    }

    public void launch(Intent itent) {
        launchFrom(itent, null);
    }

    /**
     * A null intent is ignored. When this activity is hosted inside a parent, the parent starts
     * the intent and plays the left-slide animation, so the result is delivered to the parent's
     * onActivityResult and not to this one.
     */
    protected void launchForResultFrom(Intent itent, int requestCode, Activity activity) {
        if (itent != null) {
            Activity parent = getParent();
            if (parent != null) {
                parent.startActivityForResult(itent, requestCode);
                parent.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                startActivityForResult(itent, requestCode);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    /**
     * Same routing as launchForResultFrom, without a request code: a null intent is ignored, and a
     * hosted activity starts through its parent.
     */
    protected void launchFrom(Intent itent, Activity activity) {
        if (itent != null) {
            Activity parent = getParent();
            if (parent != null) {
                parent.startActivity(itent);
                parent.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                startActivity(itent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    @Override
    public View findViewById(int id) {
        // Once setLayout has created a BaseLayout, lookups search only that layout's view tree.
        // Before that, or with NO_TITLE, they search the window as usual.
        if (baseLayout != null) {
            return baseLayout.findViewById(id);
        } else {
            return super.findViewById(id);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findTypedView(int id) {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // assigns the result.
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void setContentLayout(int layoutRes, int stateFlag) {
        setLayout(layoutRes, stateFlag);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 保存按钮的提交，由子类实现。
     */
    protected void submit() {
    }

    /**
     * The header setters need baseLayout, so setLayout must first have been called with a flag
     * other than NO_TITLE.
     */
    public void setHeaderTitle(String title) {
        baseLayout.setHeaderChildInfo(title);
    }

    public void setHeaderText(String headerName, String headerButtomTitle) {
        baseLayout.setHeaderTexts(headerName, headerButtomTitle);
    }

    public void setHeaderIcon(String leftString, Drawable rightIcon) {
        baseLayout.setHeaderTitleAndIcon(leftString, rightIcon);
    }

    /**
     * 设置header布局的左边、中间字符串和右边图标
     */
    public void setHeaderItem(String leftString, String middle, Drawable right) {
        baseLayout.setHeaderTextWithIcon(leftString, middle, right);
    }

    /**
     * Only id 0, the left header button, is acted on; every other id is ignored.
     */
    public void handleHeaderClick(int id) {
        if (id == 0) {
            finishWithAnimation();
        }
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    protected void onHeaderRightClick() {

    }

    public void enableNetworkListener() {
        // Registers this activity as the request manager's callback before starting the check with
        // true, so the callback is already in place when the check begins.
        app.getRequestManager().setCallback(this);
        app.getRequestManager().startCheck(true);
    }


    /**
     * 判断activity是否存活
     */
    public boolean isActivityAlive(Context context) {
        // A null context gives false, and a non-Activity context throws on the cast. On API levels
        // above JELLY_BEAN, a destroyed or finishing activity is not alive. On older levels only
        // isFinishing can be checked, so a destroyed activity that is not finishing still counts
        // as alive there.
        boolean gone;
        if (context != null) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                gone = activity.isDestroyed() || activity.isFinishing();
                if (gone) {
                    return false;
                }
            }
            if (activity.isFinishing()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public void showNetworkError() {
        showTitle(context.getResources().getString(R.string.network_failed_toast));
    }

    public boolean hasMorePages(PageInfo pageInfo) {
        // Compares the current page with the page count. Page 2 of 3 gives true, page 3 of 3 gives
        // false, and a null pageInfo gives false.
        return pageInfo != null && pageInfo.getPageNo() < pageInfo.getPageCount();
    }

    /**
     * Clears only the "userInfoData" store and the saved city. The login status and first-login
     * flags are handled in forceLogout.
     */
    public void clearUserInfo() {
        // The in-memory token is cleared first, then each listed key is removed from the
        // "userInfoData" store. Any new user field saved in that store must also be added here, or
        // it will survive logout.
        HjmsApp.getInstance().setToken(null);
        PreferenceHelper shared = new PreferenceHelper(context, "userInfoData");
        shared.remove("token");
        shared.remove("UserInfoId");
        shared.remove("UserInfoUsername");
        shared.remove("UserInfoPassword");
        shared.remove("UserInfoPlainPassword");
        shared.remove("UserInfoSalt");
        shared.remove("UserInfoSource");
        shared.remove("UserDetailId");
        shared.remove("UserDetailUsername");
        shared.remove("UserDetailPassword");
        shared.remove("UserDetailSalt");
        shared.remove("UserDetailNickname");
        shared.remove("UserDetailIsExchangeShop");
        shared.remove("UserDetailGender");
        shared.remove("UserDetailCardId");
        shared.remove("UserDetailHeadPic");
        shared.remove("UserDetailSourceType");
        shared.remove("UserDetailMobile");
        shared.remove("UserDetailEmail");
        shared.remove("UserDetailDescription");
        shared.remove("UserDetailOrgId");
        shared.remove("UserDetailLocked");
        shared.remove("UserDetailEmployeeNo");
        shared.remove("UserDetailOfflineMsgCount");
        shared.remove("EasemobUsersId");
        shared.remove("EasemobUsersUserId");
        shared.remove("EasemobUsersUsername");
        shared.remove("EasemobUsersPassword");
        shared.remove("EasemobUsersNickname");
        shared.remove("EasemobUsersDelFlag");
        shared.remove("UserOrganizationId");
        shared.remove("UserOrganizationName");
        shared.remove("UserOrganizationareaId");
        shared.remove("UserOrganizationAreaName");
        shared.remove("UserOrganizationType");
        shared.remove("UserOrganizationUniquecode");
        shared.remove("UserOrganizationParentId");
        shared.remove("UserOrganizationParentIds");
        shared.remove("UserOrganizationDescription");
        shared.remove("UserOrganizationLimitEmployeeNo");
        shared.remove("UserOrganizationAreaLongitud");
        shared.remove("UserOrganizationAreaLatitude");
        shared.remove("StoreOrgnizationId");
        shared.remove("StoreOrgnizationName");
        shared.remove("StoreOrgnizationAreaId");
        shared.remove("StoreOrgnizationAreaName");
        shared.remove("StoreOrgnizationType");
        shared.remove("StoreOrgnizationUniquecode");
        shared.remove("StoreOrgnizationParentId");
        shared.remove("StoreOrgnizationParentIds");
        shared.remove("StoreOrgnizationDescription");
        shared.remove("UserOrganizationMobileVisable");
        shared.remove("UserDetailRoles");
        shared.remove("SignIsSign");
        shared.remove("SignLastSign");
        shared.remove("SignSignCount");
        shared.remove("AdditionalPoints");
        shared.remove("AdditionalIsChangeShopApplication");
        shared.remove("AdditionalMaxRecommendCount");
        shared.remove("AdditionalMsgCount");
        shared.remove("AdditionalConfirmShowTrack");
        shared.remove("AdditionalTrystCarEnable");
        shared.remove("AdditionalCustomerSource");
        shared.remove("AdditionalShareRange");
        shared.remove("AdditionalAddressId");
        shared.remove("CustomerServiceTelId");
        shared.remove("CustomerServiceTelCityId");
        shared.remove("CustomerServiceTelTel");
        shared.remove("CustomerServiceTelCityName");
        shared.remove("UserInfoLastLoginTime");
        shared.remove("UserInfoLastLoginIp");
        shared.remove("UserInfoLastActiveTime");
        shared.remove("UserInfoisAllowUpdateUsername");
        shared.remove("UserInfoRole");
        shared.remove("UserInfoLoginEntry");
    }

    /**
     * 设置窗口的透明度.
     *
     * @param alpha 透明度
     */
    public void setWindowAlpha(float alpha) {
        // Window alpha runs from 0.0, fully transparent, to 1.0, opaque. For example, 0.5f draws
        // the whole window at half opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public Resources getResources() {
        // Every call overwrites the resources' configuration with default values, such as a font
        // scale of 1.0. Text sized from these resources therefore ignores the system font-size
        // setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    //根据uri获取文件
    protected File getFileFromUri(Uri selectedImage) {
        // A file URI is decoded and looked up in MediaStore by its path. If a row matches, its
        // stored path replaces the decoded one; otherwise the decoded path is used as is. A
        // content URI returns the DATA path of its first row. Any other scheme, a null scheme, or
        // a missing path gives null.
        String scheme = selectedImage.getScheme();
        String path = null;
        if ("file".equals(scheme)) {
            path = selectedImage.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);

                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(DATA column = ?)" and passes the path as a bound
                // argument, so the path is never spliced into the query text.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=").append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA}, buff.toString(),
                        new String[]{path}, null);
                int dataIdx = 0;
                if (cur != null) {
                    // Each matching row overwrites path, so when several rows match, the last one
                    // wins.
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = cur.getString(dataIdx);
                    }
                    cur.close();
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(scheme)) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver()
                    .query(selectedImage, proj, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read. An empty cursor leaves path null, and the method
                    // returns null.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }

            if (path != null) {
                return new File(path);
            }
        } else {
            return null;
        }
        return null;
    }

    @SuppressLint("SimpleDateFormat")
    protected void cropImage(Uri uri, int requestCode, int output_X, int output_Y) {
        // Inserts an empty MediaStore image row, named with a timestamp, and uses its URI as the
        // crop output in cropOutputUri. It asks for a 1:1 crop scaled to output_X by output_Y in
        // JPEG. With return-data set, the result intent can also carry the bitmap. For example,
        // cropImage(uri, REQUEST_CROP, 256, 256) requests a 256 by 256 image and returns with code
        // 1.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The pattern gives year, month, day, hour, minute and second joined by underscores, so
        // two crops started within the same second get the same title.
        String year = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, year);
        cropOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("circleCrop", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        startActivityForResult(intent, requestCode);
    }

    //选择照片
    public void pickImage(int pickCode) {
        // The chosen image's URI comes back through onActivityResult under pickCode and can be
        // passed to getFileFromUri or cropImage.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, pickCode);
    }


    //拍照
    public void takePhoto(int photoCode) {
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            photoFileName = System.currentTimeMillis() + ".jpg";
            Uri imageUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + photoFileName));
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");// 照相
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, photoCode);
        }
    }

    //上报页面点击事件
    public void reportPageEvent(LoadingDialog loadingDialog, String pageId, String eventId) {
        // Sends the event only when the network is available; otherwise it is dropped without
        // notice. The page and event ids travel with the "api/appevent/add" message name, and the
        // response is parsed as a BaseResponse for an ActivityCallback bound to this activity.
        if (NetManager.isNetworkAvailable(context)) {
            HashMap<String, String> apiParams = new HashMap<>();
            apiParams.put("messagename", "api/appevent/add");
            apiParams.put("pageId", pageId);
            apiParams.put("eventId", eventId);
            NetManager.create().sendRequest(apiParams, new NetManager.ApiCallback(
                    BaseResponse.class, new ActivityCallback(this), loadingDialog, false, false));
        }
    }

}
