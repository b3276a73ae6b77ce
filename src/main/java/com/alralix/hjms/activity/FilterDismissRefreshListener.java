/*
 * Runs when the filter popup closes and brings the filter tabs into line with the applied filters.
 * It clears the popup reference, then sets the "更多" tab's count label, colour and arrow from the
 * four extra selections, the area tab from acreageId and the price tab from priceId. Only applied
 * fields are read, never the backup ones, so choices made in the popup but not confirmed do not
 * show on the tabs. No list reload happens here.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;

import com.alralix.hjms.R;

class FilterDismissRefreshListener implements PopupWindow.OnDismissListener {
    final SearchBuildingResultActivity activity;

    FilterDismissRefreshListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Cleared first so that the confirm and dismiss click handlers, which test this field, see
        // the popup as closed.
        this.activity.filterPopup = null;
        if ((this.activity.featureSelectOne != -1) || (this.activity.featureSelectThree != -1) || (this.activity.wuyeSelect != -1) || (this.activity.featureSelectTwo != -1)) {
            // Exactly one of the four selections set gives "更多(1)", and these four checks cover
            // which one it is.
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

            // Any two set, in any of the six pairings, gives "更多(2)"; featureSelectOne 0 and
            // featureSelectTwo 4 with the other two at -1 matches the fourth pairing.
            if (((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo == -1))
                    || ((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo == -1))
                    || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo == -1))
                    || ((this.activity.featureSelectOne != -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo != -1))
                    || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree != -1) && (this.activity.wuyeSelect == -1) && (this.activity.featureSelectTwo != -1))
                    || ((this.activity.featureSelectOne == -1) && (this.activity.featureSelectThree == -1) && (this.activity.wuyeSelect != -1) && (this.activity.featureSelectTwo != -1))
                    ) {
                this.activity.featureText.setText("更多(2)");
            }
            // Three set, in four possible ways, gives "更多(3)"; the check after it covers all four.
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

            // Shared styling for any count from 1 to 4: checked colour and selected arrow.
            this.activity.featureText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
            this.activity.featureArrow.setImageResource(R.mipmap.house_selected_arror);
        }else {
            this.activity.featureText.setText("更多");
            this.activity.featureText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
            this.activity.featureArrow.setImageResource(R.mipmap.house_unselected_arror);
        }
        // acreageId -1 means no area filter, so the area tab takes the unchecked look; any other
        // value marks it checked.
        if (this.activity.acreageId == -1) {
            this.activity.squareText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
            this.activity.squareArrow.setImageResource(R.mipmap.house_unselected_arror);
        }else {
            this.activity.squareText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
            this.activity.squareArrow.setImageResource(R.mipmap.house_selected_arror);
        }
        // priceId -1 means no price choice and leaves the price tab unchecked.
        if (this.activity.priceId == -1) {
            this.activity.priceText.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
            this.activity.priceArrow.setImageResource(R.mipmap.house_unselected_arror);
        }else {
            // Price id 1 shows the upward arrow and 2 the downward one, both in the checked
            // colour; any other id leaves the price tab's colour and arrow unchanged.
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
