/*
 * Shows the customers of one group in a list with an A–Z side index, and is driven from the
 * CustomerFragment at index 2 of MainActivity's fragment list. searchCustomers sends the group id
 * and keyword to the server, and its reply goes to CustomerGroupDataCallback. refreshList then
 * reads customerResponse, copies each customer with a sort letter, builds the side-bar letters,
 * sorts the list and hands it to the adapter. initViews must run before refreshList and
 * setListeners, because those two use the views and adapter it creates. Touch, click, search and
 * side-bar events go to small listener classes that are given this fragment.
 */
package com.alralix.hjms.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.adapter.CustomerListAdapter;
import com.alralix.hjms.model.CustomerListData;
import com.alralix.hjms.model.CustomerListResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.SortLetterComparator;
import com.alralix.hjms.view.SideBar;
import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CustomerGroupFragment extends BaseFragment {

	/**
	 * Saves the request code under resultKey and clears the target before super saves state, so
	 * only the code is kept; onCreate restores it with a null target.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(resultKey, getTargetRequestCode());
		setTargetFragment(null, -1);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.containsKey(resultKey))
			setTargetFragment(null, savedInstanceState.getInt(resultKey));

		// Arguments come from newInstance; a missing groupId becomes "", and a missing height
		// becomes 0.
		Bundle args = getArguments();
		if (args != null) {
			height = args.getInt("height");
			groupId = args.getString("groupId", "");
		}
	}
 
	/**
	 * height sets the blank header spacer added in initViews and is also passed to the adapter.
	 */
	public static CustomerGroupFragment newInstance(int height, String groupId){
		CustomerGroupFragment groupFragment = new CustomerGroupFragment();
		Bundle args = new Bundle();
		args.putInt("height", height);
		args.putString("groupId", groupId);
		groupFragment.setArguments(args);

		return groupFragment;
	}
	
	private final String resultKey = "result";
	ListView customerListView;
	private SideBar sideBar;
	private TextView dialogText;
	CustomerListAdapter customerAdapter;
	CustomerListResponse customerResponse;
	int height;
	/**
	 * Ids in server order, rebuilt by refreshList. They are not in the displayed order, which is
	 * sorted by letter.
	 */
	public ArrayList<String> customerIds = new ArrayList<String>();
	private List<CustomerListData> customers = new ArrayList<CustomerListData>(); 
	/**
	 * Distinct A–Z letters found among the current names; "#" is appended last only when some name
	 * fell outside A–Z.
	 */
	private List<String> sortLetters = new ArrayList<String>(); 
	private Boolean hasOtherLetters = false;
	List<CustomerListData> sortedCustomers;
	private TextView addContactView; 
	private SortLetterComparator pinyinComparator;
	private PreferenceHelper groupPreferences;
	int groupHeight;
	int parentHeight;
	int totalListHeight;
	int visibleHeight;
	String groupId;
	
	private LinearLayout emptyLayout;
	private LinearLayout searchEmptyLayout;
	MainActivity mainActivity;
	Boolean loaded = true;
	
	/**
	 * touchSlop is filled in initViews from the system's scaled touch slop for this context.
	 */
	int touchSlop;
	protected float touchDownX;
	protected float touchDownY;
	protected float touchLastY;
	protected int touchState;
	protected LayoutInflater inflater;
	private View headerView;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity)activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view is inflated once and reused. On first inflation, the keyword currently entered
		// in the CustomerFragment at index 2 is passed to countCallback.
		if(rootView != null) {
		} else {
			rootView = inflater.inflate(R.layout.customer_group, container, false);
			
			if(mainActivity != null && customerListView == null) {
				CustomerFragment customerFragment = (CustomerFragment)mainActivity.getFragments().get(2);
				countCallback.onGroupSelected(customerFragment.getSearchKeyword());
			}
			
		}
		
		return rootView;
	}
	
	/**
	 * getWindowVisibleDisplayFrame fills r with the part of the window not covered by system
	 * decorations; its height is returned.
	 */
	private int measureVisibleHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        System.out.println("top:" + r.top + " ; left: " + r.left);
        int visibleHeight = r.height();
        return visibleHeight;
    }

	/**
	 * Needs mainActivity from onAttach. The null checks make repeated calls safe: only one header
	 * spacer is added and one adapter is created, starting with an empty list.
	 */
	final void initViews() {
		CustomerFragment customerFragment = (CustomerFragment)mainActivity.getFragments().get(2);
		parentHeight = customerFragment.getHeaderHeight();
		
		groupPreferences = new PreferenceHelper(mainActivity, "group");
		groupHeight = groupPreferences.getInt("groupHeight", 0);
		visibleHeight = measureVisibleHeight(mainActivity);
		
		customerListView = (ListView) findView(R.id.customer_list);
		sideBar = (SideBar) findView(R.id.customer_pinyin);
		dialogText = (TextView) findView(R.id.dialog);
		sideBar.setTextView(dialogText);
		addContactView = (TextView) findView(R.id.tv_add_contact);
		
		if ("0".equals(groupId)) {
			addContactView.setText(Html.fromHtml("<u>\u6dfb\u52a0\u5ba2\u6237</u>"));
		} else {
			addContactView.setText(Html.fromHtml("<u>\u6dfb\u52a0\u5ba2\u6237</u>"));
		}
		
		touchSlop = ViewConfiguration.get(mainActivity).getScaledTouchSlop();
		
		emptyLayout = (LinearLayout) findView(R.id.ll_customer_empty);
		searchEmptyLayout = (LinearLayout) findView(R.id.ll_search_empty);
		
		if (headerView == null) {
			headerView = new View(getActivity());
			headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			customerListView.addHeaderView(headerView);
		}
		
		if (customerAdapter == null) {
			customerAdapter = new CustomerListAdapter(mainActivity, new ArrayList<CustomerListData>(), height);
			customerListView.setAdapter(customerAdapter);
		}
	}

	public CustomerFragment.OnRefreshListener getGroupListener() {
		return groupListener;
	}

	// sum of all item heights plus dividers
	private int measureListHeight() {
		int listHeight = 0;
		if(customerAdapter != null) {
			for(int i=0, m=customerAdapter.getCount(); i<m; i++) {
				View itemView = customerAdapter.getView(i, null, customerListView);
				itemView.measure(0, 0);
				listHeight += itemView.getMeasuredHeight();
				listHeight += customerListView.getDividerHeight();
			}
		}
		return listHeight;
	}
	
	/**
	 * Needs initViews first, because it uses customerListView and addContactView.
	 */
	final void setListeners() {
		
		CustomerGroupTouchListener onTouchListener = new CustomerGroupTouchListener(this);
		customerListView.setOnTouchListener(onTouchListener);
		
		customerListView.setOnItemClickListener(new CustomerGroupItemClickListener(this));

		addContactView.setOnClickListener(new CustomerGroupAddClickListener(this));
	}
	
	CustomerFragment.OnRefreshListener groupListener = new GroupSelectHandler(this);
	
	/**
	 * The query is sent as given, empty or not. The reply is parsed as CustomerListResponse and
	 * passed to CustomerGroupDataCallback.
	 */
	public void searchCustomers(String query) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/estateCustomer/customer/definedGroupCustomerList");
		params.put("groupId", groupId);
		params.put("keyword", query);
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(CustomerListResponse.class,
				new CustomerGroupDataCallback(this), mainActivity, false, false));
	}
	
	private CustomerFragment.OnGroupSelectedListener countCallback = new CustomerGroupSearchListener(this);
	
	/**
	 * Needs customerResponse with its data and customer list set. The letter state is cleared
	 * first so that repeated refreshes don't pile up letters from earlier results.
	 */
	protected void refreshList() {
		customerIds.clear();
		sortLetters.clear();
		hasOtherLetters = false;
		for (int i=0;i<customerResponse.getData().getCustomerList().size();i++) {
			customerIds.add(customerResponse.getData().getCustomerList().get(i).getCustomerId());
		}
		pinyinComparator = new SortLetterComparator();
		customers = customerResponse.getData().getCustomerList();
		
		// Non-empty results show the list. Otherwise the plain empty view is shown only when the
		// search box exists and is blank; a null box or typed text shows the search-empty view
		// instead.
		if(customers.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			searchEmptyLayout.setVisibility(View.GONE);
			customerListView.setVisibility(View.VISIBLE);
		} else {
			CustomerFragment customerFragment = (CustomerFragment)mainActivity.getFragments().get(2);
			if(customerFragment.getSearchEditText() != null && customerFragment.getSearchEditText().getText().toString().trim().length() <= 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				customerListView.setVisibility(View.GONE);
				searchEmptyLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				customerListView.setVisibility(View.GONE);
				searchEmptyLayout.setVisibility(View.VISIBLE);
			}
		}
		
		// buildSortedList fills sortLetters and hasOtherLetters as it goes, so it must run before
		// the letters are sorted below.
		sortedCustomers = buildSortedList(customers);
		
		// buildSortedList adds only A–Z, so the letters are sorted and "#" goes last. Names "bo",
		// "Al" and "3x" give [B, A], then [A, B], then [A, B, #].
		if (!sortLetters.contains("#")) {
			Collections.sort(sortLetters);
		}
		if (hasOtherLetters && !sortLetters.contains("#"))
			sortLetters.add(sortLetters.size(), "#");
		sideBar.setContainSortString(sortLetters);
		
		// sort by first letter
		Collections.sort(sortedCustomers, pinyinComparator);
		// The adapter gets the sorted copies, not the objects from the response.
		customerAdapter.update(sortedCustomers);
		
		// Measured after the update so that it reflects the new rows.
		totalListHeight = measureListHeight();
		sideBar.setOnTouchingLetterChangedListener(new CustomerGroupSideBarListener(this));
	}
	
	public interface PositionListener{
		void onPositionChanged(int position);
	}
	
	// copies the customers and assigns each one its sort letter
	private List<CustomerListData> buildSortedList(List<CustomerListData> filterCustomers) {
		List<CustomerListData> sortedCustomers = new ArrayList<CustomerListData>();
		for (int i=0; i<filterCustomers.size(); i++) {
			CustomerListData customerData = new CustomerListData();
			customerData.setName(filterCustomers.get(i).getName());
			customerData.setPhoneList(filterCustomers.get(i).getPhoneList());
			customerData.setCustomerId(filterCustomers.get(i).getCustomerId());
			customerData.setCount(filterCustomers.get(i).getCount());
			customerData.setPriceMin(filterCustomers.get(i).getPriceMin());
			customerData.setPriceMax(filterCustomers.get(i).getPriceMax());
			customerData.setSex(filterCustomers.get(i).getSex());
			customerData.setBedroomNum(filterCustomers.get(i).getBedroomNum());
			customerData.setTypeList(filterCustomers.get(i).getTypeList());
			customerData.setCardId(filterCustomers.get(i).getCardId());
			customerData.setManagerAllocation(filterCustomers.get(i).getManagerAllocation());
			customerData.setManagerAllocationText(filterCustomers.get(i).getManagerAllocationText());
			// Needs a non-empty name; only its first character decides the letter.
			String pinyin = filterCustomers.get(i).getName().substring(0, 1);
			String sortString = "";
			// For a character in the CJK ideograph range, the letter is the first letter of its
			// first pinyin reading, upper-cased. If no reading is found, "#" is used.
			if (pinyin.matches("[\u4e00-\u9fa5]")) {
				String[] array = PinyinHelper.toHanyuPinyinStringArray(filterCustomers.get(i).getName().toCharArray()[0]);
				if (array == null || array.length == 0) {
					sortString = "#";
				} else {
					sortString = array[0].substring(0, 1).toUpperCase();
				}
			} else if (pinyin.matches("^[A-Za-z]+$")) {
				sortString = pinyin.toUpperCase();
			} else {
				sortString = "#";
			}
			
			// Anything other than a single A–Z letter is filed under "#", and the "#" entry is
			// added to the side bar later.
			if (sortString.matches("[A-Z]")) {
				customerData.setSortLetters(sortString.toUpperCase());
				if (!sortLetters.contains(sortString)) {
					sortLetters.add(sortString);
				}
			} else {
				customerData.setSortLetters("#");
				hasOtherLetters = true;
			}
			
			sortedCustomers.add(customerData);
		}

		return sortedCustomers;
	}

	public CustomerFragment.OnGroupSelectedListener getCountCallback() {
		return countCallback;
	}
	
}
