/*
 * Handles a tap on one row's phone icon by passing the row position to the adapter's position
 * listener, then running its action callback.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class OnlinePhoneClickListener implements View.OnClickListener {

	final OnlinePeopleAdapter	owner;
	final int					position;

	OnlinePhoneClickListener(OnlinePeopleAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		owner.clickListener.onItemClick(position);
		owner.callBack.onAction();
	}
}
