/*
 * Shows each building whose report failed as a row with its name and reason text. getItemView
 * inflates the row layout only when no recycled view is passed and caches the two text views in a
 * holder stored as the view's tag. On every call it rebinds both texts from the item at that
 * position.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.building.FailBuilding;

import java.util.List;

/**
 * 报备失败楼盘列表
 */
public class FailedBuildingAdapter extends BaseListAdapter<FailBuilding> {

	public FailedBuildingAdapter(Context context, List<FailBuilding> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, final int position) {
		FailedBuildingViewHolder holder;
		if (convertView == null) {
			holder = new FailedBuildingViewHolder();
			convertView = View.inflate(context, R.layout.fastreport_failbuilding_item, null);
			holder.buildingNameView = (TextView) convertView.findViewById(R.id.tv_building_name);
			holder.reasonView = (TextView) convertView.findViewById(R.id.tv_reason);
            convertView.setTag(holder);
		} else {
			holder = (FailedBuildingViewHolder) convertView.getTag();
		}

		holder.buildingNameView.setText(items.get(position).buildingName);
		holder.reasonView.setText(items.get(position).reason);

		return convertView;
	}

	private class FailedBuildingViewHolder {
		private TextView buildingNameView;
		private TextView reasonView;
	}
	
}
