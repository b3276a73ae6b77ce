/*
 * Shows a photo whose path arrives in the "sourcePath" extra, lets the user crop it, then uploads
 * the crop as the user's head picture. onCreate decodes the file with low-memory options, turns it
 * upright from its EXIF orientation and hands it to the ClipImageLayout. Pressing OK checks the
 * network, writes the clipped bitmap to a new JPEG under externalResDirPath/images, and uploads it
 * through the Retrofit ApiService on an IO thread; the result reaches LocalPhotoUploadSubscriber
 * on the main thread. imageFile is the state these steps share, so saveBitmap has to run before
 * uploadImage.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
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
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ClipImageLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class PersonalPhotoLocalCameraActivity extends BaseActivity {
	PersonalPhotoLocalCameraActivity self2 = this;
	HttpUtils httpUtils = new HttpUtils();
	/**
	 * Read once from the app singleton when the activity object is built.
	 */
	UserInfo dataStore = HjmsApp.getInstance().getUserData();
	private static final int CAMERA_REQUEST_CODE = 1343;
	/**
	 * Static, so the most recent saveBitmap name is shared by every instance.
	 */
	private static String imageFileName;
	private ClipImageLayout clipLayout;
	private TextView cancelView, okView;
	private String sourcePath;
	/**
	 * Names the source photo after onCreate, then the saved crop after saveBitmap; the upload
	 * sends whichever file it names at that moment.
	 */
	File imageFile;
	private HashMap<String, String> params;
	 private retrofit2.Retrofit retrofit;
	    private ApiService apiService;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.personalphotolocalcamera);
		initViews();
		initListeners();
		sourcePath = getIntent().getStringExtra("sourcePath");

		// When storage is not mounted nothing is decoded, so the clip view stays empty and only
		// the title is set.
		if (isSdCardMounted()) {
			imageFile = new File(sourcePath);
			try {
				// Stays 0 when the EXIF data cannot be read.
				int digress = getImageDegree(sourcePath);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inDither = false; // 抖动
				// Decoding scratch buffer of 100 * 2048 = 204800 bytes.
				options.inTempStorage = new byte[100 * 2048];
				// RGB_565 uses 2 bytes per pixel, half of ARGB_8888, with no alpha.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inPurgeable = true;
				options.inInputShareable = true;
				Bitmap photoBitmap = BitmapFactory.decodeFile(sourcePath,
						options);
				// If decodeFile returns null, rotateBitmap throws and the catch below leaves the
				// clip view without an image.
				Bitmap bmp = rotateBitmap(digress, photoBitmap);
				clipLayout.setImage(bmp);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			showTitle("未找到存储卡，无法存储照片");
		}

	}

	private void initViews() {
		clipLayout = (ClipImageLayout) findTypedView(R.id.iv_photo_headlocal);
		cancelView = (TextView) findTypedView(R.id.tv_camera_cancel);

		okView = (TextView) findTypedView(R.id.tv_camera_ok);
		   // apiService is built here, during onCreate, so it exists before any OK click can reach
		   // uploadImage.
		   retrofit= com.common.net.http.config.ApiConfig.getRetrofit();
		   apiService=retrofit.create(ApiService.class);
	}

	public void initListeners() {

		cancelView.setOnClickListener(this);

		okView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_camera_cancel:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.tv_camera_ok:
			// Checked first, so no file is written while offline.
			if(!NetManager.isNetworkAvailable(PersonalPhotoLocalCameraActivity.this))
			{
				showNetworkError();
				return;
			}
			// Order matters: saveBitmap replaces imageFile with the crop, and uploadImage then
			// sends that file.
			saveBitmap(clipLayout.getClippedBitmap());
		uploadImage();
			
			break;
		}
	}

	/**
	 * Rotates about the origin and filters while scaling; for 90 or 270 the size swaps, e.g.
	 * 4000x3000 becomes 3000x4000.
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return rotaBitmap;
	}

	/**
	 * Only the three plain rotation values map to degrees; flipped or transposed orientations and
	 * unreadable files give 0.
	 */
	public static int getImageDegree(String photoPath) {
		int digree = 0;
		try {
			ExifInterface exif = new ExifInterface(photoPath);
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				digree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				digree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				digree = 270;
				break;
			default:
				digree = 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return digree;
	}

	public void uploadImage() {
		// The dialog goes to the subscriber, which receives the upload result.
		Dialog dialog = ToastUtil.createLoadingDialog(self2, "上传中...");
		 params = new HashMap<String, String>();
    	 // The map returned by addCommonParams replaces the empty one.
    	 params = AppConfig.addCommonParams(params);
		if (imageFile.exists()) {
			
			 // The whole file becomes the body of a part named "img", carrying the
			 // millisecond-timestamp file name.
			 okhttp3.RequestBody  requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), imageFile);
			 okhttp3.MultipartBody.Part body = okhttp3.MultipartBody.Part.createFormData("img", imageFile.getName(), requestBody);
			 // The request runs on the IO scheduler, and the result is delivered on the main
			 // thread, where the subscriber can use views and the dialog.
			 apiService.updateHeadPic(params, body) .subscribeOn(io.reactivex.schedulers.Schedulers.io())
		        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
		        .subscribe(new LocalPhotoUploadSubscriber(PersonalPhotoLocalCameraActivity.this, dialog));

		}
	}

	public void updateHeadPic() {
		String url = AppConfig.host("http://api.example") + "/" + "api/user/updateHeadpic";
		RequestParams params = new RequestParams("utf-8");
		params.addBodyParameter("img", imageFile);

		// The token header is sent only when a token is present.
		if (!TextUtils.isEmpty(HjmsApp.getInstance().getToken())) {
			params.addHeader("token", HjmsApp.getInstance().getToken());
		}

		params.addHeader("loginEntry", "1");
		params.addHeader("version", AppConfig.versionName);
		params.addHeader("imei", AppConfig.imei);
		params.addHeader("model", AppConfig.model);
		params.addHeader("osVersion", AppConfig.osVersion);
		params.addHeader("phoneNumber", AppConfig.phoneNumber);
		params.addHeader("channel", "123456");
		params.addHeader("deviceSource", "1");
		try {
			if (!TextUtils.isEmpty(HjmsApp.getInstance().getCityName())) {
				// The city name is URL-encoded as UTF-8, so non-ASCII names become ASCII header
				// text.
				params.addHeader("city", URLEncoder.encode(HjmsApp.getInstance()
						.getCityName(), "utf-8"));
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		sendRequest(params, url);

	}

	public void saveBitmap(Bitmap bitmap) {
		// A millisecond timestamp gives each save a new file name.
		imageFileName = System.currentTimeMillis() + ".jpg";
		imageFile = new File(externalResDirPath + "/images/", imageFileName);
		// Creates the images directory when it is missing.
		imageFile.getParentFile().mkdirs();
		BufferedOutputStream bos = null;
		try {
			// If the file cannot be written, this throws and the exception is only printed.
			// imageFile then names no file, and uploadImage sends nothing.
			bos = new BufferedOutputStream(new FileOutputStream(imageFile));
			// Quality 100, the largest JPEG setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partly written file after a write error.
			imageFile.delete();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity without the slide animation that cancel uses; super still
		// handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			File cameraFile = new File(sourcePath);
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Posts the xUtils request; HeadPicUploadCallback gets the dialog together with the response.
	 */
	public void sendRequest(RequestParams params, String url) {
		Dialog dialog = ToastUtil.createLoadingDialog(self2, "上传中...");
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new HeadPicUploadCallback(
				self2, dialog));
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 返回Environment.getExternalStorageState()是否有挂载外部状态，外部状态指的就是MEDIA_MOUNTED，表示外部空间可以用
	}

}
