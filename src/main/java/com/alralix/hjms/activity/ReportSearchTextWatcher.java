/*
 * Watches the search box. An empty box labels the toggle with main_house_cancle, any text labels
 * it main_house_search, and the current text is saved as the app's last city on each change.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;

class ReportSearchTextWatcher implements TextWatcher {
    final ReportRecordActivity activity;

    ReportSearchTextWatcher(ReportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(TextUtils.isEmpty(s)){
            activity.searchToggle.setText(activity.getResources().getString(R.string.main_house_cancle));
        }else{
            activity.searchToggle.setText(activity.getResources().getString(R.string.main_house_search));
        }
        // Runs even when the box is empty, in which case an empty string is stored.
        HjmsApp.getInstance().setLastCity(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
