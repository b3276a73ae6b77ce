/*
 * Handles a tap on the swipe menu item in MessageListFragment's list. It shows a toast, asks the
 * presenter to delete the conversation at the swiped row, and closes the open menu.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuListView;

class SwipeDeleteListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MessageListFragment messageListFragment;

    SwipeDeleteListener(MessageListFragment owner) {
        messageListFragment = owner;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
        messageListFragment.showToast("\u5220\u9664");
        // Only the row position is passed on; the item index is not needed because
        // DeleteMenuCreator adds a single item.
        messageListFragment.presenter.deleteConversation(position);
        messageListFragment.listView.close();
    }
}
