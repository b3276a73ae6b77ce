/*
 * Turns a tap on a swipe-menu item into a delete request for the remind at that row.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.Remind;
import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuListView;

class RemindDeleteMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    final RemindActivity activity;

    RemindDeleteMenuListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            // Index 0 is the delete item, the only item RemindSwipeMenuCreator adds. The remind id
            // is sent as a string.
            case 0:
                activity.deleteRemind(activity.remindList.get(position).getRemindId() + "", position);
                break;
        }
    }
}
