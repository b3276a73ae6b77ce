/*
 * Receives conversations from the model and pushes them into ConversationPresenterImpl's adapter.
 * The full list is kept in allConversations so later searches can filter it. While a search key is
 * set, only the filtered subset is shown.
 */
package com.alralix.hjms.mvp.message.presenter;

import android.text.TextUtils;

import com.alralix.hjms.mvp.conversation.ConversationContract;
import com.hyphenate.chat.EMConversation;

import java.util.List;

class ConversationLoadCallback implements ConversationContract.Callback {
    final ConversationPresenterImpl presenter;

    ConversationLoadCallback(ConversationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(List<EMConversation> conversationList) {
        presenter.allConversations = conversationList;
        if (!TextUtils.isEmpty(presenter.searchKey)) {//搜索内容不为空
            presenter.adapter.update(presenter.filterConversations(presenter.allConversations, presenter.searchKey));
        } else {
            presenter.adapter.update(conversationList);
        }
        // View updates depend on the size of the full list, not the filtered one: a non-empty
        // result calls showToast and showEmpty, while an empty or null result calls only
        // hideProgress.
        if (conversationList != null && conversationList.size() > 0) {
            presenter.view.showToast();
            presenter.view.showEmpty();
        } else {
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onEmpty() {
        // Only the view is touched; allConversations and the adapter keep their previous content.
        presenter.view.hideProgress();
    }
}
