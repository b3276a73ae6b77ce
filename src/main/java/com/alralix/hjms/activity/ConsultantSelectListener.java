/*
 * When a consultant row is tapped, hides the consultant list and opens that consultant's chat 350
 * ms later through a StartMessageRunnable posted on the current thread's looper.
 */
package com.alralix.hjms.activity;

import android.os.Handler;

import com.alralix.hjms.adapter.OnlinePeopleAdapter;

class ConsultantSelectListener  implements OnlinePeopleAdapter.PositionListener {
    final BuildingDetailNewActivity activity;

	ConsultantSelectListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final int position) {
		activity.hideConsultantList();
		new Handler().postDelayed(new StartMessageRunnable(this, position), 350);
	}
}
