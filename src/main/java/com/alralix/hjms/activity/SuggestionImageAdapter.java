/*
 * Draws one cell per path in the list it was given, plus a trailing cell with the add icon. A
 * position equal to the list size is that trailing cell. It keeps a reference to the list passed
 * to setData, so later changes to that list show after notifyDataSetChanged.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alralix.hjms.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the chosen images on the suggestion screen, followed by one "add image" cell.
 */
class SuggestionImageAdapter extends BaseAdapter {
	final SuggestionActivity activity;
	private List<String> paths = new ArrayList<String>();

	SuggestionImageAdapter(SuggestionActivity activity) {
		this.activity = activity;
	}

	void setData(List<String> paths) {
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The trailing add cell has no backing item, so it returns null.
		return position < paths.size() ? paths.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_suggestion_image, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_suggestion_image);
		View deleteIcon = convertView.findViewById(R.id.iv_delete_icon);
		if (position < paths.size()) {
			ImageLoader.getInstance().displayImage("file://" + paths.get(position), imageView, activity.activityHelper);
			deleteIcon.setVisibility(View.VISIBLE);
		} else {
			// Cancels any pending load, so a recycled view that held a photo does not get that
			// photo drawn over the add icon.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageResource(R.mipmap.icon_add);
			deleteIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
