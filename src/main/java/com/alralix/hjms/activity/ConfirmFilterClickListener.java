/*
 * Applies the choices pending in the "more" filter popup and reloads the building list. It
 * dismisses the popup, restarts paging and copies the snapshot positions and ids into the applied
 * fields. It then sets the "more" tab's label, color and arrow from the four positions. One of two
 * load paths runs, depending on whether any filter is set at all, and the list view gets the
 * building adapter again.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

class ConfirmFilterClickListener implements View.OnClickListener {

    final OverSeasBuildingActivity activity;

    ConfirmFilterClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All work is inside this check, so a click before moreWindow exists changes no state and
        // sends no request.
        if (this.activity.moreWindow != null) {
            this.activity.moreWindow.dismiss();
            // Paging is reset together with the filters so that the new query starts again from
            // page 1.
            this.activity.pageNo = 1;
            this.activity.lastPageNo = 0;
            // Apply the pending selections from the "more" window
            this.activity.featurePosition = this.activity.snapshotFeaturePosition;
            this.activity.wuyePosition = this.activity.snapshotWuyePosition;
            this.activity.roomPosition = this.activity.snapshotRoomPosition;
            this.activity.carPosition = this.activity.snapshotCarPosition;
            this.activity.featureId = this.activity.snapshotFeatureId;
            this.activity.propertyId = this.activity.snapshotPropertyId;
            this.activity.bedroomId = this.activity.snapshotBedroomId;
            this.activity.trystCar = this.activity.snapshotTrystCar;
            // When none of the four positions is set, the tab shows the plain label with the
            // unchecked color and arrow.
            if ((this.activity.featurePosition == -1) && (this.activity.roomPosition == -1) && (this.activity.wuyePosition == -1) && (this.activity.carPosition == -1)) {
                this.activity.tv_feature.setText("更多");
                this.activity.tv_feature.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
                this.activity.iv_feature_arror.setImageResource(R.mipmap.house_unselected_arror);
            } else {
                // Each of the fifteen blocks below fits exactly one combination of set positions,
                // so only one sets the text, and the suffix is the number of positions that are
                // not -1. Example: featurePosition 2, roomPosition 0, wuyePosition -1 and
                // carPosition 5 match only the feature-room-car block and give 更多(3).
                if ((this.activity.featurePosition != -1) && (this.activity.roomPosition == -1) && (this.activity.wuyePosition == -1) && (this.activity.carPosition == -1)) {
                    this.activity.tv_feature.setText("更多(1)");
                }
                if ((this.activity.roomPosition != -1) && (this.activity.featurePosition == -1) && (this.activity.wuyePosition == -1) && (this.activity.carPosition == -1)) {
                    this.activity.tv_feature.setText("更多(1)");
                }
                if ((this.activity.wuyePosition != -1) && (this.activity.featurePosition == -1) && (this.activity.roomPosition == -1) && (this.activity.carPosition == -1)) {
                    this.activity.tv_feature.setText("更多(1)");
                }
                if ((this.activity.carPosition != -1) && (this.activity.featurePosition == -1) && (this.activity.roomPosition == -1) && (this.activity.wuyePosition == -1)) {
                    this.activity.tv_feature.setText("更多(1)");
                }
                if ((this.activity.featurePosition != -1) && (this.activity.roomPosition != -1) && (this.activity.wuyePosition == -1) && (this.activity.carPosition == -1)) {
                    this.activity.tv_feature.setText("更多(2)");
                }
                if ((this.activity.featurePosition != -1) && (this.activity.roomPosition == -1) && (this.activity.wuyePosition != -1) && (this.activity.carPosition == -1)) {
                    this.activity.tv_feature.setText("更多(2)");
                }
                if ((this.activity.featurePosition == -1) && (this.activity.roomPosition != -1) && (this.activity.wuyePosition != -1) && (this.activity.carPosition == -1)) {
                    this.activity.tv_feature.setText("更多(2)");
                }
                if ((this.activity.featurePosition != -1) && (this.activity.roomPosition == -1) && (this.activity.wuyePosition == -1) && (this.activity.carPosition != -1)) {
                    this.activity.tv_feature.setText("更多(2)");
                }
                if ((this.activity.featurePosition == -1) && (this.activity.roomPosition != -1) && (this.activity.wuyePosition == -1) && (this.activity.carPosition != -1)) {
                    this.activity.tv_feature.setText("更多(2)");
                }
                if ((this.activity.featurePosition == -1) && (this.activity.roomPosition == -1) && (this.activity.wuyePosition != -1) && (this.activity.carPosition != -1)) {
                    this.activity.tv_feature.setText("更多(2)");
                }
                if ((this.activity.featurePosition != -1) && (this.activity.roomPosition != -1) && (this.activity.wuyePosition != -1) && (this.activity.carPosition == -1)) {
                    this.activity.tv_feature.setText("更多(3)");
                }
                if ((this.activity.featurePosition != -1) && (this.activity.roomPosition != -1) && (this.activity.wuyePosition == -1) && (this.activity.carPosition != -1)) {
                    this.activity.tv_feature.setText("更多(3)");
                }
                if ((this.activity.featurePosition != -1) && (this.activity.roomPosition == -1) && (this.activity.wuyePosition != -1) && (this.activity.carPosition != -1)) {
                    this.activity.tv_feature.setText("更多(3)");
                }
                if ((this.activity.featurePosition == -1) && (this.activity.roomPosition != -1) && (this.activity.wuyePosition != -1) && (this.activity.carPosition != -1)) {
                    this.activity.tv_feature.setText("更多(3)");
                }
                if ((this.activity.featurePosition != -1) && (this.activity.roomPosition != -1) && (this.activity.wuyePosition != -1) && (this.activity.carPosition != -1)) {
                    this.activity.tv_feature.setText("更多(4)");
                }
                // Any selection gets the checked color and selected arrow, whatever the count.
                this.activity.tv_feature.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
                this.activity.iv_feature_arror.setImageResource(R.mipmap.house_selected_arror);
            }

            // The list counts as unfiltered only when every id is -1 and every text field is
            // empty. Then loadCityFirst runs before loadBuildingList(false, false). Otherwise
            // loadBuildingList(false, true) is called.
            if ((this.activity.featureId == -1) && (this.activity.districtId == -1) && (this.activity.platId == -1) && (this.activity.acreageId == -1) && (this.activity.priceId == -1) && (this.activity.bedroomId == -1) && (this.activity.trystCar == -1) && (TextUtils.isEmpty(this.activity.propertyId)) && (StringUtils.isEmpty(this.activity.searchName)) && (StringUtils.isEmpty(this.activity.priceMinText)) && (StringUtils.isEmpty(this.activity.priceMaxText))) {
                // Only this path hides noResultLayout here. The filtered path below leaves its
                // visibility unchanged.
                this.activity.noResultLayout.setVisibility(View.GONE);
                this.activity.loadCityFirst();
                this.activity.loadBuildingList(false, false);
            } else {
                // On the filtered path the price arrow is shown and both typed price bounds are
                // cleared before loading, so loadBuildingList sees priceMinText and priceMaxText
                // as empty strings.
                this.activity.iv_price_arror.setVisibility(View.VISIBLE);
                this.activity.priceMinText = "";
                this.activity.priceMaxText = "";
                this.activity.loadBuildingList(false, true);
            }

            // Runs on both paths, after the load has been started.
            this.activity.listView.setAdapter(this.activity.buildingAdapter);
            this.activity.listView.setRefreshTime(true);
        }
    }
}
