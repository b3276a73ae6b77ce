/*
 * Copies the edited field's text into OverSeasBuildingActivity's priceMaxText after each change,
 * so the activity holds the latest maximum price; the other two callbacks do nothing.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class OverseasMaxPriceWatcher implements TextWatcher {
    OverseasMaxPriceWatcher(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    final OverSeasBuildingActivity activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            this.activity.priceMaxText = editable.toString();
            return;
        }
        // A null editable stores an empty string rather than null.
        this.activity.priceMaxText = "";
    }
}
