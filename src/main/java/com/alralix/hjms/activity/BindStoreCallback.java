/*
 * Handles the xUtils result of changing the store or staff number. The upload dialog is closed on
 * every outcome before anything else. An unparsable body or a network failure shows a fixed
 * failure text. A parsed reply shows the server message, and only a successful one sets the
 * refresh flags and closes with result code 1321.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 修改门店/员工编号（xUtils 上传）的结果：关闭上传框并显示服务器提示；成功时标记首页、楼盘和我的页面需刷新，
 * 以结果码 1321 返回个人资料页（它会重新加载用户信息）。
 */
class BindStoreCallback extends RequestCallBack<String> {
	final PersonalInfoStoreActivity activity;

	BindStoreCallback(PersonalInfoStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		BaseResponse response = JsonUtil.fromJson(responseInfo.result, BaseResponse.class);
		// A body that JsonUtil cannot turn into BaseResponse is treated like a failed request.
		if (response == null) {
			activity.showTitle("提交失败");
			return;
		}
		activity.showTitle(response.getMsg());
		if (response.getSuccess()) {
			// These three flags are set only on success, so a rejected change leaves the other
			// pages as they are.
			activity.refreshHelper.putBoolean("homePage", true);
			activity.refreshHelper.putBoolean("buildingPage", true);
			activity.refreshHelper.putBoolean("myPage", true);
			activity.setResult(1321);
			activity.finish();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.showTitle("提交失败");
	}
}
