/*
 * Keeps the minimum-price field and the price range slider in step on each edit: it parses the
 * field, clamps the value to the current maximum, and moves the slider's low thumb to the matching
 * index.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddCustomerAmountWatcher implements TextWatcher {
    final AddCustomerActivity activity;

    AddCustomerAmountWatcher(AddCustomerActivity activity) {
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
        // Reads minPriceInput directly rather than s. The setText calls below re-enter this
        // method, and the second pass settles because the rewritten text already passes the clamp.
        if (!TextUtils.isEmpty(activity.minPriceInput.getText())) {
            activity.minPrice = Integer.parseInt(activity.minPriceInput.getText().toString());
            if (activity.minPrice > activity.maxPrice) {
                activity.minPrice = activity.maxPrice;
                activity.minPriceInput.setText(activity.maxPrice + "");
            }
            // Integer division by 10. With maxPrice 300, an entry of 450 is clamped to 300 and
            // gives index 30, and an entry of 255 gives index 25.
            activity.minIndex = activity.minPrice / 10;
            activity.priceRange.setThumbIndices(activity.minIndex, activity.maxIndex);
        } else {
            activity.minPrice = 0;
            activity.minPriceInput.setText("0");
        }
    }
}
