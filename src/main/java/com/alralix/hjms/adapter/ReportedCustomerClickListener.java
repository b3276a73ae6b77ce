/*
 * Forwards a tap on a reported row's top area to the adapter's listener with that row's customer
 * id; the listener must already be set through setCallBack.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class ReportedCustomerClickListener implements View.OnClickListener {
	final ReportedCustomerAdapter adapter;
	final int position;

	ReportedCustomerClickListener(ReportedCustomerAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.listener.onCustomerSelected(this.adapter.items.get(this.position).getCustomerId());
	}
}
