package com.alralix.hjms.fragment;

import com.alralix.hjms.R;
import com.alralix.hjms.util.ToastUtil2;
import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuCreator;
import com.alralix.hjms.view.swipemenu.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
    final MessageListFragment messageListFragment;

    DeleteMenuCreator(MessageListFragment messagelistfragment) {
        messageListFragment = messagelistfragment;
    }

    @Override
    public void create(SwipeMenu swipemenu) {
        SwipeMenuItem swipemenuitem = new SwipeMenuItem(messageListFragment.getActivity());
        swipemenuitem.setBackground(R.color.tv_red_shu);
        swipemenuitem.setWidth(ToastUtil2.dpToPx(messageListFragment.getActivity(), 100));
        swipemenuitem.setLayout(R.layout.swipemenuitem_deleteitem_style);
        swipemenu.addMenuItem(swipemenuitem);
    }
}
