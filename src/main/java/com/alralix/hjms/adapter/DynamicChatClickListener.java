/*
 * Opens the chat detail screen for one row of DynamicListAdapter. The intent gets the sender's
 * chat name, nickname and id from the row's item, and the estate's picture path, name, district
 * and plate from the adapter's info. Both are read when the click happens, so the list must still
 * hold an item at this position and setInfo must already have been called; otherwise the lookup
 * throws.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.message.MessageDetailActivity;

class DynamicChatClickListener implements View.OnClickListener {

    final DynamicListAdapter adapter;
    final int position;

    DynamicChatClickListener(DynamicListAdapter apartmentdynamicadapter, int position) {
        adapter = apartmentdynamicadapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("username", adapter.items.get(position).getChatUserName());
        intent.putExtra("nickname", adapter.items.get(position).getChatUserNick());
        intent.putExtra("userId", adapter.items.get(position).getFromUserId());
        intent.putExtra("pathUrl", adapter.info.getEstate().getPathUrl());
        // Prefixing an empty string sends the estate id as a String extra rather than a number.
        intent.putExtra("buildingId", "" + adapter.items.get(position).getEstateId());
        intent.putExtra("buildingName", adapter.info.getEstate().getName());
        intent.putExtra("district", adapter.info.getEstate().getDistrict());
        intent.putExtra("plate", adapter.info.getEstate().getPlate());
        intent.putExtra("isShowDetail", "1");
        intent.setClass(adapter.context, MessageDetailActivity.class);
        adapter.context.startActivity(intent);
    }

}
