/*
 * RxJava observer for the Retrofit avatar upload from the gallery. onNext closes the dialog, then
 * either stores the new URL and finishes with 1340 or shows the server message. onError closes the
 * dialog and shows a fixed text. onSubscribe and onComplete do nothing.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;

import com.alralix.hjms.model.HeadpicResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 相册选图上传头像（Retrofit）的结果：关闭上传框；成功时把新头像地址写进当前用户，以结果码 1340 返回个人资料页；
 * 失败时显示服务器提示。
 */
class LocalPhotoUploadSubscriber implements Observer<HeadpicResponse> {
	final PersonalPhotoLocalCameraActivity activity;
	final Dialog dialog;

	LocalPhotoUploadSubscriber(PersonalPhotoLocalCameraActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSubscribe(Disposable d) {
	}

	@Override
	public void onNext(HeadpicResponse response) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// RxJava 2 never passes null to onNext, so the response needs no null check; getData() is
		// still assumed non-null on success.
		if (response.getSuccess()) {
			activity.dataStore.getUser().setHeadPic(response.getData().getHeadpicUrl());
			activity.setResult(1340);
			activity.finish();
		} else {
			activity.showTitle(response.getMsg());
		}
	}

	@Override
	public void onError(Throwable e) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		activity.showTitle("上传失败");
	}

	@Override
	public void onComplete() {
	}
}
