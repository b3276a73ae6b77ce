/*
 * Click handler that empties phoneEdit of AddFillingCustomerActivity; setting the text also runs
 * any watchers on that field.
 */
package com.alralix.hjms.activity;

import android.view.View;

class AddFillingCustomerPhoneClearListener implements View.OnClickListener {

    final AddFillingCustomerActivity activity;

   AddFillingCustomerPhoneClearListener(AddFillingCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onClick(View view) {
        activity.phoneEdit.setText("");
    }
}
