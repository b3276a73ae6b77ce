/*
 * Callback contract for loading chat conversations by type and for syncing or marking them. Each
 * load reports through Callback: onLoaded with the list, or onEmpty when nothing is found.
 */
package com.alralix.hjms.mvp.conversation;

import com.hyphenate.chat.EMConversation;

import java.util.List;
import java.util.Map;

public interface ConversationContract {
    void syncConversations(Map<String, String> map, Callback callback);

    void loadGroupConversations(Callback callback);

    void loadSingleConversations(Callback callback);

    void loadAllConversations(Callback callback);

    void markConversation(String conversationId, boolean marked);

    interface Callback {
        void onLoaded(List<EMConversation> data);

        void onEmpty();
    }
}
