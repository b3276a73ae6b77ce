/*
 * Forwards a tap on a row's call icon to the owning adapter's clickListener as onItemClick with
 * the position captured at bind time.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class CaseTelClickListener implements View.OnClickListener {
	final int position;
	final CaseTelAdapter outer;

	CaseTelClickListener(CaseTelAdapter caseTelAdapter, int position) {
		outer = caseTelAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		outer.clickListener.onItemClick(position);
	}
}
