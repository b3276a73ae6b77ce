// Stands in for the Hyphenate chat SDK: a chat group the current user joined.
package com.hyphenate.chat;

public class EMGroup {
    final String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }
}
