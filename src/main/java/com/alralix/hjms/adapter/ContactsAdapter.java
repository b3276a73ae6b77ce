/*
 * Binds contacts sorted by their sort letters, showing a letter header above the first contact of
 * each group and a divider only between contacts of the same group. A section is the character
 * code of a contact's first sort letter, and getPositionForSection finds the first row whose
 * upper-cased letter matches it. Each row's container gets a ContactCallListener, which reports
 * taps through the handler given to the constructor.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.ContactInfo;

import java.util.List;

/**
 * 联系人列表适配器
 */
public class ContactsAdapter extends BaseListAdapter<ContactInfo> implements SectionIndexer {

	/**
	 * Same value as the what code that ContactCallListener puts on its messages.
	 */
	private static final int CALL_MESSAGE = 0x11D5;

	public ContactsAdapter(Context context, List<ContactInfo> items, Handler handler) {
		super(context, items, handler);
	}

	@Override
	public View getItemView(View convertView, int position) {
		ContactViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contacts_item, null);
			holder = new ContactViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_contacts);
			holder.name = (TextView) convertView.findViewById(R.id.tv_contacts_name);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_contacts_phone);

			holder.sectionTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.divider = convertView.findViewById(R.id.line);

			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		ContactInfo contact = items.get(position);
		if (contact != null) {
			int section = getSectionForPosition(position);
			// For the last row this is -1, so no divider is drawn below it.
			int nextSection = getSectionForPosition(position + 1);

			// A header shows only on the first row of its section, e.g. rows with letters A, A, B
			// show headers at positions 0 and 2.
			if (position == getPositionForSection(section)) {
				holder.sectionTitle.setVisibility(View.VISIBLE);
				holder.sectionTitle.setText(contact.getSortLetters());
			} else {
				holder.sectionTitle.setVisibility(View.GONE);
			}
			if (section == nextSection) {
				holder.divider.setVisibility(View.VISIBLE);
			} else {
				holder.divider.setVisibility(View.GONE);
			}

			holder.name.setText(items.get(position).getName());
			holder.phone.setText(items.get(position).getPhoneNumber());
		}
		// A new listener is attached on every bind, so a click always refers to the position the
		// row currently shows.
		holder.container.setOnClickListener(new ContactCallListener(this,position));
		return convertView;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Past the end this returns -1, which no row's character code can equal.
		if (position >= items.size())
			return -1;
		return (int) items.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (items.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	private class ContactViewHolder {
		private LinearLayout container;
		private TextView name;
		private TextView phone;
		private TextView sectionTitle;
		private View divider;
	}
}
