/*
 * Handles a tap on a contact row. The row's phone number is normalised and, if it is not empty,
 * sent together with the contact's name to the adapter's handler as a message with what 0x11D5.
 */
package com.alralix.hjms.adapter;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.model.ContactInfo;

class ContactCallListener implements View.OnClickListener {
	final ContactsAdapter adapter;
	final int position;

	ContactCallListener(ContactsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String phone = adapter.items.get(position).getPhoneNumber().trim();
		if (!TextUtils.isEmpty(phone)) {
			phone = phone.replaceAll(" ", "");
			phone = phone.replaceAll("-", "");
			// Length is measured after spaces and hyphens are removed, e.g. "+86 123-4567" becomes
			// "+861234567" and then "1234567"; a bare "+86" is kept.
			int length = phone.length();
			// 去掉国家区号前缀
			if (length > 3) {
				String preText = phone.substring(0, 3);
				if ("+86".equals(preText)) {
					phone = phone.substring(3);
				}
			}
			String name = adapter.items.get(position).getName();
			ContactInfo contact = new ContactInfo(name, phone);
			Message msg = new Message();
			msg.what = 0x11D5;
			msg.obj = contact;
			adapter.handler.sendMessage(msg);
		}
	}
}
