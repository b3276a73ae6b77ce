/*
 * Opens the message list for a tapped notification. Position 0 is ignored, and other positions are
 * shifted down by one before messages is indexed. The adapter updates that row's view first, then
 * AllMessageActivity is launched with the message type, estate id and title.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.AllMessageActivity;
import com.alralix.hjms.bean.message.NotifyBean;

class NotifyItemClickListener implements AdapterView.OnItemClickListener {
	NotifyItemClickListener(NotifyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position > 0) {
			fragment.adapter.updataView(position - 1, fragment.listView);
			Intent intent = new Intent(fragment.hostActivity,
					AllMessageActivity.class);
			// msgType and estateId go through StringBuilder, so the receiving activity gets them
			// as string extras whatever type the getters return.
			intent
					.putExtra(
							"msgType",
							(new StringBuilder())
									.append(fragment.messages
											.get(position - 1).getMsgType())
									.toString());
			intent.putExtra(
					"estateId",
					(new StringBuilder())
							.append(fragment.messages
									.get(position - 1).getEstateId())
							.toString());
			intent.putExtra(
					"title",
					fragment.messages.get(position - 1)
							.getTitle());
			fragment.launch(intent);
		}
	}

	private final NotifyListFragment fragment;
}
