/*
 * Shows the name clear button only while the name input has focus and holds text; losing focus
 * hides it.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * @function name输入框的焦点监听
 */
class InputHintFocusListener implements View.OnFocusChangeListener {

    final AddCustomerActivity activity;

    InputHintFocusListener(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            // Text is checked only when focus arrives, so text typed or cleared later does not
            // update the button here.
            if (!TextUtils.isEmpty(activity.nameInput.getText())) {
                activity.nameClearButton.setVisibility(View.VISIBLE);
            } else {
                activity.nameClearButton.setVisibility(View.GONE);
            }
        } else {
            activity.nameClearButton.setVisibility(View.GONE);
        }
    }
}
