/*
 * Long-press handler for a customer row's phone: when there is no full number it copies the masked
 * one straight to the clipboard, and otherwise it opens a dialog listing the masked and the full
 * number. The dialog and its three text views are stored in CustomerListAdapter fields, and the
 * copy and cancel listeners reach them through this object's adapter and position.
 */
package com.alralix.hjms.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.PhoneInfo;
import com.alralix.hjms.util.ToastUtil;

class PhoneLongClickListener implements View.OnLongClickListener {
	final int position;
	final CustomerListAdapter adapter;

	PhoneLongClickListener(final CustomerListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		// A null or empty full number takes the direct-copy path.
		if(TextUtils.isEmpty(adapter.items.get(position).getPhoneList().get(0).getTotalPhone())){
			ClipboardManager clipboardManager = (ClipboardManager) adapter.context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(adapter.items.get(position)
					.getPhoneList().get(0).getHidingPhone());
			clipboardManager.getText();
			ToastUtil.showToast("复制手机号成功");
		}else{
			adapter.phoneDialog = new Dialog(adapter.context,R.style.Theme_Light_ProcessDialog_Blue);
			adapter.phoneDialog.setContentView(R.layout.dial);
			Window window = adapter.phoneDialog.getWindow();
			window.setGravity(Gravity.CENTER);
			// Casts the context to Activity, so the adapter must be built with an Activity context
			// for this branch to run.
			Display d = ((Activity) adapter.context).getWindowManager()
					.getDefaultDisplay(); // 获取屏幕宽、高用
			android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
			// The dialog width is 90 percent of the display width, e.g. 1080 px gives 972.
			p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
			window.setAttributes(p); // 设置生效
			adapter.phoneDialog.setCanceledOnTouchOutside(true);
			adapter.firstPhoneView = (TextView) adapter.phoneDialog
					.findViewById(R.id.tv_phone1);
			adapter.secondPhoneView = (TextView) adapter.phoneDialog
					.findViewById(R.id.tv_phone2);
			adapter.cancelView = (TextView) adapter.phoneDialog
					.findViewById(R.id.tv_cancle);
			adapter.firstPhoneView.setText(adapter.items
					.get(position).getPhoneList().get(0).getHidingPhone());
			adapter.secondPhoneView.setText(adapter.items
					.get(position).getPhoneList().get(0).getTotalPhone());

			// The dialog and views are stored before these listeners are set because the copy
			// listeners dismiss through adapter.phoneDialog.
			adapter.firstPhoneView
					.setOnClickListener(new CopyHidingPhoneListener(this));
			adapter.secondPhoneView
					.setOnClickListener(new CopyFullPhoneListener(this));
			adapter.cancelView.setOnClickListener(new DismissDialogListener(
					this));
			adapter.phoneDialog.show();
		}
		
		// Returning true consumes the long press in both branches.
		return true;
	}
}
