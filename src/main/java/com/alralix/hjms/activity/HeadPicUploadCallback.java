/*
 * Handles the xUtils result of uploading a gallery image as the avatar. The dialog is closed on
 * every path. On success the URL goes to the stored user and the screen closes with result 1340. A
 * parsed failure shows the server message; a network failure shows a fixed text.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;

import com.alralix.hjms.model.HeadpicResponse;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 相册选图上传头像（xUtils）的结果：关闭上传框；成功时把新头像地址写进当前用户，以结果码 1340 返回个人资料页；
 * 失败时显示服务器提示。
 */
class HeadPicUploadCallback extends RequestCallBack<String> {
	final PersonalPhotoLocalCameraActivity activity;
	final Dialog dialog;

	HeadPicUploadCallback(PersonalPhotoLocalCameraActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		HeadpicResponse response = JsonUtil.fromJson(responseInfo.result, HeadpicResponse.class);
		// A null parse result matches neither branch, so only the dialog closes and no message
		// appears.
		if (response != null && response.getSuccess()) {
			// getData() is used without a null check, so a successful reply must carry data.
			activity.dataStore.getUser().setHeadPic(response.getData().getHeadpicUrl());
			activity.setResult(1340);
			activity.finish();
		} else if (response != null) {
			activity.showTitle(response.getMsg());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		activity.showTitle("上传失败");
	}
}
