/*
 * Opens ShowBigPictureActivity for a picture tapped in CheepHouseFragment's image pager, passing
 * the image URL under the "bigimagerurl" extra.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.ShowBigPictureActivity;

class CheepHousePictureClickListener implements View.OnClickListener {
    final CheepHouseFragment.HouseImagePagerAdapter adapter;

    CheepHousePictureClickListener(CheepHouseFragment.HouseImagePagerAdapter houseImagePagerAdapter) {
        adapter = houseImagePagerAdapter;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        // houseType "0" takes the URL from newHouse. Any other value, null included, takes it from
        // secondHandHouse, which must then be set.
        if ("0".equals(adapter.fragment.houseType)) {
            intent.putExtra("bigimagerurl", adapter.fragment.newHouse.getPathImgUrl());
        } else {
            intent.putExtra("bigimagerurl", adapter.fragment.secondHandHouse.getPathImgUrl());
        }
        intent.setClass(adapter.fragment.getActivity(), ShowBigPictureActivity.class);
        adapter.fragment.startActivity(intent);
    }
}
