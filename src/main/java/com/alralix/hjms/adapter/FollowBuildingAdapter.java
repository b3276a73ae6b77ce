/*
 * Binds rows of building names and colors the row at selectedPosition in the base header red, with
 * all other rows in the normal content color.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.data.follow.ReportBuilding;

import java.util.List;

public class FollowBuildingAdapter extends BaseListAdapter<ReportBuilding> {

	/**
	 * Defaults to 0, so the first row is highlighted until setPosition is called.
	 */
	private int selectedPosition;
	public FollowBuildingAdapter(Context context, List<ReportBuilding> list) {
		super(context, list);
	}
	
	/**
	 * Only stores the index. The list changes color only after the adapter is refreshed and the
	 * rows are bound again.
	 */
	public void setPosition(int _selectedPosition) {
		this.selectedPosition = _selectedPosition;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		FollowBuildingViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new FollowBuildingViewHolder();
			convertView = inflater.inflate(R.layout.follow_building_item, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_building_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FollowBuildingViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(items.get(position).getEstateName());
		// The color is set both ways, so a recycled row loses the highlight when it moves to
		// another position.
		if (position == selectedPosition) {
			viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.base_header_red));
		} else {
			viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.item_content_textColor));
		}
		return convertView;
	}

	private class FollowBuildingViewHolder {
		private TextView nameView;
	}
}
