package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddCustomerAmountWatcher implements TextWatcher {
    final AddCustomerActivity activity;

    AddCustomerAmountWatcher(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(activity.minMoneyInput.getText())) {
            activity.minMoney = Integer.parseInt(activity.minMoneyInput.getText().toString());
            if (activity.minMoney > activity.maxMoney) {
                activity.minMoney = activity.maxMoney;
                activity.minMoneyInput.setText(activity.maxMoney + "");
            }
            activity.rangeMinTick = activity.minMoney / 10;
            activity.rangeBar.setRange(activity.rangeMinTick, activity.rangeMaxTick);
        } else {
            activity.minMoney = 0;
            activity.minMoneyInput.setText("0");
        }
    }
}
