/*
 * Feeds the search box's auto-complete list with dictionary labels, colouring the row at
 * selectedPosition red and the other rows in the normal text colour.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.SysDic2;

import java.util.List;

/**
 * 搜索框实现自动补全功能，自动补全框的适配器
 */
public class SysDicListAdapter extends BaseListAdapter<SysDic2> {
	/**
	 * Starts at 0, so the first suggestion is highlighted until setPosition runs; the setter does
	 * not refresh the list.
	 */
	private int selectedPosition;

	public SysDicListAdapter(Context context, List<SysDic2> items) {
		super(context, items);
	}

	public void setPosition(int position) {
		this.selectedPosition = position;

	}

	@Override
	protected View getItemView(View convertView, int position) {
		AutoSearchViewHolder holder;
		if (convertView == null) {
			holder = new AutoSearchViewHolder();
			convertView = inflater.inflate(R.layout.auto_seach_list_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.auto_content);
			convertView.setTag(holder);
		} else {
			holder = (AutoSearchViewHolder) convertView.getTag();
		}
		holder.text.setText(items.get(position).getLabel());

		// The colour is reset for other rows so that a recycled view drops an old highlight.
		if (position == selectedPosition) {
			holder.text.setTextColor(context.getResources().getColor(R.color.base_header_red));
		} else {
			holder.text.setTextColor(context.getResources().getColor(R.color.item_content_textColor));
		}
		return convertView;
	}

	class AutoSearchViewHolder {
		TextView text;

	}

}
