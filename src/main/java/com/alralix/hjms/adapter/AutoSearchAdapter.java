/*
 * Lists ScoreSort names in single-text rows. The row whose position equals selectedPosition is
 * coloured with the header red, and every other row uses the normal content colour. setPosition
 * only stores the index and does not notify the list, so a new highlight appears only once rows
 * are bound again.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.score.ScoreSort;

import java.util.List;

public class AutoSearchAdapter extends BaseListAdapter<ScoreSort> {
	/**
	 * Defaults to 0, so the first row is highlighted until setPosition is called.
	 */
	private int selectedPosition;
	public void setPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public AutoSearchAdapter(Context context, List<ScoreSort> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		AutoSearchViewHolder holder = null;
		if (convertView == null) {
			holder = new AutoSearchViewHolder();
			convertView = inflater.inflate(R.layout.auto_seach_list_item, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.auto_content);
			convertView.setTag(holder);
		} else {
			holder = (AutoSearchViewHolder) convertView.getTag();
		}
		holder.contentView.setText(items.get(position).getName());

		// Both branches set a colour because a recycled row could otherwise keep the red of a
		// previously selected row.
		if (position == selectedPosition) {
			holder.contentView.setTextColor(context.getResources().getColor(R.color.base_header_red));
		} else {
			holder.contentView.setTextColor(context.getResources().getColor(R.color.item_content_textColor));
		}

		return convertView;
	}

	private class AutoSearchViewHolder {
		private TextView contentView;
	}
}
