// Stands in for the Hyphenate chat SDK: the groups the current user joined, kept in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    private final EMClient client;
    private final List<EMGroup> joinedGroups = new ArrayList<EMGroup>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /**
     * 群组都在内存中，无需加载
     */
    public void loadAllGroups() {
    }

    public synchronized void joinGroup(String groupId) throws HyphenateException {
        if (!client.isConnected()) {
            throw new HyphenateException("not logged in");
        }
        for (EMGroup group : joinedGroups) {
            if (group.groupId.equals(groupId)) {
                return;
            }
        }
        joinedGroups.add(new EMGroup(groupId));
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        if (!client.isConnected()) {
            throw new HyphenateException("not logged in");
        }
        // Returns the locally joined list; unlike the Hyphenate SDK, no server is asked.
        return new ArrayList<EMGroup>(joinedGroups);
    }

    synchronized void clear() {
        joinedGroups.clear();
    }
}
