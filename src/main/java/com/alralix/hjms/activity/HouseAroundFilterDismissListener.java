/*
 * Runs when the filter popup closes and refreshes the filter bar's "more", acreage and price
 * headers from the activity's current filter ids, where -1 means unset. It also clears
 * activity.filterPopup. Of the three headers, only "more" gets its text changed, to show how many
 * of its ids are set; the other two change only colour and arrow image.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;

import com.alralix.hjms.R;

class HouseAroundFilterDismissListener implements PopupWindow.OnDismissListener {
    final HouseAroundActivity activity;

    HouseAroundFilterDismissListener(HouseAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Cleared first, so the field only ever refers to a popup that is still open.
        activity.filterPopup = null;
        // The "more" header covers four ids: featureOptionId, roomId, wuyeId and carportId. With
        // all four at -1 it returns to the plain label, the unchecked colour and the unselected
        // arrow.
        if (activity.featureOptionId == -1 && activity.roomId == -1 && activity.wuyeId == -1 && activity.carportId == -1) {
            activity.featureText.setText("更多");
            activity.featureText.setTextColor(activity.getResources().getColor(R.color.house_area_title_uncheck));
            activity.featureArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else {
            // The fifteen checks below cover every set/unset pattern of the four ids that has at
            // least one set, and exactly one of them matches; the label shows the count. Example:
            // featureOptionId 3, roomId 2, wuyeId -1, carportId -1 matches only the first two-id
            // check, giving 更多(2). A new id would have to be added to every condition, or some
            // patterns would match none and leave the old label.
            if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId == -1 && activity.carportId == -1) {
                activity.featureText.setText("更多(1)");
            }
            if (activity.roomId != -1 && activity.featureOptionId == -1 && activity.wuyeId == -1 && activity.carportId == -1) {
                activity.featureText.setText("更多(1)");
            }
            if (activity.wuyeId != -1 && activity.featureOptionId == -1 && activity.roomId == -1 && activity.carportId == -1) {
                activity.featureText.setText("更多(1)");
            }
            if (activity.carportId != -1 && activity.featureOptionId == -1 && activity.roomId == -1 && activity.wuyeId == -1) {
                activity.featureText.setText("更多(1)");
            }
            if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId == -1 && activity.carportId == -1) {
                activity.featureText.setText("更多(2)");
            }
            if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId != -1 && activity.carportId == -1) {
                activity.featureText.setText("更多(2)");
            }
            if (activity.featureOptionId == -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId == -1) {
                activity.featureText.setText("更多(2)");
            }
            if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId == -1 && activity.carportId != -1) {
                activity.featureText.setText("更多(2)");
            }
            if (activity.featureOptionId == -1 && activity.roomId != -1 && activity.wuyeId == -1 && activity.carportId != -1) {
                activity.featureText.setText("更多(2)");
            }
            if (activity.featureOptionId == -1 && activity.roomId == -1 && activity.wuyeId != -1 && activity.carportId != -1) {
                activity.featureText.setText("更多(2)");
            }
            if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId == -1) {
                activity.featureText.setText("更多(3)");
            }
            if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId != -1 && activity.carportId != -1) {
                activity.featureText.setText("更多(3)");
            }
            if (activity.featureOptionId == -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId != -1) {
                activity.featureText.setText("更多(3)");
            }
            if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId == -1 && activity.carportId != -1) {
                activity.featureText.setText("更多(3)");
            }
            if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId != -1) {
                activity.featureText.setText("更多(4)");
            }
            // Any number of set ids, from one to four, gives the same checked colour and selected
            // arrow.
            activity.featureText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
            activity.featureArrow.setImageResource(R.mipmap.house_selected_arror);
        }
        // Acreage has one id, so set versus -1 decides colour and arrow alone.
        if (activity.acreageId == -1) {
            activity.squareText.setTextColor(activity.getResources().getColor(R.color.house_area_title_uncheck));
            activity.squareArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else {
            activity.squareText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
            activity.squareArrow.setImageResource(R.mipmap.house_selected_arror);
        }
        // priceId 1 shows the top arrow image and 2 the low arrow image, both in the checked
        // colour; -1 is unset. Any other value matches no branch and leaves the price header as it
        // was.
        if (activity.priceId == -1) {
            activity.priceText.setTextColor(activity.getResources().getColor(R.color.house_area_title_uncheck));
            activity.priceArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else if (activity.priceId == 1) {
            activity.priceText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
            activity.priceArrow.setImageResource(R.mipmap.price_top_arror);
        } else if (activity.priceId == 2) {
            activity.priceText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
            activity.priceArrow.setImageResource(R.mipmap.price_low_arror);
        }
    }
}
