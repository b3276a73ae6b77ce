/*
 * Toggles a buy intention cell between selected and unselected on each tap. It keeps the
 * activity's typeSelected list, which holds 0 or 1 per grid position, in step with the cell's
 * background and text colour.
 */
package com.alralix.hjms.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alralix.hjms.R;

/**
 * AdapterView.OnItemClickListener for handling intention clicks.
 */
class IntentionItemClickListener implements AdapterView.OnItemClickListener {

  /**
   * A reference to containing activity.
   */
  private final EditCustomerActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  IntentionItemClickListener(EditCustomerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // typeSelected needs an entry for every grid position; any value other than 0 counts as
    // selected, so this tap resets it to 0.
    if (activity.typeSelected.get(position) == 0) {
      view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_selected));
      activity.typeSelected.set(position, (1));
      TextView itemText = (TextView)view.findViewById(R.id.ItemText);
      itemText.setTextColor(Color.WHITE);
    } else {
      // Unselected cells return to the intention_unselected background with text in the female
      // colour resource.
      view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.intention_unselected));
      activity.typeSelected.set(position, (0));
      TextView itemText = (TextView)view.findViewById(R.id.ItemText);
      itemText.setTextColor(activity.getResources().getColor(R.color.female));
    }

  }
}
