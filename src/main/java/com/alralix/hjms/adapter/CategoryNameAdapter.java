/*
 * Shows category names only, using the same row layout as the counted list but without its number
 * view. The row at selectedPosition is coloured red and all others use the normal text colour.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.SecondClassItem;

import java.util.List;

/**
 * 适配器 类(只需显示分类名称)
 */
public class CategoryNameAdapter extends BaseAdapter {
	private List<SecondClassItem> items;
	private Context context;
	/**
	 * -1 means no row is highlighted; setSelectedPosition changes this value but does not refresh
	 * the list.
	 */
	private int selectedPosition = -1;

	public CategoryNameAdapter(Context context, List<SecondClassItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryNameHolder holder;
		if (convertView == null) {
			holder = new CategoryNameHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.right_item_name);
			convertView.setTag(holder);
		} else {
			holder = (CategoryNameHolder) convertView.getTag();
		}
		// Resetting the colour in the else branch keeps a recycled row from staying highlighted.
		if (position == this.selectedPosition) {
			holder.name.setTextColor(context.getResources().getColor(R.color.base_header_red));
		} else {
			holder.name.setTextColor(context.getResources().getColor(R.color.item_content_textColor));
		}
		holder.name.setText(items.get(position).getName());
		return convertView;
	}

	private class CategoryNameHolder {
		TextView name;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
}
