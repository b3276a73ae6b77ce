/*
 * Takes a new avatar with the camera, lets the user clip it in a ClipImageLayout, saves the clip
 * to a file and uploads it. onCreate opens the camera only on first creation. photoFileName3 is
 * kept in the saved state so that the camera result can still find its file after the activity is
 * recreated. onActivityResult decodes the photo, rotates it by its EXIF orientation and hands it
 * to the clip view. The OK button then saves the clipped bitmap and sends it through Retrofit and
 * RxJava to PhotoUploadSubscriber; uploadHeadPic builds the same upload with xUtils and
 * CameraHeadPicCallback.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.api.ApiService;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.FileUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ClipImageLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class PersonalPhotoCameraActivity extends BaseActivity {
    private TextView cancelText;
    private TextView okText;
    private ClipImageLayout clipLayout;
    private File photoFile;
    private static final int photoRequestCode = 1331;
    /**
     * 请求码
     */
    private static final int cameraRequestCode = 161;
    PersonalPhotoCameraActivity activity = this;
    /**
     * Static, so it is shared by every instance. It is also written to and restored from the saved
     * state bundle.
     */
    private static String photoFileName3;//头像文件名
    HttpUtils httpUtils = new HttpUtils();
    UserInfo userSession = HjmsApp.getInstance().getUserData();
    private HashMap<String, String> commonParams;
    private retrofit2.Retrofit retrofit;
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means first launch, so the camera opens at once. On recreation the name
        // comes back from the bundle, or keeps the current static value if the key is missing. The
        // result is delivered only after onCreate, so clipLayout already exists by then.
        if (savedInstanceState == null) {
            openCamera();
        } else {
            photoFileName3 = savedInstanceState.getString("photoFileName3", photoFileName3);
        }
        setContentView(R.layout.personalphotocamera);
        initViews();
        setListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera app can cause this activity to be destroyed while it is in the background.
        // Saving the name lets the capture file still be located.
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName3", photoFileName3);
    }

    public void initViews() {
        clipLayout = (ClipImageLayout) findTypedView(R.id.iv_photo_head);
        cancelText = (TextView) findTypedView(R.id.tv_cameras_cancel);
        okText = (TextView) findTypedView(R.id.tv_cameras_ok);
        // apiService is created here, so uploadAvatar works only after initViews has run.
        retrofit = com.common.net.http.config.ApiConfig.getRetrofit();
        apiService = retrofit.create(ApiService.class);
    }

    public void setListeners() {
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cameras_cancel:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.tv_cameras_ok:
                if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                    return;
                }
                // 保存裁剪后的头像，然后上传
                saveAndShowAvatar(clipLayout.getClippedBitmap());
                // Must come after the save, because uploadAvatar reads the photoFile that
                // saveAndShowAvatar just set.
                uploadAvatar();
                break;
            default:
                break;
        }
    }


    /**
     * The loading dialog opens at once. If the file is missing it is dismissed and nothing is
     * sent. Otherwise PhotoUploadSubscriber receives the dialog. The request runs on the io
     * scheduler and its result arrives on the main thread.
     */
    public void uploadAvatar() {
        Dialog dialog = ToastUtil.showLoading(this, "上传中...");
        commonParams = new HashMap<>();
        commonParams = AppConfig.addCommonParams(commonParams);
        // 创建 RequestBody，用于封装 构建RequestBody
        //拿到file对象就能得到图片
        if (photoFile.exists()) {
            // The part is named "img" and carries the file's own name as its filename.
            okhttp3.RequestBody requestFile =
                    okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), photoFile);

            // MultipartBody.Part，这里的partName是用img
            okhttp3.MultipartBody.Part body =
                    okhttp3.MultipartBody.Part.createFormData("img", photoFile.getName(), requestFile);
            apiService.updateHeadPic(commonParams, body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PhotoUploadSubscriber(this, dialog));

        } else {
            dialog.dismiss();
        }

    }

    /**
     * Uses the same header set as the store-change upload. The image part is added only when the
     * file exists. photoFile must already be non-null, or exists() throws.
     */
    public void uploadHeadPic() {
        String requestUrl = AppConfig.host("https://api.agent.example") + "/" + "api/user/updateHeadpic";
        RequestParams params = new RequestParams("utf-8");
        if (photoFile.exists()) {
            params.addBodyParameter("img", photoFile);//参数,图片
        }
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
            if (!TextUtils.isEmpty(HjmsApp.getInstance().getCityName())) {
                params.addHeader("city", URLEncoder.encode(HjmsApp.getInstance().getCityName(), "utf-8"));//城市
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        uploadMultipart(params, requestUrl);
    }

    /**
     * Only saves and logs the path; nothing here displays the image. photoFileName3 is overwritten
     * with a new timestamp name, so it no longer names the camera capture, which stays on disk.
     */
    public void saveAndShowAvatar(Bitmap clipBitmap) {
        photoFileName3 = System.currentTimeMillis() + ".jpg";
        photoFile = new File(appDir + "/images/", photoFileName3);
        FileUtil.saveBitmap(clipBitmap, photoFile.getAbsolutePath());
        LogUtil.verbose("头像", appDir + "/images/" + photoFileName3);
    }

    public void uploadMultipart(RequestParams params, String actionUrl) {
        Dialog dialog = ToastUtil.showLoading(this, "上传中...");
        httpUtils.send(HttpRequest.HttpMethod.POST, actionUrl, params, new CameraHeadPicCallback(this, dialog));
    }

    /**
     * 拍照
     */
    public void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        photoFileName3 = System.currentTimeMillis() + ".jpg";

        if (isSdCardMounted()) {
            if (new File(appDir + "/images/").exists()) {
            } else {
                new File(appDir + "/images/").mkdirs();
            }
            Uri mImageUri2 = Uri.fromFile(new File(appDir + "/images/", photoFileName3));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri2);
        }
        startActivityForResult(intent, cameraRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the camera cancels, which closes this screen, since there is no photo to
        // clip.
        if(resultCode==RESULT_CANCELED){
            LogUtil.verbose("RESULT_CANCELED", "RESULT_CANCELED");
            finish();
        }else{
            switch (requestCode) {
                case cameraRequestCode:
                    if (isSdCardMounted()) {
                        photoFile = new File(appDir + "/images/", photoFileName3);
                        try {
                            // The angle is read from the file's EXIF data, because decodeFile does
                            // not apply the orientation itself.
                            int angle = readExifRotation(appDir + "/images/" + photoFileName3);
                            LogUtil.verbose("degree", angle + "");
                            // RGB_565 stores 2 bytes per pixel instead of 4, so a 4000x3000 photo
                            // takes about 24 MB instead of 48 MB. The 200 KB array is the
                            // decoder's scratch buffer.
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inDither = false;
                            opts.inTempStorage = new byte[200 * 1024];
                            opts.inPreferredConfig = Bitmap.Config.RGB_565;
                            opts.inPurgeable = true;
                            opts.inInputShareable = true;
                            // If decoding returns null, rotateBitmap throws. The catch below
                            // then closes this screen, since there is no photo to clip.
                            Bitmap bitmap = rotateBitmap(angle, BitmapFactory.decodeFile(appDir + "/images/" + photoFileName3, opts));

                            clipLayout.setImage(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }
                    } else {
                        showTitle("未找到存储卡，无法存储照片");
                    }
                    break;
                default:
                    break;
            }
        }


    }

    // 旋转图片
//param angle被旋转的角度
//param bitmap 图片对象
//return 旋转后的图片
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /*
    *读取照片exif信息中的旋转角度
    *@param path 照片路径
    *@return角度

    */
    public static int readExifRotation(String path) {
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState( ).equals( Environment.MEDIA_MOUNTED);
    }


}
