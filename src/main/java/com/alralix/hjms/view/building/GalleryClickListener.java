/*
 * Click listener that stores a GalleryDetailFragment.GalleryItemListener in a final field and
 * takes no action when clicked.
 */
package com.alralix.hjms.view.building;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {

  final GalleryDetailFragment.GalleryItemListener adapterListener;

  GalleryClickListener(GalleryDetailFragment.GalleryItemListener adapterListener) {
    super();
    this.adapterListener = adapterListener;
  }

  @Override
  public void onClick(View v) {
    // no action
  }

}
