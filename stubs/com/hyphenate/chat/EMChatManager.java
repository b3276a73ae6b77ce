// Stands in for the Hyphenate chat SDK: conversations, sending and receiving, all in memory in the app's process.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** sending while logged out */
    static final int ERROR_NOT_LOGGED_IN = 201;

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * 消息立即存入与接收人的会话；成功（已登录）或失败（未登录）在主线程回调
     */
    public void sendMessage(EMMessage message) {
        // Success here depends only on whether a user is logged in; unlike the Hyphenate SDK,
        // nothing is sent over a network, so a message to any name succeeds while logged in.
        final boolean online = client.isConnected();
        if (message.from == null) {
            message.from = client.getCurrentUser();
        }
        message.status = online ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        conversationOf(message.to).addMessage(message);
        final EMCallBack callback = message.callback;
        if (callback != null) {
            EMClient.post(new Runnable() {
                @Override
                public void run() {
                    if (online) {
                        callback.onSuccess();
                    } else {
                        callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
                    }
                }
            });
        }
    }

    /**
     * 收到消息的入口（进程内没有服务器，由测试或宿主调用）：message 由 createXxxSendMessage
     * 建立，这里改为 from 发给当前用户的未读消息，存入与 from 的会话并告知已注册的监听。未登录时忽略。
     */
    public void receiveMessage(String from, EMMessage message) {
        if (!client.isConnected()) {
            return;
        }
        message.from = from;
        message.to = client.getCurrentUser();
        message.direct = EMMessage.Direct.RECEIVE;
        message.status = EMMessage.Status.SUCCESS;
        message.unread = true;
        message.msgTime = System.currentTimeMillis();
        conversationOf(from).addMessage(message);
        List<EMMessage> received = new ArrayList<EMMessage>();
        received.add(message);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(received);
        }
    }

    /**
     * 没有该会话时返回null
     */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    public synchronized List<EMConversation> getConversationsByType(EMConversation.EMConversationType type) {
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.type == type) {
                list.add(conversation);
            }
        }
        return list;
    }

    /**
     * deleteMessages is ignored and the conversation is simply dropped from memory with all its
     * messages, whereas in the Hyphenate SDK the flag decides whether the stored messages are
     * deleted too.
     */
    public synchronized void deleteConversation(String username, boolean deleteMessages) {
        conversations.remove(username);
    }

    /**
     * 会话都在内存中，无需加载
     */
    public void loadAllConversations() {
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations.values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * 已读回执：对方在同一进程，只把该消息标为已读
     */
    public void ackMessageRead(String from, String msgId) throws HyphenateException {
        if (!client.isConnected()) {
            throw new HyphenateException("not logged in");
        }
        EMConversation conversation = getConversation(from);
        if (conversation != null) {
            conversation.markMessageAsRead(msgId);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    synchronized void clear() {
        conversations.clear();
        messageListeners.clear();
    }

    private synchronized EMConversation conversationOf(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username, EMConversation.EMConversationType.Chat);
            conversations.put(username, conversation);
        }
        return conversation;
    }
}
