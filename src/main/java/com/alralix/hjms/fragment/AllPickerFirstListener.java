/*
 * Picker listener that stores each selected entry in selectedRatioText, which AllPriceWatcher
 * reads to work out the down payment.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.view.PickerView;

class AllPickerFirstListener implements PickerView.PickerListener {
    final AllFragment fragment;

    AllPickerFirstListener(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void onSelected(String ratioText) {
        this.fragment.selectedRatioText = ratioText;
    }
}
