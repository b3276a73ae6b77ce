/*
 * Enables the right-hand submit text only when the suggestion input has non-blank text: after each
 * change it checks the trimmed input and sets that text's color and clickability.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SuggestionTextWatcher implements TextWatcher {
    final SuggestionActivity activity;

    SuggestionTextWatcher(SuggestionActivity suggestionActivity) {
        activity = suggestionActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads inputText rather than the editable, and because the text is trimmed, spaces alone
        // keep the button disabled.
        if (TextUtils.isEmpty(activity.inputText.getText().toString().trim())) {
            // Each state uses its own fixed ARGB color value.
            activity.rightText.setTextColor(-2500133);
            activity.rightText.setClickable(false);
        } else {
            activity.rightText.setTextColor(-15032600);
            activity.rightText.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
