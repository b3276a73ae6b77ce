/*
 * Lists a group's candidate customers, fetched from the server by keyword, and keeps their checked
 * state in step with the host AddCustomerGroupMemberActivity. The host supplies the ViewPager, the
 * per-page check maps, the selected-id list, and the select-all image and layout, and the fragment
 * reads and writes them directly. On first view creation the host's keyword goes to
 * selectListener. loadCustomers posts the request, and refreshCustomers turns customerListResponse
 * into a letter-sorted copy without the constructor's excluded ids, then fills the side bar index
 * and sets the select-all image. initViews must run before refreshCustomers, because
 * refreshCustomers uses the views and activity that initViews assigns.
 */
package com.alralix.hjms.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AddCustomerGroupMemberActivity;
import com.alralix.hjms.adapter.ContactAdapter;
import com.alralix.hjms.model.CustomerListData;
import com.alralix.hjms.model.CustomerListResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.SortLetterComparator;
import com.alralix.hjms.view.PagerSlidingTabStrip;
import com.alralix.hjms.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AddCustomerGroupMemberFragment extends BaseFragment {

	private int groupType;
	private LinearLayout emptyLayout;
	ListView listView;
	private SideBar sideBar;
	private TextView dialogText;
	public ContactAdapter adapter;
	AddCustomerGroupMemberActivity activity;
	private SortLetterComparator pinyinComparator;
	private String groupId;
	/**
	 * Check maps owned by the host activity, one per ViewPager page; initViews takes the one at
	 * the current page index.
	 */
	private List<HashMap<Integer, Boolean>> checkStates;
	ViewPager viewPager;
	int currentIndex;
	/**
	 * Maps list position to checked for this page and is shared with the adapter, so keys are
	 * indexes into sortedCustomers after sorting.
	 */
	HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	List<CustomerListData> customers = new ArrayList<CustomerListData>();
	CustomerListResponse customerListResponse;
	/**
	 * Customer ids to leave out of the list entirely; refreshCustomers removes matching customers
	 * before sorting.
	 */
	private ArrayList<String> selectedIds = new ArrayList<String>();
	Boolean allChecked = false; // 判断该区全选框是否被勾选

	/**
	 * Android re-creates fragments through a public no-argument constructor; an instance made this
	 * way has a null groupId and an empty exclusion list.
	 */
	public AddCustomerGroupMemberFragment() {

	}

	public AddCustomerGroupMemberFragment(int groupType,
			LinearLayout emptyLayout, int currentIndex, PagerSlidingTabStrip tabs,
			String groupId, ArrayList<String> selectedIds) {
		this.groupType = groupType;
		this.groupId = groupId;
		this.selectedIds = selectedIds;
	}

	CheckBox checkBox;

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host is any other activity type.
		hostActivity = (AddCustomerGroupMemberActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Returns the cached view so that views and the adapter are not rebuilt when the pager
		// asks for the view again.
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.add_customer_group, container,
				false);

		// listView is assigned only in initViews, so this search runs only while initViews has not
		// yet been called.
		if (hostActivity != null && listView == null) {
			selectListener.onResult(((AddCustomerGroupMemberActivity) hostActivity)
					.getKeyword());
		}
		return rootView;
	}

	private AddCustomerGroupMemberActivity.StringCallback selectListener = new GroupMemberSearchWatcher(
			this);

	public AddCustomerGroupMemberActivity.StringCallback getSelectListener() {
		return selectListener;
	}

	/**
	 * Copies of the filtered customers, sorted by sort letter; refreshCustomers replaces this list
	 * and passes the new one to adapter.update.
	 */
	public List<CustomerListData> sortedCustomers = new ArrayList<CustomerListData>();
	/**
	 * Distinct capital letters found among the names, in sorted order, with "#" appended last when
	 * any name has no letter.
	 */
	private List<String> sortLetters = new ArrayList<String>();
	/**
	 * Set by toSortedList when any name maps to "#"; refreshCustomers then adds "#" to the side
	 * bar letters.
	 */
	private Boolean hasNonLetter = false;
	/**
	 * Ids of the listed customers in display order, used to test whether every one of them is
	 * selected.
	 */
	private List<String> customerIds = new ArrayList<String>();

	final void initViews() {
		activity = (AddCustomerGroupMemberActivity) getActivity();
		checkStates = activity.getCheckedStates();
		viewPager = activity.getViewPager();
		currentIndex = viewPager.getCurrentItem();
		if (checkStates != null && checkStates.size() > 0) {
			// When the host has no maps, checkedMap stays this fragment's own empty map, so checks
			// on this page are not stored with the host.
			checkedMap = checkStates.get(currentIndex);
		}
		emptyLayout = (LinearLayout) findView(R.id.ll_customer_empty);
		listView = (ListView) findView(R.id.customer_list);
		sideBar = (SideBar) findView(R.id.customer_pinyin);
		dialogText = (TextView) findView(R.id.dialog);
		sideBar.setTextView(dialogText);
		adapter = new ContactAdapter(hostActivity, sortedCustomers, groupType,
				checkedMap, activity.getSelectedIds());
		listView.setAdapter(adapter);
	}

	/**
	 * Needs sideBar and listView, so it must follow initViews.
	 */
	final void setListeners() {

		sideBar.setOnTouchingLetterChangedListener(new GroupMemberSideBarListener(this));

		listView.setOnItemClickListener(new GroupMemberItemClickListener(this));
	}

	/**
	 * Reply handling is left to GroupMemberRequestCallback; this method only builds the request
	 * from groupId and the keyword.
	 */
	void loadCustomers(String keyword) {
		HashMap<String, String> requestModel = new HashMap<String, String>();
		requestModel.put("messagename",
				"api/estateCustomer/customer/definedGroupCustomerList");
		requestModel.put("groupId", groupId);
		requestModel.put("keyword", keyword);
		NetManager.AbstractController netManager = NetManager.create();
		netManager.sendRequest(requestModel, new NetManager.ApiCallback(
				CustomerListResponse.class, new GroupMemberRequestCallback(this),
				(AddCustomerGroupMemberActivity) hostActivity, false, false));
	}

	/**
	 * Expects customerListResponse to hold the latest reply; nothing in this class assigns it.
	 */
	final void refreshCustomers() {
		sortLetters.clear();
		hasNonLetter = false;
		customers = customerListResponse.getData().getCustomerList();
		/*
		 * 过滤掉已存在于selectedIds中的客户
		 */
		List<CustomerListData> tempCustomers = new ArrayList<CustomerListData>();
		// Each excluded id collects the first customer carrying it, and removeAll then drops them
		// in one pass, which avoids shifting index j while the loop runs.
		for (int i = 0; i < selectedIds.size(); i++) {
			for (int j = 0; j < customers.size(); j++) {
				if (selectedIds.get(i).equals(customers.get(j).getCustomerId())) {
					tempCustomers.add(customers.get(j));
					break;
				}
			}
		}
		customers.removeAll(tempCustomers);
		// An empty result also hides the host's select-all layout, not only the list.
		if (customers.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			activity.getCheckAllLayout().setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			activity.getCheckAllLayout().setVisibility(View.GONE);
		}

		pinyinComparator = new SortLetterComparator();
		sortedCustomers = toSortedList(customers);

		// toSortedList adds only single capitals, so the sort always happens here and "#" lands
		// last. For example, names giving W, A and a digit produce [A, W, #].
		if (!sortLetters.contains("#")) {
			Collections.sort(sortLetters);
		}
		if (hasNonLetter && !sortLetters.contains("#")) {
			sortLetters.add(sortLetters.size(), "#");
		}

		sideBar.setContainSortString(sortLetters);
		Collections.sort(sortedCustomers, pinyinComparator);

		// Marks positions after sorting, so each key matches the row the adapter draws; entries
		// are only set to true here, never cleared.
		for (int i = 0; i < sortedCustomers.size(); i++) {
			if (activity.getSelectedIds().contains(
					sortedCustomers.get(i).getCustomerId())) {
				checkedMap.put(i, true);
			}
		}
		adapter.update(sortedCustomers);

		// 全选功能的开关
		activity.getCheckAllImage().setOnClickListener(new GroupMemberSelectAllListener(this));

		// 刷新客户数据的同时，判断当前区域的选择区域是否应该被全选
		customerIds.clear();
		// customerIds follows the same order as sortedCustomers.
		for (int i = 0; i < sortedCustomers.size(); i++) {
			customerIds.add(sortedCustomers.get(i).getCustomerId());
		}

		// 根据checkbox的勾选状态设置页面的勾选状态
		if (viewPager.getCurrentItem() == 0) {
			// Page 0 compares counts only: with 3 selected ids and 3 customers the image shows
			// selected, whichever ids they are.
			if (sortedCustomers.size() == 0) {
				allChecked = false;
				activity.getCheckAllImage().setImageResource(
						R.mipmap.all_check_unselected);
				activity.getPageCheckStates().set(viewPager.getCurrentItem(),
						false);
			} else {
				if (activity.getSelectedIds().size() == sortedCustomers.size()) {
					allChecked = true;
					activity.getCheckAllImage().setImageResource(
							R.mipmap.all_check_selected);
					activity.getPageCheckStates().set(viewPager.getCurrentItem(),
							true);
				} else {
					allChecked = false;
					activity.getCheckAllImage().setImageResource(
							R.mipmap.all_check_unselected);
					activity.getPageCheckStates().set(
							viewPager.getCurrentItem(), false);
				}
			}
		} else {
			// containsAll is true for an empty customerIds, so a page with no customers shows the
			// selected image.
			if (activity.getSelectedIds().containsAll(customerIds)) {
				allChecked = true;
				activity.getCheckAllImage().setImageResource(
						R.mipmap.all_check_selected);
				activity.getPageCheckStates().set(viewPager.getCurrentItem(),
						true);
			} else {
				allChecked = false;
				activity.getCheckAllImage().setImageResource(
						R.mipmap.all_check_unselected);
				activity.getPageCheckStates().set(viewPager.getCurrentItem(),
						false);
			}
		}

		// Replaces the letter listener that setListeners installed on sideBar.
		sideBar.setOnTouchingLetterChangedListener(new GroupMemberSideBarScroller(this));
	}

	/**
	 * 复制客户数据并设置姓名首字母
	 */
	private List<CustomerListData> toSortedList(List<CustomerListData> list) {
		// The name must be non-null and non-empty, because substring(0, 1) below throws otherwise.
		List<CustomerListData> sortedList = new ArrayList<CustomerListData>();
		for (int i = 0; i < list.size(); i++) {
			CustomerListData copy = new CustomerListData();
			String customerName = list.get(i).getName();
			copy.setName(customerName);
			copy.setPhoneList(list.get(i).getPhoneList());
			copy.setCustomerId(list.get(i).getCustomerId());

			// 获取客户姓名首字母
			String initialCapital = customerName.substring(0, 1);
			String sortString = "";
			// The range covers the common CJK ideographs; pinyin4j returns a character's readings,
			// for example "li3" for 李, which gives "L".
			if (initialCapital.matches("[\u4E00-\u9FA5]")) {
				// 汉字转拼音
				char hanziFirst[] = customerName.toCharArray();
				String[] pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(hanziFirst[0]);
				// A character with no reading falls back to "#".
				if (pinyin == null || pinyin.length == 0) {
					sortString = "#";
				} else {
					sortString = pinyin[0].substring(0, 1).toUpperCase();
				}
			} else if (initialCapital.matches("^[A-Za-z]+$")) {
				sortString = initialCapital.toUpperCase();
			} else {
				sortString = "#";
			}
			// Only a single A–Z letter becomes a sort letter; for example "alice" gives "A", while
			// "3D Ltd" and unreadable ideographs give "#".
			if (sortString.matches("[A-Z]")) {
				copy.setSortLetters(sortString.toUpperCase());
				if (!sortLetters.contains(sortString))
					sortLetters.add(sortString);
			} else {
				copy.setSortLetters("#");
				hasNonLetter = true;
			}
			sortedList.add(copy);
		}
		return sortedList;

	}

}
