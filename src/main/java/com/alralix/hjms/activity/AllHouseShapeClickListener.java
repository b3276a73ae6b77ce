package com.alralix.hjms.activity;

import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.adapter.HouseTypeListAdapter;
import com.alralix.hjms.model.HouseCategory;
import com.alralix.hjms.model.HouseType;

import java.util.ArrayList;

class AllHouseShapeClickListener implements View.OnClickListener {
    final AllHouseShapeActivity activity;

    AllHouseShapeClickListener(AllHouseShapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (TextView t : activity.shapeTabs) {
            activity.resetTab(t);
        }

        TextView tv = (TextView) view;
        activity.highlightTab(tv);

        if (tv.getTag() instanceof HouseCategory) {
            activity.selectedShape = (HouseCategory) tv.getTag();
            activity.filteredHouseTypes = new ArrayList<HouseType>();
            for (int i = 0; i < activity.houseTypeList.size(); i++) {

                // Ids below 5 need an exact bedroom match, so id 3 keeps only 3-bedroom types. Ids
                // of 5 or more keep types with at least that many bedrooms, so id 5 keeps 5, 6 and
                // more.
                if (activity.selectedShape.getId() < 5) {
                    if (activity.selectedShape.getId() == activity.houseTypeList.get(i).getBedroomNum()) {
                        activity.filteredHouseTypes.add(activity.houseTypeList.get(i));
                    }
                } else if (activity.selectedShape.getId() > 4) {
                    if (activity.selectedShape.getId() <= activity.houseTypeList.get(i).getBedroomNum()) {
                        activity.filteredHouseTypes.add(activity.houseTypeList.get(i));
                    }
                }
            }
            // Id -1 skips the filtered list and shows every house type.
            if (activity.selectedShape.getId() == -1) {
                activity.houseTypeAdapter = new HouseTypeListAdapter(activity.context, activity.houseTypeList);
            } else {
                activity.houseTypeAdapter = new HouseTypeListAdapter(activity.context, activity.filteredHouseTypes);
            }

            activity.houseListView.setAdapter(activity.houseTypeAdapter);
            activity.houseTypeAdapter.notifyDataSetChanged();
        }
    }
}
