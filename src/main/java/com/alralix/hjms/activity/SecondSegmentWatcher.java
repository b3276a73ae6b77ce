/*
 * Moves focus to phone1Edit once the watched field holds four characters, but only while
 * phone1Edit is still empty.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Listener for the second phone segment;
 */
class SecondSegmentWatcher implements TextWatcher {
    /**
     * A reference to containing activity.
     */
    private final FastReportActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     */
    SecondSegmentWatcher(FastReportActivity activity) {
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
        // Because focus jumps only when phone1Edit is empty, editing a complete number stays in
        // the watched field; e.g. typing the fourth digit of 5678 moves on only if phone1Edit has
        // no text.
        if (s.length() == 4) {
            if (activity.phone1Edit.getText().length() == 0) {
                activity.phone1Edit.requestFocus();
            }
        }
    }

}
