/*
 * Forwards the list gestures of MessageListFragment to its presenter: a refresh reloads from the
 * start through loadData, and a load-more request asks for the next batch through loadMore.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.view.XListViewAndSwipeMenu;

class MessageListRefreshListener implements XListViewAndSwipeMenu.ListViewListener {
    final MessageListFragment messageListFragment;

    MessageListRefreshListener(MessageListFragment owner) {
        messageListFragment = owner;
    }

    @Override
    public void onLoadMore() {
        messageListFragment.presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        messageListFragment.presenter.loadData();
    }
}
