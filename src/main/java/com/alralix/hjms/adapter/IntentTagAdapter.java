/*
 * Shows each intention tag's text in one cell, for the grid that EvaluationAdapter fills with tags
 * split from a comma-separated string. Cells are recycled through a holder kept in the view tag.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.IntentTag;

import java.util.List;

/**
 * 购房意向标签适配器
 */
public class IntentTagAdapter extends BaseListAdapter<IntentTag> {

	public IntentTagAdapter(Context context, List<IntentTag> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		IntentTagViewHolder holder;
		// A cell is inflated only when there is no recycled view; otherwise the cached holder is
		// reused and only the text changes.
		if (convertView == null) {
			holder = new IntentTagViewHolder();

			convertView = inflater.inflate(R.layout.rate_intent_item, null);
			holder.tagView = (TextView) convertView.findViewById(R.id.feature_content_tv);
			convertView.setTag(holder);
		} else {
			holder = (IntentTagViewHolder) convertView.getTag();
		}
		holder.tagView.setText(items.get(position).getIntentTag());
		return convertView;
	}

	private class IntentTagViewHolder {
		private TextView tagView;

	}
}
