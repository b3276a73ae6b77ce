/*
 * Picker listener that copies each selected entry into businessYearText2 on the fragment,
 * replacing the previous value without checking it.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.view.PickerView;

class AllPickerThirdListener implements PickerView.PickerListener {
    final AllFragment fragment;

    AllPickerThirdListener(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void onSelected(String yearsText) {
        this.fragment.businessYearText2 = yearsText;
    }
}
