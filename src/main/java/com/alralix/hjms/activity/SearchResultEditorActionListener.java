/*
 * Handles editor actions from the search field by always returning false, which leaves every
 * action unconsumed for the field's default handling.
 */
package com.alralix.hjms.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchResultEditorActionListener implements TextView.OnEditorActionListener {
    final SearchBuildingResultActivity activity;

    SearchResultEditorActionListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return false;
    }
}
