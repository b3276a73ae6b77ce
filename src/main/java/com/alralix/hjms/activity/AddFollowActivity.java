/*
 * Screen for writing a follow-up note for the customer given by the "custProfileId" extra. The
 * user picks one building from a dropdown popup and chooses whether the note is visible for
 * confirmation. onCreate reads the extras, binds views and listeners, and fetches the customer's
 * recommended buildings once without a loading indicator. Tapping the selector opens the popup, or
 * reloads the list with an indicator while it is still empty. confirmChecked and confirmVisible
 * move together, 1 when checked and 2 when not. saveFollow sends confirmVisible with the trimmed
 * text and the chosen estateId.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.FollowBuildingAdapter;
import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.data.follow.ReportBuilding;
import com.alralix.hjms.data.follow.ReportBuildingBaseData;
import com.alralix.hjms.net.NetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFollowActivity extends BaseActivity {
	TextView buildingNameView;
    LinearLayout selectBuildingLayout;
    ImageView arrowImage;
    private Drawable upArrowDrawable;
    Drawable downArrowDrawable;
    /**
     * Not read by any method in this file.
     */
    int popupHeightHint;
    /**
     * Width used when the building popup is first created.
     */
    int popupWidth;
	private LinearLayout saveLayout;
	private LinearLayout confirmLayout;
	LinearLayout bottomLayout;
	private CheckBox confirmCheckBox;
	/**
	 * Mirrors the confirm checkbox; onClick flips it together with confirmVisible.
	 */
	boolean confirmChecked;
	EditText followEditText;
	TextView wordCountView;
	PopupWindow buildingPopup;
	private View popupView;
	Intent intent;

	private ListView buildingListView;
	FollowBuildingAdapter buildingAdapter;
	List<ReportBuilding> buildings = new ArrayList<ReportBuilding>();
	/**
	 * Sent as "confirmIsVisible": 1 while the confirm box is checked, 2 while it is unchecked.
	 */
	int confirmVisible;
	int flag;
	/**
	 * 0 means no building has been chosen; saveFollow refuses to send while it stays 0.
	 */
	int estateId;
	private String custProfileId;
	TextWatcher followTextWatcher = new AddFollowRemarkWatcher(this);
	CreateGroupResponse response;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_add_follow, 1);
		readIntentExtras();
		initViews();
		bindListeners();
//		首次进入时加载楼盘列表
		loadBuildings(false);
	}

	/**
	 * Only reads the extras. It must run before loadBuildings, which uses
	 * custProfileId. A missing "flag" extra defaults to 0.
	 */
	private void readIntentExtras() {
		flag=getIntent().getIntExtra("flag", 0);
		custProfileId=getIntent().getStringExtra("custProfileId");
	}
	private void initViews() {
		// The confirm option starts checked, so the matching value 1 is set here.
		confirmVisible = 1;
		confirmChecked=true;
		saveLayout=(LinearLayout) findTypedView(R.id.ll_save);
		confirmLayout=(LinearLayout) findTypedView(R.id.ll_queke);
		bottomLayout=(LinearLayout) findTypedView(R.id.ll_bottom);
		buildingNameView=(TextView) findTypedView(R.id.tv_building_name);
		selectBuildingLayout = (LinearLayout) findTypedView(R.id.ll_select_building);
		upArrowDrawable=context.getResources().getDrawable(R.mipmap.up_arrows);
//		箭头
		downArrowDrawable = context.getResources().getDrawable(R.mipmap.selsect_city_arror);
		arrowImage = (ImageView) findTypedView(R.id.iv_arrows);
		arrowImage.setBackgroundResource(R.mipmap.up_arrows);
		confirmCheckBox = (CheckBox) findTypedView(R.id.chb_confirm);
		followEditText = (EditText) findTypedView(R.id.et_customer_follow);
		wordCountView = (TextView) findTypedView(R.id.number_of_words);
//		内容为空时置灰
		if ("".equals(followEditText.getText().toString())) {
			baseLayout.rightTextView.setTextColor(Color.parseColor("#d9d9db"));
		}
		setHeaderTitle("添加跟进");
		buildingAdapter = new FollowBuildingAdapter(context, buildings);
		// -1 is set before any building has been picked.
		buildingAdapter.setPosition(-1);
		selectBuildingLayout.getViewTreeObserver().addOnPreDrawListener(
				new AddFollowLayoutListener(this));

	}

	/**
	 * When offline this only shows the network error and sends nothing. custProfileId is added
	 * only when non-empty. showLoading goes to both the callback and ApiCallback.
	 */
	private void loadBuildings(boolean showLoading) {
		boolean netConnected = NetManager.isNetworkAvailable(this);
		if (!netConnected) {
			showNetworkError();
		} else {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("messagename", "api/custfollowRecord/queryCustomerRecmEstate");
			if (!TextUtils.isEmpty(custProfileId))
				requestParams.put("custProfileId", custProfileId);
			
			NetManager.create().sendRequest(requestParams,
					new NetManager.ApiCallback(ReportBuildingBaseData.class, new AddFollowLoadCallback(this, showLoading), this, showLoading, false));
		}
	}

	private void bindListeners() {
//		跟进内容编辑框监听变化
		followEditText.addTextChangedListener(followTextWatcher);
		saveLayout.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		selectBuildingLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
		// confirmChecked is always true here after initViews, so the box is checked before its
		// change listener is attached and that listener does not fire for this initial state.
		if(confirmChecked==true){
			confirmVisible = 1;
			confirmCheckBox.setChecked(true);
		}
		confirmCheckBox.setOnCheckedChangeListener(new AddFollowCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_select_building:
			showBuildingPopup(selectBuildingLayout); 
			break;

		case R.id.ll_queke:
			// Toggles both fields and the checkbox: checked goes to 2/false, unchecked to 1/true;
			// setChecked also triggers the listener attached in bindListeners.
			if(confirmChecked){
				confirmVisible = 2;
				confirmChecked=false;
				confirmCheckBox.setChecked(false);
			}else{
				confirmVisible = 1;
				confirmChecked=true;
				confirmCheckBox.setChecked(true);
			}
			break;

		case R.id.ll_save:

			saveFollow();
			break;
		case R.id.ll_bottom:
			// Tapping the bottom overlay closes the popup if it has been created.
			if(buildingPopup != null) {
				buildingPopup.dismiss();
			}
		break;
		default:
			break;
		}
	}
	/**
	 * 保存 
	 */
	private void saveFollow() {
		// Text is checked before the building, so blank text such as "  " shows the empty-content
		// message even when no building is chosen.
		if ("".equals(followEditText.getText().toString().trim())) {
			showTitle("跟进内容不能为空");
		} else {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("messagename", "api/custfollowRecord/save");
			requestParams.put("custProfileId", custProfileId);
			if(estateId==0){
				showTitle("请选择楼盘");return ;
			}else{
			requestParams.put("estateId", estateId+"");
			// Content is sent trimmed, matching the emptiness check above.
			requestParams.put("content", followEditText.getText().toString().trim());
			requestParams.put("confirmIsVisible", confirmVisible+"");
			NetManager.create().sendRequest(requestParams,
					new NetManager.ApiCallback(
							CreateGroupResponse.class,
							new AddFollowSubmitCallback(this), this, true, false));
		}
		}
	}

	void showBuildingPopup(View v) {
		// With no buildings yet, the tap only reloads the list with an indicator; the user must
		// tap again to see the popup.
		if (buildings.size() == 0) {
			loadBuildings(true);  
		} else {
//			buildingPopup为空时
			if (buildingPopup == null) {				
				LayoutInflater inflater;
				inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				popupView = inflater.inflate(R.layout.building_list, null);
				buildingListView = (ListView) popupView.findViewById(R.id.lv_building);
				buildingListView.setAdapter(buildingAdapter);
				View itemView = buildingListView.getAdapter().getView(0, null, buildingListView);
				itemView.measure(0, 0);
				if(buildings.size()>6){
					buildingPopup = new PopupWindow(popupView, popupWidth, 6 * itemView.getMeasuredHeight()+20);
				}else{
					buildingPopup = new PopupWindow(popupView, popupWidth, buildings.size()* itemView.getMeasuredHeight()+20);
				}				
			}
			bottomLayout.setVisibility(View.VISIBLE);
			buildingAdapter.update(buildings);
			buildingPopup.setFocusable(true);
			buildingPopup.setTouchable(true);
			buildingPopup.setOutsideTouchable(true);
			buildingPopup.setBackgroundDrawable(new BitmapDrawable());
			buildingPopup.setBackgroundDrawable(getResources().getDrawable(
					R.mipmap.popup));
			buildingPopup.update();
//			在选择栏下方显示
			buildingPopup.showAsDropDown(v, 0, 0);
			arrowImage.setBackgroundDrawable(upArrowDrawable);
			// The item and dismiss listeners are reassigned each time the popup opens.
			buildingListView.setOnItemClickListener(new AddFollowItemClickListener(this));
			buildingPopup.setOnDismissListener(new AddFollowDismissListener(this));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Hides the bottom overlay after the default back handling.
		bottomLayout.setVisibility(View.GONE);
	}

}
