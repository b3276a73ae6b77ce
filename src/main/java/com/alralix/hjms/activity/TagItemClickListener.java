/*
 * Toggles a layout tag cell between selected and unselected on each tap. It records 1 or 0 in the
 * activity's layoutSelected list at the tapped position and changes the cell's background and text
 * colour to match. It works like IntentionItemClickListener but writes to layoutSelected.
 */
package com.alralix.hjms.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alralix.hjms.R;

/**
 * The OnItemClickListener for tags.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * A reference to containing activity.
     */
    private final EditCustomerActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     */
    TagItemClickListener(EditCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // layoutSelected needs an entry for every grid position; any value other than 0 counts as
        // selected and is reset to 0.
        if (activity.layoutSelected.get(position) == 0) {
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_selected));
            activity.layoutSelected.set(position, (1));
            TextView itemText = (TextView) view.findViewById(R.id.ItemText);
            itemText.setTextColor(Color.WHITE);
        } else {
            // Unselected cells return to the intention_unselected background with text in the
            // female colour resource.
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_unselected));
            activity.layoutSelected.set(position, (0));
            TextView itemText = (TextView) view.findViewById(R.id.ItemText);
            itemText.setTextColor(activity.getResources().getColor(R.color.female));
        }

    }
}
