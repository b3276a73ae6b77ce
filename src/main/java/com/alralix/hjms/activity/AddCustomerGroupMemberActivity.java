/*
 * Lets the user pick customers to add to one existing customer group, identified by the "groupId"
 * extra, and sends the picks to the server. onCreate reads the intent, finds and measures the
 * views, requests the defined group list and binds the listeners. setupTabs turns the loaded list
 * into one tab per group. It adds a leading "全部" tab and skips the group being edited. For each
 * tab it creates a fragment and an empty checked-state map. This activity holds the per-tab check
 * state, the selected ids and the search keyword, and exposes them through getters and setters.
 * submitMembers joins selectedIds with commas and posts them with the groupId.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.MyFilingFragmentPagerAdapter;
import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.model.CustomerGroup2;
import com.alralix.hjms.model.FragmentTab;
import com.alralix.hjms.model.GroupListResponse;
import com.alralix.hjms.fragment.AddCustomerGroupMemberFragment;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddCustomerGroupMemberActivity extends BaseFragmentActivity {
	TextView middleTitleView;
	TextView selectedNumberView;
	ViewPager viewPager;
	List<FragmentTab> pages = new ArrayList<FragmentTab>();
	PagerSlidingTabStrip tabStrip;
	private MyFilingFragmentPagerAdapter pagerAdapter;
	private LinearLayout searchTabLayout;
	private int searchTabHeight;
	private int headerHeight;
	private LinearLayout headerLayout;
	private  ImageView headerLeftImage;
	GroupListResponse groupListData;
	CreateGroupResponse response;
	// 每一页对应一个选中状态map
	private List<HashMap<Integer, Boolean>> checkedStates = new ArrayList<HashMap<Integer, Boolean>>();
	/**
	 * One flag per tab, in the same order as groups and pages; setupTabs resets every entry to
	 * false.
	 */
	private List<Boolean> pageCheckStates = new ArrayList<Boolean>();
	/**
	 * Ids sent by submitMembers, in list order.
	 */
	List<String> selectedIds = new ArrayList<String>();
	private ImageView checkAllImage;
	private LinearLayout checkAllLayout;
	private TextView finishButton;
	/**
	 * Index into pages of the fragment that setupTabs notifies with the current keyword; starts at
	 * 0.
	 */
	private int currentPage;
	private EditText searchEditText;
	String keyword = "";
	private List<CustomerGroup2> groups = new ArrayList<CustomerGroup2>();
	private Boolean checkAllState = false;
	private Dialog loadingDialog;
	private PreferenceHelper refreshPrefs;

	public ViewPager getViewPager() {
		return viewPager;
	}

	public List<FragmentTab> getPages() {
		return pages;
	}

	public void setPages(List<FragmentTab> pages) {
		this.pages = pages;
	}

	public List<HashMap<Integer, Boolean>> getCheckedStates() {
		return checkedStates;
	}

	public void setCheckedStates(List<HashMap<Integer, Boolean>> checkedStates) {
		this.checkedStates = checkedStates;
	}

	public List<Boolean> getPageCheckStates() {
		return pageCheckStates;
	}

	public void setPageCheckStates(List<Boolean> pageCheckStates) {
		this.pageCheckStates = pageCheckStates;
	}

	public List<String> getSelectedIds() {
		return selectedIds;
	}

	public void setSelectedIds(List<String> selectedIds) {
		this.selectedIds = selectedIds;
	}

	public ImageView getCheckAllImage() {
		return checkAllImage;
	}

	public void setCheckAllImage(ImageView checkAllImage) {
		this.checkAllImage = checkAllImage;
	}

	public LinearLayout getCheckAllLayout() {
		return checkAllLayout;
	}

	public void setCheckAllLayout(LinearLayout checkAllLayout) {
		this.checkAllLayout = checkAllLayout;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public TextView getSelectedNumberView() {
		return selectedNumberView;
	}

	public void setSelectedNumberView(TextView selectedNumberView) {
		this.selectedNumberView = selectedNumberView;
	}

	/**
	 * Customer ids from the "customerIdList" extra, handed unchanged to every tab's fragment.
	 */
	private ArrayList<String> customerIds;

	public Boolean getCheckAllState() {
		return checkAllState;
	}

	public void setCheckAllState(Boolean checkAllState) {
		this.checkAllState = checkAllState;
	}
	/**
	 * Target group from the "groupId" extra; setupTabs calls equals on it, so it must be non-null
	 * by the time the group list is processed.
	 */
	private String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_customer_group_member);
		// Runs before loadGroupList because setupTabs and submitMembers both read groupId and
		// customerIds.
		readIntent();
		// The views must exist and be measured first, since setupTabs passes tabStrip, viewPager
		// and both measured heights to the fragments.
		initViews();
		loadGroupList();
		bindListeners();
	}
	/* 把各种点击事件绑定到控件上面 */
	private void bindListeners() {
		finishButton.setOnClickListener(new AddCustomerGroupMemberSubmitListener(this));
		headerLeftImage.setOnClickListener(new AddCustomerGroupMemberBackListener(this));
		searchEditText.addTextChangedListener(searchWatcher);
	}
	
	/* 搜索框输入变化监听 */
	TextWatcher searchWatcher = new AddCustomerGroupMemberSearchWatcher(this);

	/* 把当前选中的联系人提交到服务器 */
	protected void submitMembers() {
		// The "customerPage" flag in the "isRefresh" preferences is written before the request is
		// sent.
		refreshPrefs = new PreferenceHelper(this, "isRefresh");
		refreshPrefs.putBoolean("customerPage", true);
		String ids = "";
		// Joins without a trailing comma, e.g. ["7","9","12"] gives "7,9,12"; an empty list leaves
		// ids as "".
		for (int i = 0; i < selectedIds.size(); i++) {
			if (i != selectedIds.size() - 1) {
				ids = ids + selectedIds.get(i) + ",";
			} else {
				ids = ids + selectedIds.get(i);
			}
		}
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("messagename",
				"api/estateCustomer/customer/addGroupMembers");
		requestParams.put("groupId", groupId);
		requestParams.put("customerIds", ids);
		// The reply is parsed as CreateGroupResponse and passed to
		// AddCustomerGroupMemberSubmitCallback.
		NetManager.create().sendRequest(requestParams,
				new NetManager.ApiCallback(
						CreateGroupResponse.class,
						new AddCustomerGroupMemberSubmitCallback(this), this, true, false));
	}

	public interface StringCallback {
		public void onResult(String result);
	}

	private void readIntent() {
		Intent intent = getIntent();
		groupId = intent.getStringExtra("groupId");
		customerIds = intent.getStringArrayListExtra("customerIdList");
	}

	/* 加载分组列表 */
	private void loadGroupList() {
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("messagename",
				"api/estateCustomer/customer/definedGroupList");
		NetManager.create().sendRequest(
				requestParams,
				new NetManager.ApiCallback(
						GroupListResponse.class,
						new AddCustomerGroupMemberLoadCallback(this), this, true, false));
	}
	/* 在加载分组列表之后，设置tabStrip */
	final void setupTabs() {
		// All four lists are cleared so that a second call rebuilds the tabs rather than appending
		// to them.
		groups.clear();
		pages.clear();
		checkedStates.clear();
		pageCheckStates.clear();
		// Synthetic group with id "0" so that tab 0 is always "全部", ahead of the server's groups.
		CustomerGroup2 totalGroup = new CustomerGroup2();
		totalGroup.setGroupId("0");
		totalGroup.setGroupName("全部");
		groups.add(totalGroup);
		// Copies server groups except the target one, e.g. groups A, B, C with groupId B give tabs
		// 全部, A, C.
		for (int i = 0; i < groupListData.getData().getGroupList().size(); i++) {
			if(!groupId.equals(groupListData.getData().getGroupList().get(i).getGroupId())){
				groups.add(groupListData.getData().getGroupList().get(i));
			}
		}
		// Index i in groups, checkedStates, pageCheckStates and pages always refers to the same
		// group.
		for (int i = 0; i < groups.size(); i++) {
			HashMap<Integer, Boolean> mState = new HashMap<Integer, Boolean>();
			checkedStates.add(mState);
			pageCheckStates.add(false);
			AddCustomerGroupMemberFragment fragment = new AddCustomerGroupMemberFragment(
					searchTabHeight, searchTabLayout, headerHeight, tabStrip,
					groups.get(i).getGroupId(),customerIds);
			pages.add(new FragmentTab(groups.get(i).getGroupName(), fragment));
		}
		tabStrip.setShouldExpand(true);
		tabStrip.setTextColorResources(R.color.pagerSlidingTabStrip_unselected,
				R.color.pagerSlidingTabStrip_selected);
		tabStrip.setIndicatorColorResource(R.color.pagerSlidingTabStrip_divider);
		pagerAdapter = new MyFilingFragmentPagerAdapter(
				getSupportFragmentManager(), pages);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
		// pages always holds at least the "全部" tab here, so the fragment at currentPage is told to
		// load with the current keyword.
		if (pages.size() != 0) {
			((AddCustomerGroupMemberFragment) pages
					.get(currentPage).getFragment()).getSelectListener().onResult(
					keyword);
		}

		// Attached after the adapter and tab strip are set up, so page changes are handled against
		// the rebuilt lists.
		viewPager.setOnPageChangeListener(new AddCustomerGroupMemberPageListener(this));
	}

	private void initViews() {
		finishButton = (TextView) findView(R.id.tv_finish);
		selectedNumberView = (TextView) findView(R.id.tv_selected_number);
		searchEditText = (EditText) findView(R.id.et_customer_search);
		tabStrip = (PagerSlidingTabStrip) findView(R.id.customer_tab);
		viewPager = (ViewPager) findView(R.id.viewpager);
		searchTabLayout = (LinearLayout) findView(R.id.ll_search_tab);
		tabStrip = (PagerSlidingTabStrip) findView(R.id.customer_tab);
		headerLayout = (LinearLayout) findView(R.id.header);
		// UNSPECIFIED specs measure the header and search bar at their natural height; in onCreate
		// no layout pass has run yet, so their heights would otherwise be 0.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		searchTabLayout.measure(w, h);
		headerLayout.measure(w, h);
		headerHeight = headerLayout.getMeasuredHeight();
		searchTabHeight = searchTabLayout.getMeasuredHeight();
		// The check-all control, title and back button are looked up inside the header2 view, not
		// the whole layout.
		checkAllImage = (ImageView) findViewById(R.id.header2).findViewById(
				R.id.iv_check_all);
		checkAllLayout = (LinearLayout) findViewById(R.id.header2)
				.findViewById(R.id.ll_check_all);
		checkAllLayout.setVisibility(View.VISIBLE);
		middleTitleView = (TextView) findViewById(R.id.header2).findViewById(
				R.id.tv_header_middle);
		middleTitleView.setText("全部");
		headerLeftImage = (ImageView) findViewById(R.id.header2).findViewById(R.id.iv_header_left);
		headerLeftImage.setVisibility(View.VISIBLE);
	}

}
