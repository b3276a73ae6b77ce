/*
 * On an item click, marks that position on the owning dialog's adapter, stores the matching entry
 * of its list as the selection, passes it to the dialog's listener and dismisses the dialog.
 */
package com.alralix.hjms.view;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.ConfirmListBean;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ConfirmUserDialog owner;

	ItemClickListener(ConfirmUserDialog confirmUserDialog) {
		owner = confirmUserDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.adapter.setPosition(position);
		owner.selected = owner.list.get(position);
		owner.listener.onConfirmUserSelected(owner.selected);
		owner.dismiss();
	}
}
