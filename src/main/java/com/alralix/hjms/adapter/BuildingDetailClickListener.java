/*
 * Opens the building detail screen for one building row, recording an analytics event first and
 * passing that row's building id as the "buildingId" extra. The owning adapter supplies both the
 * context and the list.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.umeng.analytics.MobclickAgent;

class BuildingDetailClickListener implements View.OnClickListener
{
	final EvaluationBuildingAdapter owner;
	final int position;

	BuildingDetailClickListener(EvaluationBuildingAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.context, "khpj_lpxq");
		Intent intent = new Intent(owner.context, BuildingDetailNewActivity.class);
		// The id is read at click time, so it comes from whatever item sits at this position in
		// the owner's list when the user taps.
		intent.putExtra("buildingId", owner.items.get(position).getBuildingId());
		((BaseActivity) owner.context).launch(intent);
	}

}
