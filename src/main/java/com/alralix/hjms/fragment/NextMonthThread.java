/*
 * Posts a message with what = 2 to the fragment's handler from a new thread, the value that
 * MonthChangeHandler handles as a step forward.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class NextMonthThread extends Thread {
	NextMonthThread(MonthWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		Message msg = new Message();
		msg.what = 2;
		fragment.handler.sendMessage(msg);
	}

	private final MonthWorkFragment fragment;
}
