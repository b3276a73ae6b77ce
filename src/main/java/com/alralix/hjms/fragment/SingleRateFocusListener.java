/*
 * When the base-rate field loses focus while empty, it is refilled with 3.25; gaining focus
 * changes nothing.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class SingleRateFocusListener implements View.OnFocusChangeListener {
    final SingleFragment fragment;

    SingleRateFocusListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This text is not trimmed, so a field holding only spaces is kept unless
        // StringUtils.isEmpty treats it as empty.
        String mRate = fragment.baseRateEdit.getText().toString();

        if (!hasFocus) {
            if (StringUtils.isEmpty(mRate)) {
                fragment.baseRateEdit.setText("3.25");
            }
        }
    }
}
