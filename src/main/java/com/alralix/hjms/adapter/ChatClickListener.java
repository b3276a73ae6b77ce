/*
 * Opens a chat screen with the person who wrote one evaluation row, recording an analytics event
 * first. The chat partner's user name and nickname come from the clicked item. The building
 * details come from the first entry of the owner's building list, so that list must be non-empty
 * when the user taps.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.activity.message.MessageDetailActivity;
import com.umeng.analytics.MobclickAgent;

class ChatClickListener implements View.OnClickListener
{
	final EvaluationAdapter owner;
	final int position;

	ChatClickListener(EvaluationAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.context, "khpj_zxzx");
		Intent intent = new Intent();
		intent.putExtra("username", owner.items.get(position).getEasemobUserName());
		intent.putExtra("nickname", owner.items.get(position).getUserName());
		// Each building extra reads entry 0 of the owner's building list, not an entry chosen by
		// the clicked row.
		intent.putExtra("pathUrl", owner.buildings.get(0).getPathUrl());
		// Concatenating with an empty string stores the id as a String extra, like the other
		// values.
		intent.putExtra("buildingId", owner.buildings.get(0).getBuildingId() + "");
		intent.putExtra("buildingName", owner.buildings.get(0).getBuildingName());
		intent.putExtra("district", owner.buildings.get(0).getDistricy());
		intent.putExtra("plate", owner.buildings.get(0).getPlate());
		intent.putExtra("isShowDetail", "1");
		// The context is cast to BaseActivity to call launch, so this listener only works when the
		// adapter was built with such an activity.
		intent.setClass(owner.context, MessageDetailActivity.class);
		((BaseActivity) owner.context).launch(intent);

	}

}
