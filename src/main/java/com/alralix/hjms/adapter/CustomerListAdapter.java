/*
 * Binds customer rows into a list sectioned by letter: each row shows its header letter only when
 * it is the first item of its section, shows a divider while the next row shares the section, and
 * shows the masked phone and an intention summary built from the price range, types and bedroom
 * counts. Per-row listener objects capture the adapter and the position, read the item back
 * through the adapter, and open dialogs whose references are kept in this adapter's
 * package-private fields so their callbacks can close them.
 */
package com.alralix.hjms.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.CustomerListData;
import com.alralix.hjms.model.IdName;
import com.alralix.hjms.model.IdNameResponse;
import com.alralix.hjms.view.ShakeDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class CustomerListAdapter extends BaseListAdapter<CustomerListData>
		implements SectionIndexer {

	public CustomerListAdapter(Context context,
			List<CustomerListData> datas, int currentTowther) {
		super(context, datas);
	}

	/**
	 * Returns the char code of the first sort letter, e.g. "B" gives 66; a position at or past the
	 * end gives -1, which never matches a char code, so the last row never counts as sharing a
	 * section with a next row.
	 */
	@Override
	public int getSectionForPosition(int position) {

		if (position >= items.size())
			return -1;
		return items.get(position).getSortLetters().charAt(0);
	}

	/**
	 * Scans linearly for the first row whose upper-cased sort letter equals section and returns -1
	 * if none does; for sort letters B, B, C and section 66 it returns 0.
	 */
	@Override
	public int getPositionForSection(int section) {

		for (int i = 0; i < getCount(); i++) {

			String sortStr = items.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section)
				return i;
		}
		return -1;
	}

	@Override
	public Object[] getSections() {

		return null;
	}

	/**
	 * Position 0 gets its own view type, so its recycled view is pooled apart from the rest;
	 * getViewTypeCount has to stay greater than the largest type returned here.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0)
			return 0;
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	protected View getItemView(View convertView, final int position) {
		final CustomerListData customer = items.get(position);

		CustomerViewHolder customerViewHolder;
		// On first use the layout is inflated and its child views are cached in a holder; a
		// recycled view brings its holder back through the tag.
		if (convertView == null) {
			customerViewHolder = new CustomerViewHolder();
			convertView = inflater
					.inflate(R.layout.customer_listview_item, null);

			customerViewHolder.letterView = (TextView) convertView
					.findViewById(R.id.tv_letter);
			customerViewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			customerViewHolder.tagView = (TextView) convertView
					.findViewById(R.id.tv_tag);
			customerViewHolder.phoneView = (TextView) convertView
					.findViewById(R.id.tv_phone);
			customerViewHolder.intentionView = (TextView) convertView
					.findViewById(R.id.tv_intention);
			customerViewHolder.filingIcon = (ImageView) convertView
					.findViewById(R.id.iv_filing);
			customerViewHolder.phoneIcon = (ImageView) convertView
					.findViewById(R.id.iv_phone);
			customerViewHolder.dividerView = convertView
					.findViewById(R.id.line);

			convertView.setTag(customerViewHolder);
		} else {
			customerViewHolder = (CustomerViewHolder) convertView.getTag();
		}

		// For sort letters B, B, C, row 1 has section 66 and getPositionForSection(66) returns 0,
		// so its header is hidden; its next row has 67, so its divider is hidden too, while row 0
		// shows both.
		int sectionHeaderPos = getSectionForPosition(position);
		int nextSectionHeaderPos = getSectionForPosition(position + 1);

		// the letter header is shown only on the first item of its section
		if (position == getPositionForSection(sectionHeaderPos)) {
			customerViewHolder.letterView.setVisibility(View.VISIBLE);
			customerViewHolder.letterView.setText(customer.getSortLetters());
		} else {
			customerViewHolder.letterView.setVisibility(View.GONE);
		}

		// The divider appears only when the next row is in the same section, so the row closing
		// each section gets none.
		if (sectionHeaderPos == nextSectionHeaderPos) {
			customerViewHolder.dividerView.setVisibility(View.VISIBLE);
		} else {
			customerViewHolder.dividerView.setVisibility(View.GONE);
		}
		
		customerViewHolder.nameView.setText(items.get(position).getName());
		// The tag is shown only when the allocation flag is exactly "1"; null or any other value
		// hides it.
		if("1".equals(items.get(position).getManagerAllocation())){
			customerViewHolder.tagView.setVisibility(View.VISIBLE);
			customerViewHolder.tagView.setText(items.get(position).getManagerAllocationText());
		}else{
			customerViewHolder.tagView.setVisibility(View.GONE);
		}
		// Assumes the phone list holds at least one entry.
		customerViewHolder.phoneView.setText(items.get(position).getPhoneList().get(0).getHidingPhone());
		
		List<IdName> typeList = items.get(position).getTypeList();
		List<IdNameResponse> bedroomNum = items.get(position).getBedroomNum();
		Double priceMin = items.get(position).getPriceMin();
		Double priceMax = items.get(position).getPriceMax();
		BigDecimal bigDecimal1 = new BigDecimal(0.0);
		BigDecimal bigDecimal2 = new BigDecimal(0.0);
		if (priceMin != null && priceMax != null) {
			 bigDecimal1 = new BigDecimal(priceMin);
			 bigDecimal2 = new BigDecimal(priceMax);
		}

		// The "###" pattern prints the price without fraction digits, e.g. 150.0 becomes 150.
		DecimalFormat decimalFormat = new DecimalFormat("###");
		StringBuffer sb = new StringBuffer();
		// A missing bound or the exact range 0 to 1000 gives the 不限 label; equal bounds, compared
		// by value through BigDecimal, give e.g. 200万元以上; any other pair gives e.g. 150-300(万元).
		if (priceMin == null || priceMax == null) {
			sb.append("不限");
		} else if (priceMin == 0 && priceMax == 1000) {
			sb.append("不限");
		} else if (bigDecimal1.compareTo(bigDecimal2) == 0) {
			sb.append(decimalFormat.format(priceMin) + "万元以上");
		} else {
			sb.append(decimalFormat.format(priceMin) + "-"
					+ decimalFormat.format(priceMax) + "(万元)");
		}
		// Each non-empty list adds a comma and then its names joined by "/", with the trailing
		// slash deleted, so types A and B append ",A/B".
		if (typeList.size() > 0) {
			sb.append(",");
			for (int i = 0; i < typeList.size(); i++) {
				sb.append(typeList.get(i).getName() + "/");
			}
			sb.deleteCharAt(sb.length() - 1);
		}
		if (bedroomNum.size() > 0) {
			sb.append(",");
			for (int i = 0; i < bedroomNum.size(); i++) {
				sb.append(bedroomNum.get(i).getName() + "/");
			}
			sb.deleteCharAt(sb.length() - 1);
		}
		customerViewHolder.intentionView.setText(sb.toString());
		String hidingPhone = items.get(position).getPhoneList().get(0).getHidingPhone();
		String totalPhone = items.get(position).getPhoneList().get(0).getTotalPhone();
		// Listeners are created again on every bind, so a recycled view acts on its current row
		// and not the row it showed before.
		customerViewHolder.filingIcon.setOnClickListener(new OpenBuildingClickListener(this, customer));
		
		customerViewHolder.phoneIcon.setOnClickListener(new PhoneClickListener(this, position));
		customerViewHolder.phoneView.setOnLongClickListener(new PhoneLongClickListener(this, position));
		// no call icon when the number is masked and the full number is unknown
		if(hidingPhone.contains("*") && TextUtils.isEmpty(totalPhone)){
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the same.
			customerViewHolder.phoneIcon.setVisibility(View.INVISIBLE);
		}else {
			customerViewHolder.phoneIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class CustomerViewHolder {
		private TextView letterView;
		private TextView nameView;
		private TextView tagView;
		private TextView phoneView;
		private TextView intentionView;
		private ImageView filingIcon;
		private ImageView phoneIcon;
		private View dividerView;
	}
	
	
	
	/**
	 * Package-private dialog state: showCallDialog and PhoneLongClickListener write these fields
	 * and the callbacks dismiss through them, so each new dialog replaces the reference to the one
	 * before.
	 */
	ShakeDialog callDialog;
	Dialog phoneDialog;
	/**
	 * Views of the current phone dialog, set again by PhoneLongClickListener each time it opens
	 * one.
	 */
	TextView firstPhoneView,secondPhoneView,cancelView;
	
	/**
	 * callDialog is assigned before show() because CallConfirmCallback dismisses through this
	 * field and not through its dialog argument; the prompt text shows the number as it was
	 * passed.
	 */
	final void showCallDialog(String phoneStr) {
		callDialog = new ShakeDialog(context, R.layout.normal_dialog,
                new CallConfirmCallback(this, phoneStr));
		callDialog.setDismissible(false);
		callDialog.setContentText("确定呼叫"+phoneStr+"？");
		callDialog.setButtonTexts("呼叫", "取消");
		callDialog.show();
	}

}
