package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the building picked in the popup and returns the picker to its closed look.
 */
class AddFollowItemClickListener implements AdapterView.OnItemClickListener {
    final AddFollowActivity activity;

    AddFollowItemClickListener(AddFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.buildingAdapter.setPosition(i);
        // Position i indexes buildings directly, with no header offset.
        activity.estateId = activity.buildings.get(i).getEstateId();
        activity.buildingNameView.setText(activity.buildings.get(i).getEstateName());
        activity.arrowImage.setBackgroundDrawable(activity.downArrowDrawable);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.buildingPopup.dismiss();
    }
}
