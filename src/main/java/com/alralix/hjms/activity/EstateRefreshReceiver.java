/*
 * Broadcast receiver that reloads the estate detail only when the intent's estate_id extra equals
 * this activity's buildingId; a missing extra compares as unequal and is ignored.
 */
package com.alralix.hjms.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EstateRefreshReceiver extends BroadcastReceiver {
    final BuildingDetailNewActivity activity;

	EstateRefreshReceiver(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String estateIdReceive = intent.getStringExtra("estate_id");
		if (activity.buildingId.equals(estateIdReceive)) {
			activity.loadEstateDetail();
		}
	}
}
