/*
 * Click listener for MyTwoScrollView.ImagePagerAdapter pages. It expands the header when both
 * atTop and atScrollTop hold, collapses it when atTop is false, and does nothing when only atTop
 * holds.
 */
package com.alralix.hjms.view.building;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

  final MyTwoScrollView.ImagePagerAdapter toggleOwner;

  ToggleClickListener(MyTwoScrollView.ImagePagerAdapter toggleOwner) {
    super();
    this.toggleOwner = toggleOwner;
  }

  @Override
  public void onClick(View v) {
    if (toggleOwner.scrollView.atTop && toggleOwner.scrollView.atScrollTop) {
      toggleOwner.scrollView.expandHeader();
    } else if (!toggleOwner.scrollView.atTop) {
      toggleOwner.scrollView.collapseHeader();
    }

  }
}
