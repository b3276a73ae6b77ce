/*
 * Opens the detail screen for a tapped estate in IndexFragment's list, after it logs an app event
 * and a MobclickAgent event.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.bean.house.BannerInfo;
import com.umeng.analytics.MobclickAgent;

class NearbyBuildingClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment indexFragment;

    NearbyBuildingClickListener(IndexFragment owner) {
        indexFragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        indexFragment.sendAppEvent((MainActivity) indexFragment.hostActivity, "PAGE_SY", "EVENT_RXLP");
        MobclickAgent.onEvent(indexFragment.hostActivity, "sy_rxlp");
        Intent intent = new Intent(indexFragment.hostActivity, BuildingDetailNewActivity.class);
        intent.putExtra("isDownload", false);
        // The position indexes straight into indexFragment.estates, so the list view must show
        // exactly that list with no header rows. BuildingListCallback keeps the two in step by
        // updating the adapter with the same list it stores in the field.
        intent.putExtra("buildingId", indexFragment.estates.get(position).getId());
        intent.putExtra("distance", indexFragment.estates.get(position).getDistance());
        intent.putExtra("eventId", "PAGE_SY");
        indexFragment.launch(intent);
    }
}
