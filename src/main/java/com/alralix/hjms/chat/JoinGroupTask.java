/*
 * Background task that asks the chat server to add the current user to the given group. A failure
 * is only printed, and no result or callback reaches the caller.
 */
package com.alralix.hjms.chat;

import android.os.AsyncTask;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class JoinGroupTask extends AsyncTask<Void, Void, Void> {
	JoinGroupTask(ChatProxy outer, String groupId) {
		this.outer = outer;
		this.groupId = groupId;
	}
	
	final ChatProxy outer;
	final String groupId;
	
    protected Void doInBackground(Void... none) {
    	try {
			EMClient.getInstance().groupManager().joinGroup(groupId);
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
		return null;
    }
}
