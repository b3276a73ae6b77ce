/*
 * Flips an intention item between selected and unselected on each click. It stores the state in
 * the activity's typeChecked list, which needs one entry for every clickable position.
 */
package com.alralix.hjms.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alralix.hjms.R;

/**
 * @function 意向需求选择事件监听
 */
class IntentionClickListener implements AdapterView.OnItemClickListener {

    /**
     * The activity whose typeChecked list and resources this listener reads and updates.
     */
    final AddCustomerActivity activity;

    IntentionClickListener(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // typeSelections holds one 0/1 flag per item position. Each click flips the flag at
        // position and sets the matching background.
        if ((int)activity.typeChecked.get(position) == 0) {
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_selected));
            activity.typeChecked.set(position, 1);
            ((TextView) view.findViewById(R.id.ItemText)).setTextColor(Color.WHITE);
        } else {
            // Any flag other than 0 lands here. For example, a second click on position 3 finds 1,
            // restores the unselected drawable and the female text colour, and stores 0.
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_unselected));
            activity.typeChecked.set(position, 0);
            TextView text = (TextView) view.findViewById(R.id.ItemText);
            text.setTextColor(activity.getResources().getColor(R.color.female));
        }
    }
}
