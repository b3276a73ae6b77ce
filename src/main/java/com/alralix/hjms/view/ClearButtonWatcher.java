package com.alralix.hjms.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows MyEditText's clear button while it holds text and hides it when empty.
 */
class ClearButtonWatcher implements TextWatcher {
    final MyEditText editText;

    ClearButtonWatcher(MyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.updateClearDrawable();
    }
}
