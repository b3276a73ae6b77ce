/*
 * Opens the call prompt for a row's first phone: when the masked number contains an asterisk, the
 * full number is dialed instead, e.g. 138****1234 leads to the full field, and otherwise the
 * masked field is used as it is.
 */
package com.alralix.hjms.adapter;

import android.view.View;

import com.alralix.hjms.model.PhoneInfo;

class PhoneClickListener implements View.OnClickListener {
	final int position;
	final CustomerListAdapter adapter;

	PhoneClickListener(CustomerListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (this.adapter.items.get(this.position).getPhoneList().get(0).getHidingPhone().contains("*")) {
			this.adapter.showCallDialog(this.adapter.items.get(this.position).getPhoneList().get(0).getTotalPhone());
		}else {
			this.adapter.showCallDialog(this.adapter.items.get(this.position).getPhoneList().get(0).getHidingPhone());
		}
	}
}
