package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.BannerInfo;

/**
 * Opens building details for a favourite, shifting the adapter position down by one to index
 * favoriteItems.
 */
class BuildingItemClickListener implements AdapterView.OnItemClickListener {
    final MyBuildingActivity activity;

    BuildingItemClickListener(MyBuildingActivity myBuildingActivity) {
        this.activity = myBuildingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int posion, long id) {
        if (posion < 1 || posion > this.activity.favoriteItems.size()) {
            return;
        }
        // Buildings whose status is "expired" or "finished" cannot be opened; the toast points the
        // user to long-press cancelling instead.
        if ("expired".equals(this.activity.favoriteItems.get(posion - 1).getStatus()) || "finished".equals(this.activity.favoriteItems.get(posion - 1).getStatus())) {
            this.activity.showToast("该楼盘合作已到期，无法查看楼盘详情。你可通过长按楼盘列表取消收藏。");
            return;
        }
        Intent i = new Intent(this.activity.context, BuildingDetailNewActivity.class);
        i.putExtra("isDownload", false);
        i.putExtra("buildingId", this.activity.favoriteItems.get(posion - 1).getId());
        i.putExtra("distance", this.activity.favoriteItems.get(posion - 1).getDistance());
        i.putExtra("eventId", "PAGE_SCLP");
        this.activity.launch(i);
    }
}
