/*
 * Contract for the conversation list presenter: search by key, reload, delete by position,
 * register and unregister the broadcast receiver, and tear down on destroy.
 */
package com.alralix.hjms.mvp.message.presenter;

import com.alralix.hjms.mvp.message.ListPresenter;

public interface ConversationPresenter extends ListPresenter{

    void search(String searchKey);

    void loadConversations(boolean isSwipe);

    void deleteConversation(int position);

    void unregisterReceiver();

    void registerReceiver();

    void onDestroy();
}
