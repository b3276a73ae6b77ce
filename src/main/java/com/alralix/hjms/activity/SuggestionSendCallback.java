/*
 * Finishes a suggestion send. On either outcome it dismisses the loading dialog and re-enables the
 * send button. It then parses the body as a BaseResponse: on success it thanks the user and closes
 * the screen, otherwise it shows the server's message. A transport failure shows the activity's
 * network-error message.
 */
package com.alralix.hjms.activity;

import com.alibaba.fastjson.JSON;
import com.alralix.hjms.model.BaseResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Result of sending a suggestion: shows the server message and closes the screen on success.
 */
class SuggestionSendCallback extends RequestCallBack<String> {
	final SuggestionActivity activity;

	SuggestionSendCallback(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.processDialog2.dismiss();
		// Re-enabled before parsing, so a reply with success false leaves the user free to send
		// again.
		activity.rightText.setClickable(true);
		BaseResponse response = JSON.parseObject(responseInfo.result, BaseResponse.class);
		if (response.getSuccess()) {
			activity.showTitle("提交成功，感谢您的反馈");
			activity.finish();
		} else {
			activity.showTitle(response.getMsg());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.processDialog2.dismiss();
		activity.rightText.setClickable(true);
		activity.showNetworkError();
	}
}
