package com.alralix.hjms.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.OnlinePeopleAdapter;
import com.alralix.hjms.bean.house.EasemobConfirmList;
import com.alralix.hjms.model.BuildingDetailInfo;

import java.util.List;

/**
 * Lists the building's consultants (online or not) to ask a question in its own content
 * (online_ask_list_dialog); the screen listens on the adapter for the one picked.
 */
public class OnlineAskDialog extends Dialog implements View.OnClickListener, OnlinePeopleAdapter.ActionCallback {

    public final OnlinePeopleAdapter adapter;

    public OnlineAskDialog(Context context, List<EasemobConfirmList> consultants, BuildingDetailInfo buildingInfo) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adapter = new OnlinePeopleAdapter(context, consultants, buildingInfo);
        adapter.setCallBack(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_ask_list_dialog);
        ListView listView = (ListView) findViewById(R.id.lv_online_ask);
        listView.setAdapter(adapter);
        View close = findViewById(R.id.tv_online_ask_close);
        if (close != null) {
            close.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /** A consultant was picked: the list closes. */
    @Override
    public void onAction() {
        dismiss();
    }
}
