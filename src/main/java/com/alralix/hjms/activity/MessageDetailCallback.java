/*
 * Handles the message detail reply. It stores the response on MessageDetailActivity, then forces
 * logout, shows the message data, or shows the server message as a toast.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.message.MessageDataResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class MessageDetailCallback extends NetManager.ResultCallback<MessageDataResponse> {

	final MessageDetailActivity activity;

	MessageDetailCallback(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MessageDataResponse response, ResponseInfo<String> info) {
		activity.messageDetailResponse = response;
		// Code -2001 is checked before the success flag and leads straight to forceLogout.
		if (activity.messageDetailResponse.getCode() == -2001){
			activity.forceLogout();
		}else {
			if (activity.messageDetailResponse.getSuccess()) {

				activity.showMessage(activity.messageDetailResponse.getData());

			} else {
				activity.showToast(activity.messageDetailResponse.getMsg());
			}
		}

	}

	@Override
	public void onError(int code, String msg) {
	}
}
