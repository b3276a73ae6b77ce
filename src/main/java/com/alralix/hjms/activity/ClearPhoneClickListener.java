package com.alralix.hjms.activity;

import android.view.View;

/**
 * The OnClickListener for event that clear username text.
 */
class ClearPhoneClickListener implements View.OnClickListener {

  /**
   * A reference to containing activity.
   */
  private final EditCustomerActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  ClearPhoneClickListener(EditCustomerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only username's text is cleared. usernameClear's visibility is not touched here.
    activity.username.setText("");
  }
}
