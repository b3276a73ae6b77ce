/*
 * Shows IdName names as single-choice chips. The row whose position equals the value passed to
 * setPosition gets white text on a filled blue shape, and every other row gets the unchecked
 * colour on an outlined shape.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.IdName;

import java.util.List;

public class FeatureSelectAdapter extends BaseListAdapter<IdName> {
	/**
	 * Defaults to 0, so the first item looks selected until setPosition is called. setPosition
	 * does not redraw by itself; rows change only when they are bound again.
	 */
	private int position;

	public FeatureSelectAdapter(Context context, List<IdName> objects) {
		super(context, objects);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.more_select_item,
					null);
			holder.title = (TextView) convertView
					.findViewById(R.id.feature_content_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(items.get(position).getName());
		// Both branches set the text colour and the background, because a recycled row may carry
		// the other state.
		if (position == this.position) {
			holder.title
					.setTextColor(context.getResources().getColor(R.color.white));
			holder.title.setBackground(
					context.getResources().getDrawable(R.drawable.common_round_shape_blue));
		} else {
			holder.title.setTextColor(
					context.getResources().getColor(R.color.house_area_title_uncheck));
			holder.title.setBackground(
					context.getResources().getDrawable(R.drawable.round_shape_blue_cycle));
		}
		return convertView;
	}

	class ViewHolder {
		TextView title;
	}
}
