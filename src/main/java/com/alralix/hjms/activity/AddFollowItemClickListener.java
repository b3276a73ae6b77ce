package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class AddFollowItemClickListener implements AdapterView.OnItemClickListener {
    final AddFollowActivity activity;

    AddFollowItemClickListener(AddFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.buildingAdapter.setPosition(position);
        // position indexes buildings directly, with no header offset.
        activity.estateId = activity.buildings.get(position).getEstateId();
        activity.buildingNameView.setText(activity.buildings.get(position).getEstateName());
        // These are the same resets the popup's dismiss listener performs.
        activity.arrowImage.setBackgroundDrawable(activity.downArrowDrawable);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.buildingPopup.dismiss();
    }
}
