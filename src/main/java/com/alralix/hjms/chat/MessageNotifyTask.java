/*
 * Runnable that, when run, hands one message and its extra change data to the wrapped listener's
 * message-changed callback.
 */
package com.alralix.hjms.chat;

import com.hyphenate.chat.EMMessage;

class MessageNotifyTask implements Runnable {
	MessageNotifyTask(UiMessageListener outer, EMMessage message, Object extra) {
		this.outer = outer;
		this.message = message;
		this.extra = extra;
	}

	final UiMessageListener outer;
    final EMMessage message;
	final Object extra;

	public void run() {
	    outer.listener.onMessageChanged(message, extra);
	}
}
