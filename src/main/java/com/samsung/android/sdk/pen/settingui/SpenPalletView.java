/*
 * LinearLayout that passes each layout pass, with the same changed flag and bounds, to at most one
 * listener.
 */
package com.samsung.android.sdk.pen.settingui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

@SuppressLint("WrongCall")
class SpenPalletView extends LinearLayout {

    private OnLayoutListener layoutListener = null;

    interface OnLayoutListener {
        public void onLayoutChanged(boolean changed, int l, int t, int r, int b);
    }

    public SpenPalletView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed first, so the listener sees their final positions.
        super.onLayout(changed, l, t, r, b);
        if (this.layoutListener != null) {
            this.layoutListener.onLayoutChanged(changed, l, t, r, b);
        }
    }

    /**
     * Passing null stops the callbacks; a new listener replaces the old one.
     */
    public void setLayoutListener(OnLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }
}
