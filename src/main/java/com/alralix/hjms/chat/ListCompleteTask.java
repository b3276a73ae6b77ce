/*
 * Runnable that, when run, hands a message list to the wrapped listener's delivered callback.
 */
package com.alralix.hjms.chat;

import java.util.List;

class ListCompleteTask implements Runnable {
	ListCompleteTask(UiMessageListener outer, List list) {
		this.outer = outer;
		this.list = list;
	}

	final UiMessageListener outer;
	final List list;

	public void run() {
	    outer.listener.onMessagesDelivered(list);
	}
}
