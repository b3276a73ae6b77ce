/*
 * Stores the picker's selected text in businessYearText without validating it or recalculating
 * anything.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.view.PickerView;

class RatePickerListener implements PickerView.OnSelectListener {

    final SingleFragment fragment;
    RatePickerListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String yearsText) {
        fragment.businessYearText = yearsText;
    }
}
