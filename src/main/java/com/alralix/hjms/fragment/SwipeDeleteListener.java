package com.alralix.hjms.fragment;

import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuListView;

class SwipeDeleteListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MessageListFragment messageListFragment;

    SwipeDeleteListener(MessageListFragment messagelistfragment) {
        messageListFragment = messagelistfragment;
    }

    @Override
    public void onMenuItemClick(int i, SwipeMenu swipemenu, int j) {
        messageListFragment.showToast("\u5220\u9664");
        messageListFragment.presenter.deleteConversation(i);
        messageListFragment.listView.close();
    }
}
