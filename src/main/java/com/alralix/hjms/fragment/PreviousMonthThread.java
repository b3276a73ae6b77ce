/*
 * Posts a message with what = 1 to the fragment's handler from a new thread, the value that
 * MonthChangeHandler handles as a step back.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class PreviousMonthThread extends Thread {
	PreviousMonthThread(MonthWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		Message msg = new Message();
		msg.what = 1;
		fragment.handler.sendMessage(msg);
	}

	private final MonthWorkFragment fragment;
}
