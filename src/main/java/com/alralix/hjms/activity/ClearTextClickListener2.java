package com.alralix.hjms.activity;

import android.view.View;

/**
 * @function 清空idCard文本框
 */
class ClearTextClickListener2 implements View.OnClickListener {

    final AddCustomerActivity activity;

    ClearTextClickListener2(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This clears only the ID card text and leaves focus and the clear button alone.
        activity.idCardInput.setText("");
    }
}
