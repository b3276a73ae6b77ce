/*
 * Lists month labels in a holder-cached row and highlights at most one of them. The constructor
 * splits yearMonth on "-" into a numeric year and a month string. While binding, a row is shaded
 * when that year equals selectedMonth read as a number and the row position equals the month minus
 * one.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.util.LogUtil;

import java.util.ArrayList;

public class MonthAdapter extends BaseListAdapter<String> {
	private String yearMonth = "";

	private String monthPart = "";

	private int yearPart;

	private String selectedMonth;

	public MonthAdapter(Context context, ArrayList<String> values,
			String yearMonth, String selectedMonth) {
		super(context, values);
		this.yearMonth = yearMonth;
		// yearMonth needs a "-" with numbers on both sides, otherwise the index access or parseInt
		// throws here.
		monthPart = this.yearMonth.split("-")[1];
		yearPart = Integer.parseInt(this.yearMonth.split("-")[0]);
		this.selectedMonth = selectedMonth;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		MonthViewHolder holder;
		if (convertView == null) {
			holder = new MonthViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.month_calendar_item, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.tv_month_item);
			convertView.setTag(holder);
		} else {
			holder = (MonthViewHolder) convertView.getTag();
		}
		holder.label.setText(items.get(position));
		LogUtil.verbose("mValues.get(position)", items.get(position));
		int m = Integer.parseInt(monthPart);
		// The background is reset to transparent first, so a recycled row never keeps an old
		// highlight.
		holder.label.setBackgroundColor(Color.TRANSPARENT);
		// For example, with a month part of "4" and matching numbers, position 3 is shaded
		// 0xffd9d9db. If selectedMonth is not numeric, parseInt throws while binding.
		if (yearPart == Integer.parseInt(selectedMonth)) {
			m = m - 1;
			if (m == position) {
				holder.label.setBackgroundColor(0xffd9d9db);
			}
		}
		return convertView;
	}

	public String getMonth(int position) {
		return items.get(position);
	}

	class MonthViewHolder {
		TextView label;
	}
}
