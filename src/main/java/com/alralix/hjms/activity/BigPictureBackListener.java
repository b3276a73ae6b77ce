/*
 * Closes the big-picture screen when the attached view is clicked, by finishing the activity
 * passed to the constructor.
 */
package com.alralix.hjms.activity;

import android.view.View;

class BigPictureBackListener implements android.view.View.OnClickListener {
    final ShowBigPictureActivity activity;

    BigPictureBackListener(ShowBigPictureActivity showBigPictureActivity) {
        activity = showBigPictureActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
