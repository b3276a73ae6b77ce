/*
 * Click handler that empties the name input of AddCustomerActivity; setting the text also runs any
 * watchers on that field.
 */
package com.alralix.hjms.activity;

import android.view.View;

class AddCustomerClearPhoneListener implements View.OnClickListener {

    final AddCustomerActivity activity;

   AddCustomerClearPhoneListener(AddCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onClick(View view) {
        activity.nameInput.setText("");
    }
}
