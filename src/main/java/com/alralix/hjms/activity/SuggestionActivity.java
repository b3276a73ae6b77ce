/*
 * Collects feedback text and optional images, then posts them in one multipart request. onCreate
 * wires the text watcher, the image grid adapter and the grid's item listener, and all of them
 * share this activity's fields. imagePaths is the single list of chosen files. onActivityResult
 * fills it from camera or picker results and hands it to the adapter. Tapping the camera entry
 * first probes the camera on CameraPermissionThread while a loading dialog shows. Sending disables
 * the header button until SuggestionSendCallback re-enables it.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.suggestion.PhotoPickerActivity;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ShakeDialog;
import com.alralix.hjms.view.ZoomImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈：输入内容，可附拍照或相册图片，点击“发送”提交（左侧菜单打开）
 */
public class SuggestionActivity extends BaseActivity {

	EditText inputText;
	TextView rightText;
	GridView imageGridView;
	SuggestionImageAdapter imageAdapter;
	/**
	 * Holds absolute file paths in the order they were added; entry i is sent as body part "img" +
	 * i. The adapter is given this same list object.
	 */
	List<String> imagePaths = new ArrayList<String>();
	// 点击图片时全屏查看
	FrameLayout imagesContainer;
	ZoomImageView zoomImageView;

	ShakeDialog shakeDialog;
	/**
	 * The loading dialog for both the camera probe and a send. Each show replaces the reference,
	 * and SuggestionSendCallback dismisses the one from the send.
	 */
	Dialog processDialog2;
	Handler handler = new CameraPermissionHandler(this);
	/**
	 * Created on the first showPopupWindow call and reused after that.
	 */
	private PopupWindow photoPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_suggestion, 1);
		setHeaderText("意见反馈", "发送");
		rightText = (TextView) findTypedView(R.id.tv_header_right);
		rightText.setOnClickListener(this);

		inputText = (EditText) findTypedView(R.id.et_suggestion_content);
		inputText.addTextChangedListener(new SuggestionTextWatcher(this));
		// 没有输入时“发送”置灰
		rightText.setTextColor(-2500133);
		rightText.setClickable(false);

		imagesContainer = (FrameLayout) findTypedView(R.id.fl_suggestion_zoom);
		imageGridView = (GridView) findTypedView(R.id.gv_suggestion_images);
		imageAdapter = new SuggestionImageAdapter(this);
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(new SuggestionImageItemClickListener(this));
	}

	/**
	 * 能否打开相机（没有相机权限时打开会失败）
	 */
	static boolean isCameraAvailable() {
		Camera camera;
		// Camera.open throws RuntimeException when it cannot connect, and returns null when there
		// is no back-facing camera. Both cases count as unavailable.
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			return false;
		}
		if (camera == null) {
			return false;
		}
		// The probe camera is released at once so that the real capture can open it afterwards.
		camera.release();
		return true;
	}

	void openCamera() {
		takePhoto(REQUEST_CAMERA);
	}

	/**
	 * 拍照 / 相册 选择框
	 */
	void showPopupWindow(AdapterView<?> parent) {
		// Built only once. All three entries route to this activity's onClick. The true focusable
		// flag lets the popup take touches and the back key.
		if (photoPopup == null) {
			View popupView = LayoutInflater.from(this).inflate(R.layout.popup_suggestion_photo, null);
			popupView.findViewById(R.id.tv_suggestion_camera).setOnClickListener(this);
			popupView.findViewById(R.id.tv_suggestion_album).setOnClickListener(this);
			popupView.findViewById(R.id.tv_suggestion_cancel).setOnClickListener(this);
			photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A non-null background lets touches outside dismiss the popup on older platform
			// versions.
			photoPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		photoPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its shared ids first; the cases below are the ids this screen
		// owns.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_header_right:
			sendSuggestion();
			break;
		case R.id.tv_suggestion_camera:
			photoPopup.dismiss();
			// 先检查相机能否打开，不能时提示去设置
			processDialog2 = ToastUtil.showLoadingDialog(context, "");
			new CameraPermissionThread(this).start();
			break;
		case R.id.tv_suggestion_album:
			photoPopup.dismiss();
			// 相册多选，最多 3 张
			Intent intent = new Intent(this, PhotoPickerActivity.class);
			intent.putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, PhotoPickerActivity.MODE_MULTI);
			// The limit counts only images chosen before the picker opens. Example: with 1 image
			// already chosen, the picker allows 3 - 1 = 2 more.
			intent.putExtra(PhotoPickerActivity.EXTRA_MAX_NUM, 3 - imagePaths.size());
			startActivityForResult(intent, REQUEST_PICK);
			break;
		case R.id.tv_suggestion_cancel:
			photoPopup.dismiss();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result adds nothing and leaves the grid as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			// The capture was saved under photoFileName in the public DCIM folder, so the path is
			// rebuilt from those two parts. photoFileName must still hold the name used when the
			// capture started.
			imagePaths.add(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photoFileName).getAbsolutePath());
		} else if (requestCode == REQUEST_PICK && data != null) {
			imagePaths.addAll(data.getStringArrayListExtra(PhotoPickerActivity.EXTRA_PICKER_RESULT));
		}
		// The adapter gets the same list object, and the notify call redraws the grid with its
		// trailing add cell.
		imageAdapter.setData(imagePaths);
		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * 提交内容和图片（multipart）
	 */
	private void sendSuggestion() {
		String content = inputText.getText().toString().trim();
		// Blank or whitespace-only text sends nothing, even when images are chosen.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		RequestParams params = new RequestParams("utf-8");
		// The common parameters from AppConfig are sent as HTTP headers, not as body fields.
		HashMap<String, String> headers = AppConfig.addCommonParams(new HashMap<String, String>());
		for (Map.Entry<String, String> header : headers.entrySet()) {
			params.addHeader(header.getKey(), header.getValue());
		}
		params.addBodyParameter("content", content);
		// Example: two chosen images become the file parts img0 and img1, in list order.
		for (int i = 0; i < imagePaths.size(); i++) {
			params.addBodyParameter("img" + i, new File(imagePaths.get(i)));
		}
		// Blocks a second send while this one is in flight. SuggestionSendCallback re-enables the
		// button whether the send succeeds or fails.
		rightText.setClickable(false);
		processDialog2 = ToastUtil.showLoadingDialog(context, "");
		new HttpUtils().send(HttpRequest.HttpMethod.POST, AppConfig.serverUrl + "/api/agency/suggestion/save",
				params, new SuggestionSendCallback(this));
	}
}
