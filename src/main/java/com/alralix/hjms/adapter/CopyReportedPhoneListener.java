/*
 * Long-press handler for the phone text of a ReportedCustomerAdapter row: copies the masked number
 * of the row's first phone entry to the clipboard and shows a toast, with no dialog in between.
 */
package com.alralix.hjms.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alralix.hjms.model.PhoneInfo;
import com.alralix.hjms.util.ToastUtil;

class CopyReportedPhoneListener implements View.OnLongClickListener {
	final ReportedCustomerAdapter adapter;
	final int position;

	CopyReportedPhoneListener(ReportedCustomerAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		ClipboardManager clipboardManager = (ClipboardManager) this.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(this.adapter.items.get(this.position).getPhoneList().get(0).getHidingPhone());
		clipboardManager.getText();
		ToastUtil.showToast("复制手机号成功");
		// Returning true consumes the long press, so no click is delivered after it.
		return true;
	}
}
