package com.alralix.hjms.activity;

import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuListView;

/**
 * The OnMenuItemClickListener implementation for SwipeMenu in ListView.
 */
class DeleteMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

  /**
   * A reference to containing activity.
   */
  private final ExchangeRecordActivity activity;
  /**
   * Constructor.
   *
   * @param activity
   */
  DeleteMenuItemListener(ExchangeRecordActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onMenuItemClick(int position, SwipeMenu menu, int index) {
    // Only index 0 is handled. The row position goes along so the same row can be removed once the
    // server confirms.
    switch (index) {
      case 0:
        activity.deleteRecord(activity.records.get(position).getId(), position);
        break;
    }
  }
}
