/*
 * Base activity for the app's screens. onCreate makes the window transparent, attaches a
 * swipe-back layout and registers the activity with HjmsApp; setLayout then installs the content
 * either bare or wrapped in a BaseLayout header, whose left and right buttons are routed through
 * onClick. The class also acts as the LoadingDialog callback for the app's request manager. In
 * that role it shows and hides one lazily created progress dialog, sends the user to an upgrade
 * screen, or forces a logout that clears stored login and user data. The remaining helpers launch
 * activities with slide animations, resolve image URIs to files, and start crop, gallery and
 * camera intents.
 */
package com.alralix.hjms.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.model.PageInfo;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.BaseLayout;
import com.alralix.hjms.view.SwipeBackLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BuildingBaseActivity extends FragmentActivity implements View.OnClickListener, LoadingDialog,
        AppConstants,ApiPaths {
    public static final int MODE_SWIPE_BACK = 1;
    public static final int MODE_PLAIN = 0;
    protected final String className = getClass().getName();
    protected BaseLayout baseLayout;
    public static final int LAYOUT_NONE = 0;
    /**
     * Created by the first addCallback and reused after that; onDestroy dismisses it if it is
     * still showing.
     */
    private Dialog progressDialog;
    /**
     * Name of the file most recently requested by takePhoto; empty until then.
     */
    protected String imageFileName = "";
    protected static final int BUTTON_LEFT = 1;
    protected static final int BUTTON_RIGHT = 2;
    protected static final int BUTTON_TITLE = 3;
    /**
     * Inflated and attached in onCreate, so setSwipeEnabled needs onCreate to have run.
     */
    protected SwipeBackLayout swipeBackLayout;
    /**
     * Set by cropImage to the new MediaStore row that the crop output is written to.
     */
    protected Uri cropUri;


    protected static final int DEFAULT_MAX_SIZE = 256;
    protected static final int DEFAULT_CROP_SIZE = 256;
    /**
     * Points at this activity from construction; isActivityAlive and onDestroy cast it to
     * Activity.
     */
    public Context context = this;
    /**
     * Read when the activity object is constructed, before onCreate.
     */
    public HjmsApp app = HjmsApp.getInstance();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // context is set to this by its field initializer, so this check passes unless a subclass
        // reassigns context before calling up.
        if (context == this) {
            super.onCreate(savedInstanceState);
        }
        // The window background is made transparent and the decor view's background removed, so
        // whatever lies behind stays visible wherever the content does not draw.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        swipeBackLayout.attachToActivity(this);
        // Registers the activity with HjmsApp; onDestroy removes it again.
        app.addActivity(this);
    }



    public void setSwipeEnabled(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a showing progress dialog from outliving its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (app != null) {
            // Removes the activity that context points to, which is this one unless context was
            // reassigned.
            app.removeActivity((Activity) context);
        }
        Log.e("TAG", context.getClass().getName());
        super.onDestroy();
    }

    /**
     * A headerLayout of 0 (LAYOUT_NONE) sets the plain layout. Any other value wraps both layouts
     * in a BaseLayout, which findViewById and the header setters then use.
     */
    public void setLayout(int layout, int headerLayout) {
        switch (headerLayout) {
            case 0:
                setContentView(layout);
                break;
            default:
                baseLayout = new BaseLayout(this, layout, headerLayout);
                setContentView(baseLayout);
                break;
        }
        // Header click wiring applies only when baseLayout exists; both the left icon and the
        // right area report to onClick.
        if (baseLayout != null) {
            if (baseLayout.ivHeaderLeft != null) {
                baseLayout.ivHeaderLeft.setOnClickListener(this);
            }
            if (baseLayout.llHeaderRight != null) {
                baseLayout.llHeaderRight.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The left header icon finishes with a slide animation through handleHeaderClick(0). The
        // right area calls onHeaderRightClick, an empty hook that subclasses override.
        switch (v.getId()) {
            case R.id.iv_header_left:
                handleHeaderClick(0);
                break;
            case R.id.ll_header_right:
                onHeaderRightClick();
                break;
            default:
                break;
        }

    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // The listener is attached only while the dialog is showing and the activity is alive, so
        // a call before addCallback has no effect.
        if (isActivityAlive(context)) {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.setOnCancelListener(listener);
            }
        }
    }

    @Override
    public void addCallback(LoadingDialog callback) {
        // The dialog is built once and kept. A finishing activity returns here before building it,
        // so nothing is shown.
        if (null == progressDialog) {
            if (isFinishing()) {
                return;
            }
            progressDialog = new Dialog(this, R.style.Theme_Light_ProcessDialog_Blue);
            progressDialog.setContentView(R.layout.process_dialog);
            View mProgressBar = progressDialog
                    .findViewById(R.id.piv_loading_process);
            mProgressBar.setVisibility(View.VISIBLE);
            // Cancelable, so the back key cancels the dialog and fires any listener set through
            // setOnCancelListener.
            progressDialog.setCancelable(true);
            TextView tvProcess = (TextView) progressDialog.findViewById(R.id.tv_process);
            tvProcess.setText(getResources().getString(R.string.loading));
        }
        // Shown only when the activity is alive and a non-null callback is passed; the argument is
        // not used in any other way.
        if (isActivityAlive(context) && callback != null) {
            progressDialog.show();
        }
    }

    @Override
    public void removeCallback(LoadingDialog callback) {
        // Dismisses only a dialog that is showing in a live activity, so repeated calls do
        // nothing.
        if (isActivityAlive(context) && null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showForcedUpgrade() {
        // Starts the upgrade screen first and then passes this activity to removeActivity; the
        // local app shadows the field of the same name.
        launch(new Intent(this, UpDateNewActivity.class));
        HjmsApp app = HjmsApp.getInstance();
        if (app != null) {
            app.removeActivity(this);
        }
    }

    @Override
    public boolean isShowing() {
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isCommit = false;
        // Only the first back-key event, with repeat count 0, finishes the activity with a
        // slide-out animation. The event is still passed on, to the parent when this activity is
        // embedded or otherwise to the default handling, and that result is returned; all other
        // keys go straight to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            if (getParent() != null) {
                isCommit = getParent().onKeyDown(keyCode, event);
            } else {
                isCommit = super.onKeyDown(keyCode, event);
            }
        } else {
            isCommit = super.onKeyDown(keyCode, event);
        }
        return isCommit;
    }

    @Override
    public void forceLogout() {
        // Steps in order: set "isFirst" to false in firstLogin, remove the login status, stop
        // JPush, clear the stored user data and toast. Then the login screen is shown and the
        // other activities are finished, with MainActivity finished separately through its static
        // instance.
        Intent intent = new Intent(context, LoginActivity.class);
        new PreferenceHelper(context, "firstLogin").putBoolean("isFirst", false);
        new PreferenceHelper(context, "loginInfo").remove("loginstatus");
        JPushInterface.stopPush(context);
        clearUserInfo();
        showToast(getResources().getString(R.string.no_login_toast));
        launch(intent);
        HjmsApp.getInstance().finishActivitiesExceptLogin();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().finish();
        }
    }

    public boolean hasOrganization() {
        // Assumes HjmsApp already holds user data with a user and an organization; any null in
        // that chain throws. An organization id of 0 means none.
        return HjmsApp.getInstance().getUserData().getUser().getOrg().getId() != 0;
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }


    protected void launchForResult(Intent intent, int requestCode) {
        launchForResultFrom(intent, requestCode, null);
    }

    public void launch(Intent intent) {
        launchFrom(intent, null);
    }

    /**
     * When embedded in a parent activity, the parent starts the intent, so the result arrives in
     * the parent's onActivityResult rather than this one's. A null intent does nothing.
     */
    protected void launchForResultFrom(Intent intent, int requestCode, Activity from) {
        if (intent != null) {
            Activity father = getParent();
            if (father != null) {
                father.startActivityForResult(intent, requestCode);
                father.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    /**
     * Same routing as launchForResultFrom but with no request code; both play the
     * slide-in-from-left transition.
     */
    protected void launchFrom(Intent intent, Activity from) {
        if (intent != null) {
            Activity father = getParent();
            if (father != null) {
                father.startActivity(intent);
                father.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

    @Override
    public View findViewById(int id) {
        // Once setLayout has built a BaseLayout, lookups search only inside it.
        if (baseLayout != null) {
            return baseLayout.findViewById(id);
        } else {
            return super.findViewById(id);
        }
    }

    /**
     * The header setters need a BaseLayout, so they throw if setLayout was never called or was
     * called with a header of 0.
     */
    public void setHeaderTitle(String info) {
        baseLayout.setHeaderChildInfo(info);
    }

    public void setHeaderChild(String title, String text) {
        baseLayout.setHeaderTexts(title, text);
    }

    public void setHeaderChildIcon(String title, Drawable icon) {
        baseLayout.setHeaderTitleAndIcon(title, icon);
    }

    public void setHeaderChildWithIcon(String title, String text, Drawable icon) {
        baseLayout.setHeaderTextWithIcon(title, text, icon);
    }

    protected void handleHeaderClick(final int button) {
        if (button == 0) {
            finishWithAnimation();
        }
    }

    /**
     * overridePendingTransition has to follow finish to replace the default exit animation.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Empty hook for the right header area; subclasses override it.
     */
    protected void onHeaderRightClick() {

    }

    /**
     * Registers this activity as the request manager's callback and then starts its check, passing
     * true.
     */
    public void initPushListener() {
        app.getRequestManager().setCallback(this);
        app.getRequestManager().startCheck(true);
    }


    /**
     * Unchecked cast: the type comes from the assignment at the call site, so a wrong type throws
     * ClassCastException there, and an unknown id gives null.
     */
    public <T extends View> T findView(int id) {
        View v = findViewById(id);
        return (T)v;
    }

    /**
     * Activity是否可用，就是是否已经被destroy或者处于finishing的状态
     *
     * @param context activity的上下文
     * @return true，表示可用
     */
    public boolean isActivityAlive(Context context) {
        // context must be an Activity, or the cast throws.
        if (null != context) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so on JELLY_BEAN (API 16) and earlier only
            // isFinishing is checked.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                return !activity.isFinishing();
            }
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return false;
    }

    protected void showNetworkError() {
        showToast(context.getResources().getString(R.string.network_failed_toast));
    }

    public boolean hasMorePages(PageInfo pageInfo) {
        // True while the current page number is below the page count. For example, page 2 of 3
        // gives true, page 3 of 3 gives false, and a null PageInfo gives false.
        return pageInfo == null ? false : pageInfo.getPageNo() < pageInfo.getPageCount();
    }



    /**
     * 清除userinfo的数据
     */
    public void clearUserInfo() {
        // Keys are removed by exact name, so each one must be spelled as it was when written to
        // "userInfoData". The "firstLogin" and "loginInfo" files are handled in forceLogout.
        HjmsApp.getInstance().setToken((String) null);
        PreferenceHelper preferenceHelper = new PreferenceHelper(context,
                "userInfoData");
        preferenceHelper.remove("token");
        preferenceHelper.remove("UserInfoId");
        preferenceHelper.remove("UserInfoUsername");
        preferenceHelper.remove("UserInfoPassword");
        preferenceHelper.remove("UserInfoPlainPassword");
        preferenceHelper.remove("UserInfoSalt");
        preferenceHelper.remove("UserInfoSource");

        // UserDetail
        preferenceHelper.remove("UserDetailId");
        preferenceHelper.remove("UserDetailUsername");
        preferenceHelper.remove("UserDetailPassword");
        preferenceHelper.remove("UserDetailSalt");
        preferenceHelper.remove("UserDetailNickname");
        preferenceHelper.remove("UserDetailIsExchangeShop");
        preferenceHelper.remove("UserDetailGender");
        preferenceHelper.remove("UserDetailCardId");
        preferenceHelper.remove("UserDetailHeadPic");
        preferenceHelper.remove("UserDetailSourceType");
        preferenceHelper.remove("UserDetailMobile");
        preferenceHelper.remove("UserDetailEmail");
        preferenceHelper.remove("UserDetailDescription");
        preferenceHelper.remove("UserDetailOrgId");
        preferenceHelper.remove("UserDetailLocked");
        preferenceHelper.remove("UserDetailEmployeeNo");
        preferenceHelper.remove("UserDetailOfflineMsgCount");

        // EasemobUsers
        preferenceHelper.remove("EasemobUsersId");
        preferenceHelper.remove("EasemobUsersUserId");
        preferenceHelper.remove("EasemobUsersUsername");
        preferenceHelper.remove("EasemobUsersPassword");
        preferenceHelper.remove("EasemobUsersNickname");
        preferenceHelper.remove("EasemobUsersDelFlag");

        // UserOrganization
        preferenceHelper.remove("UserOrganizationId");
        preferenceHelper.remove("UserOrganizationName");
        preferenceHelper.remove("UserOrganizationareaId");
        preferenceHelper.remove("UserOrganizationAreaName");
        preferenceHelper.remove("UserOrganizationType");
        preferenceHelper.remove("UserOrganizationUniquecode");
        preferenceHelper.remove("UserOrganizationParentId");
        preferenceHelper.remove("UserOrganizationParentIds");
        preferenceHelper.remove("UserOrganizationDescription");
        preferenceHelper.remove("UserOrganizationLimitEmployeeNo");
        preferenceHelper.remove("UserOrganizationAreaLongitud");
        preferenceHelper.remove("UserOrganizationAreaLatitude");

        // StoreOrganization
        preferenceHelper.remove("StoreOrgnizationId");
        preferenceHelper.remove("StoreOrgnizationName");
        preferenceHelper.remove("StoreOrgnizationAreaId");
        preferenceHelper.remove("StoreOrgnizationAreaName");
        preferenceHelper.remove("StoreOrgnizationType");
        preferenceHelper.remove("StoreOrgnizationUniquecode");
        preferenceHelper.remove("StoreOrgnizationParentId");
        preferenceHelper.remove("StoreOrgnizationParentIds");
        preferenceHelper.remove("StoreOrgnizationDescription");
        preferenceHelper.remove("UserOrganizationMobileVisable");

        // USER DETAIL ROLES
        preferenceHelper.remove("UserDetailRoles");

        // SIGN
        preferenceHelper.remove("SignIsSign");
        preferenceHelper.remove("SignLastSign");
        preferenceHelper.remove("SignSignCount");

        // ADDITIONAL
        preferenceHelper.remove("AdditionalPoints");
        preferenceHelper.remove("AdditionalIsChangeShopApplication");
        preferenceHelper.remove("AdditionalMaxRecommendCount");
        preferenceHelper.remove("AdditionalMsgCount");
        preferenceHelper.remove("AdditionalConfirmShowTrack");
        preferenceHelper.remove("AdditionalTrystCarEnable");
        preferenceHelper.remove("AdditionalCustomerSource");
        preferenceHelper.remove("AdditionalShareRange");
        preferenceHelper.remove("AdditionalAddressId");

        // CUSTOMER SERVICE TEL
        preferenceHelper.remove("CustomerServiceTelId");
        preferenceHelper.remove("CustomerServiceTelCityId");
        preferenceHelper.remove("CustomerServiceTelTel");
        preferenceHelper.remove("CustomerServiceTelCityName");

        // user ext info
        preferenceHelper.remove("UserInfoLastLoginTime");
        preferenceHelper.remove("UserInfoLastLoginIp");
        preferenceHelper.remove("UserInfoLastActiveTime");
        preferenceHelper.remove("UserInfoisAllowUpdateUsername");
        preferenceHelper.remove("UserInfoRole");
        preferenceHelper.remove("UserInfoLoginEntry");

    }

    /**
     * alpha runs from 0 (fully transparent) to 1 (opaque) and applies to the whole window.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    protected File getFileFromUri(Uri uri) {
        String path = null;
        File file = null;
        // A file URI path is decoded first, so "/sdcard/a%20b.jpg" becomes "/sdcard/a b.jpg". It
        // is then looked up in the MediaStore images table by its DATA path; if no row matches,
        // the decoded path is used as is.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA },
                        buff.toString(),
                        new String[] { path },
                        null);
                if (cur != null) {
                    // Each matching row overwrites path with its DATA value, so the last row wins.
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    }
                    cur.close();
                }
            }

            if (path != null) {
                file = new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // A content URI is resolved by reading the DATA column of its first row. A missing
            // column throws IllegalArgumentException, and the cursor is closed before it
            // propagates.
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(uri, proj, null, null,
                    null);
            if (cursor != null) {
                try {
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
                file = new File(path);
            }
        }
        // Any other scheme, or a lookup that yields no path, returns null.
        return file;
    }

    @SuppressLint("SimpleDateFormat")
    protected void cropImage(Uri sourceUri, int requestCode, int outputX,
                             int outputY) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
                .format(new Date());
        // A new MediaStore row, titled with the current time in the pattern yyyy_MM_dd_HH_mm_ss,
        // becomes cropUri, and EXTRA_OUTPUT points the crop activity at it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        cropUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a 1:1 crop scaled to outputX by outputY; return-data also asks for the bitmap
        // in the result Intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("scale", true);/* 黑边 */
        intent.putExtra("scaleUpIfNeeded", true);/* 黑边 */
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("circleCrop", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // Started from this activity even when it is embedded, so unlike launchForResult the
        // result comes back to this activity with requestCode.
        startActivityForResult(intent, requestCode);
    }

    protected void pickImage(int requestCode) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The result arrives with requestCode, and its data URI can be passed to getFileFromUri.
        startActivityForResult(intent, requestCode);
    }

    protected void takePhoto(int requestCode) {
        String status = Environment.getExternalStorageState();
        // Without mounted external storage, nothing starts and no result comes back.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // The name is the current time in milliseconds plus ".jpg". It is kept in
            // imageFileName because the Uri built below is not stored anywhere else.
            imageFileName = System.currentTimeMillis() + ".jpg";
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM)
                    .getAbsolutePath()
                    + File.separator
                    + imageFileName);
            Uri imageFileUri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the photo to that file in the public DCIM
            // directory instead of returning it in the Intent.
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
            startActivityForResult(intent, requestCode);
        }
    }
}
