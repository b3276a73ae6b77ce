/*
 * Handles a tap on a group checkbox and leaves at most one entry of the adapter's checkedMap true
 * afterwards. It then refreshes the list and tells the handler what was chosen.
 */
package com.alralix.hjms.adapter;

import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class GroupCheckListener implements View.OnClickListener {
	final GroupSelectAdapter adapter;
	final int position;

	GroupCheckListener(GroupSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Tapping the checked row clears every entry and sends 10003 with id "0" and name "全部";
		// the map needs a value for every position because the Boolean is unboxed.
		if (adapter.checkedMap.get(position)) {
			for (Integer index : adapter.checkedMap.keySet()) {
				adapter.checkedMap.put(index, false);
			}
			adapter.notifyDataSetChanged();
			List<String> groupIdAndName = new ArrayList<String>();
			groupIdAndName.add("0");
			groupIdAndName.add("全部");
			adapter.message = new Message();
			adapter.message.what = 10003;
			adapter.message.obj = groupIdAndName;
			adapter.handler.sendMessage(adapter.message);
		} else {
			// Any other tap clears every entry, checks only this position and sends 10000 with
			// that position.
			for (Integer index : adapter.checkedMap.keySet()) {
				adapter.checkedMap.put(index, false);
			}
			adapter.checkedMap.put(position, true);
			adapter.notifyDataSetChanged();
			adapter.message = new Message();
			adapter.message.what = 10000;
			adapter.message.obj = position;
			adapter.handler.sendMessage(adapter.message);
		}
	}
}
