/*
 * Receives the result of an upload request from FileUploader and releases its uploading flag on
 * either outcome, so the next startUpload can send again.
 */
package com.alralix.hjms.report.upload;

import com.alralix.hjms.report.store.LogFileStore;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadCallback extends RequestCallBack<String> {

	final FileUploader owner;
	
	UploadCallback(FileUploader owner){
		this.owner = owner;
	}
	
	@Override
	public void onStart() {
		LogUtil.debug("prf", "onStart()");
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		LogUtil.debug("prf", "onLoading()");
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> ret) {
		LogUtil.debug("prf", "onSuccess() + " + ret);
		// Only a successful response empties LogFileStore. On failure the file is kept, so a later
		// upload sends it again.
		owner.uploading = false;
		// clear the uploaded file
		LogFileStore.getInstance(owner.context).clear();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		owner.uploading = false;
	}

}
