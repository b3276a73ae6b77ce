/*
 * Toggles a grid item in AddFillingCustomerActivity on click, tracks the choice in layoutSelected
 * and restyles the clicked cell.
 */
package com.alralix.hjms.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alralix.hjms.R;

class AddFillingCustomerTypeItemListener implements AdapterView.OnItemClickListener {

    final AddFillingCustomerActivity activity;

   AddFillingCustomerTypeItemListener(AddFillingCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes layoutSelected, so the list needs an entry for each grid cell. A 0
        // becomes 1 with the selected background and white text, and any other value becomes 0
        // with the unselected look.
        if (activity.layoutSelected.get(position) == 0) {
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_selected));
            activity.layoutSelected.set(position, 1);
            TextView text = (TextView) view.findViewById(R.id.ItemText);
            text.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_unselected));
            activity.layoutSelected.set(position, 0);
            TextView text = (TextView) view.findViewById(R.id.ItemText);
            text.setTextColor(activity.getResources().getColor(R.color.female));
        }
    }
}
