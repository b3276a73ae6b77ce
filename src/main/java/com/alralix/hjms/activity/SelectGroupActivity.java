/*
 * Lets the user choose a customer group. The group list is requested on create and handled by
 * GroupListCallback, and the header's right button saves. Without a "flag" extra, the group name
 * and id go back to the caller under result code 10001. With one, a move-to-group request is sent
 * for the customer from the "cusId" extra. groupId and groupName start from the intent extras.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.GroupSelectAdapter;
import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.model.GroupListResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGroupActivity extends BaseActivity {
	ListView groupListView;//列表
	GroupSelectAdapter groupAdapter;//适配器
	List<String> groupNames = new ArrayList<String>();
	List<String> groupIds = new ArrayList<String>();
	/**
	 * Keyed by list position.
	 */
	Map<Integer, Boolean> checkedStates;//选中的状态;
	TextView headerTitle;//头部标题;
	GroupListResponse groupListResult;
	CreateGroupResponse moveGroupResult;
	Handler handler = new GroupSelectHandler(this);;
	private String customerId;
	String groupId;
	String groupName;
	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.select_group, 1);
		setHeaderText("选择组", "保存");//设置标题;
		// initData must run first so that the extras are in place before any header click can read
		// them.
		initData();
		initViews();
		requestGroupList();
	}

	private void initData() {
		Intent intent = getIntent();
		// customerId is set only for a non-empty extra; otherwise it stays null and is sent that
		// way in the move request.
		if(intent.getStringExtra("cusId") != null && !"".equals(intent.getStringExtra("cusId"))){
			customerId = intent.getStringExtra("cusId");
		}
		groupName = intent.getStringExtra("groupName");
		groupId = intent.getStringExtra("groupId");
		flag = intent.getStringExtra("flag");
		
	}

	private void initViews() {
		headerTitle = (TextView)findTypedView(R.id.tv_header_middle2);
		headerTitle.setVisibility(View.VISIBLE);
		baseLayout.headerRight.setTextColor(Color.parseColor("#1c9fea"));
	}

	@Override
	protected void onHeaderRightClick() {
		// A missing or empty flag means the caller only wants the choice back, so no request is
		// sent.
		if(flag == null || "".equals(flag)){
			Intent intent = new Intent();
			intent.putExtra("groupName", groupName);
			intent.putExtra("groupId", groupId);
			setResult(10001, intent);
			finish();
		}else{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagename", "api/estateCustomer/customer/moveCustomerToGroup");
			params.put("customerId", customerId);
			params.put("groupId", groupId);
			LogUtil.error("groupId", groupId);
			// The reply is parsed as CreateGroupResponse and handled by GroupMoveCallback, which
			// is handed this activity.
			NetManager.create().sendRequest(params, new NetManager.ApiCallback(CreateGroupResponse.class, new GroupMoveCallback(SelectGroupActivity.this), this, true, false));
		}
	}
	
	/**
	 * Sends the list request; the parsed GroupListResponse goes to GroupListCallback.
	 */
	private void requestGroupList(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/estateCustomer/customer/definedGroupList");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(GroupListResponse.class, new GroupListCallback(SelectGroupActivity.this), this, true, false));
	}
}
