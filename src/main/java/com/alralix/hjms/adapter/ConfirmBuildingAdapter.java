/*
 * Binds building rows for a confirm list: it inflates or reuses a row, shades the rows in
 * alternating colors, and loads a thumbnail through the inherited imageLoader. It fills in the
 * building name and the district and plate text. Each row's send button gets a
 * ConfirmBuildingSendListener. That listener sends the row position back through the
 * OnMessageSelectedListener passed to the constructor, so the screen that owns the adapter decides
 * what a send does.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.confirmlist.ConfirmListBuildingBean;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

public class ConfirmBuildingAdapter extends BaseListAdapter<ConfirmListBuildingBean> implements ImageOptions {

	/**
	 * Package-visible so ConfirmBuildingSendListener can call it with a row index; it is whatever
	 * the constructor received and is never replaced.
	 */
	com.alralix.hjms.view.MessageListDialog.OnMessageSelectedListener sendListener;
	
	public ConfirmBuildingAdapter(Context context, List<ConfirmListBuildingBean> list, com.alralix.hjms.view.MessageListDialog.OnMessageSelectedListener _sendListener) {
		super(context, list);
		this.sendListener = _sendListener;
	}


	@Override
	protected View getItemView(View convertView, final int position) {
		ConfirmBuildingViewHolder viewHolder;
		// A null convertView means a new row is inflated and its views are cached in a holder tag,
		// so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.confirm_building_item, null);
			viewHolder = new ConfirmBuildingViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_building_name);
			viewHolder.districtView = (TextView) convertView.findViewById(R.id.tv_district_name);
			viewHolder.sendView = (TextView) convertView.findViewById(R.id.tv_confirm_building_send);
			viewHolder.buildingImage = (ImageView) convertView.findViewById(R.id.iv_building);
			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_confirm_building_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConfirmBuildingViewHolder) convertView.getTag();
		}
		// Even positions get an off-white background (250,250,250) and odd ones pure white. So
		// positions 0, 2 and 4 are shaded and 1, 3 and 5 are not.
		if (position%2 == 0) {
			viewHolder.container.setBackgroundColor(Color.rgb(250, 250, 250));
		} else {
			viewHolder.container.setBackgroundColor(Color.rgb(255, 255, 255));
		}
		// The image URL is built from the item URL plus the "_240x180" suffix by
		// ToastUtil.getImageUrl.
		imageLoader.displayImage(ToastUtil.getImageUrl(items.get(position).getUrl(), "_240x180"), viewHolder.buildingImage, roundedSmallCopyOptions);
		// A new listener is set on each bind, so a recycled row always reports its current
		// position and never the one it showed before.
		viewHolder.sendView.setOnClickListener(new ConfirmBuildingSendListener(this, position));
		viewHolder.nameView.setText(items.get(position).getName());
		// Shows district and plate joined by a hyphen. For a district "A" and plate "B" this gives
		// "A-B".
		viewHolder.districtView.setText(items.get(position).getDistrictName() + "-" + items.get(position).getPlateName());
		return convertView;
	}
	
	/**
	 * Caches the row's child views on the row through setTag so getItemView can reuse them.
	 */
	private class ConfirmBuildingViewHolder {
		private TextView nameView;
		private TextView districtView;
		private TextView sendView;
		private ImageView buildingImage;
		private LinearLayout container;
	}

}
