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
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        if(TextUtils.isEmpty(arg0)){
            activity.searchToggle.setText(activity.getResources().getString(R.string.main_house_cancle));
        }else{
            activity.searchToggle.setText(activity.getResources().getString(R.string.main_house_search));
        }
        HjmsApp.getInstance().setLastCity(arg0.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }
}
