/*
 * Opens a tapped message. It marks the item as read, redraws the list and starts
 * MessageDetailActivity, passing the message id as noticeId and a null pushCode in the extras.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.message.MessageData;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageHistoryActivity activity;

	MessageItemClickListener(MessageHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item through the view's adapter, so position is taken as that adapter's position.
		final MessageData msgItem = (MessageData) parent.getAdapter()
				.getItem(position);
		// The read flag is set locally before the detail screen opens, so the list shows the item
		// as read at once.
		msgItem.setReaded("1"); // 改成已读状态
		activity.adapter.notifyDataSetChanged();
		Intent intentDetail = new Intent(activity.context,
				MessageDetailActivity.class); // 跳转至消息详情界面
		Bundle bundle = new Bundle();
		bundle.putString("noticeId", msgItem.getId());
		bundle.putString("pushCode", null);
		intentDetail.putExtras(bundle);
		activity.launch(intentDetail);

	}
}
