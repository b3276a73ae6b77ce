/*
 * Runs when the filter popup closes and repaints the filter bar from the committed filter fields.
 * It clears filterPopup, then sets the more-tab label, colour and arrow from four position fields,
 * the area tab from acreageId, and the price tab from priceId. It reads the committed fields
 * rather than the saved* pending ones, so closing the popup without confirming returns the bar to
 * the last applied state.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;

import com.alralix.hjms.R;

class FilterDismissListener
    implements PopupWindow.OnDismissListener
{

    FilterDismissListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onDismiss()
    {
        // Clearing the reference makes the other listeners' filterPopup != null checks treat the
        // popup as closed.
        activity.filterPopup = null;
        // Each of the four fields holds a list position, with -1 meaning nothing chosen; when all
        // four are -1 the plain label is restored.
        if (activity.featureOptionId == -1 && activity.roomId == -1 && activity.wuyeId == -1 && activity.carportId == -1)
        {
            activity.featureText.setText("\u66F4\u591A");
            activity.featureText.setTextColor(activity.getResources().getColor(R.color.house_area_title_uncheck));
            activity.featureArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else
        {
            // The fifteen checks below cover every non-empty combination of the four fields and
            // append the number of fields that are not -1. Example: featureOptionId 3 and roomId
            // 0, with wuyeId and carportId at -1, gives a count of 2, because position 0 is a real
            // choice.
            if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId == -1 && activity.carportId == -1)
                activity.featureText.setText("\u66F4\u591A(1)");
            if (activity.roomId != -1 && activity.featureOptionId == -1 && activity.wuyeId == -1 && activity.carportId == -1)
                activity.featureText.setText("\u66F4\u591A(1)");
            if (activity.wuyeId != -1 && activity.featureOptionId == -1 && activity.roomId == -1 && activity.carportId == -1)
                activity.featureText.setText("\u66F4\u591A(1)");
            if (activity.carportId != -1 && activity.featureOptionId == -1 && activity.roomId == -1 && activity.wuyeId == -1)
                activity.featureText.setText("\u66F4\u591A(1)");
            if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId == -1 && activity.carportId == -1)
                activity.featureText.setText("\u66F4\u591A(2)");
            if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId != -1 && activity.carportId == -1)
                activity.featureText.setText("\u66F4\u591A(2)");
            if (activity.featureOptionId == -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId == -1)
                activity.featureText.setText("\u66F4\u591A(2)");
            if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId == -1 && activity.carportId != -1)
                activity.featureText.setText("\u66F4\u591A(2)");
            if (activity.featureOptionId == -1 && activity.roomId != -1 && activity.wuyeId == -1 && activity.carportId != -1)
                activity.featureText.setText("\u66F4\u591A(2)");
            if (activity.featureOptionId == -1 && activity.roomId == -1 && activity.wuyeId != -1 && activity.carportId != -1)
                activity.featureText.setText("\u66F4\u591A(2)");
            if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId == -1)
                activity.featureText.setText("\u66F4\u591A(3)");
            if (activity.featureOptionId != -1 && activity.roomId == -1 && activity.wuyeId != -1 && activity.carportId != -1)
                activity.featureText.setText("\u66F4\u591A(3)");
            if (activity.featureOptionId == -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId != -1)
                activity.featureText.setText("\u66F4\u591A(3)");
            if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId == -1 && activity.carportId != -1)
                activity.featureText.setText("\u66F4\u591A(3)");
            if (activity.featureOptionId != -1 && activity.roomId != -1 && activity.wuyeId != -1 && activity.carportId != -1)
                activity.featureText.setText("\u66F4\u591A(4)");
            // Any combination with at least one choice ends with the checked look, whichever count
            // was written.
            activity.featureText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
            activity.featureArrow.setImageResource(R.mipmap.house_selected_arror);
        }
        // The area tab's text stays as FilterItemClickListener set it; only its colour and arrow
        // follow acreageId.
        if (activity.acreageId == -1)
        {
            activity.squareText.setTextColor(activity.getResources().getColor(R.color.house_area_title_uncheck));
            activity.squareArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else
        {
            activity.squareText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
            activity.squareArrow.setImageResource(R.mipmap.house_selected_arror);
        }
        // priceId -1 means unset, and 1 and 2 pick the price_top_arror and price_low_arror icons.
        // Any other value, such as -2 from a typed range, leaves the price tab's colour and arrow
        // unchanged.
        if (activity.priceId == -1)
        {
            activity.priceText.setTextColor(activity.getResources().getColor(R.color.house_area_title_uncheck));
            activity.priceArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else
        if (activity.priceId == 1)
        {
            activity.priceText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
            activity.priceArrow.setImageResource(R.mipmap.price_top_arror);
        } else
        if (activity.priceId == 2)
        {
            activity.priceText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
            activity.priceArrow.setImageResource(R.mipmap.price_low_arror);
        }
    }

    final HouseAroundActivity activity;
}
