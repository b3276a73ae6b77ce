package com.alralix.hjms.chat;

import java.util.List;

class ListCompleteTask implements Runnable {
	/**
	 * Passes the list to outer.listener.onListComplete on whichever thread runs this.
	 */
	ListCompleteTask(MessageListener outer, List list) {
		this.outer = outer;
		this.list = list;
	}

	final MessageListener outer;
	final List list;

	public void run() {
	    outer.listener.onListComplete(list);
	}
}
