/*
 * Shows the ID card clear button only while the ID card input has focus and holds text; losing
 * focus hides it.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * @function idcard输入框的焦点监听
 */
class InputClearFocusListener implements View.OnFocusChangeListener {

    final AddCustomerActivity activity;

    InputClearFocusListener(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            // Text is checked only when focus arrives, so typing afterwards does not change the
            // button from here.
            if (!TextUtils.isEmpty(activity.idCardInput.getText())) {
                activity.idCardClearButton.setVisibility(View.VISIBLE);
            } else {
                activity.idCardClearButton.setVisibility(View.GONE);
            }
        } else {
            activity.idCardClearButton.setVisibility(View.GONE);
        }
    }
}
