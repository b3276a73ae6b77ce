/*
 * Opens the building detail screen when the building card inside a chat message is tapped. It
 * reads the building id from the message's agency_building_id attribute and tags the launch with
 * an event id. ChatMessageAdapter creates one of these for each text row it binds.
 */
package com.alralix.hjms.adapter.chat;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 楼盘点击事件
 */
class BuildingLinkClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Intent intent;
		try {
			intent = new Intent(adapter.context, BuildingDetailNewActivity.class);
			intent.putExtra("buildingId", Long.parseLong(message.getStringAttribute("agency_building_id")));
			//跳转楼盘详情，埋点
			intent.putExtra("eventId", "PAGE_IM_LPLJ");
			adapter.context.startActivity(intent);
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
	}

	BuildingLinkClickListener(ChatMessageAdapter adapter, EMMessage message) {
		this.adapter =adapter;
		this.message = message;
	}
	
	private final ChatMessageAdapter adapter;
	private final EMMessage message;
}
