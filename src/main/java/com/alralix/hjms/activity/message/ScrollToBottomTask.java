/*
 * Scrolls the activity's message list to the bottom by selecting its last item when run.
 */
package com.alralix.hjms.activity.message;

class ScrollToBottomTask implements Runnable {

	final MessageDetailActivity activity;

	ScrollToBottomTask(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageList.setSelection(activity.messageList.getCount() - 1);
	}
}
