/*
 * Lists customers grouped by their sort letters and shows the letter as a header on the first row
 * of each group, followed by the name, the first phone's getHidingPhone value and a checkbox.
 * Checked state comes from the passed-in list of selected customer ids, matched by id rather than
 * by position; the position map is only stored and exposed. Setting either collection calls
 * notifyDataSetChanged so that visible rows rebind.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.CustomerListData;
import com.alralix.hjms.model.PhoneInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报备选择联系人
 *
 */
public class ContactAdapter extends BaseListAdapter<CustomerListData> implements SectionIndexer {

	private HashMap<Integer, Boolean> selectedMap;
	private List<String> selectedCustomerIds = new ArrayList<String>();

	public ContactAdapter(Context context, List<CustomerListData> items, int position, HashMap<Integer, Boolean> selectedMap, List<String> selectedCustomerIds) {
		super(context, items);
		this.selectedMap = selectedMap;
		this.selectedCustomerIds = selectedCustomerIds;
	}

	public HashMap<Integer, Boolean> getIsSelected() {
		return selectedMap;
	}

	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		this.selectedMap = isSelected;
		notifyDataSetChanged();
	}

	public List<String> getIsSelectedCustomerIds() {
		return selectedCustomerIds;
	}
	public void setIsSelectedCustomerIds(List<String> selectedCustomerIds) {
		this.selectedCustomerIds = selectedCustomerIds;
		notifyDataSetChanged();
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first sort character as its char code, e.g. "B" gives 66, so sortLetters
		// must be non-empty.
		return items.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan for the first row whose uppercased first sort character equals section;
		// returns -1 when no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// Row 0 gets its own view type, so its view is never recycled for the other rows, or
		// theirs for it.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	protected View getItemView(View convertView, final int position) {
		ContactViewHolder holder = null;
		CustomerListData customer = items.get(position);

		if (convertView == null) {
			holder = new ContactViewHolder();
			convertView = inflater.inflate(R.layout.add_group_member_item, null);
			holder.letterView = (TextView) convertView.findViewById(R.id.tv_letter);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_customer_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_customer_phone);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_customer_select);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		// 分组首项显示字母
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(customer.getSortLetters());
		} else {
			holder.letterView.setVisibility(View.GONE);
		}
		
		// Matched by customer id, so the check mark follows the customer even if the list order
		// changes.
		if (selectedCustomerIds.contains(items.get(position).getCustomerId())) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.nameView.setText(items.get(position).getName());
		// Only the first phone is shown, so each customer's phone list must hold at least one
		// entry.
		holder.phoneView.setText(items.get(position).getPhoneList().get(0).getHidingPhone());
		return convertView;
	}

	private class ContactViewHolder {
		private TextView letterView;
		private TextView nameView;
		private TextView phoneView;
		private CheckBox checkBox;
	}

}
