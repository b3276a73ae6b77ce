/*
 * Pushes every change in the search field into AboutCarActivity's car detail and car list
 * fragments, so whichever of them exists filters by the current text.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AboutCarSearchWatcher implements TextWatcher {

    final AboutCarActivity activity;

   AboutCarSearchWatcher(AboutCarActivity activity) {
    this.activity = activity;
}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each fragment is null-checked on its own, and clearing the field sends an empty query to
        // both.
        if (activity.aboutOrderCarDetailFragment != null) {
            activity.aboutOrderCarDetailFragment.search(s.toString());
        }
        if (activity.aboutOrderCarFragment != null) {
            activity.aboutOrderCarFragment.search(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
