/*
 * Runs when the filter popup closes and restyles the filter tabs from the applied filters. It
 * drops the popup reference, then derives the "更多" tab's label, colour and arrow from the four
 * extra selections, the area tab's look from acreageId and the price tab's from priceId. Backup
 * fields are not read, so choices left unconfirmed in the popup do not appear on the tabs, and no
 * list reload is started here.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;

import com.alralix.hjms.R;

class SearchResultFilterDismissListener implements PopupWindow.OnDismissListener {
    final SearchBuildingResultActivity activity;

    SearchResultFilterDismissListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Nulled first so the click handlers that test this field treat the popup as gone.
        this.activity.filterPopup = null;
        // With none of the four extra selections set, the else branch restores the plain "更多"
        // label in the unchecked style.
        if ((this.activity.featureSelectOne != -1) || (this.activity.featureSelectThree != -1) || (this.activity.wuyeSelect != -1) || (this.activity.featureSelectTwo != -1)) {
            // A single set selection gives "更多(1)"; each of these four checks matches one of the
            // four being the set one.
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

            // Two set selections give "更多(2)"; the six alternatives are the six possible pairs, so
            // featureSelectThree 1 and wuyeSelect 2 with the rest at -1 matches the third.
            if (((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo == -1))
                    || ((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo == -1))
                    || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo == -1))
                    || ((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo != -1))
                    || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo != -1))
                    || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo != -1))
                    ) {
                this.activity.featureText.setText("更多(2)");
            }
            // Three set selections give "更多(3)" through four alternatives, one for each selection
            // left at -1; all four set is handled next.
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

            // Every count from 1 to 4 uses the checked colour and the selected arrow.
            this.activity.featureText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
            this.activity.featureArrow.setImageResource(R.mipmap.house_selected_arror);
        }else {
            this.activity.featureText.setText("更多");
            this.activity.featureText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
            this.activity.featureArrow.setImageResource(R.mipmap.house_unselected_arror);
        }
        // The area tab looks unchecked when acreageId is -1 and checked for any other value.
        if (this.activity.acreageId == -1) {
            this.activity.squareText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
            this.activity.squareArrow.setImageResource(R.mipmap.house_unselected_arror);
        }else {
            this.activity.squareText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
            this.activity.squareArrow.setImageResource(R.mipmap.house_selected_arror);
        }
        // With priceId -1 the price tab is shown unchecked.
        if (this.activity.priceId == -1) {
            this.activity.priceText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
            this.activity.priceArrow.setImageResource(R.mipmap.house_unselected_arror);
        }else {
            // An id of 1 gives the upward price arrow and 2 the downward one, both in the checked
            // colour; other ids change nothing on the price tab.
            if (this.activity.priceId == 1) {
                this.activity.priceText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
                this.activity.priceArrow.setImageResource(R.mipmap.price_top_arror);
            } else {
                if (this.activity.priceId == 2) {
                    this.activity.priceText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
                    this.activity.priceArrow.setImageResource(R.mipmap.price_low_arror);
                }
            }
        }
    }
}
