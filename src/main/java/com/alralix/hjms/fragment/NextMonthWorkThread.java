/*
 * Like NextMonthThread, but it reaches the fragment through the GestureListener's fragment field
 * before posting the what = 2 message.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class NextMonthWorkThread extends Thread {
	NextMonthWorkThread(MonthWorkFragment.GestureListener controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		super.run();
		Message msg = new Message();
		msg.what = 2;
		controller.fragment.handler.sendMessage(msg);
	}

	private final MonthWorkFragment.GestureListener controller;
}
