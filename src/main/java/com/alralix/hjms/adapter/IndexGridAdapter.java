/*
 * Binds recommendation items to grid cells of newgridview_index, each with an icon, a title and a
 * "new" marker. Items with id -2 show fixed coming-soon text and no marker. For other items with
 * an image URL, the item's type picks a preference store named after that type. That store's
 * "newid" value decides the marker: it shows unless the stored id equals the item's id. Items
 * without an image URL show their title, no marker and an empty image URI.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.sysmsg.RecommendItem;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.PreferenceHelper;

import java.util.List;

public class IndexGridAdapter extends BaseListAdapter<RecommendItem> implements ImageOptions {

	private class IndexGridHolder {
		private TextView	titleView;
		private ImageView	iconView;

		private ImageView	newTag;
	}

	private PreferenceHelper	newsPrefs;
	private PreferenceHelper	projectPrefs;
	private PreferenceHelper	agencyPrefs;
	private PreferenceHelper	featuresPrefs;

	public IndexGridAdapter(Context context, List<RecommendItem> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		IndexGridHolder holder = null;
		if (convertView == null) {
			holder = new IndexGridHolder();
			convertView = inflater.inflate(R.layout.newgridview_index, null);
			holder.newTag = (ImageView) convertView.findViewById(R.id.iv_newgridview_new);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_newgridview);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_newgridview);
			convertView.setTag(holder);
		} else {
			holder = (IndexGridHolder) convertView.getTag();
		}

		// 未上线图片
		int newId = -1;
		if (items.get(position).getId() == -2) {
			holder.titleView.setText("内容即将上线,敬请期待");
			holder.newTag.setVisibility(View.GONE);
			// An empty URI still goes through the loader, so the reused cell's previous icon is
			// replaced; what appears then is set by smallFirstOptions.
			imageLoader.displayImage("", holder.iconView, smallFirstOptions);
		} else {

			if (items.get(position).getImgUrl() != null && !items.get(position).getImgUrl().isEmpty()) {

				if (items.get(position).getType().equals("RECD_NEWS")) {
					newsPrefs = new PreferenceHelper(context, "RECD_NEWS");
					// Each bind builds a new helper and overwrites this field; only the local
					// newId is read afterwards.
					newId = newsPrefs.getInt("newid", -1);
				} else if (items.get(position).getType().equals("RECD_PROJECT")) {
					projectPrefs = new PreferenceHelper(context, "RECD_PROJECT");
					newId = projectPrefs.getInt("newid", -1);
				} else if (items.get(position).getType().equals("RECD_AGENCY")) {
					agencyPrefs = new PreferenceHelper(context, "RECD_AGENCY");
					newId = agencyPrefs.getInt("newid", -1);
				} else if (items.get(position).getType().equals("RECD_FEATURES")) {
					featuresPrefs = new PreferenceHelper(context, "RECD_FEATURES");
					newId = featuresPrefs.getInt("newid", -1);
				}

				// A type matching none of the four keeps newId at -1, so the marker shows for any
				// id but -1. For example, a stored newid of 7 hides it for item 7 and shows it for
				// item 8.
				if (items.get(position).getId() != newId) {
					holder.newTag.setVisibility(View.VISIBLE);
				} else {
					holder.newTag.setVisibility(View.GONE);
				}
				
				holder.titleView.setText(items.get(position).getTitle());
				imageLoader.displayImage(items.get(position).getImgUrl(), holder.iconView, smallFirstOptions);
			} else {
				holder.newTag.setVisibility(View.GONE);
				holder.titleView.setText(items.get(position).getTitle());
				imageLoader.displayImage("", holder.iconView, smallFirstOptions);
			}
		}

		return convertView;
	}
}
