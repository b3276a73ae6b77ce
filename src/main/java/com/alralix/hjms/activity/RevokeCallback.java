/*
 * Handles the revoke request's reply. The response is kept as the activity's detailData and its
 * message is shown, and only a successful reply ends the screen.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 撤销报备的结果：显示服务器提示；撤销成功后这条进度已不存在，关闭页面并以结果码 201 告诉
 * 报备记录页重新加载（ReportRecordFragment 只认 201）。
 */
class RevokeCallback extends NetManager.ResultCallback<CreateGroupResponse> {
	final ProgressDetailsActivity activity;

	RevokeCallback(ProgressDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CreateGroupResponse result, ResponseInfo<String> responseInfo) {
		activity.detailData = result;
		ToastUtil.show(result.getMsg());
		if (result.getSuccess()) {
			// Result code 201 is set before finish() so the caller receives it.
			activity.setResult(201);
			activity.finish();
		}
	}

	@Override
	public void onError(int errorNo, String strMsg) {
		ToastUtil.show("撤销失败");
	}
}
