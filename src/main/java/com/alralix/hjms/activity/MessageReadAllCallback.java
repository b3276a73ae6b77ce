/*
 * Handles the mark-all-read reply. On success it reloads the unread count and sets every loaded
 * message's read flag to "1" before refreshing the adapter. On failure it shows the server
 * message.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class MessageReadAllCallback extends NetManager.ResultCallback<BaseResponse> {

	final MessageHistoryActivity activity;

	MessageReadAllCallback(MessageHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, ResponseInfo<String> info) {
		if (response.getSuccess()) {
			activity.loadUnreadCount();

			for (int i = 0; i < activity.messages.size(); i++) {
				activity.messages.get(i).setReaded("1");
			}
			activity.adapter.setList(activity.messages);
		} else {
			activity.showToast(response.getMsg());
		}
	}

	@Override
	public void onError(int code, String msg) {
		activity.finishLoading();
	}
}
