package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for the minimum price text input.
 */
class AreaTextWatcher implements TextWatcher {

    private final HouseFragment fragment;

    AreaTextWatcher(HouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            fragment.priceMin = s.toString();
        } else {
            fragment.priceMin = "";
        }
    }
}
