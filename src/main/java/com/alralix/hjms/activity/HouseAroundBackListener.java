/*
 * Closes the house-around screen on click and plays the slide-right animation, set just after
 * finish so that it applies to this exit.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.R;

class HouseAroundBackListener implements View.OnClickListener {

    final HouseAroundActivity activity;

    HouseAroundBackListener(HouseAroundActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
