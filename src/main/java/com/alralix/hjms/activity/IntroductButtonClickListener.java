/*
 * Forwards a button click to the intro activity's startNextScreen, which decides what comes next.
 */
package com.alralix.hjms.activity;

import android.view.View;

class IntroductButtonClickListener implements View.OnClickListener {
    final IntroductActivity activity;

    IntroductButtonClickListener(IntroductActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity. startNextScreen();
    }
}
