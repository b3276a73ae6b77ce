package com.alralix.hjms.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

/**
 * Commits the popup's temp selections and reloads the building list.
 */
class HouseConfirmClickListener implements View.OnClickListener {

    final HouseFragment fragment;

    HouseConfirmClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens if the popup was never created.
        if (this.fragment.morePopup != null) {
            this.fragment.morePopup.dismiss();
            // Paging restarts at page 1 with nothing loaded, so results for the new filter replace
            // the old rows.
            this.fragment.page = 1;
            this.fragment.loadedCount = 0;
            // Apply the selections made in the popup
            this.fragment.featurePosition = this.fragment.tempFeaturePosition;
            this.fragment.propertyPosition = this.fragment.tempPropertyPosition;
            this.fragment.bedroomPosition = this.fragment.tempBedroomPosition;
            this.fragment.trystCarPosition = this.fragment.tempTrystCarPosition;
            this.fragment.featureCode = this.fragment.tempFeatureCode;
            this.fragment.propertyCode = this.fragment.tempPropertyCode;
            this.fragment.bedroomId = this.fragment.tempBedroomId;
            this.fragment.trystCarId = this.fragment.tempTrystCarId;
            // Same count label as HouseFilterDismissListener; change both together.
            if (this.fragment.featurePosition == -1 && this.fragment.bedroomPosition == -1 && this.fragment.propertyPosition == -1 && this.fragment.trystCarPosition == -1) {
                this.fragment.moreTitleText.setText("更多");
                this.fragment.moreTitleText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_uncheck));
                this.fragment.moreArrowImage.setImageResource(R.mipmap.house_unselected_arror);
            } else {
                if (this.fragment.featurePosition != -1 && this.fragment.bedroomPosition == -1 && this.fragment.propertyPosition == -1 && this.fragment.trystCarPosition == -1) {
                    this.fragment.moreTitleText.setText("更多(1)");
                }

                if (this.fragment.bedroomPosition != -1 && this.fragment.featurePosition == -1 && this.fragment.propertyPosition == -1 && this.fragment.trystCarPosition == -1) {
                    this.fragment.moreTitleText.setText("更多(1)");
                }

                if (this.fragment.propertyPosition != -1 && this.fragment.featurePosition == -1 && this.fragment.bedroomPosition == -1 && this.fragment.trystCarPosition == -1) {
                    this.fragment.moreTitleText.setText("更多(1)");
                }

                if (this.fragment.trystCarPosition != -1 && this.fragment.featurePosition == -1 && this.fragment.bedroomPosition == -1 && this.fragment.propertyPosition == -1) {
                    this.fragment.moreTitleText.setText("更多(1)");
                }

                if (this.fragment.featurePosition != -1 && this.fragment.bedroomPosition != -1 && this.fragment.propertyPosition == -1 && this.fragment.trystCarPosition == -1) {
                    this.fragment.moreTitleText.setText("更多(2)");
                }

                if (this.fragment.featurePosition != -1 && this.fragment.bedroomPosition == -1 && this.fragment.propertyPosition != -1 && this.fragment.trystCarPosition == -1) {
                    this.fragment.moreTitleText.setText("更多(2)");
                }

                if (this.fragment.featurePosition == -1 && this.fragment.bedroomPosition != -1 && this.fragment.propertyPosition != -1 && this.fragment.trystCarPosition == -1) {
                    this.fragment.moreTitleText.setText("更多(2)");
                }

                if (this.fragment.featurePosition != -1 && this.fragment.bedroomPosition == -1 && this.fragment.propertyPosition == -1 && this.fragment.trystCarPosition != -1) {
                    this.fragment.moreTitleText.setText("更多(2)");
                }

                if (this.fragment.featurePosition == -1 && this.fragment.bedroomPosition != -1 && this.fragment.propertyPosition == -1 && this.fragment.trystCarPosition != -1) {
                    this.fragment.moreTitleText.setText("更多(2)");
                }

                if (this.fragment.featurePosition == -1 && this.fragment.bedroomPosition == -1 && this.fragment.propertyPosition != -1 && this.fragment.trystCarPosition != -1) {
                    this.fragment.moreTitleText.setText("更多(2)");
                }

                if (this.fragment.featurePosition != -1 && this.fragment.bedroomPosition != -1 && this.fragment.propertyPosition != -1 && this.fragment.trystCarPosition == -1) {
                    this.fragment.moreTitleText.setText("更多(3)");
                }

                if (this.fragment.featurePosition != -1 && this.fragment.bedroomPosition != -1 && this.fragment.propertyPosition == -1 && this.fragment.trystCarPosition != -1) {
                    this.fragment.moreTitleText.setText("更多(3)");
                }

                if (this.fragment.featurePosition != -1 && this.fragment.bedroomPosition == -1 && this.fragment.propertyPosition != -1 && this.fragment.trystCarPosition != -1) {
                    this.fragment.moreTitleText.setText("更多(3)");
                }

                if (this.fragment.featurePosition == -1 && this.fragment.bedroomPosition != -1 && this.fragment.propertyPosition != -1 && this.fragment.trystCarPosition != -1) {
                    this.fragment.moreTitleText.setText("更多(3)");
                }

                if (this.fragment.featurePosition != -1 && this.fragment.bedroomPosition != -1 && this.fragment.propertyPosition != -1 && this.fragment.trystCarPosition != -1) {
                    this.fragment.moreTitleText.setText("更多(4)");
                }

                this.fragment.moreTitleText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_checked));
                this.fragment.moreArrowImage.setImageResource(R.mipmap.house_selected_arror);
            }

            // True only when no filter is set: every ID -1 and the property code, keyword,
            // searchText and inputText all empty. The tip is then hidden and loadBuildings gets
            // false as its second argument.
            if (this.fragment.featureCode == -1 && this.fragment.districtId == -1 && this.fragment.platId == -1 && this.fragment.areaFilter == -1 && this.fragment.priceSort == -1 && this.fragment.bedroomId == -1 && this.fragment.trystCarId == -1
                    && TextUtils.isEmpty(this.fragment.propertyCode) && StringUtils.isEmpty(this.fragment.keyword) && StringUtils.isEmpty(this.fragment.searchText)
                    && StringUtils.isEmpty(this.fragment.inputText)) {
                this.fragment.filterTipView.setVisibility(View.GONE);
                this.fragment.resetFilterState();
                this.fragment.loadBuildings(false, false);
            } else {
                this.fragment.priceArrowImage.setVisibility(View.VISIBLE);
                // searchText and inputText are cleared before loadBuildings runs.
                this.fragment.searchText = "";
                this.fragment.inputText = "";
                this.fragment.loadBuildings(false, true);
            }

            this.fragment.buildingListView.setAdapter(this.fragment.buildingAdapter);
            this.fragment.buildingListView.setRefreshTime(true);
        }
    }
}
