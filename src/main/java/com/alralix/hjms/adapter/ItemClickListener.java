/*
 * Click listener for the clickable area of an AllMessageAdapter row; it hands the clicked view and
 * the row position to the adapter's callback, which it reads at click time.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final AllMessageAdapter adapter;
	final int position;

	ItemClickListener(AllMessageAdapter allMessageAdapter, int position) {
		adapter = allMessageAdapter;
		this.position = position;

	}

	@Override
	public void onClick(View view) {
		adapter.callback.onItemClick(view, position);
	}
}
