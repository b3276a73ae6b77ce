/*
 * Lets a signed-in user change their store code and staff number, optionally attaching a cropped
 * store photo, and posts the change as a multipart form. initViews fills the inputs from the
 * session's user and org, setListeners sends header, photo and popup clicks to onClick, and one
 * StoreFormTextWatcher watches both inputs. Picking a photo runs a chain of activity results:
 * camera or gallery, then the system crop into tempImageUri, then decodeUriToBitmap and
 * savePhotoToFile, which leaves photoFile ready for submitStoreChange. onClick chooses between the
 * staff-number request and the store-change request, and uploadMultipart posts it with
 * BindStoreCallback while a loading dialog shows.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.events.IntentKeys;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.FileUtil;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.FormBodyPart;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PersonalInfoStoreActivity extends BaseActivity implements IntentKeys {
    /**
     * 顶部
     */
    private LinearLayout headerRightLayout;
    private LinearLayout storeNameLayout;
    private ImageView headerLeftImage;
    private TextView headerTitle;
    TextView headerRightText;
    /**
     * 门店照片
     */
    private TextView photoHintText;
    private ImageView photoImage;
    /**
     * 门店码、员工码、本门店
     */
    private TextView selfStoreText;
    EditText storeCodeInput;
    EditText staffCodeInput;
    /**
     * 请求码
     */
    private static final int cameraRequestCode = 1;
    private static final int localRequestCode = 2;
    private static final int cropRequestCode = 3;
    /**
     * 拍照1321
     */
    private static final int photoRequestCode = 1321;
    /**
     * 用户登录后的session数据
     */
    UserInfo userSession = HjmsApp.getInstance().getUserData();
    PersonalInfoStoreActivity activity = this;
    /**
     * One watcher instance is added to both the store code and staff code inputs.
     */
    TextWatcher textWatcher = new StoreFormTextWatcher(this);
    /**
     * 图片路径
     */
    private Bitmap photoBitmap;
    /**
     * Holds the file name under appDir/stores of the latest camera output or saved crop.
     * openCamera and savePhotoToFile each replace it with a new timestamp name.
     */
    private String photoFileName2;
    /**
     * The file attached as "shoppic" on submit. It stays null until a camera result or
     * savePhotoToFile sets it, so a submit without a photo sends no image part.
     */
    private File photoFile;
    /**
     * 请求网络
     */
    HttpUtils httpUtils = new HttpUtils();
    /**
     * Kept as a field so that uploadMultipart does not open a second dialog while one is still
     * showing.
     */
    Dialog loadingDialog;
    /**
     * 拍照
     */
    private static final String tempPhotoPath = "file:///sdcard/temp.jpg";
    /**
     * The crop step writes its output here, and the cropRequestCode result decodes it from the
     * same URI.
     */
    Uri tempImageUri = Uri.parse(tempPhotoPath);
    PreferenceHelper refreshHelper;
    /**
     * popupwindow
     */
    PopupWindow photoPopup;
    private View popupView;
    private Button cameraButton;
    private Button localButton;
    private Button cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinfostore);

        initViews();
        setListeners();
    }

    /**
     * Must run after setContentView, because every findTypedView lookup depends on the inflated
     * layout.
     */
    public void initViews() {
        refreshHelper = new PreferenceHelper(context, "isRefresh");
        headerLeftImage = findTypedView(R.id.iv_header_left);
        headerTitle = findTypedView(R.id.tv_header_middle);
        headerRightText = findTypedView(R.id.tv_header_right);
        headerRightLayout = findTypedView(R.id.ll_header_right);
        storeNameLayout = findTypedView(R.id.ll_store_name);
        photoImage = findTypedView(R.id.ib_image_load);
        photoHintText = findTypedView(R.id.tv_image);
        storeCodeInput = findTypedView(R.id.et_store_code);
        staffCodeInput = findTypedView(R.id.ll_staff_code);
        selfStoreText = findTypedView(R.id.tv_meself_store);
        headerTitle.setText("修改门店");
        headerLeftImage.setVisibility(View.VISIBLE);
        headerRightLayout.setVisibility(View.VISIBLE);
        headerRightText.setVisibility(View.VISIBLE);
        headerRightText.setText("提交");
        // The store code is read before the session's org code is written into the input further
        // down. The header button's enabled look therefore follows the layout's initial text: gray
        // and not clickable when empty, blue and clickable otherwise.
        String storeCode = storeCodeInput.getText().toString().trim();
        String userEmployeeNo = userSession.getUser().getEmployeeNo();
        // The staff number is prefilled only when the session has a non-empty one, so the layout's
        // own text stays otherwise.
        if (!TextUtils.isEmpty(userEmployeeNo)) {
            staffCodeInput.setText(userEmployeeNo);
        }
        if (storeCode == null || storeCode.equals("")) {
            headerRightText.setTextColor(0xffd9d9db);
            headerRightText.setClickable(false);
        } else {
            headerRightText.setTextColor(0xff1a9ee8);
            headerRightText.setClickable(true);
        }
        // Without an org unique code the store name row is hidden, and the store code input keeps
        // its layout text.
        if (userSession.getUser().getOrg().getUniquecode() != null) {
            storeCodeInput.setText(userSession.getUser().getOrg().getUniquecode());
        } else {
            storeNameLayout.setVisibility(View.GONE);
        }
        if (userSession.getUser().getOrg().getName() != null) {
            selfStoreText.setText(userSession.getUser().getOrg().getName());
        }
    }

    /**
     * Popup buttons are not wired here: showPhotoPopup attaches them each time it inflates the
     * popup.
     */
    public void setListeners() {
        headerLeftImage.setOnClickListener(this);
        photoImage.setOnClickListener(this);
        headerRightText.setOnClickListener(this);
        storeCodeInput.addTextChangedListener(textWatcher);
        staffCodeInput.addTextChangedListener(textWatcher);
    }


    /**
     * 提交方法
     */
    public void submitStoreChange(String shopCode, String employeeNo, boolean isStafStatus) {
        String requestUrl = "";
        if (isStafStatus)
            requestUrl = AppConfig.host("https://api.agent.example") + "/" + "api/user/updateEmployeeNo";
        else
            requestUrl = AppConfig.host("https://api.agent.example") + "/" + "api/agency/applyChangeShop";

        RequestParams params = new RequestParams("utf-8");
        MultipartEntity multipart = new MultipartEntity();
        multipart.setMultipartSubtype("form-data");
        if (photoFile != null) {//防止为null
            FileBody fileBody = new FileBody(photoFile);
            FormBodyPart image = new FormBodyPart("shoppic", fileBody);
            multipart.addPart(image);
        }
        params.setBodyEntity(multipart);//参数,图片
        // The store code goes as a query parameter, not as a multipart part.
        if (!isStafStatus) {
            params.addQueryStringParameter("uniquecode", shopCode);//门店编号用基本的string传

        }
        if (!TextUtils.isEmpty(employeeNo)) {
            params.addQueryStringParameter("employeeNo", employeeNo);
        }
        // The token header is added only when a token exists. The other headers identify the app,
        // device and channel on every request.
        if (!TextUtils.isEmpty(HjmsApp.getInstance().getToken())) {
            params.addHeader("token", HjmsApp.getInstance().getToken());
        }
        params.addHeader("loginEntry", "1");
        params.addHeader("version", AppConfig.version);
        params.addHeader("imei", AppConfig.imei);//设备号
        params.addHeader("model", AppConfig.model);//设备型号
        params.addHeader("osVersion", AppConfig.osVersion);//安卓版本
        params.addHeader("phoneNumber", AppConfig.phoneNumber);//手机号
        params.addHeader("channel", "123456");//渠道号
        params.addHeader("deviceSource", "1");//设备来源
        try {
            // The city name is URL-encoded as UTF-8 so that non-ASCII names can travel in a
            // header. Java always supports UTF-8, so the catch below is not reached in practice.
            if (!TextUtils.isEmpty(HjmsApp.getInstance().getCityName())) {
                params.addHeader("city", URLEncoder.encode(HjmsApp.getInstance().getCityName(), "utf-8"));//城市
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        uploadMultipart(params, requestUrl);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both inputs are read and trimmed on every click, whichever view was tapped.
        String storeCodestr = storeCodeInput.getText().toString().trim();
        String staffstr = staffCodeInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_header_left:
                // 后退
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            case R.id.ib_image_load:// 单击照片图标
                // The keyboard is hidden before the popup opens so that it does not cover the
                // popup's buttons.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(storeCodeInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(photoImage.getWindowToken(), 0);
                showPhotoPopup(v);
                break;
            case R.id.tv_header_right:// 单击完成按钮
                // Connectivity is checked first, so an offline tap shows the network error even
                // when the inputs are invalid.
                if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                    return;
                }
                boolean staffDetailStatus = false;
                /**
                 * 门店码非空校验
                 */
                if (TextUtils.isEmpty(storeCodestr)) {
                    showTitle("门店码不能为空");
                    return;
                }
                /**
                 * 所提交都没有变化不能提交
                 */
                if (storeCodestr.equals(userSession.getUser().getOrg().getUniquecode())
                        && staffstr.equals(userSession.getUser().getEmployeeNo())) {
                    showTitle("你没有进行任何修改。");
                    return;
                }
                /**
                 * 门店码没有变化时只提交员工码，否则提交门店码
                 */
                if (storeCodestr.equals(userSession.getUser().getOrg().getUniquecode())) {
                    staffDetailStatus = true;
                }
                submitStoreChange(storeCodestr, staffstr, staffDetailStatus);
                break;
            case R.id.btn_camera:
                openCamera();// ·提供拍照功能

                break;
            case R.id.btn_local:
                openGallery();// ·提供本地图片功能
                break;
            case R.id.btn_photo_cancel:
                photoPopup.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 拍照
     */
    public void openCamera() {
        photoFileName2 = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (isSdCardMounted()) {
            if (new File(appDir + "/stores/").exists()) {
            } else {
                new File(appDir + "/stores/").mkdirs();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(appDir + "/stores/", photoFileName2)));
            startActivityForResult(intent, cameraRequestCode);
        } else {
            showTitle("未找到存储卡，无法存储照片");
        }
    }


    /**
     * 显示popwindow
     */
    private void showPhotoPopup(View parent) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.personalinfophoto, null);
        // 创建PopupWindow实例
        photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        photoPopup.setTouchable(true);
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);

        BitmapDrawable dw = new BitmapDrawable();
        photoPopup.setBackgroundDrawable(dw);

        cameraButton = (Button) popupView.findViewById(R.id.btn_camera);
        localButton = (Button) popupView.findViewById(R.id.btn_local);
        cancelButton = (Button) popupView.findViewById(R.id.btn_photo_cancel);

        cameraButton.setOnClickListener(this);
        localButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        RelativeLayout layout = (RelativeLayout) popupView.findViewById(R.id.rl_all_photo);
        layout.setOnClickListener(new StoreDialogDismissListener(this));
        photoPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 打开相册
     */
    public void openGallery() {
        if (isSdCardMounted()) {
            if (new File(appDir + "/stores/").exists()) {
            } else {
                new File(appDir + "/stores/").mkdirs();
            }
        }
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*");// 指定图片类型
        startActivityForResult(intentFromGallery, localRequestCode);
    }

    /**
     * 上传图片给后台
     *
     * @param params    请求参数
     * @param actionUrl 上传地址
     */
    public void uploadMultipart(RequestParams params, String actionUrl) {
        if (isActivityAlive(context)
                && (loadingDialog == null || !loadingDialog.isShowing())) {
            loadingDialog = ToastUtil.showLoading(this, "上传中...");
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, actionUrl, params, new BindStoreCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
        } else {
            switch (requestCode) {
                case cameraRequestCode:
                    if (isSdCardMounted()) {
                        // photoFile is pointed at the capture even if the camera wrote nothing.
                        // Cropping starts only when the file exists and is not empty.
                        if (!TextUtils.isEmpty(photoFileName2)) {
                            photoFile = new File(appDir + "/stores/", photoFileName2);
                            if (photoFile.exists() && photoFile.length() != 0) {
                                Uri mImageCaptureUri;
                                mImageCaptureUri = Uri.fromFile(photoFile);
                                // 裁剪
                                cropImage(mImageCaptureUri);
                            }
                        }
                    } else {
                        showTitle("未找到存储卡，无法存储照片");
                    }
                    break;
                case localRequestCode:
                    // A gallery pick hands its content URI straight to the crop step. A null
                    // intent means nothing was picked.
                    if (data != null) {
                        Uri uri = data.getData();
                        // 裁剪
                        cropImage(uri);
                    }
                    break;
                // The crop result is read from tempImageUri, not from the intent, because
                // cropImage asks for no returned data. Any exception here is printed, and the
                // remaining steps, including the save, are skipped.
                case cropRequestCode:
                    try {
                        photoHintText.setVisibility(View.GONE);
                        photoBitmap = decodeUriToBitmap(tempImageUri);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // setMargins takes pixels, so this is 20 pixels above and below.
                        params.setMargins(0, 20, 0, 20);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        photoImage.setLayoutParams(params);
                        photoImage.setBackground(null);
                        photoImage.setImageBitmap(photoBitmap);
                        photoPopup.dismiss();
                        savePhotoToFile(photoBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 照片保存到本地文件
     *
     * @param bitmap 要保存的图片
     */
    public void savePhotoToFile(Bitmap bitmap) {
        if (photoFile != null) {
            photoFile.delete();
        }
        photoFileName2 = System.currentTimeMillis() + ".jpg";
        photoFile = new File(appDir + "/stores/", photoFileName2);
        FileUtil.saveBitmap(bitmap, photoFile.getAbsolutePath());
    }

    /**
     * 裁剪
     *
     * @param mImageCaptureUri 要裁剪的图片
     */
    private void cropImage(Uri mImageCaptureUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mImageCaptureUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 750);
        intent.putExtra("outputY", 750);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, cropRequestCode);
    }

    /**
     * Get bitmap from the image uri
     *
     * @param selectedImage The uri of the photo
     * @return bitmap
     */
    private Bitmap decodeUriToBitmap(Uri selectedImage) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(selectedImage);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount returns false.
     */
    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState( ).equals( Environment.MEDIA_MOUNTED);
    }

}
