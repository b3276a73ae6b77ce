/*
 * Shows one CommissionRecord per row: the operation text, the creation time and the formatted
 * commission amount. The text views are cached in a holder stored in the row tag, so recycled rows
 * skip findViewById.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.CommissionRecord;

import java.text.DecimalFormat;
import java.util.List;

public class CheckDetailAdapter extends BaseListAdapter<CommissionRecord> {
	/**
	 * Always gives two decimals and at least one integer digit, for example 5 becomes "5.00", 0.5
	 * becomes "0.50" and 1234.567 becomes "1234.57".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("##0.00");

	public CheckDetailAdapter(Context context, List<CommissionRecord> objects) {
		super(context, objects);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		CheckDetailViewHolder holder;
		if (convertView == null) {
			holder = new CheckDetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.check_detail_item, null);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_check_status);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_check_time);
			holder.pointsView = (TextView) convertView
					.findViewById(R.id.tv_check_points);
			convertView.setTag(holder);
		} else {
			holder = (CheckDetailViewHolder) convertView.getTag();
		}
		CommissionRecord record = items.get(position);
		holder.statusView.setText(record.getCommissionOpt());
		holder.timeView.setText(record.getCreateTime());
		holder.pointsView.setText(moneyFormat.format(record.getCommission()));
		return convertView;
	}

	class CheckDetailViewHolder {
		TextView statusView;
		TextView timeView;
		TextView pointsView;
	}

}
