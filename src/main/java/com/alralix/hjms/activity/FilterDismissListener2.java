/*
 * Runs when a filter popup closes and brings three filter tabs in line with the applied filter
 * fields. The "more" tab gets its label with the count of selected "more" filters, plus a checked
 * or unchecked color and arrow. The acreage tab is styled from acreageId and the price tab from
 * priceId. Only applied fields are read, never the snapshot ones, so choices left unconfirmed in
 * the popup do not show on the tabs.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;

import com.alralix.hjms.R;

class FilterDismissListener2 implements PopupWindow.OnDismissListener {

    final OverSeasBuildingActivity activity;

    FilterDismissListener2(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The label logic matches ConfirmFilterClickListener, so closing the popup and confirming
        // produce the same text for the same applied positions.
        if ((this.activity.featurePosition == -1) && (this.activity.roomPosition == -1) && (this.activity.wuyePosition == -1) && (this.activity.carPosition == -1)) {
            this.activity.tv_feature.setText("更多");
            this.activity.tv_feature.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
            this.activity.iv_feature_arror.setImageResource(R.mipmap.house_unselected_arror);
        } else {
            // Show how many of the four "more" filters are selected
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
            // The six blocks from here on cover every pair of set positions. Example: feature 1
            // and wuye 4 set, with room and car at -1, match only the second pair block and give
            // 更多(2).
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
            // The four three-of-four cases, then the single all-set case. Since every combination
            // has its own block, the label is always overwritten when anything is set.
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
            // Color and arrow depend only on whether any position is set, not on how many are.
            this.activity.tv_feature.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
            this.activity.iv_feature_arror.setImageResource(R.mipmap.house_selected_arror);
        }

        // acreageId -1 means no acreage filter, so the tab reverts to unchecked. Any other id
        // shows it checked.
        if (this.activity.acreageId == -1) {
            this.activity.tv_square.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
            this.activity.iv_square_arror.setImageResource(R.mipmap.house_unselected_arror);
        } else {
            this.activity.tv_square.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
            this.activity.iv_square_arror.setImageResource(R.mipmap.house_selected_arror);
        }

        // priceId -1 means no price filter. 1 and 2 each give the checked color with their own
        // arrow image. Any other value matches no branch, so the price tab keeps its current color
        // and arrow.
        if (this.activity.priceId == -1) {
            this.activity.tv_price.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_uncheck));
            this.activity.iv_price_arror.setImageResource(R.mipmap.house_unselected_arror);
        } else if (this.activity.priceId == 1) {
            this.activity.tv_price.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
            this.activity.iv_price_arror.setImageResource(R.mipmap.price_top_arror);
        } else if (this.activity.priceId == 2) {
            this.activity.tv_price.setTextColor(this.activity.getResources().getColor(R.color.house_area_title_checked));
            this.activity.iv_price_arror.setImageResource(R.mipmap.price_low_arror);
        }
    }
}
