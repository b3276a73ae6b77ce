/*
 * Closes the filter popup when it is open, without applying anything.
 */
package com.alralix.hjms.activity;

import android.view.View;

class DismissPopupClickListener
    implements View.OnClickListener
{

    DismissPopupClickListener(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void onClick(View view)
    {
        // Pending saved* choices are not copied here, and filterPopup is not nulled here.
        if (activity.filterPopup != null)
            activity.filterPopup.dismiss();
    }

    final HouseAroundActivity activity;
}
