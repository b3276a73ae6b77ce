/*
 * Shows the logged-in user's profile: head picture, nickname, gender, mobile, organisation, area
 * and employee number. These values come from the UserInfo object that HjmsApp holds. Each row
 * opens an editing activity. onActivityResult writes the returned value into userInfo and into the
 * matching TextView. A "userinfo" request goes out in onCreate, on every resume, and after a store
 * change, each time with a different callback. onPause puts name, shop and head into the result
 * intent, and onDestroy stores the head picture path in the "loginInfo" preferences. Tapping the
 * head row opens a popup with camera, local-photo and cancel buttons, whose clicks come back to
 * onClick.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.ImageItem;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.suggestion.PhotoPickerActivity;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.CalenderDialig;
import com.alralix.hjms.view.RoundImageView;
import com.alralix.hjms.view.ShakeDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity implements
        View.OnClickListener, ImageOptions {
    /**
     * Returned to the caller from every onPause, together with the name, shop and head extras.
     */
    private static final int RESULT_USER_INFO_CHANGED = 1201;
    private static final int REQUEST_EDIT_NAME = 1300;
    private static final int RESULT_NAME_CHANGED = 1301;
    private static final int REQUEST_EDIT_SEX = 1310;
    private static final int RESULT_SEX_CHANGED = 1311;
    private static final int REQUEST_EDIT_STORE = 1320;
    private static final int RESULT_STORE_CHANGED = 1321;
    private static final int REQUEST_CAMERA2 = 1330;
    private static final int RESULT_CAMERA_PHOTO = 1331;
    private static final int REQUEST_LOCAL_PHOTO = 1340;
    /**
     * Has the same value, 1340, as REQUEST_LOCAL_PHOTO. So the case label that uses this constant
     * in onActivityResult also matches the photo picker's request code.
     */
    private static final int RESULT_LOCAL_PHOTO = 1340;
    private static final int REQUEST_EDIT_STAFF_CODE = 1350;
    /**
     * Public, so code outside this class can use it as a result code.
     */
    public static final int RESULT_STAFF_CODE_CHANGED = 1351;
    private LinearLayout faceLayout;
    private RoundImageView facePhotoView;
    private LinearLayout nameLayout;
    private LinearLayout sexLayout;
    private LinearLayout telephoneLayout;
    private LinearLayout housesLayout;
    LinearLayout staffCodeLayout;
    private LinearLayout addressLayout;
    /**
     * Captured once when the activity instance is created. Every display method reads from this
     * reference, and every edit result writes into it.
     */
    UserInfo userInfo = HjmsApp.getInstance().getUserData();
    private TextView nameText;
    private TextView sexText;
    private TextView telephoneText;
    private ImageButton housesButton;
    private TextView staffCodeText;
    private View housesDivider;
    TextView storeText;
    TextView areaText; //所属区域
    private ImageButton staffCodeButton;
    private LinearLayout areaLayout;//所属区域布局
    ShakeDialog storeReviewDialog;
    ShakeDialog nameRequiredDialog;
    /**
     * Starts as "". It stays "" when the user's gender is null, so the gender row then shows empty
     * text.
     */
    public String genderText = "";
    /**
     * Sent to the picker as "is_show_camera".
     */
    private boolean showCamera = false;// 是否显示拍照按钮
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.personalinfo, 1);
        setHeaderTitle("个人资料");
        // The request goes out before bindViews, while the views are still unbound.
        fetchUserInfo();

        // 初始化控件
        bindViews();
        // 绑定监听
        bindClickListeners();
        // Must follow bindViews, because it draws into facePhotoView.
        showPickedPhoto();
    }

    public void showPickedPhoto() {
        // Expects at least one item whenever "image_list" is present. Only the first item's
        // sourcePath is shown.
        List<ImageItem> tmpList = (List<ImageItem>) getIntent()
                .getSerializableExtra("image_list");
        if (tmpList != null) {
            ImageItem tmpImage = tmpList.get(0);
            ImageLoader.getInstance().displayImage(tmpImage.sourcePath, facePhotoView,
                    myIconOptions, activityHelper);
        }
    }

    public void bindViews() {
        // 头像
        faceLayout = (LinearLayout) this.findTypedView(R.id.ll_face);
        facePhotoView = (RoundImageView) this.findTypedView(R.id.iv_face_photo);
        // 姓名
        nameLayout = (LinearLayout) this.findTypedView(R.id.ll_name);
        // 性别
        sexLayout = (LinearLayout) this.findTypedView(R.id.ll_sex);
        // 电话号码
        telephoneLayout = (LinearLayout) this.findTypedView(R.id.ll_telephone);
        // 门店
        housesLayout = (LinearLayout) this.findTypedView(R.id.ll_houses);
        //当前登陆成功的员工编号
        staffCodeLayout = (LinearLayout) this.findTypedView(R.id.ll_staffcode);
        // 地址管理
        addressLayout = (LinearLayout) this.findTypedView(R.id.ll_address);
        housesDivider = this.findTypedView(R.id.view_ll_louses);
        // 修改过的姓名
        nameText = (TextView) this.findTypedView(R.id.tv_info_name);
        // 修改过的性别
        sexText = (TextView) this.findTypedView(R.id.tv_info_sex);
        // 修改过的电话号码
        telephoneText = (TextView) this.findTypedView(R.id.tv_info_telephone);
        // 员工所属组织
        storeText = (TextView) this.findTypedView(R.id.tv_info_store);
        // 按钮
        housesButton = (ImageButton) this.findTypedView(R.id.ib_houses);
        // 员工编号
        staffCodeText = (TextView) this.findTypedView(R.id.tv_staffcode);
        // 员工编号按钮
        staffCodeButton = (ImageButton) this.findTypedView(R.id.ib_staff_code);
        // 所属区域
        areaText = (TextView) this.findTypedView(R.id.tv_personal_area);
        areaLayout = (LinearLayout) this.findTypedView(R.id.ll_personal_area);

        // Runs last so that every view it fills has been found.
        refreshUserInfo();
    }

    /**
     * 更新员工编号的显示方式
     */
    private void updateShopPermissionViews() {
        // Changes nothing when there is no organisation. An isExchangeShop of 1 hides and disables
        // both the staff-code row and the store row; any other value shows and enables them.
        if (HjmsApp.getInstance().hasOrganization()) {
            if (userInfo.getUser().getIsExchangeShop() == 1) {
                staffCodeButton.setVisibility(View.INVISIBLE);
                staffCodeLayout.setEnabled(false);
                housesButton.setVisibility(View.INVISIBLE);
                housesLayout.setEnabled(false);
            } else {
                staffCodeButton.setVisibility(View.VISIBLE);
                staffCodeLayout.setEnabled(true);
                housesButton.setVisibility(View.VISIBLE);
                housesLayout.setEnabled(true);
            }
        }
    }

    /**
     * 更新用户信息
     */
    public void refreshUserInfo() {
        if (userInfo.getUser().getHeadPic() != null) {

            ImageLoader.getInstance().displayImage(userInfo.getUser().getHeadPic(), facePhotoView,
                    myIconOptions, activityHelper);
        }

        // Only an empty nickname shows the "未填写" placeholder; a non-empty one is shown as is.
        if ("".equals(userInfo.getUser().getNickname())) {
            nameText.setText("未填写");
        } else {
            nameText.setText(userInfo.getUser().getNickname());
        }

        // 性别显示
        if (userInfo.getUser().getGender() != null) {
            // "1" maps to 男, and any other non-null value maps to 女.
            if (userInfo.getUser().getGender().equals("1")) {
                genderText = "男";
            } else {
                genderText = "女";
            }
        }
        if (genderText != null) {
            sexText.setText(genderText);
        }

        // 电话号码显示
        if (userInfo.getUser().getMobile() != null) {
            telephoneText.setText(userInfo.getUser().getMobile());
        }

        // 所属组织
        if (userInfo.getUser().getOrg().getName() != null) {
            storeText.setText(userInfo.getUser().getOrg().getName());
        }
        // 所属区域
        if (TextUtils.isEmpty(userInfo.getUser().getOrg().getAreaName())) {
            areaLayout.setVisibility(View.GONE);
            housesDivider.setVisibility(View.GONE);
        } else {
            areaLayout.setVisibility(View.VISIBLE);
            housesDivider.setVisibility(View.VISIBLE);
            areaText.setText(userInfo.getUser().getOrg().getAreaName());
        }

        // 当前登陆成功的员工编号
        if (HjmsApp.getInstance().hasOrganization()) {
            staffCodeLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfo.getUser().getEmployeeNo())) {
                staffCodeText.setText(userInfo.getUser().getEmployeeNo());
            } else {
                staffCodeText.setText("");
            }
        } else {
            staffCodeLayout.setVisibility(View.GONE);
        }
        // Runs after the text is filled, so row visibility and enabled state follow the current
        // isExchangeShop value.
        updateShopPermissionViews();
    }

    public void bindClickListeners() {
        faceLayout.setOnClickListener(this);
        facePhotoView.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        telephoneLayout.setOnClickListener(this);
        housesLayout.setOnClickListener(this);
        staffCodeLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    /**
     * 用户信息
     */
    public void fetchUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same request as reloadUserInfo and reloadUserInfoAfterStoreChange. Only the callback
        // differs, along with the fourth ApiCallback argument, which is true in those two.
        params.put("messagename", "userinfo");
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(UserInfoResult.class,
                        new UserInfoRefreshCallback(this), this, false, false));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 头像
            case R.id.ll_face:
                showPhotoPopup(v);
                break;
            case R.id.iv_face_photo:
                // Tapping the head picture inflates a full-screen view of it, shown in a dialog.
                // Tapping the big image dismisses the dialog through the listener set below.
                RelativeLayout bigHeadLayout = (RelativeLayout) LayoutInflater
                        .from(context).inflate(R.layout.big_head, null);
                ImageView iv_big_head = (ImageView) bigHeadLayout.findViewById(R.id.iv_big_head);
                ImageLoader.getInstance().displayImage(userInfo.getUser().getHeadPic(), iv_big_head,
                        myIconOptions, activityHelper);

                Dialog dialog = new CalenderDialig(PersonalInfoActivity.this);
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialog.getWindow()
                        .getAttributes();
                // Width and height are taken from the default display, so the dialog covers the
                // whole screen.
                lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
                lp.gravity = Gravity.CENTER;
                lp.height = getWindowManager().getDefaultDisplay().getHeight();
                dialog.setCancelable(true);
                dialog.show();

                // Attributes and content are applied after show, on the dialog's window.
                dialog.getWindow().setAttributes(lp);

                dialog.getWindow().setContentView(bigHeadLayout);

                iv_big_head.setOnClickListener(new HeadPictureDismissClickListener(this, dialog));
                break;

            // 姓名
            case R.id.ll_name:
                Intent intentName = new Intent(PersonalInfoActivity.this,
                        PersonalInfoNameActivity.class);
               launchForResultFrom(intentName, REQUEST_EDIT_NAME, getParent());
                break;

            // 性别
            case R.id.ll_sex:
                Intent intentSex = new Intent(PersonalInfoActivity.this,
                        PersonalInfoSexActivity.class);
                launchForResultFrom(intentSex, REQUEST_EDIT_SEX, getParent());
                break;

            // 电话号码
            case R.id.ll_telephone:
                Intent intent = new Intent(PersonalInfoActivity.this,
                        PersonalInfoNumberActivity.class);
                launch(intent);
                break;

            // 门店
            case R.id.ll_houses:
                // An empty nickname blocks store changes and shows a dialog asking for the real
                // name first.
                if (StringUtils.isEmpty(userInfo.getUser().getNickname())){
                    nameRequiredDialog = new ShakeDialog(PersonalInfoActivity.this, R.layout.normal_dialog, new NameDialogListener(this));
                    nameRequiredDialog.setDismissible(false);
                    nameRequiredDialog.setContentText("请先填写真实姓名");
                    nameRequiredDialog.setButtonTexts("去填写","取消");
                    nameRequiredDialog.show();
                    return;
                }
                // 更换门店权限判断
                if (userInfo.getUser().getAdditional().getChangeShopApplication()) {
                    storeReviewDialog = new ShakeDialog(PersonalInfoActivity.this, R.layout.normal_dialog, new SimpleDialogListener(this));
                    storeReviewDialog.setDismissible(false);
                    storeReviewDialog.setContentText("审核中，请耐心等待...");
                    storeReviewDialog.setButtonTexts("确认","");
                    storeReviewDialog.show();

                    return;
                }

                // 其他
                Intent intentHouses = new Intent(PersonalInfoActivity.this,
                        PersonalInfoStoreActivity.class);
                launchForResultFrom(intentHouses, REQUEST_EDIT_STORE,
                        getParent());
                break;

            // 当前登陆成功员工编号
            case R.id.ll_staffcode:
                // Records an analytics event before the staff-code editor opens.
                MobclickAgent.onEvent(context, "wdzl_ygbh");
                // 当前登陆成功员工编号
                Intent staffcode = new Intent(PersonalInfoActivity.this,
                        PersonalInfoStaffCodeActivity.class);
               launchForResultFrom(staffcode, REQUEST_EDIT_STAFF_CODE, getParent());
                break;
            // 地址管理
            case R.id.ll_address:
                Intent addressIntent = new Intent(PersonalInfoActivity.this,
                        MyAddressActivity.class);
                launchFrom(addressIntent, getParent());
                break;

            // 照相
            case R.id.btn_camera:
                Intent camIntent = new Intent(context,
                        PersonalPhotoCameraActivity.class);
               // Opened from the popup, so photoPopup is already set when this line dismisses it.
               launchForResultFrom(camIntent, REQUEST_CAMERA2, getParent());
                photoPopup.dismiss();
                break;
            case R.id.btn_local:
                Intent pickerIntent = new Intent(context,
                        PhotoPickerActivity.class);
                // The picker is set to mode 0 and limited to one image.
                selectedPhotoMode = 0;
                pickerIntent.putExtra(
                        "is_show_camera",
                        showCamera);
                pickerIntent.putExtra(
                        "select_mode",
                        selectedPhotoMode);
                pickerIntent.putExtra(
                        "max_num", 1);
                pickerIntent.putExtra(
                        "headpic", 100);
               launchForResultFrom(pickerIntent, REQUEST_LOCAL_PHOTO, getParent());
                photoPopup.dismiss();
                break;
            case R.id.btn_photo_cancel:
                photoPopup.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadUserInfo();
        // Reads userInfo as it is now, without waiting for the reloadUserInfo response.
        updateShopPermissionViews();
    }

    /**
     * 用户信息储存
     */
    private void reloadUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "userinfo");
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(UserInfoResult.class,
                        new UserInfoSaveCallback(this), this, true, false));
    }

    @Override
    public void onPause() {
        super.onPause();
        // 保存昵称门店头像到intent
        Intent intent = new Intent();
        intent.putExtra("name", userInfo.getUser().getNickname());
        intent.putExtra("shop", userInfo.getUser().getOrg().getName());
        intent.putExtra("head", userInfo.getUser().getHeadPic());
        setResult(RESULT_USER_INFO_CHANGED, intent);

    }

    PopupWindow photoPopup;
    private View photoPopupView;
    private Button photoCameraButton;
    private Button photoLocalButton;
    private Button photoCancelButton;
    private int selectedPhotoMode;

    /**
     * 选择照片、相机、取消 显示的popup
     */
    private void showPhotoPopup(View v) {
        // A new popup and view are built on each call. The buttons below route their clicks to
        // onClick.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        photoPopupView = inflater
                .inflate(R.layout.personalinfophoto, null);
        // Full-screen and focusable, so the popup takes input until it is dismissed.
        photoPopup = new PopupWindow(photoPopupView, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT, true);

        photoPopup.setTouchable(true);
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        // 实例化一个空的BitmapDrawable
        BitmapDrawable dw = new BitmapDrawable();
        // 设置弹出窗体的背景
        photoPopup.setBackgroundDrawable(dw);

        photoCameraButton = (Button) photoPopupView.findViewById(R.id.btn_camera);
        photoLocalButton = (Button) photoPopupView.findViewById(R.id.btn_local);
        photoCancelButton = (Button) photoPopupView.findViewById(R.id.btn_photo_cancel);

        photoCameraButton.setOnClickListener(this);
        photoLocalButton.setOnClickListener(this);
        photoCancelButton.setOnClickListener(this);
        ((RelativeLayout) photoPopupView.findViewById(R.id.rl_all_photo)).setOnClickListener(
                new DismissDialogClickListener(this));

        photoPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_EDIT_NAME: // 编辑姓名
                // Each case acts only when the editor returns its own result code. Any other
                // result leaves userInfo and the views unchanged.
                if (resultCode == RESULT_NAME_CHANGED) {
                    // 设置修改过的姓名
                    userInfo.getUser().setNickname(data.getStringExtra("userName"));
                    nameText.setText(data.getStringExtra("userName"));
                }
                break;
            case REQUEST_EDIT_SEX: // 编辑性别
                if (resultCode == RESULT_SEX_CHANGED) {
                    String userSex = data.getStringExtra("userSex");
                    userInfo.getUser().setGender(data.getStringExtra("userSex"));
                    // The same mapping as refreshUserInfo: "1" becomes 男, and anything else
                    // becomes 女.
                    if (userSex.equals("1")) {
                        genderText = "男";
                    } else {
                        genderText = "女";
                    }
                    sexText.setText(genderText);
                }
                break;
            case REQUEST_EDIT_STORE: // 编辑门店
                if (resultCode == RESULT_STORE_CHANGED) {
                    // Without a network, shows an error and skips the reload.
                    if (!NetManager.isNetworkAvailable(this)) {
                        showNetworkError();
                        return;
                    }
                    reloadUserInfoAfterStoreChange();
                }
                break;
            case REQUEST_CAMERA2: // 拍照返回
                if (resultCode == RESULT_CAMERA_PHOTO) {
                    // Redraws from the head picture stored in userInfo, not from the returned
                    // intent.
                    ImageLoader.getInstance().displayImage(
                            userInfo.getUser().getHeadPic(), facePhotoView, myIconOptions,
                            activityHelper);
                    photoPopup.dismiss();
                }
                break;
            // The picker launched with REQUEST_LOCAL_PHOTO returns here, because both constants
            // are 1340.
            case RESULT_LOCAL_PHOTO: // 照片返回
                if (resultCode == RESULT_LOCAL_PHOTO) {
                    ImageLoader.getInstance().displayImage(
                            userInfo.getUser().getHeadPic(), facePhotoView, myIconOptions,
                            activityHelper);
                    photoPopup.dismiss();
                }
                break;
            case REQUEST_EDIT_STAFF_CODE: // 修改员工编号返回
                if (resultCode == RESULT_STAFF_CODE_CHANGED) {
                    userInfo.getUser().setEmployeeNo(
                            data.getStringExtra("staffCode"));
                    staffCodeText.setText(data.getStringExtra("staffCode"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 保存头像路径到登陆信息sp
        PreferenceHelper loginPrefs = new PreferenceHelper(context, "loginInfo");
        // Saves the current head picture path under "photoAdd" in the "loginInfo" preferences.
        loginPrefs.putString("photoAdd", userInfo.getUser().getHeadPic());
    }

    /**
     * 加载用户信息。一般在成功修改门店后调用
     */
    public void reloadUserInfoAfterStoreChange() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "userinfo");
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(UserInfoResult.class,
                        new UserAreaCallback(this), this, true, false));
    }


}
