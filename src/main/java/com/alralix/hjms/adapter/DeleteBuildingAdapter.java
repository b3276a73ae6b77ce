/*
 * Lists the currently selected buildings for removal, showing the name, the commission for users
 * with an organization, the first feature tag and a delete icon. Each bind gives the icon a
 * DeleteClickListener for that position. The listener removes the building from the app's recent
 * list and reloads this adapter with the shortened list. The selection map is reset on update but
 * not read when binding.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 已选楼盘删除列表
 */
public class DeleteBuildingAdapter extends BaseListAdapter<FastReportBuildingBean> {

	/**
	 * Keyed by row position and reset to false on update; setIsSelected replaces it without
	 * triggering a redraw.
	 */
	private HashMap<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();
	/**
	 * Package-private so DeleteClickListener can keep here the recent list it edits.
	 */
	List<FastReportBuildingBean> cachedBuildings;

	public DeleteBuildingAdapter(Context context, List<FastReportBuildingBean> items) {
		super(context, items);
	}

	public HashMap<Integer, Boolean> getIsSelected() {
        return selectedMap;
    }

	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.selectedMap = isSelected;
    }

	@Override
	protected View getItemView(View convertView, final int position) {
		DeleteBuildingViewHolder holder;
		if (convertView == null) {
			holder = new DeleteBuildingViewHolder();
			convertView = View.inflate(context, R.layout.fastreport_building_delete_item, null);

			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.buildingNameView = (TextView) convertView.findViewById(R.id.tv_building_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.featureView = (TextView) convertView.findViewById(R.id.tv_feature);
            convertView.setTag(holder);
		} else {
			holder = (DeleteBuildingViewHolder) convertView.getTag();
		}

		holder.buildingNameView.setText(items.get(position).buildingName);
		
		if (HjmsApp.getInstance().hasOrganization() && !TextUtils.isEmpty(items.get(position).commission)) {
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText(items.get(position).commission);
		} else {
			holder.priceView.setVisibility(View.GONE);
		}
		
		if (StringUtils.isEmpty(items.get(position).featureTag)) {
			holder.featureView.setVisibility(View.GONE);
		} else {
			holder.featureView.setVisibility(View.VISIBLE);
			// Shows only the text before the first comma, after outer whitespace is trimmed.
			holder.featureView.setText(items.get(position).featureTag.trim().split(",")[0]);
		}
		
		// A new listener on each bind replaces the one a recycled row carried, so the icon removes
		// the building now shown at this position.
		holder.deleteIcon.setOnClickListener(new DeleteClickListener(this,position));
		
		return convertView;
	}

	@Override
	public void update(List<FastReportBuildingBean> items) {
		super.update(items);
		for (int i = 0; i < items.size(); i++) {//初始化
			selectedMap.put(i, false);
		}
	}

	private class DeleteBuildingViewHolder {
		private ImageView deleteIcon;
		private TextView buildingNameView;
		private TextView priceView;
		private TextView featureView;
	}

}
