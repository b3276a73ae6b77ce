package com.alralix.hjms.chat;

import com.hyphenate.chat.EMMessage;

class MessageNotifyTask implements Runnable {
	/**
	 * Passes message and extra to outer.listener.onMessageNotify on whichever thread runs this.
	 */
	MessageNotifyTask(MessageListener outer, EMMessage message, Object extra) {
		this.outer = outer;
		this.message = message;
		this.extra = extra;
	}

	final MessageListener outer;
    final EMMessage message;
	final Object extra;

	public void run() {
	    outer.listener.onMessageNotify(message, extra);
	}
}
