/*
 * Opens MessageDetailActivity to chat with the consultant at position in confirmUserList. It first
 * logs an analytics event, then passes that consultant's ids plus the estate's path, id, name,
 * district and plate.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.activity.message.MessageDetailActivity;
import com.alralix.hjms.bean.house.EasemobConfirmList;
import com.umeng.analytics.MobclickAgent;

class StartMessageRunnable implements Runnable {
    final ConsultantSelectListener parent;
    final int position;

	StartMessageRunnable(ConsultantSelectListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void run() {
		Intent it = new Intent();
		MobclickAgent.onEvent(parent.activity.context, "lpxq_zxzx");
		// position must index into confirmUserList, and buildingInfo must hold an estate;
		// EstateDetailCallback fills both.
		it.putExtra("username", parent.activity.confirmUserList.get(position).getUsername());
		it.putExtra("nickname", parent.activity.confirmUserList.get(position).getNickname());
		it.putExtra("userId", parent.activity.confirmUserList.get(position).getUserId());
		it.putExtra("pathUrl", parent.activity.buildingInfo.getEstate().getPathUrl());
		it.putExtra("buildingId", parent.activity.buildingInfo.getEstate().getId());
		it.putExtra("buildingName", parent.activity.buildingInfo.getEstate().getName());
		it.putExtra("district", parent.activity.buildingInfo.getEstate().getDistrict());
		it.putExtra("plate", parent.activity.buildingInfo.getEstate().getPlate());
		it.putExtra("isShowDetail", "1");
		it.setClass(parent.activity.context, MessageDetailActivity.class);
		parent.activity.context.startActivity(it);
	}
}
