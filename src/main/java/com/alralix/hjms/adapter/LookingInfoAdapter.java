/*
 * Lists dictionary item labels, each with an oval marker that is blue for the selected row and
 * white for the others.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.SysDicGroup.SysDicItem;

import java.util.List;

/**
 * 带看信息的适配器
 */
public class LookingInfoAdapter extends BaseListAdapter<SysDicItem> {

	/**
	 * Defaults to 0, so the first row is marked until setPosition is called; setPosition does not
	 * refresh the list.
	 */
	private int selectedPosition;

	public LookingInfoAdapter(Context context, List<SysDicItem> items) {
		super(context, items);
	}

	public void setPosition(int position) {
		selectedPosition = position;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		LookingInfoViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.looking_info_item, null);
			holder = new LookingInfoViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.tv_look_info);
			holder.oval = (ImageView) convertView.findViewById(R.id.iv_oval);
			convertView.setTag(holder);
		} else {
			holder = (LookingInfoViewHolder) convertView.getTag();
		}
		// Both drawables are set explicitly because a recycled row keeps its previous background.
		if (position == selectedPosition) {
			holder.oval.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_oval_blue));
		} else {
			holder.oval.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_oval_white));
		}
		holder.text.setText(items.get(position).getLabel());
		return convertView;
	}

	private class LookingInfoViewHolder {
		private TextView text;
		private ImageView oval;
	}

}
