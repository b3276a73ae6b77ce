/*
 * Completes a message delete for MessageHistoryActivity. On success it removes the entry at the
 * captured position from messages and refreshes the adapter, or it hides the list when no entries
 * remain.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class MessageDeleteCallback extends NetManager.ResultCallback<BaseResponse> {

	final MessageHistoryActivity activity;
	/**
	 * Index taken when the delete was requested. It must still match messages when the reply
	 * arrives.
	 */
	final int position;

	MessageDeleteCallback(MessageHistoryActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(BaseResponse response, ResponseInfo<String> info) {
		if (response.getSuccess()) {
			activity.messages.remove(position);
			if (activity.messages.size() > 0){
				activity.adapter.setList(activity.messages);
			}else {
				activity.listView.setVisibility(View.INVISIBLE);
			}

		}
	}

	@Override
	public void onError(int code, String msg) {
		activity.finishLoading();
	}
}
