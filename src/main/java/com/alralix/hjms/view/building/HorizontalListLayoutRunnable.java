/*
 * Runnable that, when run, requests a new layout of the HorizontalListView it was built with.
 */
package com.alralix.hjms.view.building;

class HorizontalListLayoutRunnable implements Runnable {

  final HorizontalListView listView;

  HorizontalListLayoutRunnable(HorizontalListView view) {
    super();
    this.listView = view;
  }

  @Override
  public void run() {
    listView.requestLayout();
  }
}
