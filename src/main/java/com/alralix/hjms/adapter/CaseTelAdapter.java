/*
 * Lists CaseTelephone entries, showing the name, phone number and a call icon, with a view holder
 * cached in each row's tag. Each bind attaches a new CaseTelClickListener carrying the row
 * position, and it forwards icon taps to the PositionListener given to setClickListener. That
 * listener therefore has to be set before any icon is tapped. Rows alternate between two
 * near-white backgrounds by position parity.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.CaseTelephone;
import com.alralix.hjms.util.ImageOptions;

import java.util.List;

public class CaseTelAdapter extends BaseListAdapter<CaseTelephone> implements
		ImageOptions {

	/**
	 * Package-private so that CaseTelClickListener can read it directly; it stays null until
	 * setClickListener is called.
	 */
	OnlinePeopleAdapter.PositionListener clickListener;

	public CaseTelAdapter(Context context, List<CaseTelephone> objects) {
		super(context, objects);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		CaseTelViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.casetel_item, null);
			holder = new CaseTelViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_case_name);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.tv_case_phone);
			holder.callIcon = (ImageView) convertView
					.findViewById(R.id.iv_case_phone);
			holder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.ll_confirm_building_item);
			convertView.setTag(holder);
		} else {
			holder = (CaseTelViewHolder) convertView.getTag();
		}
		CaseTelephone caseTelphone = items.get(position);
		holder.nameView.setText(caseTelphone.getCaseUsername());
		holder.phoneView.setText(caseTelphone.getCaseTel());
		// A new listener on every bind makes a recycled row report its current position rather
		// than the one it was first inflated for.
		holder.callIcon.setOnClickListener(new CaseTelClickListener(this,position));
		// Even rows use rgb(250,250,250) and odd rows pure white, and both branches set a colour
		// so recycled rows never keep the wrong one.
		if (position % 2 == 0) {
			holder.rowLayout.setBackgroundColor(Color.rgb(250, 250, 250));
		} else {
			holder.rowLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		}

		return convertView;
	}

	public void setClickListener(OnlinePeopleAdapter.PositionListener clickListener) {
		this.clickListener = clickListener;
	}

	private class CaseTelViewHolder {
		private TextView nameView;
		private TextView phoneView;
		private RelativeLayout rowLayout;
		private ImageView callIcon;

	}

	public interface OnCallClickListener {
		void onCallClick(int position);
	}

}
