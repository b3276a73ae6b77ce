/*
 * Shows the customer screen: a header, a search box, a tab strip over a ViewPager with one
 * CustomerGroupFragment per customer group, a no-network panel, and dialogs to create, rename and
 * delete groups. onCreateView inflates the layout once and caches it. initViews then finds the
 * views and measures the search bar and header, and bindListeners sends every button to onClick.
 * refresh runs from onResume when the "customerPage" flag is set and requests the group list and
 * today's reminder status; each reply goes to its own callback object, which receives this
 * fragment. updateGroupTabs turns groupListResponse into the parallel lists groupIds, groupNames
 * and groupTabs, which the pager adapter, the dialogs and onClick all read by the current page
 * index.
 */
package com.alralix.hjms.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AddCustomerActivity;
import com.alralix.hjms.activity.AddCustomerGroupMemberActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MyScheduleActvity;
import com.alralix.hjms.adapter.MyFilingFragmentPagerAdapter;
import com.alralix.hjms.events.IntentKeys;
import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.model.FragmentTab;
import com.alralix.hjms.model.GroupListResponse;
import com.alralix.hjms.bean.remind.HasRemindResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.PagerSlidingTabStrip;
import com.alralix.hjms.view.pinyin.CustomEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户：客户模块
 * 
 */
public class CustomerFragment extends BaseFragment implements View.OnClickListener, IntentKeys {

	// === views ===

	LinearLayout searchTabLayout;
	ViewPager viewPager;
	// 适配器
	MyFilingFragmentPagerAdapter pagerAdapter;

	private CustomEditText searchEditText;
	private ImageView addTabView, myScheduleView;
	ImageView newMessageView;

	private LinearLayout headerLayoutInner;
	private LinearLayout headerLayout, noWifiLayout;

	private Button refreshButton;

	PagerSlidingTabStrip tabStrip;

	ImageView headerMoreButton;
	TextView headerTitle;

	// === params ===

	int groupCount = 0;

	CreateGroupResponse groupNameResponse;// 保存和重命名传回的数据
	String groupName;
	ObjectAnimator animator;

	// 搜索栏滑动常量
	int tabHeight;
	// 头标题栏滑动常量
	private int headerHeight;

	/**
	 * isLoaded reports true only when both flags are set, and resetLoadFlags clears both at once.
	 */
	boolean tabsLoaded, groupsLoaded;

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public CustomEditText getSearchEditText() {
		return searchEditText;
	}

	public void setSearchEditText(CustomEditText searchEditText) {
		this.searchEditText = searchEditText;
	}

	public int getTabHeight() {
		return tabHeight;
	}

	public void setTabHeight(int tabHeight) {
		this.tabHeight = tabHeight;
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	public void resetLoadFlags() {
		tabsLoaded = false;
		groupsLoaded = false;
	}

	public boolean isLoaded() {
		return tabsLoaded && groupsLoaded;
	}

	public String getSearchKeyword() {
		return searchKeyword;
	}

	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	/**
	 * The key under which onSaveInstanceState stores the target request code and onCreate reads it
	 * back.
	 */
	private final String resultKey = "result";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the request code goes into the bundle. The target is then set to null, so the
		// superclass saves state for a fragment with no target and the code kept under resultKey.
		outState.putInt(resultKey, this.getTargetRequestCode());
		setTargetFragment(null, -1);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the saved code is put back with a null target. A fresh start has no bundle
		// and leaves the target untouched.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(resultKey)) {
				setTargetFragment(null, savedInstanceState.getInt(resultKey));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// When rootView is already set, the same tree is returned, so initViews and bindListeners
		// run only for a newly inflated layout.
		if (rootView != null) {
			return rootView;
		}

		rootView = inflater.inflate(R.layout.customer_list, container, false);

		initViews();
		bindListeners();

		return rootView;
	}

	/**
	 * 加载今日提醒是否显示，红点
	 */

	HasRemindResult customerListResponse = new HasRemindResult();

	/**
	 * Sends only the messagename parameter; the reply is parsed as HasRemindResult and handed to a
	 * CustomerInfoCallback that holds this fragment. hostActivity is cast to MainActivity, so the
	 * fragment must be hosted by a MainActivity or the cast throws ClassCastException.
	 */
	private void loadTodayRemindStatus() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/remind/todayRemindStatus");

		NetManager.ApiCallback<HasRemindResult> callbackGroup = new NetManager.ApiCallback<HasRemindResult>(
				HasRemindResult.class, new CustomerInfoCallback(CustomerFragment.this),
				(MainActivity) hostActivity,false, false);
		NetManager.create().sendRequest(params,callbackGroup);
	}

	/**
	 * 重新加载
	 */
	@Override
	public void onResume() {
		super.onResume();
		// prefs is created in initViews, which onCreateView runs before the fragment resumes. The
		// flag defaults to false, so nothing reloads here until something stores true under
		// "customerPage".
		boolean isRefresh = prefs.getBoolean("customerPage", false);
		if (isRefresh) {
			refresh();
		}

	}

	/**
	 * 重新加载接口
	 */
	public void refresh() {
		loadGroups();
		loadTodayRemindStatus();
	}

	// non-view
	List<FragmentTab> groupTabs = new ArrayList<FragmentTab>();
	/**
	 * Read by updateGroupTabs, which calls getData().getGroupList() without null checks, so both
	 * must be set before that method runs.
	 */
	GroupListResponse groupListResponse = new GroupListResponse();
	/**
	 * groupIds and groupNames line up with groupTabs by page index; after updateGroupTabs, index 0
	 * always holds the "0"/"全部" entry.
	 */
	List<String> groupIds = new ArrayList<String>();
	List<String> groupNames = new ArrayList<String>();
	// 当前分组id
	String selectedGroupId = "";
	// 当前分组所有客户id
	ArrayList<String> selectedCustomerIds = new ArrayList<String>();

	/**
	 * Passed to the shown page's count callback each time the tabs are updated; it starts empty.
	 */
	String searchKeyword = "";

	/**
	 * The page updateGroupTabs selects after each adapter reset; 0 is the "全部" tab.
	 */
	int initialPage = 0;

	PreferenceHelper prefs;

	/**
	 * 初始化组件
	 */
	private void initViews() {
		
		// The preference store read in onResume for the "customerPage" reload flag.
		prefs = new PreferenceHelper(hostActivity, "isRefresh");

		viewPager = (ViewPager) findView(R.id.viewpager);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.header2);

		// Opaque header colour, with alpha 255.
		headerLayout.setBackgroundColor(Color.argb(255,27,159,234));

		searchTabLayout = (LinearLayout) findView(R.id.ll_search_tab);
		noWifiLayout = (LinearLayout) findView(R.id.no_wifi_layout);
		refreshButton = (Button) findView(R.id.btn_refresh);

		searchEditText = (CustomEditText) findView(R.id.et_customer_search);
		addTabView = (ImageView) findView(R.id.iv_add_tab);

		myScheduleView = (ImageView) rootView.findViewById(R.id.header2)
				.findViewById(R.id.iv_my_schedule);
		myScheduleView.setVisibility(View.VISIBLE);

		newMessageView = (ImageView) rootView.findViewById(R.id.header2).findViewById(
				R.id.iv_new_message);

		headerTitle = (TextView) rootView.findViewById(R.id.header2).findViewById(
				R.id.tv_header_middle);
		headerTitle.setText("客户");
		headerTitle.setVisibility(View.VISIBLE);
		headerTitle.setTextColor(getResources().getColor(R.color.white));

		headerMoreButton = (ImageView) rootView.findViewById(R.id.header2).findViewById(
				R.id.iv_header_more);
		headerMoreButton.setImageResource(R.mipmap.add_customer_bg);
		headerMoreButton.setVisibility(View.VISIBLE);

		tabStrip = (PagerSlidingTabStrip) findView(R.id.customer_tab);
		tabStrip.setShouldExpand(true);// 设置宽度铺满
		tabStrip.setTextColorResources(R.color.pagerSlidingTabStrip_unselected,
				R.color.pagerSlidingTabStrip_selected);// 设置字体颜色、字体选中的颜色
		tabStrip.setIndicatorColorResource(R.color.pagerSlidingTabStrip_divider);// 设置底部横线

		// The adapter is built on the same groupTabs list that updateGroupTabs clears and refills
		// in place, so the fragment and the adapter read one list.
		pagerAdapter = new MyFilingFragmentPagerAdapter(getChildFragmentManager(), groupTabs);

		// 搜索栏高度
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED specs gives the natural height before layout has run, when
		// getHeight would still be 0. tabHeight is later passed to every CustomerGroupFragment.
		searchTabLayout.measure(w, h);
		tabHeight = searchTabLayout.getMeasuredHeight();

		headerLayoutInner = (LinearLayout) findView(R.id.header);
		headerLayoutInner.measure(w, h);
		// The header's natural height is measured the same way and exposed through
		// getHeaderHeight.
		headerHeight = headerLayoutInner.getMeasuredHeight();

		// Keeps one page on each side of the current one alive, so a one-step swipe does not
		// rebuild the neighbouring group list.
		viewPager.setOffscreenPageLimit(1);

	}

	/**
	 * 设置按钮监听
	 */
	private void bindListeners() {
		// 点击重新加载按钮
		refreshButton.setOnClickListener(this);
		addTabView.setOnClickListener(this);
		headerMoreButton.setOnClickListener(this);
		myScheduleView.setOnClickListener(this);

		// searchWatcher is a field initializer, so it exists from construction, before this method
		// binds it.
		searchEditText.addTextChangedListener(searchWatcher);
	}

	TextWatcher searchWatcher = new CustomerSearchWatcher(this);

	/**
	 * 分组监听
	 */
	CustomerGroupFragment.PositionListener groupSelectListener = new CustomerGroupScrollHandler(this);

	public CustomerGroupFragment.PositionListener getGroupSelectListener() {
		return groupSelectListener;
	}

	public void setGroupSelectListener(CustomerGroupFragment.PositionListener groupSelectListener) {
		this.groupSelectListener = groupSelectListener;
	}

	private void loadGroups() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/estateCustomer/customer/definedGroupList");

		NetManager.ApiCallback<GroupListResponse> callbackGroup = null;
		// When offline, the no-network panel replaces the pager and search bar and no request is
		// sent. The refresh button calls loadGroups again to retry.
		if (!NetManager.isNetworkAvailable(HjmsApp.getAppContext())) {
			noWifiLayout.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
			searchTabLayout.setVisibility(View.GONE);
		} else {
			noWifiLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			searchTabLayout.setVisibility(View.VISIBLE);
			callbackGroup = new NetManager.ApiCallback<GroupListResponse>(GroupListResponse.class,
					new CustomerPageCallback(CustomerFragment.this), (MainActivity) hostActivity,
					false, false);
			NetManager.create().sendRequest(params,callbackGroup);
		}
	}

	/**
	 * 根据分组列表更新标签页，索引0为全部
	 */
	final void updateGroupTabs() {
		// Copies are taken before the lists are cleared, so the old ids and names can be compared
		// with the new ones below. Example: server groups A (id 5) and B (id 7) give groupIds
		// ["0","5","7"] and groupNames ["全部","A","B"].
		List<String> oldGroupIds = new ArrayList<String>(groupIds);
		List<String> oldGroupNames = new ArrayList<String>(groupNames);
		groupIds.clear();
		groupNames.clear();
		groupIds.add("0");
		groupNames.add("全部");
		for (int i = 0; i < groupListResponse.getData().getGroupList().size(); i++) {

			groupIds.add(groupListResponse.getData().getGroupList().get(i).getGroupId());
			groupNames.add(groupListResponse.getData().getGroupList().get(i).getGroupName());
		}

		// The tabs are rebuilt when the server group count differs from the tab count minus
		// the "全部" tab, or when any group id or name has changed. For example, 3 server groups
		// and 4 existing tabs with the same ids and names keep the existing fragments.
		if (groupListResponse.getData().getGroupList().size() != groupTabs.size() - 1
				|| !oldGroupIds.equals(groupIds) || !oldGroupNames.equals(groupNames)) {
			this.groupTabs.clear();
			for (int i = 0; i < groupIds.size(); i++) {
				CustomerGroupFragment customerGroupFragment = CustomerGroupFragment
						.newInstance(tabHeight, groupIds.get(i));
				FragmentTab ft = new FragmentTab(groupNames.get(i), customerGroupFragment);
				this.groupTabs.add(ft);
			}
		}

		// The adapter, tab strip and selected page are reset on every call, even when the existing
		// tabs were kept, so the strip always matches groupTabs.
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setTabs(groupTabs);
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(initialPage);

		// Tells the shown page to load with the current search keyword. That tab's fragment must
		// be a CustomerGroupFragment or the cast throws.
		if (groupTabs.size() != 0) {
			((CustomerGroupFragment) groupTabs.get(viewPager.getCurrentItem()).getFragment())
					.getCountCallback().onGroupSelected(searchKeyword);
		}

		addTabView.setVisibility(View.VISIBLE);

		// A new page-change listener replaces the previous one on each update.
		viewPager.setOnPageChangeListener(new CustomerPageChangeListener(CustomerFragment.this));

	}

	// === popup windows ===

	private EditText groupNameEditText;
	/**
	 * The page index captured when a group dialog opens; the rename dialog reads groupTabs at this
	 * index.
	 */
	int selectedPageIndex;
	/**
	 * All four dialogs share this one field, so each show method replaces it, and the cancel
	 * buttons in onClick dismiss whichever dialog was opened last.
	 */
	Dialog dialog;
	private TextView tvCancel;
	Button saveButton;

	private TextView tvAddMember;

	private TextView tvRename;
	private TextView tvDeleteGroup;

	private TextView tvDelete;

	private TextView tvCancelDelete;

	private EditText renameEditText;

	private TextView tvRenameCancel;

	private TextView tvRenameSave;

	// === 新建分组 ===
	private void showAddGroupDialog() {
		// 更新当前页面index
		selectedPageIndex = viewPager.getCurrentItem();

		dialog = new Dialog(this.getActivity(), R.style.Theme_Light_ProcessDialog_Blue);
		dialog.setContentView(R.layout.add_customergroup_popupwindow);

		groupNameEditText = (EditText) dialog.findViewById(R.id.et_add_customer_group);
		groupNameEditText.requestFocus();
		groupNameEditText.setFocusable(true);
		groupNameEditText.setFocusableInTouchMode(true);
		// Forces the soft keyboard open so the name can be typed at once.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		tvCancel = (TextView) dialog.findViewById(R.id.tv_cancle);
		saveButton = (Button) dialog.findViewById(R.id.tv_save);
		tvCancel.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		dialog.show();
	}

	// === 下拉编辑弹框 ===
	private void showEditGroupDialog() {
		// 更新当前页面index
		selectedPageIndex = viewPager.getCurrentItem();

		dialog = new Dialog(this.getActivity(), R.style.Theme_Light_ProcessDialog_Blue);
		dialog.setContentView(R.layout.edit_customer_group_dialog);
		Window dialogWindow = dialog.getWindow();
		// With RIGHT|TOP gravity, lp.x and lp.y below are pixel offsets from the right and top
		// edges of the window.
		dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 此处可以设置dialog显示的位置
		lp.x = 50;
		lp.y = 160;
		dialogWindow.setAttributes(lp);

		tvAddMember = (TextView) dialog.findViewById(R.id.tv_add_member);
		tvRename = (TextView) dialog.findViewById(R.id.tv_rename);
		tvDeleteGroup = (TextView) dialog.findViewById(R.id.tv_delete_group);
		tvAddMember.setOnClickListener(this);
		tvRename.setOnClickListener(this);
		tvDeleteGroup.setOnClickListener(this);

		dialog.show();

		dialog.setCanceledOnTouchOutside(true); // 点击外部可以让dialog消失

	}

	// === 删除分组弹框 ===
	private void showDeleteGroupDialog() {

		dialog = new Dialog(this.getActivity(), R.style.Theme_Light_ProcessDialog_Blue);
		dialog.setContentView(R.layout.delete_customer_group);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// 获取屏幕宽、高用
		WindowManager wm = getActivity().getWindowManager();
		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The width is 90% of the display width; for example, 1080 px gives (int)(1080 * 0.9) =
		// 972 px.
		lp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(lp);

		dialog.setCanceledOnTouchOutside(true); // 点击外部可以让dialog消失

		tvDelete = (TextView) dialog.findViewById(R.id.tv_delete);
		tvCancelDelete = (TextView) dialog.findViewById(R.id.tv_cancle_delete);
		tvDelete.setOnClickListener(this);
		tvCancelDelete.setOnClickListener(this);

		dialog.show();

	}

	// === 重命名弹框 ===
	private void showRenameGroupDialog() {
		// 更新当前页面index
		selectedPageIndex = viewPager.getCurrentItem();

		dialog = new Dialog(this.getActivity(), R.style.Theme_Light_ProcessDialog_Blue);
		dialog.setContentView(R.layout.rename_customergroup_popupwindow);

		renameEditText = (EditText) dialog.findViewById(R.id.et_rename_customer_group);
		// Prefills the field with the current tab's tag and places the cursor after its last
		// character.
		String groupName = groupTabs.get(selectedPageIndex).getFragmentTag();
		renameEditText.setText(groupName);
		renameEditText.requestFocus();
		renameEditText.setSelection(groupName.length());
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		tvRenameCancel = (TextView) dialog.findViewById(R.id.tv_rename_cancle);
		tvRenameSave = (TextView) dialog.findViewById(R.id.tv_rename_save);
		tvRenameCancel.setOnClickListener(this);
		tvRenameSave.setOnClickListener(this);

		dialog.show();

	}

	@Override
	public void onClick(View v) {
		
		HashMap<String, String> params;
		// The fragment is the listener for every clickable view here and in its dialogs, so the
		// view id picks the action.
		switch (v.getId()) {
		case R.id.tv_cancle:
			dialog.dismiss();
			break;
		case R.id.tv_save:
			groupName = groupNameEditText.getText().toString();
			// Name checks run in order: empty, already used (groupNames also holds "全部"), then
			// containsEmoji. Only a name that passes all three is sent.
			if ("".equals(groupName))
				showToast("组名不能为空");
			else if (groupNames.contains(groupName))
				showToast("当前组名已存在，请换个试试");
			else if (containsEmoji(groupName.toString())) {
				showToast("不支持输入Emoji表情符号");
			} else {
				// Save is made unclickable before sending, so a second tap cannot send another
				// create request.
				saveButton.setClickable(false);
				params = new HashMap<String, String>();
				params.put("messagename", "api/estateCustomer/customer/createGroup");
				params.put("name", groupName);
				NetManager.ApiCallback<CreateGroupResponse> callback = new NetManager.ApiCallback<CreateGroupResponse>(
						CreateGroupResponse.class, new CreateGroupCallback(CustomerFragment.this),
						(MainActivity) hostActivity, true, false);
				NetManager.create().sendRequest(params,callback);
			}
			break;
		case R.id.tv_delete:
			selectedPageIndex = viewPager.getCurrentItem();// 切换弹窗更新
			params = new HashMap<String, String>();
			params.put("messagename", "api/estateCustomer/customer/deleteGroup");
			// The id is read at the shown page, which matches groupIds because both lists share
			// page indexes.
			params.put("groupId", groupIds.get(viewPager.getCurrentItem()));
			// callback is declared in this case but is in scope for the whole switch; the rename
			// branch below assigns it again.
			NetManager.ApiCallback<CreateGroupResponse> callback = new NetManager.ApiCallback<CreateGroupResponse>(
					CreateGroupResponse.class, new DeleteGroupCallback(CustomerFragment.this),
					(MainActivity) hostActivity, true, false);
			NetManager.create().sendRequest(params, callback);
			break;
		case R.id.iv_add_tab:
			MobclickAgent.onEvent(hostActivity, "khlb_xjkhz");

			// 客户组个数小于9
			if (groupTabs.size() == 8)
				showToast("客户组最多为8个，不要贪多哦~");
			else
				showAddGroupDialog();
			break;
		case R.id.tv_cancle_delete:
			dialog.dismiss();
			break;
		case R.id.tv_add_member:

			Intent intent = new Intent(getActivity(), AddCustomerGroupMemberActivity.class);
			// Passes selectedGroupId and selectedCustomerIds, the current group and its customer
			// ids, to the member picker.
			intent.putExtra("groupId", selectedGroupId);
			intent.putStringArrayListExtra("customerIdList", selectedCustomerIds);
			launch(intent);
			dialog.dismiss();
			MobclickAgent.onEvent(hostActivity, "khlb_bj_tjzy");
			break;
		case R.id.tv_rename:
			dialog.dismiss();
			showRenameGroupDialog();

			MobclickAgent.onEvent(hostActivity, "khlb_bj_xgzm");
			break;
		case R.id.tv_delete_group:
			MobclickAgent.onEvent(hostActivity, "khlb_bj_scz");

			// With 3 or fewer tabs ("全部" plus at most two groups) deletion is refused. Otherwise
			// the edit menu is swapped for the confirmation dialog.
			if (groupTabs.size() <= 3)
				showToast("客户组数不能小于3，不能删除当前组");
			else {
				dialog.dismiss();
				showDeleteGroupDialog();
			}

			break;
		case R.id.iv_my_schedule:// 我的日程
			Intent scheduleIntent = new Intent(getActivity(), MyScheduleActvity.class);
			launch(scheduleIntent);
			MobclickAgent.onEvent(hostActivity, "khlb_wdrc");
			break;
		case R.id.iv_header_more:

			// A groupCount of 0 opens the add-customer screen; any other value opens the group
			// edit menu.
			if (groupCount == 0) {
				Intent addCustomerIntent = new Intent(getActivity(), AddCustomerActivity.class);
				launch(addCustomerIntent);
				MobclickAgent.onEvent(hostActivity, "khlb_tjkh");
			}
			else {
				showEditGroupDialog();
				MobclickAgent.onEvent(hostActivity, "khlb_bianji");
			}
			break;
		case R.id.btn_refresh:
			loadGroups();
			break;
		case R.id.tv_rename_cancle:
			dialog.dismiss();
			break;
		// 重命名		
		case R.id.tv_rename_save:
			groupName = renameEditText.getText().toString();
			// Uses the same empty and duplicate checks as create. Because groupNames holds the
			// current name, saving it unchanged shows the duplicate message.
			if ("".equals(groupName))
				showToast("组名不能为空");
			else if (groupNames.contains(groupName))
				showToast("当前组名已存在，请换个试试");
			else {
				params = new HashMap<String, String>();
				params.put("messagename", "api/estateCustomer/customer/editGroup");
				params.put("name", groupName);
				// The group id comes from the shown page, as in the delete case.
				params.put("groupId", groupIds.get(viewPager.getCurrentItem()));
				callback = new NetManager.ApiCallback<CreateGroupResponse>(CreateGroupResponse.class,
						new RenameGroupCallback(CustomerFragment.this),
						(MainActivity) hostActivity, true, false);
				NetManager.create().sendRequest(params,callback);
			}
			break;
		}
	}

	/**
	 * 判断有无emoji表情。 检测是否有emoji字符
	 * 
	 * @param source
	 * @return true:含有不可输入的字符 false:可以输入
	 */
	public static boolean containsEmoji(String source) {
		// Scans chars from left to right and stops at the first one isEmojiCharacter rejects; an
		// empty string returns false. Example: "ab" returns false, while a character stored as a
		// surrogate pair returns true at its first half.
		int len = source.length();
		boolean isEmoji = false;
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isEmojiCharacter(codePoint)) {
				isEmoji = true;
				break;
			}
		}
		return isEmoji;
	}

	/**
	 * 判断是否是可输入的普通字符（非Emoji）
	 * 
	 * @param codePoint
	 *            比较的单个字符
	 * @return true:普通字符 false:Emoji等特殊字符
	 */
	private static boolean isEmojiCharacter(char codePoint) {
		// Returns true for NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. Surrogate halves
		// 0xD800–0xDFFF, 0xFFFE, 0xFFFF and the other control characters return false.
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	// === Fragment Callbacks ===

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnGroupSelectedListener {
		public void onGroupSelected(String groupId);

	}

}
