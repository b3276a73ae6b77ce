/*
 * Edits one visit record (begin and end time, a head count of 1 to 10, a traffic mode and, when
 * required, a confirm user) held in a customer list or a building list that the host activity
 * owns. The constructor picks which list to use from the activity type of the context. onCreate
 * binds the views, copies any saved visit from the matching entry into them, and wires the click
 * handlers. Saving writes the values back into the same entry, logs an analytics event, notifies
 * the listener and closes the dialog. The confirm user comes from a list already cached on an
 * entry, or else from a network query by building id.
 */
package com.alralix.hjms.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.activity.FilingCustomerActivity;
import com.alralix.hjms.activity.SelectBuildingActivity;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.model.CustomerInfo;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.bean.house.BuildingConfirmResponse;
import com.alralix.hjms.bean.house.ConfirmListBean;
import com.alralix.hjms.bean.house.VisitInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class VisitCustomerDialog extends Dialog implements View.OnClickListener {

	/**
	 * Must be set through setListener before Save is pressed, because the save path calls it with
	 * no null check.
	 */
	private OnVisitSavedListener visitSavedListener;
	TextView beginTimeText, endTimeText, confirmNameText;
	private LinearLayout timeSelectLayout;
	private LinearLayout confirmLayout;
	private ImageView closeButton;
	DateTimePicker timeSelector;
	private Button saveButton;
	private TextView visitNumText;
	private Button minusButton, addButton;
	private RadioGroup trafficGroup;
	private RadioButton busRadio;
	private RadioButton confirmCarRadio, confirmRegularBusRadio;
	/**
	 * Kept within 1..10 by the minus and add handlers; it is overwritten by the saved count when a
	 * visit is prefilled.
	 */
	private int peopleCount = 1;
	/**
	 * beginTime and endTime hold the stored form "date,clock点period"; the other six fields are the
	 * pieces split out of them, and Save joins those pieces back together.
	 */
	String beginTime, endTime, beginDate, beginClock, beginPeriod, endDate,
			endClock, endPeriod;
	private String trafficMode;
	/**
	 * The selected confirm user; Save refuses to continue while it is null and the mechanism type
	 * is "1".
	 */
	ConfirmListBean confirmBean;
	private Context context;
	private NetManager requestManager = new NetManager();
	private Dialog loadingDialog;
	/**
	 * Passed to every ApiCallback that queryConfirmUsers builds.
	 */
	private LoadingDialog dataStore;
	private String customerId;
	private String buildingId;
	/**
	 * Index into buildingList whose mechanism type decides whether a confirm user is needed; it is
	 * also handed back to the listener on save.
	 */
	private int position;
	private String mechanismType;
	/**
	 * At most one of the two lists is non-null, and which one it is decides the mode for prefill,
	 * save and the confirm-user lookup.
	 */
	List<CustomerInfo> customerList;
	List<FastReportBuildingBean> buildingList;
	BuildingConfirmResponse unusedBean;

	/**
	 * Leaves both lists null, so nothing is prefilled or written back; Save then only notifies the
	 * listener and dismisses.
	 */
	public VisitCustomerDialog(Context context) {
		super(context, R.style.ChangeDateDialog);
		this.context = context;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * The list is cast unchecked to the type that the activity implies; if the context is neither
	 * activity, both lists stay null. customerId and mechanismType are stored only in customer
	 * mode.
	 */
	public <T> VisitCustomerDialog(Context context, List<T> list, String id,
			String buildingId, int position, String mechanismType,
			LoadingDialog dataStore) {
		super(context, R.style.ChangeDateDialog);
		this.context = context;
		this.dataStore = dataStore;
		if (context instanceof FilingCustomerActivity) {
			customerList = (List<CustomerInfo>) list;
			this.customerId = id;
			this.buildingId = buildingId;
			this.mechanismType = mechanismType;
		} else if (context instanceof SelectBuildingActivity) {
			buildingList = (List<FastReportBuildingBean>) list;
			this.buildingId = buildingId;
		}
		this.position = position;

	}

	/**
	 * Receives R.id.btn_save and the position given to the constructor.
	 */
	public interface OnVisitSavedListener {
		void onVisitSaved(int layoutId, int position);
	}

	public void setListener(OnVisitSavedListener listener) {
		visitSavedListener = listener;
	}

	/**
	 * bindViews must run before fillVisitInfo, which writes into the views it looks up, and
	 * listeners are attached only after the prefill.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_visit_infomation);
		bindViews();
		fillVisitInfo();
		bindListeners();
	}

	/**
	 * Finds the entry whose id matches and copies its visit into the views and fields. In customer
	 * mode this requires non-null visit info and a non-null begin time; in building mode it
	 * requires a non-empty begin time.
	 */
	private void fillVisitInfo() {
		if (customerList != null) {
			if ("1".equals(mechanismType)) {
				confirmLayout.setVisibility(View.VISIBLE);
			} else {
				confirmLayout.setVisibility(View.GONE);
			}
			// The loop does not break, so if ids repeat, the last matching entry wins.
			for (int i = 0; i < customerList.size(); i++) {
				if (customerId.equals(customerList.get(i).getCustomerId())
						&& customerList.get(i).getmVistInfo() != null) {
					if (customerList.get(i).getmVistInfo().getVisitTimeBegin() != null) {
						// Commas are removed only for display; the raw value is kept in beginTime
						// so it can be split below.
						beginTimeText
								.setText(DateTimeUtils.formatVisitTime(customerList.get(i)
										.getmVistInfo().getVisitTimeBegin()
										.replace(",", "")));
						endTimeText.setText(DateTimeUtils.formatVisitTime(customerList.get(i)
								.getmVistInfo().getVisitTimeEnd()
								.replace(",", "")));
						visitNumText.setText(""
								+ customerList.get(i).getmVistInfo()
										.getNumPeople());
						beginTime = customerList.get(i).getmVistInfo()
								.getVisitTimeBegin();
						setBeginTime(beginTime);
						endTime = customerList.get(i).getmVistInfo()
								.getVisitTimeEnd();
						setEndTime(endTime);
						// Example: "X,9点Y" gives date "X", clock "9点" (through the 点 inclusive)
						// and period "Y", which is everything after 点.
						beginDate = beginTime.substring(0,
								beginTime.indexOf(","));
						beginClock = beginTime.substring(
								beginTime.indexOf(",") + 1,
								beginTime.indexOf("点") + 1);
						beginPeriod = beginTime.substring(beginTime
								.indexOf("点") + 1);
						endDate = endTime.substring(0, endTime.indexOf(","));
						endClock = endTime
								.substring(endTime.indexOf(",") + 1,
										endTime.indexOf("点") + 1);
						endPeriod = endTime
								.substring(endTime.indexOf("点") + 1);
						peopleCount = customerList.get(i).getmVistInfo()
								.getNumPeople();
						// Removes the end-time placeholder background once a saved end time is
						// shown.
						endTimeText.setBackgroundDrawable(null);
						// Only the three known mode strings check a radio; any other value leaves
						// none checked, so Save will ask for a traffic mode.
						if (customerList.get(i).getmVistInfo()
								.getTrafficMode().equals("公交")) {
							busRadio.setChecked(true);
						}
						
						if (customerList.get(i).getmVistInfo()
								.getTrafficMode().equals("自驾")) {
							confirmCarRadio.setChecked(true);;
						}
						
						if (customerList.get(i).getmVistInfo().getTrafficMode()
								.equals("班车")) {
							confirmRegularBusRadio.setChecked(true);
						}
						// Carrying the saved confirm user forward lets Save pass its confirm-user
						// check without a new selection.
						confirmBean=customerList.get(i).getmConfirmListBean();
						confirmNameText.setText(customerList.get(i).getmConfirmListBean().getConfirmUserName());
					}
				}
			}
		} else if (buildingList != null) {
			// In building mode the entry at position decides visibility, not the entry matched by
			// buildingId below.
			if ("1".equals(buildingList.get(position).getMechanismType())) {
				confirmLayout.setVisibility(View.VISIBLE);
			} else {
				confirmLayout.setVisibility(View.GONE);
			}
			// No break here either, so the last building with this id and a begin time is the one
			// shown.
			for (int i = 0; i < buildingList.size(); i++) {
				if (buildingId.equals(buildingList.get(i).getBuildingId())
						&& !TextUtils.isEmpty(buildingList.get(i)
								.getVisitInfo().getVisitTimeBegin())) {
					beginTimeText.setText(DateTimeUtils.formatVisitTime(buildingList.get(i)
							.getVisitInfo().getVisitTimeBegin()
							.replace(",", "")));
					endTimeText.setText(DateTimeUtils.formatVisitTime(buildingList.get(i)
							.getVisitInfo().getVisitTimeEnd().replace(",", "")));
					visitNumText.setText(""
							+ buildingList.get(i).getVisitInfo()
									.getNumPeople());
					endTimeText.setBackgroundDrawable(null);
					beginTime = buildingList.get(i).getVisitInfo()
							.getVisitTimeBegin();
					setBeginTime(beginTime);
					endTime = buildingList.get(i).getVisitInfo()
							.getVisitTimeEnd();
					setEndTime(endTime);
					beginDate = beginTime
							.substring(0, beginTime.indexOf(","));
					beginClock = beginTime.substring(
							beginTime.indexOf(",") + 1,
							beginTime.indexOf("点") + 1);
					beginPeriod = beginTime.substring(beginTime.indexOf("点") + 1);
					endDate = endTime.substring(0, endTime.indexOf(","));
					endClock = endTime.substring(endTime.indexOf(",") + 1,
							endTime.indexOf("点") + 1);
					endPeriod = endTime.substring(endTime.indexOf("点") + 1);
					peopleCount = buildingList.get(i).getVisitInfo()
							.getNumPeople();
					if ("公交".equals(buildingList.get(i).getVisitInfo()
							.getTrafficMode())) {
						busRadio.setChecked(true);
					}
					if ("自驾".equals(buildingList.get(i).getVisitInfo()
							.getTrafficMode())) {
						confirmCarRadio.setChecked(true);
					}
					if ("班车".equals(buildingList.get(i).getVisitInfo()
							.getTrafficMode())) {
						confirmRegularBusRadio.setChecked(true);
					}
					confirmBean=buildingList.get(i).getConfirmListBean();
					confirmNameText.setText(buildingList.get(i).getConfirmListBean().getConfirmUserName());
				}

			}
		}
	}

	/**
	 * The DateTimePicker is built in code with the end-time view and placed inside ll_time_select.
	 */
	private void bindViews() {
		beginTimeText = (TextView) findViewById(R.id.tv_begin_time);
		endTimeText = (TextView) findViewById(R.id.tv_end_time);
		confirmNameText = (TextView) findViewById(R.id.tv_queke_name);
		timeSelectLayout = (LinearLayout) findViewById(R.id.ll_time_select);
		confirmLayout = (LinearLayout) findViewById(R.id.ll_queke);
		timeSelector = new DateTimePicker(context, endTimeText);
		timeSelectLayout.addView(timeSelector);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		saveButton = (Button) findViewById(R.id.btn_save);
		visitNumText = (TextView) findViewById(R.id.tv_visit_num);
		minusButton = (Button) findViewById(R.id.btn_minus);
		addButton = (Button) findViewById(R.id.btn_add);
		trafficGroup = (RadioGroup) findViewById(R.id.rg_trasportation);
		busRadio = (RadioButton) findViewById(R.id.rb_bus);
		confirmCarRadio = (RadioButton) findViewById(R.id.rb_car);
		confirmRegularBusRadio = (RadioButton) findViewById(R.id.rb_regular_bus);
	}

	private void bindListeners() {
		closeButton.setOnClickListener(this);
		beginTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
		// TimeSelectListener receives this dialog, so picked values can reach its fields.
		timeSelector.setDateListener(new TimeSelectListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			dismiss();
			break;
		case R.id.tv_begin_time:
			// The picker is seeded from the stored time only when the label already holds a
			// formatted time (it contains ':'); otherwise the picker keeps its current date.
			if (beginTimeText.getText().toString().contains(":")) {
				timeSelector.parseAndSetDate(beginTime);
			}
			// The flag tells the picker which end it is editing: true for begin, false for end.
			timeSelector.setTime_flag(true);
			timeSelector.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_end_time:
			// "选择时间" is the unset label text; the end time cannot be opened until a begin time
			// exists.
			if ("选择时间".equals(beginTimeText.getText().toString())) {
				ToastUtil.showToast("请先设置开始时间");
			} else {
				if (endTimeText.getText().toString().contains(":")) {
					timeSelector.parseAndSetDate(endTime);
				}
				timeSelector.setTime_flag(false);
				timeSelector.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_minus:
			// Decrements only from 2..10, for example 2 becomes 1; reaching 1 switches minus to
			// its other icon.
			if (1 < peopleCount && peopleCount <= 10) {
				peopleCount -= 1;
				minusButton.setBackgroundResource(R.mipmap.minus_blue);
				addButton.setBackgroundResource(R.mipmap.visit_add_button);
			}
			if (peopleCount == 1) {
				minusButton.setBackgroundResource(R.mipmap.visit_minus_button);
				addButton.setBackgroundResource(R.mipmap.visit_add_button);
			}
			visitNumText.setText("" + peopleCount);
			break;
		case R.id.btn_add:
			// Increments only from 1..9, for example 9 becomes 10, which then switches add to
			// add_gray.
			if (1 <= peopleCount && peopleCount < 10) {
				peopleCount += 1;
				addButton.setBackgroundResource(R.mipmap.visit_add_button);
				minusButton.setBackgroundResource(R.mipmap.minus_blue);
			}
			if (peopleCount == 10) {
				addButton.setBackgroundResource(R.mipmap.add_gray);
				minusButton.setBackgroundResource(R.mipmap.minus_blue);
			}

			visitNumText.setText("" + peopleCount);
			break;
		case R.id.btn_save:
			// Checks run in order: begin time, end time, traffic mode, then the confirm user. Each
			// failure shows a toast and keeps the dialog open.
			if ("选择时间".equals(beginTimeText.getText())) {
				ToastUtil.showToast("请设置开始时间");
			} else {
				if ("选择时间".equals(endTimeText.getText())
						|| TextUtils.isEmpty(endTimeText.getText())) {
					ToastUtil.showToast("请设置结束时间");
				} else {
					if (trafficGroup.getCheckedRadioButtonId() == R.id.rb_car
							|| trafficGroup.getCheckedRadioButtonId() == R.id.rb_bus
							|| trafficGroup.getCheckedRadioButtonId() == R.id.rb_regular_bus) {
						// A break here leaves the switch early, so nothing is saved and the dialog
						// stays open.
						if(customerList!=null){
							if ("1".equals(mechanismType) && confirmBean == null) {
								ToastUtil.showToast("请选择确客专员");
								break;
							}
						}
						else if(buildingList!=null){
							if ("1".equals(buildingList.get(position).getMechanismType()) && confirmBean == null) {
								ToastUtil.showToast("请选择确客专员");
								break;
							}
						}
						// Maps the checked radio to the same strings that fillVisitInfo matches
						// when prefilling.
						if (trafficGroup.getCheckedRadioButtonId() == R.id.rb_car) {
							trafficMode = "自驾";
						} else if (trafficGroup.getCheckedRadioButtonId() == R.id.rb_bus) {
							trafficMode = "公交";
						} else if (trafficGroup.getCheckedRadioButtonId() == R.id.rb_regular_bus) {
							trafficMode = "班车";
						}
						if (customerList != null) {
							for (int i = 0; i < customerList.size(); i++) {
								if (customerId.equals(customerList.get(i)
										.getCustomerId())) {
									// Customer mode replaces the visit object, while building mode
									// below edits the existing VisitInfo in place and so assumes
									// it is non-null.
									VisitInfo visitInfo = new VisitInfo();
									visitInfo.setId(customerId);
									// Joins the pieces back into the stored form; for example "X",
									// "9点" and "Y" give "X,9点Y".
									visitInfo.setVisitTimeBegin(beginDate + ","
											+ beginClock + beginPeriod);
									visitInfo.setVisitTimeEnd(endDate + ","
											+ endClock + endPeriod);
									visitInfo.setNumPeople(peopleCount);
									visitInfo.setTrafficMode(trafficMode);
									customerList.get(i).setmVistInfo(
											visitInfo);
									customerList.get(i).setmConfirmListBean(confirmBean);
									break;
								}
							}
						} else if (buildingList != null) {
							for (int i = 0; i < buildingList.size(); i++) {
								if (buildingId.equals(buildingList.get(i)
										.getBuildingId())) {
									buildingList
											.get(i)
											.getVisitInfo()
											.setVisitTimeBegin(
													beginDate + ","+ beginClock + beginPeriod);
									buildingList
											.get(i)
											.getVisitInfo()
											.setVisitTimeEnd(endDate + "," + endClock + endPeriod);
									buildingList.get(i).getVisitInfo()
											.setNumPeople(peopleCount);
									buildingList.get(i).getVisitInfo()
											.setTrafficMode(trafficMode);
									buildingList.get(i).setConfirmListBean(confirmBean);
									break;
								}
							}
						}
						// The analytics event and the listener callback happen only after the
						// entry is updated, and the dialog closes last.
						MobclickAgent.onEvent(context, "khdf_xxbc");
						visitSavedListener.onVisitSaved(R.id.btn_save,
								position);
						dismiss();
					} else {
						ToastUtil.showToast("请选择交通方式");
						break;
					}
				}
			}
			break;
		//确客专员
		case R.id.ll_queke:
			// Customer mode shows the first cached confirm list found on any customer, without
			// matching by id, and falls back to a query by buildingId only when every list is
			// empty.
			boolean shown = false;
			if (customerList != null) {
				for (int i = 0; i < customerList.size(); i++) {
					if (customerList.get(i).getmConfirmListBeans()
									.size() > 0) {
						showConfirmUserDialog(customerList.get(i)
								.getmConfirmListBeans());
						shown = true;
						break;
					}
				}
				if (!shown)
					queryConfirmUsers(buildingId);
			} else if (buildingList != null) {
				// Building mode checks each building with a matching id: it queries when that
				// building's cached list is empty and shows the dialog otherwise.
				for (int i = 0; i < buildingList.size(); i++) {
					if (buildingId.equals(buildingList.get(i).getBuildingId())) {
						if(buildingList.get(i).getConfirmListBeans().size()==0){
							queryConfirmUsers(buildingId);
						}else{
							showConfirmUserDialog(buildingList.get(i)
									.getConfirmListBeans());
						}
					}
				}
			}
			break;
		}

	}

	/**
	 * Sends the endpoint name under "messagename" together with buildingId; the response is parsed
	 * as BuildingConfirmResponse and handed to VisitBuildingConfirmCallback, which receives this
	 * dialog and the id.
	 */
	private void queryConfirmUsers(String buildingId) {
		HashMap<String, String> reqData = new HashMap<String, String>();
		reqData.put("messagename",
				"api/estateCustomer/customer/confirmUserList");
		reqData.put("buildingId", buildingId);
		NetManager.create().sendRequest(
				reqData,
				new NetManager.ApiCallback(BuildingConfirmResponse.class,
						new VisitBuildingConfirmCallback(
								VisitCustomerDialog.this, buildingId),
						dataStore, true, false));

	}

	/**
	 * Preselects the current confirm user's id, or 0 when none is chosen. The window is full width
	 * and centred; it can be cancelled with Back but not by a touch outside. The callback is
	 * attached after show().
	 */
	protected void showConfirmUserDialog(List<ConfirmListBean> list) {
		int defaultId = 0;
		if (this.confirmBean != null) {
			defaultId = this.confirmBean.getId();
		}
		ConfirmUserSelectDialog dialog = new ConfirmUserSelectDialog(
				context, list, defaultId);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width  = WindowManager.LayoutParams.MATCH_PARENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setConfirmUserCallback(new ConfirmUserCallbackImpl(this));
	}
}
