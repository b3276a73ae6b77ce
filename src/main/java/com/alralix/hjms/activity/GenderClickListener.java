/*
 * Flips the selected look of a grid item on each click. It keeps the state as 0/1 flags in the
 * activity's layoutChecked list, indexed by position. The drawable and the text colour change
 * together.
 */
package com.alralix.hjms.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alralix.hjms.R;

/**
 * Toggles items backed by activity.layoutChecked, so several positions can be selected at once.
 */
class GenderClickListener implements AdapterView.OnItemClickListener {

    final AddCustomerActivity activity;

    GenderClickListener(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // layoutChecked needs an entry for every position or get throws; only 0 counts as
        // unselected.
        if ((int)activity.layoutChecked.get(position) == 0) {
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_selected));
            activity.layoutChecked.set(position, 1);
            ((TextView) view.findViewById(R.id.ItemText)).setTextColor(Color.WHITE);
        } else {
            // Any nonzero flag lands here. For example, a second click on position 2 finds 1,
            // restores the unselected drawable and the female text colour, and stores 0.
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_unselected));
            activity.layoutChecked.set(position, 0);
            ((TextView) view.findViewById(R.id.ItemText)).setTextColor(activity.getResources().getColor(R.color.female));
        }
    }
}
