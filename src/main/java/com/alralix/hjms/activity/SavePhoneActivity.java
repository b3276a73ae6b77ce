/*
 * Lets the user complete customers' phone numbers whose middle four digits are hidden, then
 * submits them. loadFailList turns the FailPhone list from the intent into one inflated row per
 * entry, showing the name and the known first three and last four digits, and keeps the rows in
 * itemViews in list order. On the submit button, each row's typed digits are joined with the known
 * parts, checked, collected into a CustomerBaseData and serialized to JSON, which submitPhones
 * then sends. Rows and failList entries are matched by index, so both lists must keep the same
 * order and length.
 */
package com.alralix.hjms.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.building.CustomerBaseData;
import com.alralix.hjms.model.building.CustomerData;
import com.alralix.hjms.model.building.CustomerPhone;
import com.alralix.hjms.bean.house.FailPhone;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.net.NetManager.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi") public class SavePhoneActivity extends BaseActivity {

    private LinearLayout phoneContainer;
    private CustomerBaseData customerRequest = new CustomerBaseData();
    private List<CustomerData> customerEntries;
    CustomerData customer;
    private ArrayList<CustomerPhone> phoneList;
    CustomerPhone phone;
    /**
     * Index i holds the row built for failList entry i.
     */
    private List<View> itemViews = new ArrayList<View>();
    private List<FailPhone> failList;
    private String requestJson = null;
    private LinearLayout selectButton;
    /**
     * phoneInvalid and emptyCount are recomputed on each submit click by validatePhoneInput and
     * reset after a blocked submit.
     */
    private boolean phoneInvalid;
    private Dialog dialog;
    private int emptyCount = 0;
    List<CustomerData> customerList ;
    CustomerBaseData submitRequest = new CustomerBaseData();
    private String filterText;

    @Override
    @SuppressWarnings("static-access") protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.completion_phone, 1);
        setHeaderTitle("补全手机号");
        initViews();
        bindListeners();
        loadFailList();
    }

    private void initViews() {
        phoneContainer = (LinearLayout) findTypedView(R.id.ll_view);
        selectButton = (LinearLayout) findTypedView(R.id.ll_select_bt);
    }

    @SuppressWarnings("unchecked")
    private void loadFailList() {
        // A missing extra gives null, and then no rows are built.
        failList = (List) getIntent().getSerializableExtra("failList");
        if (failList != null && failList.size() > 0) {
            for (int i = 0; i < failList.size(); i++) {
                itemViews.add(createItemView(failList.get(i)));
            }
        }
    }

    private void bindListeners() {
        selectButton.setOnClickListener(this);
    }

    private View createItemView(FailPhone failPhone) {
        // Rows stretch to full width and take their content's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.completion_phone_item, null);
        ViewHolder holder = new ViewHolder();
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.phoneStartText = (TextView) view.findViewById(R.id.tv_phone_start);
        holder.phoneEndText = (TextView) view.findViewById(R.id.tv_phone_end);
        holder.phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        holder.nameText.setText(failPhone.getName());
        // The stored phone must be at least 11 characters long: characters 0–2 and 7–10 are shown,
        // so for an 11-digit number the four characters at 3–6 are the part the user types.
        holder.phoneStartText.setText(failPhone.getPhone().substring(0, 3));
        holder.phoneEndText.setText(failPhone.getPhone().substring(7, 11));
        // The holder is kept as the view's tag so onClick can read the typed digits back from
        // itemViews.
        view.setTag(holder);
        view.setLayoutParams(layoutParams);
        // Rows are added to the container as they are created, so their order on screen matches
        // failList.
        phoneContainer.addView(view);
        return view;
    }

    public class ViewHolder {
        private TextView nameText;
        private TextView phoneStartText;
        private TextView phoneEndText;
        private EditText phoneEdit;
    }

    @Override public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_select_bt:
                // Counters are reset so results from an earlier click don't carry over.
                phoneInvalid = false;
                emptyCount = 0;
                customerEntries = new ArrayList<CustomerData>();
                for (int i = 0; i < failList.size(); i++) {
                    ViewHolder viewHolder = (ViewHolder) itemViews.get(i).getTag();
                    customer = new CustomerData();
                    phoneList = new ArrayList<CustomerPhone>();
                    phone = new CustomerPhone();
                    phone.setPhone(failList.get(i).getPhone());
                    // Rebuilds the full number from its three parts; for example "138", typed
                    // "1234" and "5678" give "13812345678". The original phone is sent alongside
                    // as the old value.
                    phone.setPhoneNew(viewHolder.phoneStartText.getText().toString() + viewHolder.phoneEdit.getText().toString() + viewHolder.phoneEndText.getText().toString());
                    phoneList.add(phone);
                    customer.setCustomerId(failList.get(i).getCustomerId());
                    customer.setPhoneList(phoneList);
                    customerEntries.add(customer);
                    // Validation runs after the entry is added, so rows left empty still appear in
                    // the request when the batch is submitted.
                    validatePhoneInput(viewHolder.phoneEdit);
                }
                submitRequest.setCustomerList(customerEntries);
                requestJson = JSON.toJSONString(submitRequest);
                // Submission is blocked if any row holds a partial number or if every row is
                // empty; with 3 rows, 2 empty and 1 holding four digits, emptyCount is 2 and the
                // request goes out. With no rows, 0 equals 0 and the prompt shows, so submitPhones
                // is reached only with at least one row.
                if (phoneInvalid || itemViews.size() == emptyCount) {
                    showTitle("请先补全号码");
                    phoneInvalid = false;
                    emptyCount = 0;
                } else {
                    submitPhones();
                }
                break;
            default:
                break;
        }
    }

    private void submitPhones() {
        HashMap params = new HashMap();
        params.put("messagename", "api/estateCustomer/customer/fillPhoneAndRecommendation");
        // The first entry's buildingId is sent for the whole batch; failList is non-empty here
        // because of the check in onClick.
        params.put("buildingId", failList.get(0).getBuildingId());
        params.put("type","1");
        params.put("phoneList", requestJson);
        Class<?> responseType = BaseResponse.class;
        ApiCallback callback = new ApiCallback(responseType, new SavePhoneCallback(SavePhoneActivity.this), SavePhoneActivity.this, true, false);
        NetManager.create().sendRequest(params, callback);
    }

    private void validatePhoneInput(EditText phoneEdit) {
        // Exactly four characters pass and get the gray background, and any other length turns the
        // field red. An empty field only adds to emptyCount, while one to three characters, or
        // more than four, set phoneInvalid.
        if (phoneEdit.getText().length() != 4) {
            if (phoneEdit.getText().length() == 0) {
                emptyCount++;
            }
            phoneEdit.setBackgroundResource(R.drawable.completion_phone_red_bg);
            if (phoneEdit.getText().length() != 0) {
                phoneInvalid = true;
            }
        } else {
            phoneEdit.setBackgroundResource(R.drawable.completion_phone_gray_bg);
        }
    }
}
