/*
 * Back button handler that finishes the activity and plays the right-slide animation.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.R;

/**
 * 特价房/户型详情：点返回关闭页面，带右滑出的动画。
 */
class BackClickListener implements View.OnClickListener {
	final CheepHouseDetailActivity activity;

	BackClickListener(CheepHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// Called after finish so these two animations replace the default exit transition.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
