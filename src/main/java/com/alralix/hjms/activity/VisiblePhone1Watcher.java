/*
 * Watches the first phone field of AddCustomerActivity and validates the number once it reaches
 * eleven characters.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 手机号文本变化监听器
 */
class VisiblePhone1Watcher implements TextWatcher {
    final AddCustomerActivity activity;

    VisiblePhone1Watcher(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s, trimmed, and stores it in validatePhone before any
        // validation runs.
        activity.validatePhone = activity.visiblePhone1.getText().toString().trim();
        // 不为空且满11位时直接验证
        if (!TextUtils.isEmpty(activity.validatePhone) && activity.validatePhone.length() == 11) {
            // Only an exact length of 11 triggers this: typing the eleventh digit calls
            // validateMobile, while 10 or 12 characters do nothing.
            activity.validateMobile();
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
