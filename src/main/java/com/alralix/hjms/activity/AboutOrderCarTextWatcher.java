/*
 * Enables the order button of an AboutOrderCarActivity only while the watched text field is
 * non-empty and a time has been selected. In every other case it greys the button out and makes it
 * unclickable. Only onTextChanged does any work.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alralix.hjms.R;

class AboutOrderCarTextWatcher implements TextWatcher {
    final AboutOrderCarActivity activity;
    
    AboutOrderCarTextWatcher(AboutOrderCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // selectedTime is read from the activity on each call, but this watcher itself runs only
        // when the text changes.
        if(!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.selectedTime)){
            activity.btnOrder.setBackgroundResource(R.drawable.login_button);
            activity.btnOrder.setClickable(true);
        }else{
            activity.btnOrder.setBackgroundResource(R.drawable.ground_gray_bg);
            activity.btnOrder.setClickable(false);
        }
    }

}
