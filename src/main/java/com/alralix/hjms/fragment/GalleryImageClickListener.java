/*
 * Opens a tapped photo full screen. Each pager page gets its own listener that holds the page
 * position. A click reads that photo's path URL from the fragment's currentPhotos.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.ShowBigPictureActivity;
import com.alralix.hjms.model.ImageBean;

class GalleryImageClickListener implements View.OnClickListener {

	final GalleryDetailFragment.PhotoPagerAdapter adapter;
	/**
	 * Fixed when the listener is created, while the list is read at click time, so currentPhotos
	 * must still have an entry at this index.
	 */
	final int position;

	GalleryImageClickListener(GalleryDetailFragment.PhotoPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("bigimagerurl", this.adapter.fragment.currentPhotos.get(this.position).getPathUrl());
		intent.setClass(this.adapter.fragment.getActivity(), ShowBigPictureActivity.class);
		this.adapter.fragment.startActivity(intent);
	}
}
