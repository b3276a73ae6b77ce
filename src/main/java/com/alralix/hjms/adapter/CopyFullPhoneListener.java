/*
 * On a tap inside the phone dialog of PhoneLongClickListener, copies the full number of the owner
 * row's first phone entry to the clipboard, shows a toast and closes the adapter's phoneDialog.
 */
package com.alralix.hjms.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alralix.hjms.model.PhoneInfo;
import com.alralix.hjms.util.ToastUtil;

class CopyFullPhoneListener implements View.OnClickListener {
	final PhoneLongClickListener owner;

	CopyFullPhoneListener(PhoneLongClickListener  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		ClipboardManager clipboardManager = (ClipboardManager) this.owner.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Adapter and position both come from the owner, so the copied number belongs to the row
		// that was long-pressed.
		clipboardManager.setText(this.owner.adapter.items.get(this.owner.position).getPhoneList().get(0).getTotalPhone());
		clipboardManager.getText();
		ToastUtil.showToast("复制手机号成功");
		this.owner.adapter.phoneDialog.dismiss();
	}
}
