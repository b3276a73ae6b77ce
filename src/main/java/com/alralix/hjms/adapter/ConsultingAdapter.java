/*
 * Renders article rows for a list. Each row shows the item's title, a label made of a fixed prefix
 * plus the date part of the update time, and a rounded thumbnail loaded through the inherited
 * image loader. Rows are recycled by keeping a view holder in each row's tag.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.sysmsg.RecommendItem;
import com.alralix.hjms.util.ImageOptions;

import java.util.ArrayList;

/**
 * 咨询文章适配器
 */
public class ConsultingAdapter extends BaseListAdapter<RecommendItem> implements ImageOptions {

	public ConsultingAdapter(Context context, ArrayList<RecommendItem> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		ConsultingViewHolder holder;
		// A row is inflated and its views looked up only when there is no recycled view; otherwise
		// the holder stored in the tag is reused.
		if (convertView == null) {
			holder = new ConsultingViewHolder();

			convertView = inflater.inflate(R.layout.item_allconsulting, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_allconsulting);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_allconsulting_time);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_consulting);
			convertView.setTag(holder);
		} else {
			holder = (ConsultingViewHolder) convertView.getTag();
		}
        holder.titleView.setText(items.get(position).getTitle());
        // Keeps the first ten characters of the update time; a shorter or null value throws at
        // this substring call.
        String date = items.get(position).getUpdateTime().substring(0, 10);
        holder.timeView.setText("示例地产 " + date);
        imageLoader.displayImage(items.get(position).getImageUrl(), holder.imageView, roundedSmallCopyOptions);

		return convertView;
	}

	/**
	 * Caches the three child views of one row so rebinding skips findViewById.
	 */
	private class ConsultingViewHolder {
		private TextView titleView, timeView;
        private ImageView imageView;

	}

}
