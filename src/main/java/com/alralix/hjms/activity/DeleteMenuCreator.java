package com.alralix.hjms.activity;

import com.alralix.hjms.R;
import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuCreator;
import com.alralix.hjms.view.swipemenu.SwipeMenuItem;

/**
 * The SwipeMenuCreator for SwipeMenu in ListView.
 */
class DeleteMenuCreator implements SwipeMenuCreator {

    /**
     * A reference to containing activity.
     */
    private final ExchangeRecordActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     */
    DeleteMenuCreator(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // This is the only menu item, so it gets index 0, which DeleteMenuItemListener maps to
        // deletion. Its width is 100 dp passed through dpToPx.
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.context);

        deleteItem.setBackground(R.color.tv_red_shu);
        // set item width
        deleteItem.setWidth(activity.dpToPx(100));
        deleteItem.setLayout(R.layout.swipemenuitem_deleteitem_style);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
