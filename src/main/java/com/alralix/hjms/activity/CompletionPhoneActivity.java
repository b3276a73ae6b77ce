/*
 * Lets the user type the four hidden middle digits of masked phone numbers, then sends the
 * completed numbers to the server. It runs in one of two modes: a single phone and name from the
 * intent, or, when phone is empty, a list of FailPhone entries. The mode decides where the rows
 * come from, the buildingId value, the type flag and the data behind the visit and confirm-user
 * JSON. Each row is a view in itemViews tagged with a PhoneItemHolder. onClick reads the rows in
 * order, builds the phone list JSON and then calls submitPhone.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.building.ConfirmUserPromptIdInfo;
import com.alralix.hjms.model.building.ConfirmUserPromptJsonBean;
import com.alralix.hjms.model.building.CustomerBaseData;
import com.alralix.hjms.model.building.CustomerData;
import com.alralix.hjms.model.building.CustomerPhone;
import com.alralix.hjms.model.building.FailBuilding;
import com.alralix.hjms.bean.house.FailPhone;
import com.alralix.hjms.bean.house.VisitInfo;
import com.alralix.hjms.bean.house.VisitInfoList;
import com.alralix.hjms.net.NetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompletionPhoneActivity extends BaseActivity {

	private Dialog dialog;
	/**
	 * Rows in list mode. Entry i matches itemViews index i because rows are added in list order,
	 * and onClick relies on that.
	 */
	private List<FailPhone> failList;
	/**
	 * Masked phone for single mode; a non-empty value selects that mode everywhere in this class.
	 */
	private String phone;
	private String customerName;
	private String customerId;
	private LinearLayout container;
	private LinearLayout submitButton;
	List<CustomerData> customerList;
	CustomerData customer;
	CustomerPhone phoneInfo;
	/**
	 * Phone list JSON that onClick builds and submitPhone sends as phoneList.
	 */
	private String requestJson = null;
	/**
	 * Buildings that single mode uses for the building ids, visit info and confirm users.
	 */
	private List<FailBuilding> buildings;
	private ArrayList<CustomerPhone> phoneInfos;
	private List<View> itemViews = new ArrayList<View>();
	CustomerBaseData request = new CustomerBaseData();
	/**
	 * Number of rows holding exactly four characters on the latest click.
	 */
	private int validCount = 0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.completion_phone, 1);
		setHeaderTitle("补全手机号");
		// Must run first, because it binds submitButton and container, which initListeners and
		// initItems use.
		initIntentData();
		initListeners();
		initItems();
	}

	private void initListeners() {
		submitButton.setOnClickListener(this);
	}

	/**
	 * 初始化传入的数据和控件
	 */
	private void initIntentData() {
		failList = (List<FailPhone>) getIntent().getExtras().get("failList");
		phone = getIntent().getExtras().getString("phone");
		customerName = getIntent().getExtras().getString("name");
		customerId = getIntent().getExtras().getString("customerId");
		buildings = (List<FailBuilding>) getIntent().getExtras().get("reportFailBuildingBean");
		container = (LinearLayout) findTypedView(R.id.ll_view);
		submitButton = (LinearLayout) findTypedView(R.id.ll_select_bt);
	}

	/**
	 * Stored as each row view's tag, so onClick can reach the row's edit field without searching
	 * the view again.
	 */
	public class PhoneItemHolder {
		private TextView nameView;
		private TextView startView;
		private TextView endView;
		private EditText phoneEdit;
	}

	/**
	 * @Description: 意向客户添加选项(动态)
	 */
	private View addFailItem(FailPhone failPhone) {

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View view =  LayoutInflater.from(context).inflate(R.layout.completion_phone_item, null);

		PhoneItemHolder holder = new PhoneItemHolder();
		holder.nameView = (TextView) view.findViewById(R.id.tv_name);
		holder.startView = (TextView) view.findViewById(R.id.tv_phone_start);
		holder.endView = (TextView) view.findViewById(R.id.tv_phone_end);
		holder.phoneEdit = (EditText) view.findViewById(R.id.et_phone);
		
		holder.nameView.setText(failPhone.getName());
		// Assumes an 11-character number with the middle four characters masked, and shows
		// characters 0-2 and 7-10 around the edit field; for example, 123****8901 shows 123 and
		// 8901.
		holder.startView.setText(failPhone.getPhone().substring(0, 3));
		holder.endView.setText(failPhone.getPhone().substring(7, 11));
		
		view.setTag(holder);
		view.setLayoutParams(linearParams);
		itemViews.add(view);
		container.addView(view);
		
		return view;
	}

	/**
	 * @Description: 初始化意向客户选项
	 */
	private View addSingleItem() {

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View view =  LayoutInflater.from(context).inflate(R.layout.completion_phone_item, null);

		PhoneItemHolder holder = new PhoneItemHolder();
		holder.nameView = (TextView) view.findViewById(R.id.tv_name);
		holder.startView = (TextView) view.findViewById(R.id.tv_phone_start);
		holder.endView = (TextView) view.findViewById(R.id.tv_phone_end);
		holder.phoneEdit = (EditText) view.findViewById(R.id.et_phone);
		
		holder.nameView.setText(customerName);
		holder.startView.setText(phone.substring(0, 3));
		holder.endView.setText(phone.substring(7, 11));
		
		view.setTag(holder);
		view.setLayoutParams(linearParams);
		itemViews.add(view);
		container.addView(view);
		
		return view;
	}

	private void initItems() {
		// A non-empty phone gives a single row; otherwise there is one row per failList entry, in
		// list order.
		if(!TextUtils.isEmpty(phone)){
			addSingleItem();
		}else{
			for (int i = 0; i < failList.size(); i++) {
				addFailItem(failList.get(i));
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.ll_select_bt:
			customerList = new ArrayList<CustomerData>();
			validCount = 0;
			for (int i = 0; i < itemViews.size(); i++) {
				View itemView = itemViews.get(i);
				PhoneItemHolder holder = (PhoneItemHolder) itemView.getTag();
				checkPhoneInput(holder.phoneEdit);
				// Rows whose input is not exactly four characters are marked red and left out of
				// the request, while the rest are still sent; for example, three rows with two
				// filled in submit two customers.
				if (!TextUtils.isEmpty(holder.phoneEdit.getText().toString()) && holder.phoneEdit.getText().length() == 4) {
					customer = new CustomerData();
					phoneInfos = new ArrayList<CustomerPhone>();
					phoneInfo = new CustomerPhone();
					if(TextUtils.isEmpty(phone)){
						phoneInfo.setPhone(failList.get(i).getPhone());
						// The mask is replaced by the typed digits, so 123****8901 with 4567
						// becomes 12345678901. phone keeps the masked value and phoneNew holds the
						// completed one.
						phoneInfo.setPhoneNew(failList.get(i).getPhone().replace("****", holder.phoneEdit.getText().toString()));
						customer.setCustomerId(failList.get(i).getCustomerId());
					}else{
						phoneInfo.setPhone(phone);
						phoneInfo.setPhoneNew(phone.replace("****", holder.phoneEdit.getText().toString()));
						// In single mode the customer id is set only when one came with the
						// intent.
						if(!TextUtils.isEmpty(customerId)){
							customer.setCustomerId(customerId);
						}
					}
					phoneInfos.add(phoneInfo);
					customer.setPhoneList(phoneInfos);
					customerList.add(customer);
				}
			}
			request.setCustomerList(customerList);
			requestJson = JSON.toJSONString(request);
			// validCount is raised by checkPhoneInput and is cleared before the loop, so it
			// counts 4-digit entries from this click only.
			if(validCount==0){
				showTitle("请先补全号码");
				validCount = 0;
			}else{
				submitPhone();
			}
			break;
		}
	}

	/**
	 * 提交电话
	 */
	private void submitPhone() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("messagename", "api/estateCustomer/customer/fillPhoneAndRecommendation");
		
		if(TextUtils.isEmpty(phone)){
			String customerVisitInfo = buildVisitInfoJson(1);
			String confirmUsers = buildConfirmUsersJson(1);
			// List mode takes the building id from the first entry only, so failList must hold at
			// least one entry here.
			map.put("buildingId", failList.get(0).getBuildingId());
			if(!TextUtils.isEmpty(customerVisitInfo)) {
				map.put("customerVisitInfo", customerVisitInfo);
			}
			if(!TextUtils.isEmpty(confirmUsers)) {
				map.put("confirmUsers", confirmUsers);
			}
		}else{
			String customerVisitInfo = buildVisitInfoJson(0);
			String confirmUsers = buildConfirmUsersJson(0);
			map.put("buildingId", joinBuildingIds());
			if(!TextUtils.isEmpty(buildVisitInfoJson(0))) {
				map.put("customerVisitInfo", customerVisitInfo);
			}
			if(!TextUtils.isEmpty(confirmUsers)) {
				map.put("confirmUsers", confirmUsers);
			}
		}
		// type 1 marks list mode and 0 marks single mode, matching the mode argument passed to the
		// JSON builders above.
		if(TextUtils.isEmpty(phone)){
			map.put("type", "1");
		}else {
			map.put("type", "0");
		}
		map.put("phoneList", requestJson);
		// The response is parsed as BaseResponse and handed to CompletionPhoneCallback.
		NetManager.create().sendRequest(map, new NetManager.ApiCallback(BaseResponse.class, new CompletionPhoneCallback(this), this, true, false));
	}

	/**
	 * 拼接楼盘id集合
	 */
	private String joinBuildingIds() {
		// Appends every id followed by a comma, then drops the last character; for example, ids 5
		// and 8 give 5,8, and then 5,8. The list must hold at least one building.
		StringBuffer idStringBuffer = new StringBuffer();
		for (int i = 0; i < buildings.size(); i++) {
			idStringBuffer.append(buildings.get(i).buildingId);
			idStringBuffer.append(",");
		}
		String idString = idStringBuffer.substring(0, idStringBuffer.length() - 1);
		return idString;
	}
	
	/**
	 * Mode 0 reads visit info from buildings, and any other mode reads it from failList. Only
	 * entries with a non-empty visit begin time are kept. It returns null when none qualify, so
	 * submitPhone leaves customerVisitInfo out.
	 */
	private String buildVisitInfoJson(int mode) {
		VisitInfoList visitInfo = new VisitInfoList();
		List<VisitInfo> visitInfoList = new ArrayList<VisitInfo>();
		String jsonString = null;
		if(mode==0){
			for (int j = 0; j < buildings.size(); j++) {
				if(!TextUtils.isEmpty(buildings.get(j).getVisitInfo().getVisitTimeBegin())){
					visitInfoList.add(buildings.get(j).getVisitInfo());
				}
			}
		}else{
			for (int j = 0; j < failList.size(); j++) {
				if(!TextUtils.isEmpty(failList.get(j).getVisitInfo().getVisitTimeBegin())){
					visitInfoList.add(failList.get(j).getVisitInfo());
				}
			}
		}
		if(visitInfoList.size()!=0){
			visitInfo.setCustomerList(visitInfoList);
			jsonString = JSON.toJSONString(visitInfo);
		}
		return jsonString;
	}

	/**
	 * In mode 1, entries are chosen by confirm user name as in mode 0, and the id
	 * sent is the customer id instead of a building id.
	 */
	private String buildConfirmUsersJson(int mode) {
		ConfirmUserPromptJsonBean confirmUserPromptJsonBean = new ConfirmUserPromptJsonBean();
		List<ConfirmUserPromptIdInfo> confirmUserPromptIdInfoList = new ArrayList<ConfirmUserPromptIdInfo>();
		String jsonString = null;
		// Mode 0 keeps the buildings whose confirm entry has a user name, and for each sends the
		// building id with the confirm user id as a string. It returns null when nothing
		// qualifies, so submitPhone leaves confirmUsers out.
		if(mode==0){
			for (int j = 0; j < buildings.size(); j++) {
				if (!TextUtils.isEmpty(buildings.get(j).getConfirmListBean().getConfirmUserName())) {
					ConfirmUserPromptIdInfo confirmUserPromptIdInfo = new ConfirmUserPromptIdInfo();
					confirmUserPromptIdInfo.setId(buildings.get(j).getBuildingId());
					confirmUserPromptIdInfo.setConfirmUserId(buildings.get(j).getConfirmListBean().getId() + "");
					confirmUserPromptIdInfoList.add(confirmUserPromptIdInfo);
				}
			}
		}else{
			for (int j = 0; j < failList.size(); j++) {
				if(!TextUtils.isEmpty(failList.get(j).getConfirmListBean().getConfirmUserName())){
					ConfirmUserPromptIdInfo confirmUserPromptIdInfo = new ConfirmUserPromptIdInfo();
					confirmUserPromptIdInfo.setId(failList.get(j).getCustomerId());
					confirmUserPromptIdInfo.setConfirmUserId(failList.get(j).getConfirmListBean().getId() + "");
					confirmUserPromptIdInfoList.add(confirmUserPromptIdInfo);
				}
			}
		}
		if(confirmUserPromptIdInfoList.size()!=0){
			confirmUserPromptJsonBean.setConfirmUsers(confirmUserPromptIdInfoList);
			jsonString = JSON.toJSONString(confirmUserPromptJsonBean);
		}
		return jsonString;
	}
	
	/**
	 * Marks the field red unless it holds exactly four characters, and adds one to validCount for
	 * each valid field.
	 */
	private void checkPhoneInput(EditText editText) {
		if (editText.getText().length() != 4) {
			editText.setBackgroundResource(R.drawable.completion_phone_red_bg);
		}else{
			validCount++;
			editText.setBackgroundResource(R.drawable.completion_phone_gray_bg);
		}
	}
}
