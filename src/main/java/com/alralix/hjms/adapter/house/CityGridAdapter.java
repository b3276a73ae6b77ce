/*
 * Shows city names in a grid whose divider logic assumes four columns. It hides the line view on
 * every fourth cell and the tv_line view on the cells of a trailing, incomplete row.
 */
package com.alralix.hjms.adapter.house;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.BaseListAdapter;
import com.alralix.hjms.model.City;

import java.util.List;

/***
 * 城市列表
 */
public class CityGridAdapter extends BaseListAdapter<City> {
	private class ViewHolder {
		private TextView cityName;
		private View divider;
		private TextView rightDivider;
	}

	public CityGridAdapter(Context context, List<City> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.city_gridview, null);
			holder.divider = convertView.findViewById(R.id.line);
			holder.cityName = (TextView) convertView.findViewById(R.id.tv_city_name);
			holder.rightDivider = (TextView) convertView.findViewById(R.id.tv_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Example: positions 3, 7 and 11 are in column four and lose the line view.
		if((position+1)%4==0){//右边线隐藏
			holder.divider.setVisibility(View.GONE);
		}else{
			holder.divider.setVisibility(View.VISIBLE);
		}
		// Example: 10 cities give (10/4)*4 = 8, so positions 8 and 9 form the last row and hide
		// tv_line. With 8 cities no position passes 8, so every cell keeps its tv_line.
		if(position+1>(items.size()/4)*4){//最后一行
			holder.rightDivider.setVisibility(View.GONE);
		}else{
			holder.rightDivider.setVisibility(View.VISIBLE);
		}
			
		holder.cityName.setText(items.get(position).getName());
		return convertView;
	}

}
