// Stands in for the Hyphenate chat SDK: one conversation, its messages kept in memory in arrival order.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps messages only in memory, so nothing outlasts the process and loadMoreMsgFromDB reads no
 * database, unlike the Hyphenate SDK.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    final EMConversationType type;
    private final String id;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    /**
     * 返回startMsgId之前（更早）的至多count条消息，按时间顺序；找不到该消息时返回空列表
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).msgId.equals(startMsgId)) {
                return new ArrayList<EMMessage>(messages.subList(Math.max(0, i - count), i));
            }
        }
        return new ArrayList<EMMessage>();
    }

    /**
     * Read marks change only the in-memory message objects; nothing is written back to a store.
     */
    public synchronized void markMessageAsRead(String msgId) {
        for (EMMessage message : messages) {
            if (message.msgId.equals(msgId)) {
                message.unread = false;
            }
        }
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }
}
