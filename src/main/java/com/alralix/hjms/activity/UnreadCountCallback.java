/*
 * Updates the message history header from the unread count reply. It stores the count, shows
 * headerRightText, and makes it clickable, with the remind colour, only when the count is above
 * zero.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.message.UnreadCountResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class UnreadCountCallback extends NetManager.ResultCallback<UnreadCountResponse> {

	final MessageHistoryActivity activity;

	UnreadCountCallback(MessageHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UnreadCountResponse response, ResponseInfo<String> info) {
		if (response.getSuccess()) {
			// The unread count is kept in the activity's position field. A failed reply leaves
			// both that field and the header unchanged.
			activity.position = response.getData().getUnreadCnt();
			activity.headerRightText.setVisibility(View.VISIBLE);
			if (activity.position > 0) { //有未读

				activity.middleStateIcon.setVisibility(View.VISIBLE);
				activity.headerRightText.setClickable(true);
				activity.headerRightText.setTextColor(activity.getResources().getColor(R.color.blue_remind_text));
			} else {
				activity.middleStateIcon.setVisibility(View.GONE);
				activity.headerRightText.setClickable(false);
				activity.headerRightText.setTextColor(activity.getResources().getColor(R.color.read_all_no_unread));
			}
		}
	}

	@Override
	public void onError(int code, String msg) {
	}
}
