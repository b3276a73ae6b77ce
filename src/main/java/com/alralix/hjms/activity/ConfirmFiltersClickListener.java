/*
 * Applies the filter popup's pending choices by closing the popup, copying each backup selection
 * into its applied field and reloading the building list from the first page. The backup fields
 * are written by the item click listeners and cleared by the clear listener, so this handler is
 * what makes those choices take effect. Along the way it relabels the "更多" tab with how many of
 * the four extra selections are set and gives it the checked or unchecked colour and arrow.
 * Whether any filter at all is active decides if resetFilters runs before the reload.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

class ConfirmFiltersClickListener implements View.OnClickListener {
    final SearchBuildingResultActivity activity;

    ConfirmFiltersClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null popup means it is already closed, so a repeated click does nothing; the field is
        // set to null right after dismissing, so later clicks fall into that case.
        if(this.activity.filterPopup!=null) {
            this.activity.filterPopup.dismiss();
            this.activity.filterPopup = null;
            // Paging restarts so that the reload below fetches page one, and pageFlag is zeroed
            // with it.
            this.activity.pageNo = 1;
            this.activity.pageFlag = 0;
            this.activity.featureSelectOne = this.activity.featureSelectOneBackup;
            this.activity.wuyeSelect = this.activity.wuyeSelectBackup;
            this.activity.featureSelectThree = this.activity.featureSelectThreeBackup;
            this.activity.featureSelectTwo= this.activity.featureSelectTwoBackup;
            this.activity.featureId = this.activity.featureIdBackup;
            this.activity.propertyId = this.activity.propertyIdBackup;
            this.activity.bedroomId = this.activity.bedroomIdBackup;
            this.activity.trystCarId = this.activity.trystCarBackup;

            // The label counts how many of featureSelectOne, featureSelectTwo, featureSelectThree
            // and wuyeSelect differ from -1; each block below matches one exact count, so at most
            // one of them sets the text.
            if ((this.activity.featureSelectOne != -1) || (this.activity.featureSelectThree != -1) || (this.activity.wuyeSelect != -1) || (this.activity.featureSelectTwo != -1)) {
                if(((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo == -1))) {
                    this.activity.featureText.setText("更多(1)");
                }
                if(((this.activity.featureSelectThree != -1) && (this.activity.featureSelectOne == -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo == -1))) {
                    this.activity.featureText.setText("更多(1)");
                }
                if(((this.activity.wuyeSelect != -1) && (this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree == -1) && (this.activity.featureSelectTwo == -1))) {
                    this.activity.featureText.setText("更多(1)");
                }
                if(((this.activity.featureSelectTwo != -1) && (this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect == -1))) {
                    this.activity.featureText.setText("更多(1)");
                }

                // Any two of the four set, in any of the six pairings, gives "更多(2)"; for example
                // featureSelectOne 3 and wuyeSelect 0 with the other two at -1 matches the second
                // pairing.
                if (((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo == -1))
                        || ((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo == -1))
                        || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo == -1))
                        || ((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo != -1))
                        || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo != -1))
                        || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo != -1))
                        ) {
                    this.activity.featureText.setText("更多(2)");
                }
                // Exactly three set, in four possible ways, gives "更多(3)", and the next check
                // covers all four set.
                if (((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo == -1))
                        || ((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo != -1))
                        || ((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo != -1))
                        || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo != -1))
                        ){
                    this.activity.featureText.setText("更多(3)");
                }
                if ((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo != -1)) {
                    this.activity.featureText.setText("更多(4)");
                }

                // Whatever the count from 1 to 4, the tab takes the checked colour and the
                // selected arrow.
                this.activity.featureText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
                this.activity.featureArrow.setImageResource(R.mipmap.house_selected_arror);
            }else {
                this.activity.featureText.setText("更多");
                this.activity.featureText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
                this.activity.featureArrow.setImageResource(R.mipmap.house_unselected_arror);
            }

            // The test spans the applied feature, district, plate, acreage, price, bedroom, car
            // and property ids as well as the keyword and the typed price bounds; resetFilters
            // runs only when every one of them is unset.
            if ((this.activity.featureId == -1) && (this.activity.districtId == -1) && (this.activity.platId == -1) && (this.activity.acreageId == -1) &&
                    (this.activity.priceId == -1) && (this.activity.bedroomId == -1) && (this.activity.trystCarId == -1) && TextUtils.isEmpty(this.activity.propertyId)
                    && StringUtils.isEmpty(this.activity.keyword) && StringUtils.isEmpty(this.activity.minPrice) && StringUtils.isEmpty(this.activity.maxPrice) ) {
                this.activity.resetFilters();
                this.activity.loadHouseList(false);
            }else {
                // With some filter active the price arrow is shown again and the typed minimum and
                // maximum prices are cleared before the reload is started.
                this.activity.priceArrow.setVisibility(View.VISIBLE);
                this.activity.minPrice = "";
                this.activity.maxPrice = "";
                this.activity.loadHouseList(false);
            }
            // The adapter is set on the list view again and its refresh time updated once the
            // reload has been requested.
            this.activity.houseListView.setAdapter(this.activity.houseAdapter);
            this.activity.houseListView.setRefreshTime(true);
        }
    }
}
