/*
 * Binds rows of confirm users, each with a name and a mobile number. It shows a check mark only on
 * the entry whose id equals the selectedId given at construction. It also hides the divider under
 * the last row when the list has more than five entries.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.ConfirmListBean;

import java.util.List;

public class ConfirmUserAdapter extends BaseListAdapter<ConfirmListBean> {

	/**
	 * Set only by the constructor. To show a different selection, a new adapter has to be built.
	 */
	private int selectedId;
	public ConfirmUserAdapter(Context context, List<ConfirmListBean> list, int selectedId) {
		super(context, list);
		this.selectedId = selectedId;
	}

	@Override
	public View getItemView(View convertView, int position) {
		ConfirmUserViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.confirm_user_item, null, false);
			viewHolder = new ConfirmUserViewHolder();
			viewHolder.checkView = (ImageView) convertView.findViewById(R.id.iv_duigou);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			viewHolder.dividerView = convertView.findViewById(R.id.view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConfirmUserViewHolder) convertView.getTag();
		}
		// The check is set both ways on every bind, so a recycled row never keeps a stale check
		// mark.
		if (items.get(position).getId() == selectedId) {
			viewHolder.checkView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkView.setVisibility(View.GONE);
		}
		// The divider is handled only for lists longer than five items. With seven items, position
		// 6 hides its divider and positions 0 to 5 show theirs. With five or fewer, visibility is
		// never set here, so the row keeps its layout default or its recycled state.
		if (items.size() > 5) {
			if (items.size()-1 == position) {
				viewHolder.dividerView.setVisibility(View.GONE);
			} else {
				viewHolder.dividerView.setVisibility(View.VISIBLE);
			}
		}
		viewHolder.nameView.setText(items.get(position).getConfirmUserName());
		viewHolder.phoneView.setText(items.get(position).getConfirmUserMobile());
		return convertView;
	}
	
	private class ConfirmUserViewHolder {
		private ImageView checkView;
		private TextView nameView;
		private TextView phoneView;
		private View dividerView;
	}

}
