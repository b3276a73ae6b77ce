/*
 * Shows group names with checkboxes whose states come from a shared map of positions to Booleans.
 * GroupCheckListener updates that map, refreshes the list and posts the choice to the handler
 * through the message field.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alralix.hjms.R;

import java.util.List;
import java.util.Map;

/**
 * 选择组adapter
 */
public class GroupSelectAdapter extends BaseListAdapter<String> {

	/**
	 * Owned by the caller and changed in place by GroupCheckListener; every shown position needs
	 * an entry.
	 */
	Map<Integer, Boolean> checkedMap;
	Message message;

	public GroupSelectAdapter(Context context, List<String> items, Map<Integer, Boolean> checkedMap, Handler handler) {
		super(context, items, handler);
		this.checkedMap = checkedMap;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		GroupViewHolder holder;
		if (convertView != null) {
			holder = (GroupViewHolder) convertView.getTag();
		} else {
			holder = new GroupViewHolder();
			convertView = View.inflate(context, R.layout.select_group_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_group_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_group);
			convertView.setTag(holder);
		}
		holder.name.setText(items.get(position));
		// Calling setChecked after attaching the click listener does not fire the listener,
		// because only real clicks trigger it.
		holder.checkBox.setOnClickListener(new GroupCheckListener(this,position));
		holder.checkBox.setChecked(checkedMap.get(position));
		return convertView;
	}

	public class GroupViewHolder {
		private TextView name;
		private CheckBox checkBox;
	}
}
