/*
 * Lets the user pick buildings from a paged list of either favorite or all buildings, and then
 * either returns to the caller or, when the launching intent's flag is 1, submits a customer
 * report for the picked buildings. The picks live in the app-wide recent list on HjmsApp.
 * toggleBuilding keeps that list up to date, and the select button and saveCustomer read it;
 * buildings that carry visit or consultant data also go into the app-wide top list. Pages are
 * requested by loadBuildings, and separate listener and callback classes handle the responses,
 * item clicks, radio changes, consultant lookups and reports, calling back into this activity.
 * When the visit dialog is saved, onVisitSaved marks the row through toggleBuilding, using either
 * the holder field or the box handed over by setCheckBox.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.BuildingAdapter;
import com.alralix.hjms.model.building.ConfirmUserIdInfo;
import com.alralix.hjms.model.building.ConfirmUsersJsonBean;
import com.alralix.hjms.model.building.FastReportBaseData;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.model.building.ReportBaseData;
import com.alralix.hjms.bean.house.BuildingConfirmResponse;
import com.alralix.hjms.bean.house.ConfirmListBean;
import com.alralix.hjms.bean.house.VisitInfo;
import com.alralix.hjms.bean.house.VisitInfoList;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.ConfirmUserSelectDialog;
import com.alralix.hjms.view.VisitCustomerDialog;
import com.alralix.hjms.view.XListView;
import com.alralix.hjms.view.pinyin.CustomEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择楼盘Activity 楼盘选择页
 */
public class SelectBuildingActivity extends BaseFragmentActivity implements
		BuildingFiles, VisitCustomerDialog.OnVisitSavedListener, XListView.XListViewListener {

	/**
	 * Starts true to match the pre-checked favorite radio, and is passed to every loadBuildings
	 * call to choose the favorite or the full endpoint.
	 */
	boolean favoriteMode;
	TextView countText;
	private TextView selectText, cancelText;
	CustomEditText searchEdit;
	XListView listView;
	BuildingAdapter adapter;
	/**
	 * Backs the adapter. toggleBuilding reaches it with a list position minus one, while
	 * onVisitSaved and showConfirmUserDialog use the index directly.
	 */
	List<FastReportBuildingBean> buildings;
	/**
	 * The last list response; onLoadMore reads its page info to decide whether another page
	 * exists.
	 */
	FastReportBaseData buildingListResponse;
	RelativeLayout noMessageLayout;
	TextView noMessageText;
	private LinearLayout noNetworkLayout, selectButtonLayout, layoutRadio;
	/**
	 * One-based page number sent to the server, reset to 1 by every request that is not a
	 * load-more.
	 */
	int page = 1;
	private RadioGroup radioGroup;
	private RadioButton favoriteRadio, allRadio;
	private NetManager requestManager = new NetManager();
	private int mode=0; // 为 1 时点击选择按钮直接报备客户
	String customerId,customerName,customerPhone;
	private String customerSex;
	
	public VisitCustomerDialog visitDialog; // 带看信息维护Dialog
	private LinearLayout searchLayout;
	/**
	 * Working copy of the picked buildings. It is pushed to the app-wide recent list after each
	 * toggle, with at most BuildingAdapter.pageSize entries and no repeated buildingId.
	 */
	List<FastReportBuildingBean> selectedBuildings;
	/**
	 * Starts as the app-wide top list and only grows here: unchecking a building does not remove
	 * it.
	 */
	List<FastReportBuildingBean> visitBuildings;
	List<FastReportBuildingBean> checkedBuildings;
	BuildingConfirmResponse confirmUserResponse; // 置业顾问列表的返回bean
	/**
	 * onVisitSaved toggles this holder's box when it is set, and otherwise the box given by
	 * setCheckBox.
	 */
	BuildingAdapter.BuildingViewHolder holder;
	CheckBox checkBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.select_house, 1);
		setHeaderTitle(getResources().getString(R.string.selecthouses));
		// initViews must run before loadFirstPage, because loadBuildings reads searchEdit and
		// shows or hides the layouts that initViews looks up.
		initViews();
		loadFirstPage();
		bindListeners();
	}

	private void initViews() {
		// Each entry's visit times are reformatted in place when the begin time contains "-";
		// saveCustomer later converts comma-containing times back.
		visitBuildings = HjmsApp.getInstance().getTopList();
		selectedBuildings = new ArrayList<FastReportBuildingBean>();
		for (int i = 0; i < visitBuildings.size(); i++) {
			// Only the begin time is tested, but both begin and end times are rewritten with
			// DateTimeUtils.formatDate.
			if (!TextUtils.isEmpty(visitBuildings.get(i).getVisitInfo().getVisitTimeBegin())&&(visitBuildings.get(i).getVisitInfo().getVisitTimeBegin().contains("-"))) {
				visitBuildings
						.get(i)
						.getVisitInfo()
						.setVisitTimeBegin(
								DateTimeUtils.formatDate(visitBuildings.get(i)
										.getVisitInfo().getVisitTimeBegin()));
				visitBuildings
						.get(i)
						.getVisitInfo()
						.setVisitTimeEnd(
								DateTimeUtils.formatDate(visitBuildings.get(i)
										.getVisitInfo().getVisitTimeEnd()));
			}
		}
		favoriteMode = true;
		buildings = new ArrayList<FastReportBuildingBean>();
		adapter = new BuildingAdapter(this, buildings);
		listView = (XListView) findView(R.id.xlv_building);
		// Footer load-more is on and pull-to-refresh is off, so onLoadMore drives paging, and
		// onRefresh is never reached from a pull.
		listView.setPullLoadEnable(true);
		listView.setPullEnabled(false);
		listView.setAdapter(adapter);
		// Stays hidden until loadBuildings finds a network and shows it.
		listView.setVisibility(View.GONE);
		favoriteRadio = (RadioButton) findView(R.id.rb_favorite);
		allRadio = (RadioButton) findView(R.id.rb_all);
		radioGroup = (RadioGroup) findView(R.id.rg_selecthouse);
		noNetworkLayout = (LinearLayout) findView(R.id.no_wifi_refresh_layout);
		noMessageLayout = (RelativeLayout) findView(R.id.no_message_view_layout);
		noMessageText = (TextView) findView(R.id.tv_nomessage);
		searchLayout = (LinearLayout) findView(R.id.ll_search_building);
		layoutRadio = (LinearLayout) findView(R.id.ll_rb);
		selectButtonLayout = (LinearLayout) findView(R.id.ll_select_bt);
		countText = (TextView) findView(R.id.tv_count);
        selectText=(TextView) findView(R.id.tv_select);
        cancelText=(TextView) findView(R.id.tv_cancle);
		searchEdit = (CustomEditText) findView(R.id.et_search_buliding);
		// Shows picks against the limit; for example, 3 picks with a pageSize of 5 reads " ( 3/5
		// )".
		countText.setText(" ( " + HjmsApp.getInstance().getRecentList().size()
				+ "/" + BuildingAdapter.pageSize + " )");
		favoriteRadio.setChecked(true);
		
		customerId = getIntent().getStringExtra("customerId");
		// The flag defaults to 0 when absent, which makes the select button return a result
		// instead of reporting.
		mode = getIntent().getIntExtra("flag", 0);
		if (mode==1) {
			selectText.setText("报备");
		}
		customerName = getIntent().getStringExtra("name");
		customerPhone = getIntent().getStringExtra("phone");
		customerSex = getIntent().getStringExtra("sex");
	}

	/** 加载首页 */
	final void loadFirstPage() {
		loadBuildings(false, true, favoriteMode);
	}

	/**
	 * @param loadMore
	 *            是否加载下一页，否则从第一页开始
	 * @param favoriteMode
	 *            是否请求收藏的楼盘
	 */
	public void loadBuildings(boolean loadMore, boolean showDialog,
			boolean favoriteMode) {
		// Without a network only the retry layout shows; tapping it reaches onClick, which calls
		// this method again.
		if (!NetManager.isNetworkAvailable(SelectBuildingActivity.this)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			layoutRadio.setVisibility(View.GONE);
			selectButtonLayout.setVisibility(View.GONE);
		} else {

			noNetworkLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			layoutRadio.setVisibility(View.VISIBLE);
			selectButtonLayout.setVisibility(View.VISIBLE);

			// A fresh load restarts at page 1, while a load-more keeps the current page value.
			if (!loadMore) {
				page = 1;
			}
			Map<String, String> map = new HashMap<String, String>();
			if (favoriteMode) {
				map.put("messagename",
						"api/estateCustomer/customer/myFavoriteBuildingForFillingList");
			} else {
				map.put("messagename",
						"api/estateCustomer/customer/buildingForFillingList");
			}
			map.put("page", "" + page);
			// The server page size is fixed at 20 and is separate from BuildingAdapter.pageSize,
			// which caps how many buildings can be picked.
			map.put("pageSize", "20"); // 每页20条
			// The emptiness test runs on the untrimmed text, so whitespace-only input still sends
			// an empty keyword.
			if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
				map.put("keyword", searchEdit.getText().toString().trim());
			}
			// A coordinate is sent only when it is non-null and non-zero, so an unknown location
			// adds no position parameters.
			if (HjmsApp.getInstance().getLongitude() != null
					&& HjmsApp.getInstance().getLongitude() != 0) {
				map.put("saleLatitude",
						HjmsApp.getInstance().getLongitude() + "");

			}
			if (HjmsApp.getInstance().getLatitude() != null
					&& HjmsApp.getInstance().getLatitude() != 0) {

				map.put("saleLongitude",
						HjmsApp.getInstance().getLatitude() + "");
			}
			if (!StringUtils.isEmpty(customerId)) {
				map.put("customerId", customerId);

			}
			map.put("isFullPhone", "true"); // 请求完整的客户电话号码

			// The handler receives loadMore so it knows whether this response is a first page or a
			// following page.
			NetManager.create().sendRequest(map, new NetManager.ApiCallback(
					FastReportBaseData.class, new SelectBuildingListCallback(this,
					loadMore), this, false, false));

		}

	}

	/** 绑定按钮、列表等控件的事件监听器 */
	private void bindListeners() {
		radioGroup
				.setOnCheckedChangeListener(new SelectBuildingCheckedListener(this));
		listView.setXListViewListener(this);
		// All three views are dispatched through onClick by view id.
		noNetworkLayout.setOnClickListener(this);
		cancelText.setOnClickListener(this); 
		selectButtonLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new SelectBuildingItemClickListener(this));

	}
	
	
	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
		// A row's own control hands over its box, so an earlier tapped row's holder no longer applies.
		this.holder = null;
	}

	/**
	 * position is a list position, one more than the index used in buildings and in selectedMap. A
	 * flag of -1 flips the box; any other flag only checks an unchecked box and returns if it is
	 * already checked. For example, onVisitSaved passes index 2 as position 3 with flag 1.
	 */
	void toggleBuilding(int position, CheckBox checkBox, int flag) {

		if (flag!=-1) {
			if (!checkBox.isChecked()) {
				checkBox.toggle();
			}else {
				return;
			}

		}else {
			checkBox.toggle();

		}
		// The new state is recorded before the limit check, so that check must write the
		// rolled-back state again.
		BuildingAdapter.selectedMap.put(position-1, checkBox.isChecked());

		if (checkBox.isChecked()) { // 打上对号
			// When pageSize buildings are already picked, the box is unchecked again, the map is
			// corrected and a toast names the limit.
			if (selectedBuildings.size() >= BuildingAdapter.pageSize) {
				checkBox.toggle();
				BuildingAdapter.selectedMap
						.put(position-1, checkBox.isChecked());
				showToastText(String.format("最多可以选择 %s 楼盘",
						BuildingAdapter.pageSize + ""));
				return;
			}

			// Guards a position past the loaded rows; the check box and selectedMap keep the new
			// state in that case.
			if (buildings.size() <= position-1) {
				return;
			}

			// Adds the building only if no picked building has the same buildingId, so repeated
			// taps never duplicate an entry.
			if (selectedBuildings.size() > 0) {
				boolean addToBuilding = true;
				for (int i = 0; i < selectedBuildings.size(); i++) {
					if (selectedBuildings
							.get(i)
							.getBuildingId()
							.equals(buildings.get(position-1).getBuildingId())) {
						addToBuilding = false;
					}
				}
				if (addToBuilding) {
					selectedBuildings.add(buildings.get(position-1));
				}
			} else {
				selectedBuildings.add(buildings.get(position-1));
			}
			// A building enters the visit list when it has a visit begin time, a chosen consultant
			// name or a non-empty consultant list, again deduplicated by buildingId.
			if (!TextUtils
					.isEmpty(buildings.get(position-1).getVisitInfo()
							.getVisitTimeBegin())
					|| !TextUtils.isEmpty(buildings.get(position-1)
							.getConfirmListBean().getConfirmUserName()) || buildings.get(position-1).getConfirmListBeans().size()!=0) {
				if (visitBuildings.size() > 0) {
					boolean addToBuilding = true;
					for (int i = 0; i < visitBuildings.size(); i++) {
						if (visitBuildings
								.get(i)
								.getBuildingId()
								.equals(buildings.get(position-1).getBuildingId())) {
							addToBuilding = false;
						}
					}
					if (addToBuilding) {
						visitBuildings.add(buildings.get(position-1));
					}
				} else {
					visitBuildings.add(buildings.get(position-1));
				}
			}
			// Both app-wide lists are replaced with this activity's lists, which saveCustomer and
			// the select button read later.
			HjmsApp.getInstance().setRecentList(selectedBuildings);
			HjmsApp.getInstance().setTopList(visitBuildings);
		} else {

			// Unchecking drops every picked entry with the same buildingId from the picked list
			// only.
			for (int i = 0; i < selectedBuildings.size(); i++) {
				if (selectedBuildings.get(i).buildingId.equals(buildings
						.get(position-1).buildingId)) {
					selectedBuildings.remove(i);
				}
			}
			HjmsApp.getInstance().setRecentList(selectedBuildings);
		}
		// Recomputed from the app-wide list after every change, so the counter follows what
		// saveCustomer will send.
		countText.setText("( " + HjmsApp.getInstance().getRecentList().size()
				+ "/" + BuildingAdapter.pageSize + " )");
	}

	@Override
	public void onRefresh() {

		if (!NetManager.isNetworkAvailable(SelectBuildingActivity.this)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			layoutRadio.setVisibility(View.GONE);
			selectButtonLayout.setVisibility(View.GONE);

		} else {

			noNetworkLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			layoutRadio.setVisibility(View.VISIBLE);
			selectButtonLayout.setVisibility(View.VISIBLE);

			page = 1; // 为保证必加载第一页，需将page置为1
			loadBuildings(false, false, favoriteMode);

		}
	}

	@Override
	public void onLoadMore() {

		if (!NetManager.isNetworkAvailable(SelectBuildingActivity.this)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			layoutRadio.setVisibility(View.GONE);
			selectButtonLayout.setVisibility(View.GONE);

		} else {

			noNetworkLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			layoutRadio.setVisibility(View.VISIBLE);
			selectButtonLayout.setVisibility(View.VISIBLE);

			// Another page is requested only when a response exists and hasNextPage accepts its
			// page info; otherwise the footer spinner is stopped.
			if (buildingListResponse != null
					&& hasNextPage(buildingListResponse.getPage())) {
				loadBuildings(true, false, favoriteMode);
			} else {
				listView.stopLoadMore();
			}
		}
	}

	final void stopRefreshing() {
		// Ends both the header and footer animations together.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.no_wifi_refresh_layout:
			loadBuildings(false, true, favoriteMode);
			break;
		case R.id.tv_cancle:
			// The cancel view reloads the list only when it shows non-blank text.
			if (!"".equals(cancelText.getText().toString().trim())) {
				loadBuildings(false, true, favoriteMode);
			}

			break;
		case R.id.ll_select_bt:
			// Mode 1 sends the report directly. Otherwise at least one pick is required, and
			// result code 11 hands the recent list back to the caller.
			if (mode==1) {
				saveCustomer(); // 报备客户
			}else {
				if (HjmsApp.getInstance().getRecentList().size() == 0) {
					showToastText("请选择楼盘");
					return;
				}
				setResult(11);
				finish();
				
			}

			break;

		default:
			break;
		}
	}

	private void saveCustomer() {
		// Reads the app-wide recent list, which toggleBuilding keeps in step with
		// selectedBuildings.
		checkedBuildings = HjmsApp.getInstance().getRecentList();
		if (checkedBuildings == null || checkedBuildings.size() == 0) {
			showToastText("请选择楼盘");
			return;
		} else {

			// The analytics event fires only when more than one building is reported.
			if (checkedBuildings != null && checkedBuildings.size() > 1) {
				MobclickAgent.onEvent(context, "khxq_plxzlp");
			}

			String visitInfoJson = null, confirmUserJson = null;
			String buildingIds; // 楼盘id
			VisitInfoList visitInfoList = new VisitInfoList();
			ConfirmUsersJsonBean confirmUsersBean = new ConfirmUsersJsonBean();

			List<VisitInfo> visitInfos = new ArrayList<VisitInfo>();
			List<ConfirmUserIdInfo> confirmUserIdInfos = new ArrayList<ConfirmUserIdInfo>();

			// 拼接带看信息的json串和置业顾问id的json串
			for (int i = 0; i < checkedBuildings.size(); i++) {
				// A building's visit info is sent only when its begin time is set, and its id is
				// overwritten with the buildingId so the server can match it.
				if (!TextUtils.isEmpty(checkedBuildings.get(i).getVisitInfo()
						.getVisitTimeBegin())) {
					// 填写了带看信息
					checkedBuildings.get(i).getVisitInfo()
							.setId(checkedBuildings.get(i).getBuildingId());
					if ((selectedBuildings.get(i).getVisitInfo()
							.getVisitTimeBegin()).contains(",")) {
						// Times containing a comma have the commas stripped and go through
						// DateTimeUtils.parseDate before sending. This reverses the
						// DateTimeUtils.formatDate step that initViews applies to times containing
						// "-".
						checkedBuildings.get(i).getVisitInfo()
								.setVisitTimeBegin(DateTimeUtils.parseDate(selectedBuildings.get(i).getVisitInfo()
										.getVisitTimeBegin().replace(",", "")));
								checkedBuildings.get(i).getVisitInfo().setVisitTimeEnd(DateTimeUtils.parseDate(selectedBuildings.get(i).getVisitInfo()
													.getVisitTimeEnd().replace(",", "")));
					}
					
					
					visitInfos.add(checkedBuildings.get(i).getVisitInfo());
				}
				// A consultant entry is sent only for buildings with a chosen consultant name,
				// pairing the buildingId with the consultant's id as a string.
				if (!TextUtils.isEmpty(checkedBuildings.get(i)
						.getConfirmListBean().getConfirmUserName())) {
					// 选过置业顾问
					ConfirmUserIdInfo idInfo = new ConfirmUserIdInfo();
					idInfo.setBuildingId(checkedBuildings.get(i).getBuildingId());
					idInfo.setConfirmUserId(""
							+ checkedBuildings.get(i).getConfirmListBean()
									.getId());
					confirmUserIdInfos.add(idInfo);
				}
			}
			// Each JSON string stays null when its list is empty, and the emptiness checks below
			// then leave that parameter out.
			if (visitInfos.size() != 0) {
				visitInfoList.setCustomerList(visitInfos);
				visitInfoJson = JSON.toJSONString(visitInfoList);
			}
			if (confirmUserIdInfos.size() != 0) {
				confirmUsersBean.setConfirmUsers(confirmUserIdInfos);
				confirmUserJson = JSON.toJSONString(confirmUsersBean);
			}

			// 拼接楼盘id
			StringBuffer sb = new StringBuffer();
			// Joins ids with commas and no trailing comma; for example, ids 7, 9 and 12 become
			// "7,9,12".
			for (int i = 0; i < checkedBuildings.size(); i++) {
				if (i == checkedBuildings.size() - 1) {
					sb.append(checkedBuildings.get(i).buildingId);
				} else {
					sb.append(checkedBuildings.get(i).buildingId + ",");
				}
			}
			buildingIds = sb.toString();
			
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("messagename",
					"api/estateCustomer/customer/fastSaveCustomer");
			paramsMap.put("phone", customerPhone);
			paramsMap.put("name", customerName);
			paramsMap.put("buildingIds", buildingIds);
			paramsMap.put("sex", customerSex);
			paramsMap.put("customerId", customerId);
			if (!TextUtils.isEmpty(visitInfoJson)) {
				paramsMap.put("customerVisitInfo", visitInfoJson);
			}
			if (!TextUtils.isEmpty(confirmUserJson)) {
				paramsMap.put("confirmUsers", confirmUserJson);
			}

			// The report response is handled by SelectBuildingReportCallback as a ReportBaseData.
			NetManager.create().sendRequest(
					paramsMap,
					new NetManager.ApiCallback(ReportBaseData.class,
							new SelectBuildingReportCallback(this), this, false,
							false));

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 点击了返回键
			// Back always clears the app-wide picks. In mode 0 it also returns result code 11, and
			// the key is then passed to the superclass in both modes.
			HjmsApp.getInstance().setRecentList(null);
			if (mode==0) {
				setResult(11);
				finish();
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	public VisitCustomerDialog getVisitDialog() {
		return visitDialog;
	}

	public void setVisitDialog(VisitCustomerDialog visitDialog) {
		this.visitDialog = visitDialog;
	}

	/**
	 * The dialog receives the whole buildings list plus mode. It reports back through
	 * onVisitSaved, whose mode argument is used as a row index.
	 */
	public void showVisitDialog(String buildingId, int mode) {
		visitDialog = new VisitCustomerDialog(context, buildings, "", buildingId,
				mode, "1", SelectBuildingActivity.this);
		visitDialog.setListener(this);// 带看信息保存回调
		setVisitDialog(visitDialog);
		Window dialogWindow = visitDialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// The window is made full width and centered with no decor padding; back cancels it, but
		// touches outside do not.
		lp.width = LayoutParams.MATCH_PARENT; // 宽度占屏幕宽度
		lp.height = LayoutParams.WRAP_CONTENT; // 高度自适应内容
		dialogWindow.setAttributes(lp);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		visitDialog.setCancelable(true);
		visitDialog.setCanceledOnTouchOutside(false);
		visitDialog.show();

	}

	
	// visitDialog save
	@Override
	public void onVisitSaved(int btId, int mode) {
		switch (btId) {
		case R.id.btn_save:// 保存
			// Reloads the picks from the app-wide list before toggling, so the limit and
			// deduplication checks run against the current shared state.
			selectedBuildings=HjmsApp.getInstance().getRecentList();
			adapter.update(buildings);
			// mode is a row index here, so it is shifted by one to toggleBuilding's list position.
			// Flag 1 only checks the box, which leaves an already-picked row as it is.
			if (!BuildingAdapter.selectedMap.get(mode)) {
				if (this.holder == null) {
					toggleBuilding(mode + 1, checkBox,1);
				} else {
					toggleBuilding(mode + 1, this.holder.checkBox,1);
				}
			}

			break;
		default:
			break;					
		}

	}

	/**
	 * 查询置业顾问
	 * 
	 * @param buildingId
	 *            楼盘id
	 */
	final void loadConfirmUsers(final String buildingId) {
		// Follows the same network-visibility branch as loadBuildings before asking for the
		// building's consultants.
		if (!NetManager
				.isNetworkAvailable(SelectBuildingActivity.this)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			layoutRadio.setVisibility(View.GONE);
			selectButtonLayout.setVisibility(View.GONE);
		} else {

			noNetworkLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.VISIBLE);
			layoutRadio.setVisibility(View.VISIBLE);
			selectButtonLayout.setVisibility(View.VISIBLE);

			Map<String, String> map = new HashMap<String, String>();
			map.put("messagename",
					"api/estateCustomer/customer/confirmUserList");
			map.put("buildingId", buildingId);
			// The handler is given the buildingId so the consultant list it receives can be tied
			// back to that building.
			NetManager.create().sendRequest(
					map,
					new NetManager.ApiCallback(BuildingConfirmResponse.class,
							new SelectBuildingConfirmCallback(this,
									buildingId), this, true, false));
		}

	}

	// 置业顾问选择dialog
	public void showConfirmUserDialog(final List<ConfirmListBean> confirmUsers,
			final int mode) {
		// mode is the row index into buildings, and the row's current consultant id is passed
		// along with the choices.
		ConfirmUserSelectDialog confirmDialog = new ConfirmUserSelectDialog(
				context, confirmUsers,
				buildings.get(mode).getConfirmListBean().getId());
		Window dialogWindow = confirmDialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = LayoutParams.MATCH_PARENT; // 宽度占屏幕宽度
		lp.height = LayoutParams.WRAP_CONTENT; // 高度自适应内容
		dialogWindow.setAttributes(lp);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		confirmDialog.setCancelable(true);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.show();

		// The selection listener is attached after show and carries the row index, so the choice
		// is applied to that building.
		confirmDialog
				.setConfirmSelectListener(new SelectBuildingConfirmSelectListener(this,
						mode));
	}

}
