/*
 * Handles a click on a customer row's SMS icon. A masked number leads to CustomerAdapter's
 * hidden-number notice; otherwise it opens the SMS confirmation dialog with the row's name and
 * first phone number.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class CustomerSmsClickListener implements View.OnClickListener {

    final CustomerAdapter owner;
    final int index;

    CustomerSmsClickListener(CustomerAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        final String name = owner.items.get(index).getCustomerName();
        String phone = owner.items.get(index).getPhoneList().get(0).getHidingPhone();
        // Same masking test as the call listener: any "****" in the number, as in "138****0000",
        // blocks the SMS dialog.
        if (phone.contains("****")) {
            owner.showHide();
        } else {
            owner.showSmsDialog(phone, name, v);
        }
    }
}
