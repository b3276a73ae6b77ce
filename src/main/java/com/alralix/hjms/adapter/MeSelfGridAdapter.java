/*
 * Binds GridViewItem entries to grid cells made of an icon, a label and two separator lines. The
 * visibility of the separator lines depends only on the cell's position. The display size is read
 * once in the constructor and reused for every label's width.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.GridViewItem;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

public class MeSelfGridAdapter extends BaseListAdapter<GridViewItem> {

	private int[] screenSize;

	public MeSelfGridAdapter(Context context, List<GridViewItem> data) {
		super(context, data);
		screenSize = ToastUtil.getDisplaySize(context);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		GridIndexHolder holder;
		if (convertView == null) {
			holder = new GridIndexHolder();
			convertView = inflater.inflate(R.layout.my_gridview_index, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_image);
			holder.text = (TextView) convertView
					.findViewById(R.id.tv_text);
			holder.line1 = (TextView) convertView
					.findViewById(R.id.tv_line1);
			holder.line2 = (TextView) convertView
					.findViewById(R.id.tv_line2);

			convertView.setTag(holder);
		} else {
			holder = (GridIndexHolder) convertView.getTag();
		}

		// Positions 3, 4 and 5 hide line1, and positions 2 and 5 hide line2. So position 5 hides
		// both lines and position 0 shows both. INVISIBLE keeps the space the line takes up.
		if (position == 3 || position == 4 || position == 5) {
			holder.line1.setVisibility(View.INVISIBLE);
		} else {
			holder.line1.setVisibility(View.VISIBLE);
		}

		if (position == 2 || position == 5) {
			holder.line2.setVisibility(View.INVISIBLE);
		} else {
			holder.line2.setVisibility(View.VISIBLE);
		}

		GridViewItem info = items.get(position);
		holder.icon.setBackgroundResource(info.getImageId());
		holder.text.setText(info.getImageName());
		// On every bind, the label width is set to the first element of the array returned by
		// getDisplaySize.
		holder.text.getLayoutParams().width = screenSize[0];
		return convertView;
	}

	private class GridIndexHolder {
		private ImageView icon;
		private TextView text;
		private TextView line2;
		private TextView line1;
	}
}
