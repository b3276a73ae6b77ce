/*
 * Opens the full-size image screen when a house type picture is tapped, sending that picture's
 * path in the "bigimagerurl" extra and starting the screen through the owning adapter's context.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.ShowBigPictureActivity;
import com.alralix.hjms.model.HouseType;

class BigPictureClickListener implements View.OnClickListener {
    final ImgShowHTAdapter adapter;
    final HouseType image;

    BigPictureClickListener(final ImgShowHTAdapter adapter, final HouseType image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("bigimagerurl", image.getPathImgUrl());
        intent.setClass(adapter.context, ShowBigPictureActivity.class);
        adapter.context.startActivity(intent);
    }
}
