/*
 * Copies the text of the watched field into the fragment's priceMax after each change. The
 * before-change and on-change hooks do nothing.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class HouseSearchTextWatcher implements TextWatcher {

    final HouseFragment fragment;

    HouseSearchTextWatcher(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null editable becomes an empty string, so later emptiness checks on priceMax never
        // see null.
        if (s != null) {
            // The text is stored exactly as typed, with no numeric check, so priceMax can hold any
            // string.
            this.fragment.priceMax = s.toString();
            return;
        }
        this.fragment.priceMax = "";
    }

    @Override
    public void beforeTextChanged(CharSequence seq, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence seq, int start,
                              int before, int count) {

    }
}
