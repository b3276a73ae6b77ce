/*
 * Shows an estate's dynamic messages in one of two ways, chosen by the intent's "type" extra. With
 * type 0, the message list and the building details arrive ready in the intent and are shown at
 * once through showDynamicList. With any other type, the activity records the estate id in the
 * "building_message" preferences and asks the server for the estate detail, whose response goes to
 * DynamicListCallback. The list view starts hidden and is made visible only on the type-0 path in
 * this code. The refresh button is wired to DynamicListClickListener.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.DynamicListAdapter;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.bean.house.EstateDynamicMsgList;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildingDynamicListActivity extends BaseActivity {
	private String estateId;

	@ViewInject(R.id.lv_zxdt_list)
	ListView listView;
	@ViewInject(R.id.layout_no_wifi_refresh)
	LinearLayout noWifiLayout;

	@ViewInject(R.id.btn_refresh)
	private Button refreshButton;

	private PreferenceHelper messageHelper;

	BuildingDetailInfo buildingInfo;
	DynamicListAdapter adapter;
	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);

		setLayout(R.layout.dynamic_item_layout, 1);
		setHeaderTitle("楼盘动态");

		ViewUtils.inject(this);
		// Hidden until data is in hand; loadIntentData makes it visible on the type-0 path.
		listView.setVisibility(View.GONE);

		// 获取传过来的值
		loadIntentData();

		setListeners();

	}

	/**
	 * 刷新按钮监听
	 */
	private void setListeners() {
		refreshButton.setOnClickListener(new DynamicListClickListener(this));
	}

	List<EstateDynamicMsgList> dynamicList;

	private int type = -1;

	private void loadIntentData() {
		Intent intent = getIntent();
		// A missing extra gives -1, which takes the server-load branch, as does every value other
		// than 0.
		type = intent.getIntExtra("type", -1);
		if (type == 0) {
			dynamicList = (ArrayList<EstateDynamicMsgList>) intent
					.getSerializableExtra("dynamicList");
			buildingInfo = (BuildingDetailInfo) intent
					.getSerializableExtra("mBulidingInfo");

			// 无网络
			noWifiLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			showDynamicList();
		} else {
			estateId = intent.getStringExtra("estateId");
			messageHelper = new PreferenceHelper(context, "building_message");
			// Resets the count stored under the estate id to 0 and sets a flag under the id
			// written twice (id "12" gives key "1212"), so the two values sit under distinct keys
			// in the same preferences file.
			messageHelper.putInt(estateId, 0);
			messageHelper.putBoolean(estateId + estateId, true);
			loadEstateDetail();
		}
	}

	/**
	 * 查询楼盘详情
	 */
	final void loadEstateDetail() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("messagename", "api/agency/estate/findEstateDetail");
		paramsMap.put("estateId", estateId);

		// The response is parsed as BuildingInfoResponse and handed to DynamicListCallback, which
		// holds this activity.
		NetManager.create().sendRequest(
				paramsMap,
				new NetManager.ApiCallback(BuildingInfoResponse.class,
						new DynamicListCallback(this), this, true, false));
	}

	boolean loading = false;

	/**
	 * 展示记录
	 */
	final void showDynamicList() {

		// A new adapter is built on every call, so each call replaces what the list shows rather
		// than appending; the building info is attached before the adapter is given to the list.
		adapter = new DynamicListAdapter(this, dynamicList);
		adapter.setInfo(buildingInfo);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

}
