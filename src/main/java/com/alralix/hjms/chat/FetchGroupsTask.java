/*
 * Background task that loads the groups the current user has joined from the chat server and
 * passes the result to the callback on the UI thread.
 */
package com.alralix.hjms.chat;

import android.os.AsyncTask;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

class FetchGroupsTask extends AsyncTask<Void, Void, List<EMGroup>>{
	FetchGroupsTask(ChatProxy outer, ChatProxy.GroupsCallback listener) {
		this.outer = outer;
		this.listener = listener;
	}
	
	final ChatProxy outer;
	final ChatProxy.GroupsCallback listener;
	
    /**
     * When the server call throws, the stack trace is printed and null is returned, so the
     * callback receives null rather than an empty list.
     */
    protected List<EMGroup> doInBackground(Void... none) {
		List<EMGroup> groups = null ;
		try {
			groups = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
        return groups;
    }

    protected void onPostExecute(List<EMGroup> list) {
        super.onPostExecute(list);
        listener.onGroupsLoaded(list);
    }
}
