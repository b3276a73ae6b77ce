/*
 * Lists SortedCity entries grouped by the first character of getSortLetters, implementing
 * SectionIndexer with that character's code as the section number. A row shows its sort letters as
 * a header only when it is the first row of its section. It shows a divider line only when the
 * next row is in the same section, so the line is hidden at the end of each group.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.SortedCity;

import java.util.List;

public class CitySortAdapter extends BaseListAdapter<SortedCity> implements
		SectionIndexer {
	public CitySortAdapter(Context context, List<SortedCity> objects) {
		super(context, objects);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returning -1 past the end gives the last row a nextSection that matches no real section,
		// so its line is hidden.
		if(position >= items.size()){
			return -1;
		}
		return items.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// A linear scan that returns the first row whose upper-cased first sort letter equals
			// section, or -1. For example, section 66 ('B') finds the first row starting with B.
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

	@Override
	protected View getItemView(View convertView, int position) {
		SortedCity mContent = items.get(position);
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_city_item, null);
			holder.cityView = (TextView) convertView.findViewById(R.id.tv_city);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.lineView = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		int section = getSectionForPosition(position);
		int nextSection = getSectionForPosition(position + 1);

        // 如果当前位置等于该分类首字母的Position,绑定数据
        if (position == getPositionForSection(section)) {
        	holder.titleView.setVisibility(View.VISIBLE);
        	holder.titleView.setText(mContent.getSortLetters());
        } else {
        	holder.titleView.setVisibility(View.GONE);
        }
        if (section == nextSection) {
        	holder.lineView.setVisibility(View.VISIBLE);
        } else {
        	holder.lineView.setVisibility(View.GONE);
        }
		holder.cityView.setText(items.get(position).getName());
		return convertView;
	}

	class CityViewHolder {
		TextView titleView;
		TextView cityView;
		View lineView;
	}
}
