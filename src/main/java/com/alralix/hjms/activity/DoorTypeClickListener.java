/*
 * Handles taps on MainDoorActivity's category buttons. It clears the highlight on every category
 * button and highlights the tapped one. When that button's tag is a HouseCategory, it rebuilds the
 * list adapter from the house types that belong to that category.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.Button;

import com.alralix.hjms.adapter.HouseTypeListAdapter;
import com.alralix.hjms.model.HouseCategory;
import com.alralix.hjms.model.HouseType;

import java.util.ArrayList;

class DoorTypeClickListener implements View.OnClickListener {

	final MainDoorActivity activity;

	DoorTypeClickListener(MainDoorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		for (Button button : activity.categoryButtons) {
			activity.resetButton(button);
		}
		Button button = (Button) view;
		activity.highlightButton(button);
		if (button.getTag() instanceof HouseCategory) {
			// 选中的类目
			activity.selectedCategory = (HouseCategory) button
					.getTag();

			activity.selectedTypeList = new ArrayList<HouseType>();
			// A type belongs to a category when its bedroom count equals the category id, so
			// category 2 keeps the types whose getBedroomNum() is 2.
			for (int i = 0; i < activity.mainTypeList.size(); i++) {
				if (activity.selectedCategory.getId() == activity.mainTypeList
						.get(i).getBedroomNum()) {
					activity.selectedTypeList.add(activity.mainTypeList.get(i));
				}
			}
			// Id -1 shows the whole mainTypeList instead of the filtered list built above.
			if (activity.selectedCategory.getId() == -1) {
				// 是全部
				activity.adapter = new HouseTypeListAdapter(
						activity.context, activity.mainTypeList);
			} else {
				activity.adapter = new HouseTypeListAdapter(
						activity.context, activity.selectedTypeList);
			}
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();

		}
	}
}
