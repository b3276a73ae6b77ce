/*
 * Moves focus to phone2Edit once the watched field holds three characters, but only while
 * phone2Edit is still empty.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Listener for the first segment of phone input.
 */
class FirstSegmentWatcher implements TextWatcher {

    /**
     * A reference to containing activity.
     */
    private final FastReportActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     */
    FirstSegmentWatcher(FastReportActivity activity) {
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
        // Because focus jumps only when phone2Edit is empty, editing an already complete number
        // keeps focus in the watched field; e.g. typing the third digit of 138 moves on only if
        // phone2Edit has no text.
        if (s.length() == 3) {
            if (activity.phone2Edit.getText().length() == 0) {
                activity.phone2Edit.requestFocus();
            }
        }
    }
}
