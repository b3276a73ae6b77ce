/*
 * Click handler that empties idCardEdit of AddFillingCustomerActivity; setting the text also runs
 * any watchers on that field.
 */
package com.alralix.hjms.activity;

import android.view.View;

class AddFillingCustomerOtherClearListener implements View.OnClickListener {

    final AddFillingCustomerActivity activity;

   AddFillingCustomerOtherClearListener(AddFillingCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onClick(View view) {
        activity.idCardEdit.setText("");
    }
}
