package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Listener for focus change of the ID card input; shows its clear button while focused and not empty.
 */
class EditNameFocusListener implements View.OnFocusChangeListener {

  /**
   * A reference to containing activity.
   */
  private final EditCustomerActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  EditNameFocusListener(EditCustomerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // The clear button shows only while the field is focused and has text. Losing focus always
    // hides it.
    if (hasFocus) {
      if (!TextUtils.isEmpty(activity.idCard.getText())) {
        activity.idCardClear.setVisibility(View.VISIBLE);
      }else {
        activity.idCardClear.setVisibility(View.GONE);
      }
    } else {
      activity.idCardClear.setVisibility(View.GONE);
    }
  }


}
