/*
 * Lists report records. getItemView inflates and caches the row views, then binds the item at the
 * given position. A non-empty confirm-user name shows the confirmer block and hides the divider;
 * otherwise the reverse. isShowURL enables the QR area and shows its icon. The row also shows the
 * first masked phone or an empty string, and the status text in a colour chosen from the status
 * value. abbreviateName shortens names for the QR caption that ReportQrClickListener builds.
 * qrBitmap holds the most recent QR bitmap that listener created.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.PhoneBean;
import com.alralix.hjms.report.ReportRecordBean;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.ImageOptions;

import java.util.List;

/**
 * 报备记录适配器
 */
public class ReportRecordAdapter extends BaseListAdapter<ReportRecordBean>
		implements BuildingFiles, ImageOptions {

	public ReportRecordAdapter(Context context, List<ReportRecordBean> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		ReportRecordViewHolder holder = null;
		if (convertView == null) {
			holder = new ReportRecordViewHolder();
			convertView = View.inflate(context, R.layout.report_record_item,
					null);
			holder.qrImage = (ImageView) convertView.findViewById(R.id.iv_qr);
			holder.qrLayout = (LinearLayout) convertView.findViewById(R.id.ll_qr);
			holder.visitorLayout = (LinearLayout) convertView.findViewById(R.id.ll_queke);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phoneView = (TextView) convertView
							.findViewById(R.id.tv_phone);
			holder.stateView = (TextView) convertView
							.findViewById(R.id.tv_state);
			holder.appraiseConfirmView = (TextView) convertView.findViewById(R.id.tv_appraise_confirm);
			holder.addressView = (TextView) convertView
							.findViewById(R.id.tv_address);
			holder.datetimeView = (TextView) convertView
							.findViewById(R.id.tv_datetime);
			holder.visitorNameView = (TextView) convertView.findViewById(R.id.tv_queke_name);
			holder.visitorPhoneView = (TextView) convertView.findViewById(R.id.tv_queke_phone);
			holder.divider = convertView.findViewById(R.id.view);
			convertView.setTag(holder);
		} else {
			holder = (ReportRecordViewHolder) convertView.getTag();
		}

		// Block and divider are toggled together in both branches, so exactly one of them is
		// visible on every bound row, recycled or not.
		if(!TextUtils.isEmpty(items.get(position).getConfirmUserName())) {
			holder.visitorLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
			holder.visitorNameView.setText("确客专员" + items.get(position).getConfirmUserName());
			holder.visitorPhoneView.setText(items.get(position).getConfirmUserMobile());
		} else {
			holder.visitorLayout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		}

		// 二维码图片显示位置
		if (items.get(position).isShowURL()) {
			// Disabling the layout keeps the QR click listener set below from firing for items
			// without a QR URL, since a disabled view takes touches without performing clicks.
			holder.qrLayout.setEnabled(true);
			holder.qrImage.setVisibility(View.VISIBLE);
		} else {
			holder.qrLayout.setEnabled(false);
			holder.qrImage.setVisibility(View.GONE);
		}
		
		// A fresh listener is set on every bind so it carries the current position; a recycled row
		// would otherwise open the QR code of the item it showed before.
		holder.qrLayout.setOnClickListener(new ReportQrClickListener(this, position));
		holder.datetimeView.setText(items.get(position).datetime);
		holder.nameView.setText(items.get(position).name);
		// Only the first phone entry is shown; an empty phone list clears the text so a recycled
		// row shows no old number.
		if(items.get(position).getPhoneList().size() != 0){
			holder.phoneView.setText(items.get(position).getPhoneList().get(0).getHidingPhone());
		} else {
			holder.phoneView.setText("");
		}
		holder.stateView.setText(items.get(position).status);
		holder.addressView.setText(items.get(position).buildingName);
		// "有效" is orange, "失效" and "无效" are gray, and "已带看" and any other status, including null,
		// are blue.
		if ("有效".equals(items.get(position).status)) {
			holder.stateView.setTextColor(context.getResources().getColor(
					R.color.orange));
		} else if ("失效".equals(items.get(position).status) || "无效".equals(items.get(position).status)) {
			holder.stateView.setTextColor(context.getResources().getColor(
					R.color.gray));
		} else if ("已带看".equals(items.get(position).status)) {
			holder.stateView.setTextColor(context.getResources().getColor(
					R.color.blue));
		} else {
			holder.stateView.setTextColor(context.getResources().getColor(
					R.color.blue));
		}

		holder.appraiseConfirmView.setOnClickListener(new ReportAppraiseClickListener(this));

		return convertView;
	}

	/**
	 * 简化姓名显示
	 */
	final String abbreviateName(String name) {
		// Names that are null or at most 6 chars long are returned unchanged. Longer names made
		// only of ASCII letters keep 6 chars plus "...", so "abcdefghi" becomes "abcdef...". Other
		// long names keep only 3 chars plus "...". A 5-char name with other characters therefore
		// stays whole even though it is longer than 3.
		char[] names = name == null ? null : name.toCharArray();
		if (name == null || names.length <= 6) {
		} else {
			if (name != null && name.matches("^[a-zA-Z]*")) {
				if (name != null && name.length() > 6) {
					name = name.substring(0, 6) + "...";
				} else {
				}
			} else {
				if (name != null && name.length() > 3) {
					name = name.substring(0, 3) + "...";
				} else {
				}
			}
		}

		return name;
	}

	/**
	 * Attached as the row's tag so recycled rows skip view lookups.
	 */
	private class ReportRecordViewHolder {
		private ImageView qrImage;

		private LinearLayout qrLayout, visitorLayout;

		private TextView nameView, phoneView, stateView, appraiseConfirmView, addressView, datetimeView, visitorNameView, visitorPhoneView;
		
		private View divider;
	}

	/**
	 * Written by ReportQrClickListener on each QR tap and used there as the dialog image; only the
	 * latest bitmap is kept.
	 */
	Bitmap qrBitmap;
}
