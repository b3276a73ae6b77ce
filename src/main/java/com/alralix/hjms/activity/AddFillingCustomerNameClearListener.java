/*
 * Click handler that empties usernameEdit of AddFillingCustomerActivity; setting the text also
 * runs any watchers on that field.
 */
package com.alralix.hjms.activity;

import android.view.View;

class AddFillingCustomerNameClearListener implements View.OnClickListener {

    final AddFillingCustomerActivity activity;

   AddFillingCustomerNameClearListener(AddFillingCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onClick(View view) {
        activity.usernameEdit.setText("");
    }
}
