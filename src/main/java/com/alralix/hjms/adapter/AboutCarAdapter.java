/*
 * Fills each row of a list of car pick-up orders from an OrderCarBean, inflating about_car_item
 * only when no row is passed in for reuse. A holder looks up the five text views once and stores
 * itself as the row's tag. Later binds of the same row read the views back from the tag and set
 * the order's name, building, first phone, car and operation type.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.PhoneBean;
import com.alralix.hjms.orderca.OrderCarBean;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.ImageOptions;

import java.util.List;

/**
 * 有关于接车的列表
 */
public class AboutCarAdapter extends BaseListAdapter<OrderCarBean>implements BuildingFiles,ImageOptions {

	private class AboutCarHolder {
		private TextView nameView;
		private TextView buildingView;
		private TextView phoneView;
		private TextView carView;
		private TextView statusView;

		public AboutCarHolder(View convertView) {
			nameView = (TextView) convertView.findViewById(R.id.tv_name);
			buildingView = (TextView) convertView.findViewById(R.id.tv_building);
			phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			carView = (TextView) convertView.findViewById(R.id.tv_car);
			statusView = (TextView) convertView.findViewById(R.id.tv_customer_status);
			// Storing the holder as the tag is what lets getItemView cast getTag() back, for new
			// and reused rows alike.
			convertView.setTag(this);
		}
	}

	public AboutCarAdapter(Context context, List<OrderCarBean> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		AboutCarHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.about_car_item, null);
			holder = new AboutCarHolder(convertView);
		}
		holder = (AboutCarHolder) convertView.getTag();
		holder.nameView.setText(items.get(position).getName());
		holder.buildingView.setText(items.get(position).getBuildingName());
		// Takes the first entry of the phone list; on an empty list get(0) throws.
		holder.phoneView.setText(items.get(position).getPhoneList().get(0).getHidingPhone());
		holder.carView.setText(items.get(position).getTrystCar());
		holder.statusView.setText(items.get(position).getOptType());
		return convertView;
	}

}
