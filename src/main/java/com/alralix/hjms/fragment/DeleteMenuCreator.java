/*
 * Fills each SwipeMenu it is given with one item: a red background resource, a width of 100 dp and
 * a delete-item layout. SwipeDeleteListener handles taps on that item.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.R;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuCreator;
import com.alralix.hjms.view.swipemenu.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
    final MessageListFragment messageListFragment;

    DeleteMenuCreator(MessageListFragment owner) {
        messageListFragment = owner;
    }

    @Override
    public void create(SwipeMenu swipeMenu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(messageListFragment.getActivity());
        deleteItem.setBackground(R.color.tv_red_shu);
        // The 100 dp width is converted to pixels for the activity's screen density, so the item
        // keeps the same physical size on every device.
        deleteItem.setWidth(ToastUtil.dpToPx(messageListFragment.getActivity(), 100));
        deleteItem.setLayout(R.layout.swipemenuitem_deleteitem_style);
        swipeMenu.addMenuItem(deleteItem);
    }
}
