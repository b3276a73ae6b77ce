package com.alralix.hjms.activity;

import android.view.View;

/**
 * The OnClickListener for event that clear idCard text.
 */
class ClearNameClickListener implements View.OnClickListener {

  /**
   * A reference to containing activity.
   */
  private final EditCustomerActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  ClearNameClickListener(EditCustomerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only idCard's text is cleared. The clear button's visibility is left as it is here.
    activity.idCard.setText("");
  }
}
