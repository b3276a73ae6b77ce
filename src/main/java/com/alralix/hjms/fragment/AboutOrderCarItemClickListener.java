/*
 * Opens the detail screen for a tapped appointment-car row. It logs an analytics event, then
 * starts AboutCarDetailActivity with that row's ID, read from the fragment's items list.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.AboutCarDetailActivity;
import com.alralix.hjms.orderca.OrderCarRecordDetailBean;
import com.umeng.analytics.MobclickAgent;

class AboutOrderCarItemClickListener implements AdapterView.OnItemClickListener {

    final AboutOrderCarDetailFragment fragment;

    AboutOrderCarItemClickListener(AboutOrderCarDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MobclickAgent.onEvent(fragment.hostActivity, "ycjl_ycxq");
        Intent intent = new Intent(fragment.hostActivity, AboutCarDetailActivity.class);
        // List rows are offset by one from items, so row 1 reads items index 0 and row 0 must not
        // be an entry.
        intent.putExtra("id", fragment.items.get(position - 1).getEstateAppointCarID());
        fragment.launch(intent);
    }
}
