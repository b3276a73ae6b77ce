/*
 * Routes swipe menu taps in the message history. Index 0, the only index handled, deletes the
 * message at that row position by its id, and other indexes do nothing.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuListView;

class MessageMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

	final MessageHistoryActivity activity;

	MessageMenuItemListener(MessageHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
			case 0:
				activity.deleteMessage(activity.messages.get(position).getId(),position);

				break;
		}
	}
}
