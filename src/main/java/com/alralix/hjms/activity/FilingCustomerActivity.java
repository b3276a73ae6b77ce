/*
 * Lists the filing customers of one building, lets the user search and tick up to ten of them, and
 * submits the ticked ids in one batch filing request. The building id and the option flags come
 * from the launch intent. The list request's callback receives the server data, and
 * buildCustomerItems turns customer details into rows with an A–Z or "#" sort letter.
 * filterCustomers narrows allCustomers into displayedCustomers and sorts it. A row's position,
 * minus one, indexes displayedCustomers and the adapter's static checkedStates. The visit and
 * confirm-user dialogs report back through onVisitSaved and onBuildingConfirmed, which re-render
 * the list and tick the row if it is still unticked.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.FilingCustomerAdapter;
import com.alralix.hjms.bean.house.BuildingConfirmResponse;
import com.alralix.hjms.bean.house.ConfirmListBean;
import com.alralix.hjms.bean.house.ConfirmTelJsonBean;
import com.alralix.hjms.bean.house.ConfirmUser;
import com.alralix.hjms.bean.house.VisitInfo;
import com.alralix.hjms.bean.house.VisitInfoList;
import com.alralix.hjms.model.CustomerInfo;
import com.alralix.hjms.model.CustomerDetailInfo;
import com.alralix.hjms.model.DataListResponse;
import com.alralix.hjms.model.DataWrapperResponse;
import com.alralix.hjms.model.PhoneInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.AppConfig;
import com.alralix.hjms.util.ContactSortComparator;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.BuildingConfirmDialog;
import com.alralix.hjms.view.SideBar;
import com.alralix.hjms.view.VisitCustomerDialog;
import com.alralix.hjms.view.XListView;
import com.alralix.hjms.view.pinyin.CustomEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 报备客户列表页面
 *
 */
public class FilingCustomerActivity extends BaseActivity implements VisitCustomerDialog.OnVisitSavedListener, XListView.XListViewListener, BuildingConfirmDialog.OnBuildingConfirmedListener {
	/**
	 * Shows selectedCount, which toggleCustomerSelection rewrites after every change.
	 */
	TextView tvSelectedNumber;//显示已经选择多少客户
	private TextView tvBaobeiButton;
	private CheckBox selectAllCheck;
	private LinearLayout searchLayout;//搜索输框布局
	private CustomEditText etCustomerSearch;//搜索输框
	private TextView tvWarning;

	/**
	 * Returns the live list, so a caller that changes it also changes what submitBatchFiling
	 * sends.
	 */
	public List<String> getSelectedCustomerIds() {
		return selectedCustomerIds;
	}

	private static final int REQUEST_EDIT_CUSTOMER = 1860;
	private static final int REQUEST_VISIT_INFO = 1861;
	private static final int REQUEST_CONFIRM_USER = 1862;
    /**
     * onActivityResult compares result codes, not request codes, against this value and
     * RESULT_REPORT_DONE; a child that ends with result 1865 closes this screen too.
     */
    public static final int REQUEST_ADD_CUSTOMER = 1865;
	/**
	 * Same value that FilingReportFailedActivity sets when its close button is pressed, so closing
	 * that screen also finishes this one.
	 */
	private static final int RESULT_REPORT_DONE = 1859;

	/**
	 * Holds the JSON from the latest submit; it is rebuilt each time visit info is enabled.
	 */
	private String customerVisitInfoJson = null;
	private String confirmUsersJson = null;
	private int itemCount;

	XListView customerListView;
    private List<CustomerInfo> filteredCustomers;
	private TextView letterOverlay;
	private AppConfig dataHelper;
	SideBar sideBar;
	private Dialog loadingDialog;

    // 顾客电话信息
    private RelativeLayout allPhoneMsgLayout;
    FilingCustomerAdapter.CustomerViewHolder adapterItemHolder;

    List<ConfirmListBean> confirmUsers;
    private CheckBox selectCheckBox;
    private BuildingConfirmDialog confirmUserDialog;
    BuildingConfirmResponse confirmUsersResponse;
    /**
     * The list currently on screen; every position passed in from the list or a dialog is used as
     * position - 1 against it.
     */
    List<CustomerInfo> displayedCustomers = new ArrayList<CustomerInfo>();
	private ConfirmTelJsonBean confirmUsersRequest;
	List<CustomerDetailInfo> customerInfos;

	/**
	 * The full loaded list; filtering reads from it and submitBatchFiling scans it for visit and
	 * confirm data.
	 */
	List<CustomerInfo> allCustomers =  new ArrayList<CustomerInfo>();
	private List<String> cachedIds = new ArrayList<String>();
	/**
	 * Held to at most ten ids by toggleCustomerSelection.
	 */
	List<String> selectedCustomerIds = new ArrayList<String>();
    /**
     * Kept in step with selectedCustomerIds: it rises and falls at the same points where an id is
     * added or removed.
     */
    int selectedCount = 0;

    FilingCustomerAdapter customerAdapter ;
    DataListResponse customerListResponse;
    VisitInfoList customerVisitInfoList;
    /**
     * Distinct A–Z sort letters in order of first appearance; it grows across calls to
     * buildCustomerItems and is never cleared here.
     */
    List<String> sortLetters = new ArrayList<String>();
    /**
     * Set to true once any name sorts under "#"; it is never set back to false.
     */
    Boolean hasOtherLetters = false;
    Intent launchIntent;
    String buildingId;
	ContactSortComparator pinyinComparator;
	public VisitCustomerDialog visitCustomerDialog;
	/**
	 * Defaults to "0" in readIntentExtras when the extra is missing or empty.
	 */
	private String customerTelType;
	String customerVisitEnable;
	String mechanismType;
	private String mechanismText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readIntentExtras must run before initViews, which reads mechanismText. loadCustomerList
		// then creates pinyinComparator before initListeners attaches the search watcher, which
		// sorts with that comparator.
		setLayout(R.layout.filing_customer, 1);
		setHeaderIcon("报备客户", getResources().getDrawable(R.mipmap.add_customer_unselected));
		readIntentExtras();
		initViews();
		loadCustomerList();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    private void initViews() {
		tvSelectedNumber = findTypedView(R.id.tv_selected_number);
		tvBaobeiButton = findTypedView(R.id.tv_baobei_button);
		tvBaobeiButton.setOnClickListener(this);
        customerListView = findTypedView(R.id.customer_list);
        sideBar = (SideBar) findViewById(R.id.customer_pinyin);
        letterOverlay = findTypedView(R.id.dialog);
		etCustomerSearch = (CustomEditText) findViewById(R.id.et_customer_search);
		tvWarning = (TextView) findViewById(R.id.tv_warnning);
		sideBar.setTextView(letterOverlay);
        //顶部显示全号布局
        allPhoneMsgLayout = (RelativeLayout) findViewById(R.id.rl_allphone_msg);

		HjmsApp.getInstance().getUserData().getUser().getOrg().getMobileVisable();

		//根据通知消息，显示顶部布局
		if(!StringUtils.isEmpty(mechanismText)){//有机构逻辑信息
			allPhoneMsgLayout.setVisibility(View.VISIBLE);
			tvWarning.setText(mechanismText);
		}else{
			allPhoneMsgLayout.setVisibility(View.GONE);
		}
    }

    private void initListeners() {
        customerListView.setXListViewListener(this);
        // Pull-to-refresh and load-more are off, which is why onRefresh and onLoadMore do nothing.
        customerListView.setPullLoadEnable(false);
        customerListView.setPullRefreshEnable(false);
        sideBar.setOnTouchingLetterChangedListener(new CustomerSideBarListener(this));
        customerListView.setOnItemClickListener(new CustomerItemClickListener(this));
        etCustomerSearch.addTextChangedListener(new CustomerSearchWatcher(this));//给输入框添加文字改变事件
    }

	/**
	 * 文本框改变事件进行自动搜索
	 */
     private class CustomerSearchWatcher implements TextWatcher {
        private FilingCustomerActivity activity;

        CustomerSearchWatcher(FilingCustomerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke re-runs the filter over the full list.
            activity.filterCustomers(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
     }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Submit Baobei command
		case R.id.tv_baobei_button:
			// Stops before building a request when nothing is ticked, so submitBatchFiling always
			// has at least one id.
			if (selectedCustomerIds.size() == 0) {
				showTitle("请先选择客户");
				break;
			}
           submitBatchFiling();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With result code RESULT_REPORT_DONE or REQUEST_ADD_CUSTOMER this screen finishes; any
		// other result leaves it open.
		switch (resultCode) {
		case RESULT_REPORT_DONE:
			finish();
			break;
        case REQUEST_ADD_CUSTOMER:
            finish();
            break;
		default:
			break;
		}
	}

	/**
	 * Read data passed over from previous page
	 */
	private void readIntentExtras() {
		launchIntent = getIntent();
			buildingId = launchIntent.getStringExtra("baobeiId");
			customerTelType = launchIntent.getStringExtra("customerTelType");
			customerVisitEnable = launchIntent.getStringExtra("customerVisitEnable");
			mechanismType = launchIntent.getStringExtra("mechanismType");
			mechanismText= launchIntent.getStringExtra("mechanismText");

		// Empty flags become "0", so the later equals("1") checks on customerVisitEnable and
		// mechanismType never run on a null.
		if(StringUtils.isEmpty(customerTelType)){
			customerTelType="0";
		}
		if(StringUtils.isEmpty(customerVisitEnable)){
			customerVisitEnable="0";
		}
		if(StringUtils.isEmpty(mechanismType)){
			mechanismType="0";
		}
	}

    @Override
    protected void onHeaderRightClick() {
        super.onHeaderRightClick();
        Intent i = new Intent();
        // The id read from "baobeiId" is passed on under the key "buildingId".
        i.putExtra("buildingId", buildingId);
        i.putExtra("customerVisitEnable", customerVisitEnable);
        i.putExtra("customerTelType", customerTelType);
        i.putExtra("mechanismType", mechanismType);
        i.setClass(this, AddFillingCustomerActivity.class);
        launchForResult(i, REQUEST_ADD_CUSTOMER);
    }

	private void loadCustomerList() {
		// Also creates pinyinComparator here; filterCustomers sorts with it.
		dataHelper = AppConfig.getInstance();
        pinyinComparator = new ContactSortComparator();

        // "messagename" selects the server endpoint, and the list is scoped to the building id.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("messagename", "api/estateCustomer/customer/fillingCustomerList");
        map.put("buildingId", buildingId);
        NetManager.ApiCallback callback = new NetManager.ApiCallback(DataListResponse.class,
                new FilingCustomerListCallback(this), this, true, false);
        NetManager.create().sendRequest(map, callback);
	}

	/**
	 * Ends both refresh and load-more animations and records the refresh time on the list view.
	 */
	final void finishListRefreshing() {
		customerListView.stopRefresh();
		customerListView.stopLoadMore();
		customerListView.setRefreshTime(true);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Submit the selected customers for filing
	 */
	private void submitBatchFiling() {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("messagename", "api/estateCustomer/customer/batchFillingCustomers");
		map.put("buildingId", buildingId);
		Log.d("customerIds", selectedCustomerIds.toString());

		// Sends the analytics event only when more than one customer is filed at once.
		if(selectedCustomerIds.size()>1){
			MobclickAgent.onEvent(context, "lpxq_plxzkh");
		}

        // Joins the ids with commas and no trailing comma, for example ["a","b","c"] becomes
        // "a,b,c".
        StringBuffer sb = new StringBuffer();
        for (int i=0;i<selectedCustomerIds.size();i++){
            if( i != selectedCustomerIds.size()-1){
                sb.append(selectedCustomerIds.get(i) + ",");
            }else{
                sb.append(selectedCustomerIds.get(i));
            }
        }
        Log.d("sb", sb.toString());
        if (sb.toString() != null) {
            map.put("customerIds", sb.toString());
        }

        // Visit info is built from every loaded customer whose visit begin time is set, not
        // only from the selected ones. Each such customer also needs a non-null end time.
        if (customerVisitEnable.equals("1")) {
            customerVisitInfoList = new VisitInfoList();
            List<VisitInfo> visitInfos = new ArrayList<VisitInfo>();
			VisitInfo visitInfo;
            for (int i = 0; i < allCustomers.size(); i++) {
                if (allCustomers.get(i).getmVistInfo().getVisitTimeBegin() != null) {
					visitInfo = new VisitInfo();
                    visitInfo.setId(allCustomers.get(i).getmVistInfo().getId());
                    visitInfo.setNumPeople(allCustomers.get(i).getmVistInfo().getNumPeople());
                    visitInfo.setTrafficMode(allCustomers.get(i).getmVistInfo().getTrafficMode());
                    // Commas are stripped from the stored times before DateTimeUtils.formatDate is
                    // applied.
                    String visitTimeBegin =  DateTimeUtils.formatDate(allCustomers.get(i).getmVistInfo().getVisitTimeBegin().replace(",", ""));
                    visitInfo.setVisitTimeBegin(visitTimeBegin);
                    String visitTimeEnd = DateTimeUtils.formatDate(allCustomers.get(i).getmVistInfo().getVisitTimeEnd().replace(",", ""));
                    visitInfo.setVisitTimeEnd(visitTimeEnd);
					LogUtil.debug("postJson", visitTimeBegin + "====" + visitTimeEnd);
                    visitInfos.add(visitInfo);
                }
            }
            customerVisitInfoList.setCustomerList(visitInfos);

            customerVisitInfoJson = JSON.toJSONString(customerVisitInfoList);
            map.put("customerVisitInfo", customerVisitInfoJson);

        }
        // Same pattern as the visit info: every loaded customer whose confirm bean has a mobile
        // number contributes a pair of confirm-user id and customer id.
        if (mechanismType .equals("1")) {
            confirmUsersRequest = new ConfirmTelJsonBean();
            List<ConfirmUser> confirmUserList = new ArrayList<ConfirmUser>();
			ConfirmUser confirmUser;
            for (int i = 0; i < allCustomers.size(); i++) {
                if (allCustomers.get(i).getmConfirmListBean().getConfirmUserMobile() != null) {
                    confirmUser = new ConfirmUser();
                    // Concatenating with "" turns the confirm-user id into a string.
                    confirmUser.setConfirmUserId("" + allCustomers.get(i).getmConfirmListBean().getId());
                    confirmUser.setCustomerId(allCustomers.get(i).getCustomerId());
                    confirmUserList.add(confirmUser);
                }
            }
            confirmUsersRequest.setConfirmUsers(confirmUserList);
            confirmUsersJson = JSON.toJSONString(confirmUsersRequest);
            map.put("confirmUsers", confirmUsersJson);
        }

		// The response is parsed as DataWrapperResponse and passed to FilingCustomerSubmitCallback
		// with this activity.
		NetManager.ApiCallback callback = new NetManager.ApiCallback(DataWrapperResponse.class,
				new FilingCustomerSubmitCallback(this), this,
                true, false);
		NetManager.create().sendRequest(map, callback);
	}

	/**
	 * Convert customer info into view model objects
	 *
	 * @param customerInfosTemp
	 */
	List<CustomerInfo> buildCustomerItems(List<CustomerDetailInfo> customerInfosTemp) {
		//用于保存名字
		List<String> names = new ArrayList<>();
		// Builds one CustomerInfo per detail, in input order. Each customer name must be non-null
		// and at least one character long, or the substring call below throws.
		List<CustomerInfo> filingCustomers = new ArrayList<>();
        for (int i = 0; i < customerInfosTemp.size(); i++) {
            names.add(customerInfosTemp.get(i).getCustomerName());
        }
		for (int i = 0; i < customerInfosTemp.size(); i++) {
				CustomerInfo filingCustomerList = new CustomerInfo();
			filingCustomerList.setName(customerInfosTemp.get(i).getCustomerName());
			// The row shows the masked number of the first phone only; customers with no phones
			// get no phone.
			if(customerInfosTemp.get(i).getPhoneList() != null && customerInfosTemp.get(i).getPhoneList().size() > 0) {
				filingCustomerList.setPhone(customerInfosTemp.get(i).getPhoneList().get(0).getHidingPhone());
			}
				filingCustomerList.setCustomerId(customerInfosTemp.get(i).getCustomerId());
			//利用中文中的Unicode编码区分是汉字还是英文字符
			//获取名字的首个字母
			String firstLetter = customerInfosTemp.get(i).getCustomerName().substring(0, 1);
			// Worked cases: "张三" starts in the CJK range and its first pinyin reading "zhang1"
			// gives "Z". "alice" gives "A". "3x" gives "#".
			String sortKey = null;
			//姓名中含有中文，则先获取每一个中文时，然后从中获取姓名首个中文，然后利用拼音库转成拼音，获取每个拼音的首字母
			if (firstLetter.matches("[\u4e00-\u9fa5]")) {
				char[] firstLetterArray = customerInfosTemp.get(i).getCustomerName().toCharArray();
				// pinyin4j returns every reading of the character with a tone digit. It returns
				// null or an empty array when it has none, and that case falls back to "#".
				String[] pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(firstLetterArray[0]);
				if(pinyins != null && pinyins.length != 0){
					sortKey = pinyins[0].substring(0, 1).toUpperCase();
				}else{
					sortKey = "#";
				}

			} else if (firstLetter.matches("^[A-Za-z]+$")) {
				// Only the first character is tested, so the + in the pattern has no effect.
				sortKey = firstLetter.toUpperCase();
			} else {
				sortKey = "#";
			}
			// 正则表达式，判断首字母是否是英文字母 将姓名的首字母全部转换成大小
			if (sortKey.matches("[A-Z]")) {
				// Only a single capital A–Z is kept as a letter; any other key is filed under "#".
				filingCustomerList.setSortLetters(sortKey.toUpperCase());
				//获取真实的拼音首字母，start
				if (!sortLetters.contains(sortKey)) {
					// Records each letter once, whichever customer it first came from.
					sortLetters.add(sortKey);
				}
				//获取真实的拼音首字母，end
			} else {
				filingCustomerList.setSortLetters("#");
				hasOtherLetters = true;
			}

			filingCustomers.add(filingCustomerList);

		}
		return filingCustomers;
	}


	/**
	 * 设置控件的外边距
	 */
	public static void setViewMargins(View v, int l, int t, int r, int b) {
		// Layouts whose params carry no margins are left unchanged.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
			v.requestLayout();
		}
	}


	/**
	 * 根据输入框中的值来过滤数据并更新ListView 是否输入框有内容
	 *
	 * @param filterStr
	 */
	void filterCustomers(String filterStr) {
	  // With an empty filter, filteredCustomers points at allCustomers itself, so the sort
	  // reorders the full list in place. Otherwise it keeps customers whose name or masked phone
	  // contains the text; for example "13" matches a phone such as "13*****8888".
	  // displayedCustomers is then replaced, so later position lookups refer to the new list.
	  filteredCustomers  = new ArrayList<CustomerInfo>();
        if (TextUtils.isEmpty(filterStr)) {
            filteredCustomers = allCustomers;
          displayedCustomers =  filteredCustomers;
        } else {
            filteredCustomers.clear();
            for (CustomerInfo sortModel : allCustomers) {
                String name = sortModel.getName();
                String phone = sortModel.getPhone();
                if (name.indexOf(filterStr.toString()) != -1 || name.contains(filterStr.toString()) || (phone != null && phone.contains(filterStr.toString()))) {
                    filteredCustomers.add(sortModel);
                }
            }
          displayedCustomers =  filteredCustomers;
        }
        // 根据a-z进行排序
        Collections.sort(filteredCustomers, pinyinComparator);
        // The adapter is null until the list has loaded; filtering before that only updates the
        // fields.
        if (customerAdapter != null) {

            customerAdapter.update(filteredCustomers);
        }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Dismisses a loading dialog that is still showing, so it does not outlive the activity
		// window.
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public VisitCustomerDialog getVisitCustomerDialog() {
		return visitCustomerDialog;
	}

	public void setVisitCustomerDialog(VisitCustomerDialog visitCustomerDialog) {
		this.visitCustomerDialog = visitCustomerDialog;
	}
	
	public void showVisitCustomerDialog(String customerId,int selectedPosition) {
		// The dialog gets displayedCustomers, so selectedPosition refers to the list as currently
		// filtered.
		visitCustomerDialog = new VisitCustomerDialog(context, displayedCustomers,customerId,buildingId,
				selectedPosition,
				mechanismType,
				this);

		visitCustomerDialog.setListener(this);
		setVisitCustomerDialog(visitCustomerDialog);
		
		Window window = visitCustomerDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		// Full width and content height, centred; the back key cancels the dialog but a touch
		// outside does not.
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		visitCustomerDialog.setCancelable(true);
		visitCustomerDialog.setCanceledOnTouchOutside(false);
		visitCustomerDialog.show();
		
	}

	public void setSelectCheckBox(CheckBox selectCheckBox) {
		this.selectCheckBox = selectCheckBox;
		// A row's own control hands over its box, so an earlier tapped row's holder no longer applies.
		adapterItemHolder = null;
	}

	@Override
	public void onVisitSaved(int buttonId,int position) {
		switch (buttonId) {
        case R.id.btn_save:
            //保存
            customerAdapter.update(displayedCustomers);
            if (!FilingCustomerAdapter.checkedStates.get(position - 1)) {
					 if(adapterItemHolder == null){
						 toggleCustomerSelection(position, selectCheckBox, 1);
					 }else{
						 toggleCustomerSelection(position, adapterItemHolder.selectBox, 1);
					 }
				}
                break;

            default:
                break;
		}
	}
	/**
	 * 控制客户选择显示和默认判断
	 *
	 * @param position
	 * @param flag
	 */
	void toggleCustomerSelection(int position, CheckBox checkBox, int flag) {
		// 非 -1 时只在未勾选的情况下切换
		if (flag != -1 && checkBox.isChecked()) {
			return;
		}
		checkBox.toggle();
		FilingCustomerAdapter.checkedStates.put(position-1, checkBox.isChecked());
		if (checkBox.isChecked()) {
			if (selectedCustomerIds.size() >= 10) {
				checkBox.toggle();
				FilingCustomerAdapter.checkedStates.put(position-1,checkBox.isChecked());
				showTitle("最多可以选择10个客户");
				return;
			}
			selectedCount++;
			//上面自定义的类表示已经选择多少个，第几个
			selectedCustomerIds.add(displayedCustomers.get(position - 1).getCustomerId());
			Log.d("customerIds", "" + (position - 1));
		} else {
			selectedCount--;
			selectedCustomerIds.remove(displayedCustomers.get(position-1).getCustomerId());
		}
		// The count is written back to the label after every change that is kept.
		tvSelectedNumber.setText("" + selectedCount);
	}

	/**
	 * Asks for the building's confirm-user list. The callback receives the customer id and
	 * position the choice is for.
	 */
	final void loadConfirmUsers(final String customerIdTemp, final int positionTemp) {
		HashMap<String, String> map = new HashMap<>();
		map.put("messagename", "api/estateCustomer/customer/confirmUserList");
		map.put("buildingId",buildingId);
		NetManager.ApiCallback callback = new NetManager.ApiCallback(BuildingConfirmResponse.class,
				new FilingCustomerDataCallback(this,customerIdTemp,positionTemp), this, false, false);
		NetManager.create().sendRequest(map, callback);
	}

	public void showConfirmUserDialog(String customerId, int position){
		 // Passes the current confirmUsers field, so it must be filled before this is called for
		 // the dialog to have choices.
		 confirmUserDialog = new BuildingConfirmDialog(context, customerId, confirmUsers, displayedCustomers, position);

		confirmUserDialog.setListener(this);
		Window window = confirmUserDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		confirmUserDialog.setCancelable(true);
		confirmUserDialog.setCanceledOnTouchOutside(false);
		confirmUserDialog.show();
	}

	@Override
	public void onBuildingConfirmed(int position)
	{
		customerAdapter.update(displayedCustomers);
		if (!FilingCustomerAdapter.checkedStates.get(position - 1)) {
			if(adapterItemHolder == null){
				toggleCustomerSelection(position, selectCheckBox, 1);
			}else{
				toggleCustomerSelection(position, adapterItemHolder.selectBox, 1);
			}
		}
	}
}
