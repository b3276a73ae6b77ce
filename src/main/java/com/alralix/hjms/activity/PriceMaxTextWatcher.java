/*
 * Copies the maximum-price input into the activity's maxPrice field after every edit.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PriceMaxTextWatcher implements TextWatcher {
    final SearchBuildingResultActivity activity;

    PriceMaxTextWatcher(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable is stored as an empty string, the same value the confirm handler writes
        // when it clears the typed bounds.
        if (editable != null) {
            this.activity.maxPrice = editable.toString();

        }else {
            this.activity.maxPrice = "";
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
