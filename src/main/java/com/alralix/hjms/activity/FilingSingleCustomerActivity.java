package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.CustomerLetterAdapter;
import com.alralix.hjms.adapter.FilingCustomerAdapter;
import com.alralix.hjms.model.CustomerInfo;
import com.alralix.hjms.model.CustomerDetailInfo;
import com.alralix.hjms.model.DataListResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.AppConfig;
import com.alralix.hjms.util.ContactSortComparator;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.SideBar;
import com.alralix.hjms.view.XListView;
import com.alralix.hjms.view.pinyin.CustomEditText;
import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 报备-选择客户
 */
public class FilingSingleCustomerActivity extends BaseActivity implements
        XListView.XListViewListener {
    /**
     * Result code this screen returns to its caller, the one AddFillingCustomerActivity switches on
     * for a picked customer. The request codes below (1859 to 1862) sit next to it, so all of these
     * values must stay distinct from one another.
     */
    public static final int RESULT_SELECTED = 1855;
    private static final int REQUEST_DETAIL = 1861;

    XListView customerListView;
    private TextView selectedNumberView;
    private TextView baobeiButton;
    private CheckBox selectAllCheckBox;

    SideBar sideBar;
    private TextView letterDialogView;
    private RelativeLayout allPhoneMsgLayout;
    private TextView warnTextView;

    private LinearLayout bottomBarLayout;
    private CustomEditText searchEditText;

    private Intent launchIntent;
    private Dialog loadingDialog;
    private String selectedPhone;
    private String selectedName;
    private String selectedSource;

    CustomerLetterAdapter customerAdapter;

    private String buildingId;
    private AppConfig appConfig;

    // 联系人集合
    List<CustomerInfo> allCustomers = new ArrayList<CustomerInfo>();
    List<CustomerDetailInfo> customerInfos;
    List<CustomerInfo> searchResults = new ArrayList<CustomerInfo>();
    DataListResponse customerListData;
    private List<CustomerInfo> filteredCustomers;
    List<String> sortLetters = new ArrayList<String>();

    Boolean hasNonAlphaName = false;

    // 按首字母排序的比较器
    ContactSortComparator pinyinComparator;
    private String phoneWarning;
    private List<String> selectedLetters = new ArrayList<String>();
    private int filterMode;
    private FilingCustomerAdapter.CustomerViewHolder customerAdapterHolder;
    private static final int REQUEST_ADD = 1859;
    private static final int REQUEST_EDIT = 1860;
    private static final int REQUEST_CONFIRM = 1862;
    private List<String> checkedCustomers = new ArrayList<String>();
    private int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.filing_customer, 1);
        setHeaderTitle("选择客户");
        // readIntent must run before loadCustomers, because the request sends buildingId.
        // initViews must run before bindListeners, which attaches listeners to the views found
        // there.
        readIntent();
        initViews();
        loadCustomers();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        selectedNumberView = (TextView) findTypedView(R.id.tv_selected_number);
        baobeiButton = (TextView) findTypedView(R.id.tv_baobei_button);
        baobeiButton.setOnClickListener(this);
        customerListView = (XListView) findTypedView(R.id.customer_list);
        sideBar = (SideBar) findViewById(R.id.customer_pinyin);
        letterDialogView = (TextView) findTypedView(R.id.dialog);
        searchEditText = (CustomEditText) findViewById(R.id.et_customer_search);
        warnTextView = (TextView) findViewById(R.id.tv_warnning);
        sideBar.setTextView(letterDialogView);
        allPhoneMsgLayout = (RelativeLayout) findViewById(R.id.rl_allphone_msg);
        HjmsApp.getInstance().getUserData().getUser().getOrg().getMobileVisable();
        if(!StringUtils.isEmpty(phoneWarning)){
            allPhoneMsgLayout.setVisibility(View.VISIBLE);
            warnTextView.setText(phoneWarning);
        }else {
            allPhoneMsgLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        customerListView.setXListViewListener(this);
        // Pull-to-refresh and load-more are both off, so the list never triggers the empty
        // onLoadMore and onRefresh overrides. The whole list comes from a single
        // request.
        customerListView.setPullLoadEnable(false);
        customerListView.setPullRefreshEnable(false);
        sideBar
                .setOnTouchingLetterChangedListener(new FilingSingleSideBarListener(this));

        customerListView.setOnItemClickListener(new FilingSingleItemClickListener(this));

        searchEditText.addTextChangedListener(new FilingSingleSearchWatcher(this));
    }

    private void readIntent() {
        launchIntent = getIntent();
        buildingId = launchIntent.getStringExtra("buildingId");
    }

    private void loadCustomers() {
        appConfig = AppConfig.getInstance();
        // The comparator is created here, before any filtering, because filterCustomers sorts with
        // it.
        pinyinComparator = new ContactSortComparator();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/estateCustomer/customer/fillingCustomerList");
        params.put("buildingId", buildingId);
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(DataListResponse.class,
                        new FilingSingleListCallback(this),
                        this, true, false));
    }

    final void stopRefreshing() {
        // Stops both pull states, whichever one was active, and records the refresh time.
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
     * Maps each CustomerDetailInfo to a CustomerInfo. The phone is the hidden form of the first phone
     * entry, and it stays unset when the list is null or empty. The sort letter comes from the
     * first character of the name: a CJK character gives the first letter of its pinyin,
     * upper-cased, so "王" (pinyin "wang2") gives "W". An ASCII letter is upper-cased, so "li"
     * gives "L". Anything else, such as "3a", gives "#". Every name must be non-null and
     * non-empty, or substring throws.
     */
    List<CustomerInfo> buildCustomerItems(List<CustomerDetailInfo> items) {
        List<CustomerInfo> customerItems =
                new ArrayList<CustomerInfo>();
        List<String> customerNames = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            customerNames.add(items.get(i).getCustomerName());
        }
        for (int i = 0; i < items.size(); i++) {
            CustomerInfo customerItem = new CustomerInfo();
            customerItem.setName(items.get(i).getCustomerName());
            if (items.get(i).getPhoneList() != null && items.get(i).getPhoneList().size() > 0) {
                customerItem.setPhone(items.get(i).getPhoneList().get(0)
                        .getHidingPhone());
            }
            customerItem.setCustomerId(items.get(i).getCustomerId());
            customerItem.setCustSourceLabel(items.get(i).getCustSourceLabel());
            customerItem.setSex(items.get(i).getSex());
            customerItem.setCustSource(items.get(i).getCustSource());
            customerItem.setCardId(items.get(i).getCardId());
            customerItem.setCustomerId(items.get(i).getCustomerId());
            String sortString = items.get(i).getCustomerName().substring(0, 1);
            String sortLetter = "";
            if (sortString.matches("[\u4E00-\u9FA5]")) {
                // A character with several readings returns several pinyin strings, and only the
                // first is used. A null or empty result falls back to "#".
                String[] result = PinyinHelper.toHanyuPinyinStringArray(
                        items.get(i).getCustomerName().toCharArray()[0]);
                if (result != null && result.length != 0) {
                    sortLetter = result[0].substring(0, 1).toUpperCase();
                } else {
                    sortLetter = "#";
                }
            } else if (sortString.matches("^[A-Za-z]+$")) {
                sortLetter = sortString.toUpperCase();
            } else {
                sortLetter = "#";
            }
            // "#" never matches [A-Z], so it is never added to sortLetters. hasNonAlphaName
            // records it instead. sortLetters keeps letters in first-seen order, without
            // duplicates.
            if (sortLetter.matches("[A-Z]")) {
                customerItem.setSortLetters(sortLetter.toUpperCase());
                if (!sortLetters.contains(sortLetter)) {
                    sortLetters.add(sortLetter);
                }
            } else {
                customerItem.setSortLetters("#");
                hasNonAlphaName = true;
            }
            customerItems.add(customerItem);
        }
        return customerItems;
    }

    /**
     * An empty keyword shows every customer. Otherwise a customer matches when the keyword is a
     * case-sensitive substring of its name or phone. The name is read without a null check, so it
     * must be non-null. A customer without a phone matches on its name only.
     */
    void filterCustomers(String keyWord) {
        filteredCustomers =
                new ArrayList<CustomerInfo>();
        if (TextUtils.isEmpty(keyWord)) {
            // Here the filtered list is the allCustomers list itself, so the sort below also
            // reorders allCustomers.
            filteredCustomers = allCustomers;
            searchResults = filteredCustomers;
        } else {
            filteredCustomers.clear();
            for (CustomerInfo sortModel : allCustomers) {
                String name = sortModel.getName();
                String phone = sortModel.getPhone();
                if ((name.indexOf(keyWord.toString()) != -1) || name.contains(keyWord.toString()) || (phone != null && phone.contains(keyWord.toString()))) {
                    filteredCustomers.add(sortModel);
                }
            }
            searchResults = filteredCustomers;
        }
        // 根据a-z进行排序
        Collections.sort(filteredCustomers, pinyinComparator);
        // The adapter may not exist yet when a filter runs. In that case only the lists are
        // updated.
        if (customerAdapter != null) {
            customerAdapter.update(filteredCustomers);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving its window when the activity is
        // destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
