/*
 * Opens SelectBuildingActivity for the customer captured at bind time, passing its id, masked
 * first phone, name, a sex value and flag 1 as extras, after setting the app-wide top list to
 * null.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.activity.SelectBuildingActivity;
import com.alralix.hjms.model.CustomerListData;
import com.alralix.hjms.model.PhoneInfo;

class OpenBuildingClickListener implements	View.OnClickListener {
	final CustomerListAdapter adapter;
	final CustomerListData customer;

	OpenBuildingClickListener(CustomerListAdapter adapter,	CustomerListData customer) {
		this.adapter = adapter;
		this.customer = customer;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.context, SelectBuildingActivity.class);
		intent.putExtra("customerId", this.customer.getCustomerId());
		intent.putExtra("phone", this.customer.getPhoneList().get(0).getHidingPhone());
		intent.putExtra("name", this.customer.getName());
		// Only the exact value 女 maps to female; any other value, null included, sends male.
		intent.putExtra("sex", "女".equals(this.customer.getSex()) ? "female" : "male");
		intent.putExtra("flag", 1);
		
		HjmsApp.getInstance().setTopList(null);
		this.adapter.context.startActivity(intent);
	}
}
