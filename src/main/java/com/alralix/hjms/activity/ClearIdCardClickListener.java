/*
 * Clears the add-customer screen's ID card input when the clicked view fires, leaving other fields
 * untouched.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * @function 清空idCard文本框
 */
class ClearIdCardClickListener implements View.OnClickListener {

    final AddCustomerActivity activity;

    ClearIdCardClickListener(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.idCardInput.setText("");
    }
}
