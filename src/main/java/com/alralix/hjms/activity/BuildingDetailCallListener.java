package com.alralix.hjms.activity;

import android.os.Handler;

import com.alralix.hjms.adapter.OnlinePeopleAdapter;

class BuildingDetailCallListener implements OnlinePeopleAdapter.PositionListener {
    final BuildingDetailNewActivity activity;

    BuildingDetailCallListener(BuildingDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.caseTelDialog.dismiss();
        // Dials 350 ms later, on the thread that handled the click, using the tapped position.
        new Handler().postDelayed(new BuildingDetailCallRunnable(this, position), 350);
    }
}
