/*
 * Focus listener that calls the view's onFocusGained whenever the observed view gains focus;
 * losing focus is ignored.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final SpenInView view;

    FocusChangeListener(SpenInView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.view.onFocusGained();
        }

    }
}
