package com.alralix.hjms.activity;

import android.content.Intent;
import android.net.Uri;

class BuildingDetailCallRunnable implements Runnable {
    final BuildingDetailCallListener listener;
    final int position;

    BuildingDetailCallRunnable(BuildingDetailCallListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        // position indexes getCaseTelList(). ACTION_CALL dials straight away and needs the
        // CALL_PHONE permission.
        String caseTel = listener.activity.buildingInfo.getCaseTelList().get(position).getCaseTel();

        Intent intent = new Intent(
                Intent.ACTION_CALL, Uri.parse("tel:" + caseTel));
        listener.activity.startActivity(intent);
    }
}
