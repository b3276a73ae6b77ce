/*
 * Restores the house filter titles when a filter popup closes. It rewrites the 更多 title from the
 * four selected row indexes, counting them the same way the confirm button does. It then colours
 * the area title from acreageId and the price title from priceId. Only applied values are read, so
 * pending saved* and last* choices that were never confirmed leave the titles as they were before
 * the popup opened.
 */
package com.alralix.hjms.fragment;

import android.widget.PopupWindow;

import com.alralix.hjms.R;

class HouseFilterDismissListener implements PopupWindow.OnDismissListener {

    final HouseFragment fragment;

    HouseFilterDismissListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onDismiss() {
        // All four indexes at -1 means no applied choice, so the plain 更多 label, the unchecked
        // colour and the unselected arrow return.
        if (this.fragment.selectedFeatureId == -1 && this.fragment.selectedBedroomId == -1 && this.fragment.selectedPropertyId == -1 && this.fragment.selectedMoreId == -1) {
            this.fragment.featureText.setText("更多");
            this.fragment.featureText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_uncheck));
            this.fragment.featureArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else {
            // Each of the fifteen checks from here on matches one non-empty combination of the
            // four indexes, and the number shown is how many are not -1. For example, feature 1
            // and more 0 with bedroom and property both -1 gives 更多(2), and all four set gives
            // 更多(4).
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

            // The checked colour and arrow apply for any count from 1 to 4.
            this.fragment.featureText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_checked));
            this.fragment.featureArrow.setImageResource(R.mipmap.house_selected_arror);
        }

        // acreageId -1 means no area chosen.
        if (this.fragment.acreageId == -1) {
            // Only the colour and arrow change, and squareText keeps whatever text it already
            // holds.
            this.fragment.squareText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_uncheck));
            this.fragment.squareArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else {
            this.fragment.squareText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_checked));
            this.fragment.squareArrow.setImageResource(R.mipmap.house_selected_arror);
        }

        // priceId -1 is unsorted, 1 uses price_top_arror and 2 uses price_low_arror. Any other
        // value leaves the price title as it was.
        if (this.fragment.priceId == -1) {
            // priceId -1 shares the unchecked colour and arrow with the other titles. The two sort
            // directions both use the checked colour and differ only in their arrow.
            this.fragment.priceText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_uncheck));
            this.fragment.priceArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else if (this.fragment.priceId == 1) {
            this.fragment.priceText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_checked));
            this.fragment.priceArrow.setImageResource(R.mipmap.price_top_arror);
        } else if (this.fragment.priceId == 2) {
            this.fragment.priceText.setTextColor(this.fragment.getResources().getColor(R.color.house_area_title_checked));
            this.fragment.priceArrow.setImageResource(R.mipmap.price_low_arror);
        }

    }
}
