/*
 * Message handler for ContactsActivity. Code 9514 refreshes the list. Code 4565 returns the phone
 * number and name of a ContactInfo to the caller with result code 1858, then finishes. Other codes
 * are ignored.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ContactsHandler extends Handler {

    final ContactsActivity activity;

    ContactsHandler(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 9514:
                activity.updateList();
                break;

            case 4565:
                // msg.obj must be a ContactInfo for this code, or the cast throws.
                com.alralix.hjms.model.ContactInfo info = (com.alralix.hjms.model.ContactInfo) msg.obj;

                String phoneNumber = info.getPhoneNumber();
                String name = info.getName();

                Intent intent = new Intent();
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("name", name);
                activity.setResult(1858, intent);
                activity.finish();
                break;
        }
    }
}
