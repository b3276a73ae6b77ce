/*
 * Lists category names, each followed by a bracketed count, and colours one selected row red. The
 * selected index lives in the adapter; setSelectedPosition changes it but does not notify
 * observers, so callers must refresh the list themselves.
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
import com.alralix.hjms.util.StringUtils;

import java.util.List;

/**
 * 适配器类(显示分类名称及数量)
 */
public class CategoryCountAdapter extends BaseAdapter {
	private List<SecondClassItem> items;
	private Context context;
	/**
	 * -1 matches no row, so nothing is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

	public CategoryCountAdapter(Context context, List<SecondClassItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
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
		CategoryCountHolder holder;
		// Child views are found once per inflated row and kept in the tag for later recycled use.
		if (convertView == null) {
			holder = new CategoryCountHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.right_item_name);
			holder.number = (TextView) convertView.findViewById(R.id.right_item_number);
			convertView.setTag(holder);
		} else {
			holder = (CategoryCountHolder) convertView.getTag();
		}
		// Both colours are set on every bind because a recycled row may still carry the highlight.
		if (position == this.selectedPosition) {
			holder.name.setTextColor(context.getResources().getColor(R.color.base_header_red));
		} else {
			holder.name.setTextColor(context.getResources().getColor(R.color.item_content_textColor));
		}
		holder.name.setText(items.get(position).getName());
		// An empty count shows "(0)"; a count of "12" shows "(12)".
		if (!StringUtils.isEmpty(items.get(position).getEstateCount())) {
			holder.number.setText("(" + items.get(position).getEstateCount() + ")");
		} else {
			holder.number.setText("(0)");
		}
		return convertView;
	}

	private class CategoryCountHolder {
		TextView name;
		TextView number;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
}
