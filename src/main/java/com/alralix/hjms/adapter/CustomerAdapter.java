/*
 * Binds customer rows that show a name and the first number in the phone list. It attaches call,
 * SMS and long-press copy listeners to each row. The click listeners call back into showHide,
 * showCallDialog or showSmsDialog. Each of these builds a ShakeDialog and stores it in the shared
 * dialog field before showing it. The dialog listeners then dismiss whatever that field holds.
 * This means they act on the most recently created dialog, so a dialog must be assigned before its
 * listener fires.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.CustomerDetailInfo;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.ShakeDialog;

import java.util.List;

public class CustomerAdapter extends BaseListAdapter<CustomerDetailInfo> {
	/**
	 * Package-visible and shared with CallDialogListener, SmsDialogListener and
	 * HidePhoneDialogListener, which all dismiss through it. Every show method overwrites it.
	 */
	ShakeDialog dialog;

	public CustomerAdapter(Context context, List<CustomerDetailInfo> list) {
		super(context, list);
	}

	@Override
	public View getItemView(View convertView, int position) {
		CustomerViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item1, null, false);
			viewHolder = new CustomerViewHolder();
			viewHolder.phoneIcon = (ImageView) convertView.findViewById(R.id.iv_phone);
			viewHolder.smsIcon = (ImageView) convertView.findViewById(R.id.iv_sms);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_count);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_customer_name);
			viewHolder.intentView = (TextView) convertView.findViewById(R.id.tv_house_intention);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_customer_telephone);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CustomerViewHolder) convertView.getTag();
		}
		LogUtil.error("CustomerAdapter", position + "position");
		LogUtil.error("CustomerAdapter", items.get(position).toString());
		// Names longer than nine characters are cut to their first nine characters plus "...". A
		// 12-character name shows 9 characters and then "...", while a 9-character name is shown
		// whole.
		if (items.get(position).getCustomerName().length() > 9) {
			viewHolder.nameView.setText(items.get(position).getCustomerName().substring(0, 9) + "...");
		} else {
			viewHolder.nameView.setText(items.get(position).getCustomerName());
		}
		// Reads element 0 of the phone list, so each customer needs at least one phone entry or
		// the bind fails with an index error.
		viewHolder.phoneView.setText(items.get(position).getPhoneList().get(0).getHidingPhone());
		// New listeners are made on each bind, so recycled rows act on their current position.
		viewHolder.phoneIcon.setOnClickListener(new CustomerCallClickListener(this, position));
		viewHolder.smsIcon.setOnClickListener(new CustomerSmsClickListener(this, position));
		viewHolder.phoneView.setOnLongClickListener(new CustomerPhoneLongClickListener(this, position));
		return convertView;
	}

	private class CustomerViewHolder {
		private ImageView phoneIcon;
		private ImageView smsIcon;
		private TextView nameView;
		private TextView countView;
		private TextView intentView;
		private TextView phoneView;
	}

	/**
	 * Shows a one-button notice, with the second button text null, when the customer's number is
	 * masked. Its listener only dismisses the dialog.
	 */
	protected void showHide() {
		dialog = new ShakeDialog(context, R.layout.normal_dialog, new HidePhoneDialogListener(this));
		dialog.setDismissible(false);
		dialog.setTitleText("提示");
		dialog.setContentText("对不起 客户号码已隐藏！");
		dialog.setButtonTexts("确定", null);
		dialog.show();
	}

	/**
	 * Builds a yes/no dialog that names the customer. CallDialogListener places the call to the
	 * given number.
	 */
	final void showCallDialog(final String phone, final String name, final View view) {
		dialog = new ShakeDialog(context, R.layout.normal_dialog, new CallDialogListener(this, phone));
		dialog.setDismissible(false);
		dialog.setTitleText("提示");
		dialog.setContentText("是否致电" + name +"？");
		dialog.setButtonTexts("是", "否");
		dialog.show();
	}

	/**
	 * Same as showCallDialog, but SmsDialogListener opens an SMS to the number instead of dialing
	 * it.
	 */
	final void showSmsDialog(final String phone, final String name, final View view) {
		dialog = new ShakeDialog(context, R.layout.normal_dialog, new SmsDialogListener(this, phone));
		dialog.setDismissible(false);
		dialog.setTitleText("提示");
		dialog.setContentText("是否短信" + name +"？");
		dialog.setButtonTexts("是", "否");
		dialog.show();
	}

}
