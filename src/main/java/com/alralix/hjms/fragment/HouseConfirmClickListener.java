/*
 * Applies the house filter popup when the user confirms. It closes the popup and resets paging. It
 * then copies the pending row indexes (saved*) into the selected* fields, and the pending IDs
 * (last*) into the IDs the query uses. Next it rewrites the 更多 title with the number of the four
 * sections (feature, property, bedroom, more) that hold a choice. Finally it requests the building
 * list: with false as the second argument when no filter of any kind remains, otherwise with true.
 */
package com.alralix.hjms.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

class HouseConfirmClickListener implements View.OnClickListener {

    final HouseFragment fragment;

    HouseConfirmClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onClick(View view) {
        // The whole apply step sits inside this check, so nothing happens if the popup was never
        // created.
        if (this.fragment.moreWindow != null) {
            this.fragment.moreWindow.dismiss();
            // Paging restarts at page 1 with a zero total, so the request that follows fetches
            // from the first page.
            this.fragment.pageNo = 1;
            this.fragment.totalCount = 0;
            // Apply the selections made in the popup
            this.fragment.selectedFeatureId = this.fragment.savedFeatureId;
            this.fragment.selectedPropertyId = this.fragment.savedPropertyId;
            this.fragment.selectedBedroomId = this.fragment.savedBedroomId;
            this.fragment.selectedMoreId = this.fragment.savedMoreId;
            // The row indexes drive only the title and the highlights. These IDs are what the
            // no-filter check below tests. lastPropertyId is a code string, so an empty string
            // rather than -1 marks no property.
            this.fragment.featureId = this.fragment.lastFeatureId;
            this.fragment.propertyId = this.fragment.lastPropertyId;
            this.fragment.bedroomId = this.fragment.lastBedroomId;
            this.fragment.trystCarId = this.fragment.lastTrystCarId;
            // If every selected index is -1, the popup holds no choice, so the title goes back to
            // plain 更多 in the unchecked colour with the unselected arrow.
            if (this.fragment.selectedFeatureId == -1 && this.fragment.selectedBedroomId == -1 && this.fragment.selectedPropertyId == -1 && this.fragment.selectedMoreId == -1) {
                this.fragment.featureText.setText("更多");
                this.fragment.featureText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_uncheck));
                this.fragment.featureArrow.setImageResource(R.mipmap.house_unselected_arror);
            } else {
                // The fifteen checks from here on cover every non-empty combination of the four
                // indexes, so exactly one matches and their order does not matter. The number in
                // parentheses is how many indexes are not -1. For example, feature 2 and bedroom 0
                // with property and more both -1 gives 更多(2). The same table appears in the
                // dismiss listener, so both labels stay in step only if they are edited together.
                if (this.fragment.selectedFeatureId != -1 && this.fragment.selectedBedroomId == -1 && this.fragment.selectedPropertyId == -1 && this.fragment.selectedMoreId == -1) {
                    this.fragment.featureText.setText("更多(1)");
                }

                if (this.fragment.selectedBedroomId != -1 && this.fragment.selectedFeatureId == -1 && this.fragment.selectedPropertyId == -1 && this.fragment.selectedMoreId == -1) {
                    this.fragment.featureText.setText("更多(1)");
                }

                if (this.fragment.selectedPropertyId != -1 && this.fragment.selectedFeatureId == -1 && this.fragment.selectedBedroomId == -1 && this.fragment.selectedMoreId == -1) {
                    this.fragment.featureText.setText("更多(1)");
                }

                if (this.fragment.selectedMoreId != -1 && this.fragment.selectedFeatureId == -1 && this.fragment.selectedBedroomId == -1 && this.fragment.selectedPropertyId == -1) {
                    this.fragment.featureText.setText("更多(1)");
                }

                if (this.fragment.selectedFeatureId != -1 && this.fragment.selectedBedroomId != -1 && this.fragment.selectedPropertyId == -1 && this.fragment.selectedMoreId == -1) {
                    this.fragment.featureText.setText("更多(2)");
                }

                if (this.fragment.selectedFeatureId != -1 && this.fragment.selectedBedroomId == -1 && this.fragment.selectedPropertyId != -1 && this.fragment.selectedMoreId == -1) {
                    this.fragment.featureText.setText("更多(2)");
                }

                if (this.fragment.selectedFeatureId == -1 && this.fragment.selectedBedroomId != -1 && this.fragment.selectedPropertyId != -1 && this.fragment.selectedMoreId == -1) {
                    this.fragment.featureText.setText("更多(2)");
                }

                if (this.fragment.selectedFeatureId != -1 && this.fragment.selectedBedroomId == -1 && this.fragment.selectedPropertyId == -1 && this.fragment.selectedMoreId != -1) {
                    this.fragment.featureText.setText("更多(2)");
                }

                if (this.fragment.selectedFeatureId == -1 && this.fragment.selectedBedroomId != -1 && this.fragment.selectedPropertyId == -1 && this.fragment.selectedMoreId != -1) {
                    this.fragment.featureText.setText("更多(2)");
                }

                if (this.fragment.selectedFeatureId == -1 && this.fragment.selectedBedroomId == -1 && this.fragment.selectedPropertyId != -1 && this.fragment.selectedMoreId != -1) {
                    this.fragment.featureText.setText("更多(2)");
                }

                if (this.fragment.selectedFeatureId != -1 && this.fragment.selectedBedroomId != -1 && this.fragment.selectedPropertyId != -1 && this.fragment.selectedMoreId == -1) {
                    this.fragment.featureText.setText("更多(3)");
                }

                if (this.fragment.selectedFeatureId != -1 && this.fragment.selectedBedroomId != -1 && this.fragment.selectedPropertyId == -1 && this.fragment.selectedMoreId != -1) {
                    this.fragment.featureText.setText("更多(3)");
                }

                if (this.fragment.selectedFeatureId != -1 && this.fragment.selectedBedroomId == -1 && this.fragment.selectedPropertyId != -1 && this.fragment.selectedMoreId != -1) {
                    this.fragment.featureText.setText("更多(3)");
                }

                if (this.fragment.selectedFeatureId == -1 && this.fragment.selectedBedroomId != -1 && this.fragment.selectedPropertyId != -1 && this.fragment.selectedMoreId != -1) {
                    this.fragment.featureText.setText("更多(3)");
                }

                if (this.fragment.selectedFeatureId != -1 && this.fragment.selectedBedroomId != -1 && this.fragment.selectedPropertyId != -1 && this.fragment.selectedMoreId != -1) {
                    this.fragment.featureText.setText("更多(4)");
                }

                // Any choice at all gives the title and arrow the checked look, whatever the
                // count.
                this.fragment.featureText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_checked));
                this.fragment.featureArrow.setImageResource(R.mipmap.house_selected_arror);
            }

            // True only when no filter is set: every ID -1 and the property code, buildingName,
            // priceMin and priceMax all empty. The tip is then hidden and requestBuildingList gets
            // false as its second argument.
            if (this.fragment.featureId == -1 && this.fragment.districtId == -1 && this.fragment.platId == -1 && this.fragment.acreageId == -1 && this.fragment.priceId == -1 && this.fragment.bedroomId == -1 && this.fragment.trystCarId == -1
                    && TextUtils.isEmpty(this.fragment.propertyId) && StringUtils.isEmpty(this.fragment.buildingName) && StringUtils.isEmpty(this.fragment.priceMin)
                    && StringUtils.isEmpty(this.fragment.priceMax)) {
                // districtId, platId, acreageId, priceId, buildingName and the price range are not
                // set in this listener, so values set elsewhere still count in the check above.
                // With nothing set, the no-result layout is hidden and resetFilters runs before
                // the request is made.
                this.fragment.noResultLayout.setVisibility(View.GONE);
                this.fragment.resetFilters();
                this.fragment.requestBuildingList(false, false);
            } else {
                // With some filter set, the price arrow is made visible before the filtered
                // request, and noResultLayout is left as it was.
                this.fragment.priceArrow.setVisibility(View.VISIBLE);
                this.fragment.requestBuildingList(false, true);
            }

            // Both branches give the list buildingAdapter again and update its refresh time, after
            // the request call returns.
            this.fragment.houseListView.setAdapter(this.fragment.buildingAdapter);
            this.fragment.houseListView.setRefreshTime(true);
        }
    }
}
