/*
 * Opens the building detail screen for a tapped favourite, unless its status is expired or
 * finished, in which case a toast is shown instead.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.BannerInfo;

class BuildingItemClickListener implements AdapterView.OnItemClickListener {
    final MyBuildingActivity activity;

    BuildingItemClickListener(MyBuildingActivity myBuildingActivity) {
        this.activity = myBuildingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicked positions are offset by one against favoriteItems, so valid positions are 1 to
        // size and each maps to index position - 1; e.g. tapping position 3 uses item 2, while
        // position 0 is ignored.
        if (position < 1 || position > this.activity.favoriteItems.size()) {
            return;
        }
        if ("expired".equals(this.activity.favoriteItems.get(position - 1).getStatus()) || "finished".equals(this.activity.favoriteItems.get(position - 1).getStatus())) {
            this.activity.showToast("该楼盘合作已到期，无法查看楼盘详情。你可通过长按楼盘列表取消收藏。");
            return;
        }
        Intent detailIntent = new Intent(this.activity.context, BuildingDetailNewActivity.class);
        // The detail screen receives the item's id and distance, with isDownload false and a fixed
        // event id.
        detailIntent.putExtra("isDownload", false);
        detailIntent.putExtra("buildingId", this.activity.favoriteItems.get(position - 1).getId());
        detailIntent.putExtra("distance", this.activity.favoriteItems.get(position - 1).getDistance());
        detailIntent.putExtra("eventId", "PAGE_SCLP");
        this.activity.launch(detailIntent);
    }
}
