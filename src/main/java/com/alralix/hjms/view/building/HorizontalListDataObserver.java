/*
 * Adapter observer for HorizontalListView. A content change sets the view's dataChanged flag under
 * the view's lock, while invalidation calls reset. Both cases then redraw the view and request a
 * new layout.
 */
package com.alralix.hjms.view.building;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {

  final HorizontalListView listView;

  HorizontalListDataObserver(HorizontalListView view) {
    super();
    this.listView = view;
  }

  @Override
  public void onChanged() {
    synchronized (listView) {
      listView.dataChanged = true;
    }

    listView.invalidate();
    listView.requestLayout();
  }

  @Override
  public void onInvalidated() {
    listView.reset();

    listView.invalidate();
    listView.requestLayout();
  }
}
