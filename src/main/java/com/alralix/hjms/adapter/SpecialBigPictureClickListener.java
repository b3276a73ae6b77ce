/*
 * Opens the full-size image screen for a tapped House picture, passing its path in the
 * "bigimagerurl" extra and starting the screen from the adapter's context.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.ShowBigPictureActivity;
import com.alralix.hjms.bean.house.House;

class SpecialBigPictureClickListener implements View.OnClickListener {
    final ImgShowSpecialAdapter adapter;
    final House image;

    SpecialBigPictureClickListener(final ImgShowSpecialAdapter adapter, final House image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent();
        intent.putExtra("bigimagerurl", image.getPathImgUrl());
        intent.setClass(adapter.context, ShowBigPictureActivity.class);
        adapter.context.startActivity(intent);
    }
}
