/*
 * After each edit, sets the username clear button to visible when the username field has text and
 * to gone when it is empty.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Listener for changes on input.
 */
class PhoneTextWatcher implements TextWatcher {
  /**
   * A reference to containing activity.
   */
  private final EditCustomerActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  PhoneTextWatcher(EditCustomerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

    // This reads activity.username rather than the edited Editable, and unlike PhoneFocusListener
    // it does not check focus.
    if (!TextUtils.isEmpty(activity.username.getText() )) {
      activity.usernameClear.setVisibility(View.VISIBLE);
    }else {
      activity.usernameClear.setVisibility(View.GONE);
    }
  }
}
