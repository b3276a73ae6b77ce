/*
 * Shows the username clear button only while the username field has focus and holds text; losing
 * focus hides it in every case.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Listener for phone focus change event.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

  /**
   * A reference to containing activity.
   */
  private final EditCustomerActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  PhoneFocusListener(EditCustomerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // On gaining focus, the button follows the current text, so a field that was filled before
    // focusing shows it at once.
    if (hasFocus) {
      if (!TextUtils.isEmpty(activity.username.getText())) {
        activity.usernameClear.setVisibility(View.VISIBLE);
      }else {
        activity.usernameClear.setVisibility(View.GONE);
      }
    } else {
      activity.usernameClear.setVisibility(View.GONE);
    }
  }


}
