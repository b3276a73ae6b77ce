/*
 * Stores the selected ratio text as downPaymentRatio. The price and area watchers later parse its
 * first character as the ratio digit.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.view.PickerView;

class RatioPickerListener implements PickerView.OnSelectListener {

    final SingleFragment fragment;
    RatioPickerListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String ratioText) {
        fragment.downPaymentRatio = ratioText;
    }
}
