/*
 * Handles a click on a customer row's phone icon. It reads the name and first phone of the row at
 * the captured index and chooses between the masked-number notice and the call confirmation dialog
 * on CustomerAdapter.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class CustomerCallClickListener implements View.OnClickListener {

    final CustomerAdapter owner;
    final int index;

    CustomerCallClickListener(CustomerAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        final String name = owner.items.get(index).getCustomerName();
        final String phone = owner.items.get(index).getPhoneList().get(0).getHidingPhone();
        // A number containing four asterisks is treated as masked. For example "138****0000" shows
        // the hidden-number notice and never reaches the call dialog.
        if (phone.contains("****")) {
            owner.showHide();
        } else {
            owner.showCallDialog(phone, name, v);
        }
    }
}
