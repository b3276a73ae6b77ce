/*
 * Binds customer pick-up record details to rows of about_car_detail_item: name, building, mobile,
 * formatted creation time, status text and operation type. The holder caches the six text views
 * plus the status view's original colours, and stores itself as the row's tag so reused rows are
 * rebound from getTag(). The status text colour is then picked from the record's status id.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.orderca.OrderCarRecordDetailBean;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.DateTimeUtils;

import java.util.List;

/**
 * 接车详情的适配器
 */
public class AboutCarDetailAdapter extends BaseListAdapter<OrderCarRecordDetailBean> implements BuildingFiles {

	private class AboutCarDetailHolder {
		private TextView nameView;
		private TextView buildingView;
		private TextView phoneView;
		private TextView stateView;
		private TextView statusView;
		private TextView datetimeView;
		/**
		 * Text colours the layout gave the status view. They are kept so the default case can
		 * restore them on a row previously tinted for another status.
		 */
		private ColorStateList defaultStateColors;

		public AboutCarDetailHolder(View convertView) {
			nameView = (TextView) convertView.findViewById(R.id.tv_name);
			buildingView = (TextView) convertView.findViewById(R.id.tv_building);
			phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			stateView = (TextView) convertView.findViewById(R.id.tv_state);
			// Read right after lookup and before any setTextColor call on this row, so it holds
			// the layout's colours rather than a status tint.
			defaultStateColors = stateView.getTextColors();
			statusView = (TextView) convertView.findViewById(R.id.tv_customer_status);
			datetimeView = (TextView) convertView.findViewById(R.id.tv_datetime);
			convertView.setTag(this);
		}
	}

	public AboutCarDetailAdapter(Context context, List<OrderCarRecordDetailBean> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		AboutCarDetailHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.about_car_detail_item, null);
			holder = new AboutCarDetailHolder(convertView);
		}
		// New and recycled rows both get their holder from the tag, which the holder constructor
		// set.
		holder = (AboutCarDetailHolder) convertView.getTag();
		
		holder.nameView.setText(items.get(position).getCustomerName());
		holder.buildingView.setText(items.get(position).getBuildingName());
		holder.phoneView.setText(items.get(position).getCustomerMobile());
		holder.datetimeView.setText(DateTimeUtils.formatDateTime(items.get(position).getCreateTime()));
		holder.stateView.setText(items.get(position).getStatus());
		holder.statusView.setText(items.get(position).getOptType());
		
		// Status ids 0 to 4 each get their own opaque ARGB text colour; other ids get the
		// layout's original text colour.
		switch (items.get(position).getStatusId()) {
		case 0:
			holder.stateView.setTextColor(0xff1b9fea);
			break;
		case 1:
			holder.stateView.setTextColor(0xffff4900);
			break;
		case 2:
			holder.stateView.setTextColor(0xff00d319);
			break;
		case 3:
			holder.stateView.setTextColor(0xff777777);
			break;
		case 4:
			holder.stateView.setTextColor(0xfff11716);
			break;

		default:
			holder.stateView.setTextColor(holder.defaultStateColors);
			break;
		}
		
		return convertView;
	}

}
