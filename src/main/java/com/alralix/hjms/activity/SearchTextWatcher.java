package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the edited text into priceMaxText after every change. The other two callbacks do nothing.
 */
class SearchTextWatcher implements TextWatcher {
    SearchTextWatcher(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    final OverSeasBuildingActivity activity;

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        if (paramEditable != null) {
            this.activity.priceMaxText = paramEditable.toString();
            return;
        }
        // A null Editable is stored as "", so this watcher never writes null into priceMaxText.
        this.activity.priceMaxText = "";
    }
}
