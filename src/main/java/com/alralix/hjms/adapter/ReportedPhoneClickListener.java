/*
 * Opens the adapter's call prompt for a row using its first masked phone and its name; the adapter
 * shows this icon only when that number has no "****" run.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class ReportedPhoneClickListener implements View.OnClickListener {
	final ReportedCustomerAdapter adapter;
	final int position;

	ReportedPhoneClickListener(ReportedCustomerAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		String hidingPhone = this.adapter.items.get(this.position).getPhoneList().get(0).getHidingPhone();
		String name = this.adapter.items.get(this.position).getName();
		this.adapter.showCallDialog(hidingPhone, name, view);
	}
}
