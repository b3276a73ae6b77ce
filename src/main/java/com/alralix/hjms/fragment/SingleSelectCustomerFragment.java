/*
 * Lists the customers of one group that match a search keyword, ordered by the first letter of
 * each name and indexed by a side letter bar. loadCustomers sends the request with the stored
 * groupId; refreshList then reads customerResult, copies each record with a sort letter through
 * buildSortedList, builds the side bar letters, sorts the copies and hands them to the adapter.
 * Side bar touches and item clicks are served by listener classes that receive this fragment.
 */
package com.alralix.hjms.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.SingleSelectCustomerActivity;
import com.alralix.hjms.adapter.MemberLetterAdapter;
import com.alralix.hjms.model.CustomerListData;
import com.alralix.hjms.model.CustomerListResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.SortLetterComparator;
import com.alralix.hjms.view.SideBar;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SingleSelectCustomerFragment extends BaseFragment {
    private SideBar sideBar;//排序字母
    private TextView dialogText;
    /**
     * Raw list from the latest response; sortedCustomers holds the copies with sort letters that
     * the adapter shows.
     */
    private List<CustomerListData> customers = new ArrayList<>();
    public List<CustomerListData> sortedCustomers = new ArrayList<>();
    /**
     * Distinct A–Z letters found in the current names; cleared and rebuilt on each refreshList.
     */
    private List<String> sortLetters = new ArrayList<>();
    private Boolean hasOtherLetter = false;
    private SortLetterComparator pinyinComparator;
    private LinearLayout emptyLayout;
    public MemberLetterAdapter adapter;
    private SingleSelectCustomerActivity.KeywordListener listener = new CustomerSearchListener(this);
    private String groupId;

    public SingleSelectCustomerFragment() {
    }

    /**
     * groupId is sent unchanged as the groupId request parameter. It is kept in the arguments, so
     * a fragment that the system recreates with the no-arg constructor gets it back.
     */
    public SingleSelectCustomerFragment(String groupId) {
        this.groupId = groupId;
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        super.onCreateView(inflater, container, state);

        // With a kept view the keyword hand-off below is skipped, so it happens on first inflation
        // only.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.add_customer_group, container, false);
        // Requires arguments to have been set, as the one-argument constructor does.
        groupId = getArguments().getString("groupId");

        // listView stays null until initViews runs, so the host activity's current keyword is
        // passed to the listener only while the list is not yet set up.
        if (hostActivity != null && listView == null) {
            listener.onKeywordChange(((SingleSelectCustomerActivity) hostActivity).getSearchKeyword());
        }
        return rootView;
    }

    ListView listView;

    final void bindListeners() {
        // 实现右侧的字母排序
        sideBar.setOnTouchingLetterChangedListener(new CustomerSideBarListener(this));
        //单选
        listView.setOnItemClickListener(new CustomerItemClickListener(this));
    }

    final void initViews() {
        emptyLayout = (LinearLayout) findView(R.id.ll_customer_empty);
        listView = (ListView) findView(R.id.customer_list);
        sideBar = (SideBar) findView(R.id.customer_pinyin);
        dialogText = (TextView) findView(R.id.dialog);
        sideBar.setTextView(dialogText);
        // 实例化适配器
        adapter = new MemberLetterAdapter(hostActivity, sortedCustomers);
        listView.setAdapter(adapter);
    }

    /**
     * groupId and keyword are sent as given; the response goes to a CustomerSearchCallback built
     * on this fragment.
     */
    void loadCustomers(String keyword) {
        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("messagename", "api/estateCustomer/customer/definedGroupCustomerList");
        _params.put("groupId", groupId);
        _params.put("keyword", keyword);
        NetManager.create().sendRequest(_params, new NetManager.ApiCallback(CustomerListResponse.class,
                new CustomerSearchCallback(this), (SingleSelectCustomerActivity) hostActivity, true, false));
    }

    CustomerListResponse customerResult;

    /**
     * Requires customerResult to hold a response with a customer list, and initViews to have run
     * so the views and adapter exist.
     */
    final void refreshList() {
        sortLetters.clear();
        hasOtherLetter = false;
        customers = customerResult.getData().getCustomerList();
        if (customers.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // 按首字母排序的比较器
        pinyinComparator = new SortLetterComparator();
        // buildSortedList also fills sortLetters and sets hasOtherLetter, so it must run after the
        // reset at the top.
        sortedCustomers = buildSortedList(customers);
        // Only A–Z letters reach sortLetters, so the sort always runs here and "#" is appended
        // last: names "Bob", "张三" and "3号" give B, Z, #.
        if (!sortLetters.contains("#")) {
            Collections.sort(sortLetters);// 根据拼音首字母的abcd...排序
        }
        if (hasOtherLetter) {
            if (!sortLetters.contains("#")) {
                sortLetters.add(sortLetters.size(), "#");
            }
        }
        sideBar.setContainSortString(sortLetters);
        // 根据a-z进行排序源数据
        Collections.sort(sortedCustomers, pinyinComparator);
        adapter.update(sortedCustomers);
        // Replaces the side bar listener that bindListeners set.
        sideBar.setOnTouchingLetterChangedListener(new CustomerSideBarListenerAlt(this));
    }

    private List<CustomerListData> buildSortedList(List<CustomerListData> list) {
        List<CustomerListData> sortedList = new ArrayList<CustomerListData>();
        for (int i = 0; i < list.size(); i++) {
            CustomerListData sortModel = new CustomerListData();
            sortModel.setName(list.get(i).getName());
            sortModel.setPhoneList(list.get(i).getPhoneList());
            sortModel.setCustomerId(list.get(i).getCustomerId());
            sortModel.setCount(list.get(i).getCount());
            sortModel.setSex(list.get(i).getSex());
            sortModel.setCardId(list.get(i).getCardId());
            sortModel.setCustSource(list.get(i).getCustSource());
            sortModel.setCustSourceLabel(list.get(i).getCustSourceLabel());

            // Each name must be non-null and non-empty, or substring fails; only its first
            // character decides the letter.
            String firstChar = list.get(i).getName().substring(0, 1);
            String firstSpell = "";
            // A common CJK ideograph takes the first letter of its first pinyin reading, so 张
            // (zhang) gives Z; one with no reading gets #.
            if (firstChar.matches("[\u4e00-\u9fa5]")) {
                String[] array = PinyinHelper.toHanyuPinyinStringArray(list.get(i).getName().toCharArray()[0]);
                if (array == null || array.length == 0) {
                    firstSpell = "#";
                } else {
                    String pinyin = array[0];
                    firstSpell = pinyin.substring(0, 1).toUpperCase();
                }
            } else if (firstChar.matches("^[A-Za-z]+$")) {
                firstSpell = firstChar.toUpperCase();
            } else {
                firstSpell = "#";
            }

            // Each letter enters sortLetters once; any # sets hasOtherLetter so refreshList
            // appends # to the bar.
            if (firstSpell.matches("[A-Z]")) {// 正则表达式，判断首字母是否是英文字母
                sortModel.setSortLetters(firstSpell.toUpperCase());
                if (!sortLetters.contains(firstSpell)) {
                    sortLetters.add(firstSpell);
                }
            } else {
                sortModel.setSortLetters("#");
                hasOtherLetter = true;
            }
            sortedList.add(sortModel);
        }
        return sortedList;

    }

    /**
     * Returns the single listener created along with the fragment.
     */
    public SingleSelectCustomerActivity.KeywordListener getListener() {
        return listener;
    }


}
