/*
 * Lists customers grouped by sort letter for adding to a follow-up group. A letter header appears
 * on the first customer of each letter, and each row shows the hidden form of the customer's first
 * phone number. A section is the character code of the first sort letter, and the layout's
 * checkbox is hidden when each row is inflated.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.CustomerListData;
import com.alralix.hjms.model.PhoneInfo;

import java.util.List;

/**
 * 添加到跟进组中的适配器
 */
public class MemberLetterAdapter extends BaseListAdapter<CustomerListData> {

	public MemberLetterAdapter(Context context, List<CustomerListData> items) {
		super(context, items);
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的ASCII值
	 */
	public int getSectionForPosition(int position) {
		// Requires a non-empty sort-letters string; e.g. "B" gives 66.
		return (int) items.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的ASCII值来获取Position
	 */
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			// The upper-cased letter is compared, so for section 66 this returns the first row
			// whose letter is "B" or "b".
			if (items.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		CustomerListData data = items.get(position);
		MemberViewHolder holder;
		if (convertView == null) {
			holder = new MemberViewHolder();
			convertView = inflater.inflate(R.layout.add_group_member_item, null);
			holder.letter = (TextView) convertView.findViewById(R.id.tv_letter);
			holder.customerName = (TextView) convertView.findViewById(R.id.tv_customer_name);
			holder.customerPhone = (TextView) convertView.findViewById(R.id.tv_customer_phone);
			holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_customer_select);
			// Hidden once at inflation and never shown again here, so the checkbox stays hidden on
			// recycled rows too.
			holder.selectCheckBox.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		// 根据position获取首字母作为目录catalog
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			holder.letter.setVisibility(View.VISIBLE);
			holder.letter.setText(data.getSortLetters());
		} else {
			holder.letter.setVisibility(View.GONE);
		}

		holder.customerName.setText(items.get(position).getName());
		// Each customer needs at least one phone entry; only the first entry's hidden form is
		// shown.
		holder.customerPhone.setText(items.get(position).getPhoneList().get(0).getHidingPhone());
		return convertView;
	}

	private class MemberViewHolder {
		private TextView letter;
		private TextView customerName;
		private TextView customerPhone;
		private CheckBox selectCheckBox;
	}
}
