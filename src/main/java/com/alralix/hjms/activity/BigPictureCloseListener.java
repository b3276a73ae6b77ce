/*
 * Finishes the given big-picture activity on click, so the view this listener is attached to
 * closes that screen.
 */
package com.alralix.hjms.activity;

import android.view.View;

class BigPictureCloseListener implements android.view.View.OnClickListener {
    final ShowBigPictureActivity activity;

    BigPictureCloseListener(ShowBigPictureActivity showBigPictureActivity) {
        activity = showBigPictureActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
