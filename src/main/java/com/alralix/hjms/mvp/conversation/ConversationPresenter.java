/*
 * Implements the conversation contract by asking the ChatProxy singleton for conversations of a
 * given type and passing the result to the caller's Callback on the calling thread. A null or
 * empty result goes to onEmpty and anything else to onLoaded. The presenter holds no state of its
 * own.
 */
package com.alralix.hjms.mvp.conversation;

import com.alralix.hjms.chat.ChatProxy;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConversationPresenter implements ConversationContract {

    @Override
    public void syncConversations(Map<String, String> map, Callback callback) {
    }

    @Override
    public void loadGroupConversations(Callback callback) {
        List<EMConversation> conversations = ChatProxy.getInstance().getConversationsByType(EMConversation.EMConversationType.GroupChat);
        // A null list from ChatProxy is handled like an empty one, so the callback gets exactly
        // one of onEmpty or onLoaded.
        if (conversations == null || conversations.size() == 0) {
            callback.onEmpty();
        } else {
            callback.onLoaded(conversations);
        }
    }

    @Override
    public void loadSingleConversations(Callback callback) {
        List<EMConversation> conversations = ChatProxy.getInstance().getConversationsByType(EMConversation.EMConversationType.Chat);
        if (conversations == null || conversations.size() == 0) {
            callback.onEmpty();
        } else {
            callback.onLoaded(conversations);
        }
    }

    @Override
    public void markConversation(String conversationId, boolean marked) {
        // The id and flag go to deleteConversation unchanged.
        ChatProxy.getInstance().deleteConversation(conversationId, marked);
    }

    @Override
    public void loadAllConversations(Callback callback) {
        List<EMConversation> allConversations = new ArrayList<>();
        // Group conversations are added before single chats, so onLoaded gets the group entries
        // first. For example, 2 groups and 3 chats give a list of 5 with the groups at indexes 0
        // and 1.
        allConversations.addAll(ChatProxy.getInstance().getConversationsByType(EMConversation.EMConversationType.GroupChat));
        allConversations.addAll(ChatProxy.getInstance().getConversationsByType(EMConversation.EMConversationType.Chat));
        if (allConversations == null || allConversations.size() == 0) {
            callback.onEmpty();
        } else {
            callback.onLoaded(allConversations);
        }
    }
}
