/*
 * Quick-report form: the agent enters a customer's name, sex, phone and optional ID card, picks
 * buildings on another screen, and submits everything to "fastSaveCustomer" in one request. The
 * selected buildings live in the app-wide recent list on HjmsApp, which initViews clears and
 * onResume reloads into the adapter. The organisation's mobile-visible flag chooses between two
 * phone modes: one 11-character field, or a 3-character prefix and 4-character suffix that are
 * sent with "****" between them. Picking an existing customer switches to the full field and locks
 * the form. onClick runs the checks and builds the building ids and JSON, and submitCustomer adds
 * the remaining fields and sends the request.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.BuildingAdapter;
import com.alralix.hjms.adapter.DeleteBuildingAdapter;
import com.alralix.hjms.bean.house.PhoneValidationResponse;
import com.alralix.hjms.bean.house.VisitInfo;
import com.alralix.hjms.bean.house.VisitInfoList;
import com.alralix.hjms.model.building.ConfirmUserIdInfo;
import com.alralix.hjms.model.building.ConfirmUsersJsonBean;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.model.building.ReportBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.IdCardUtils;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 快速报备
 *
 */
public class FastReportActivity extends BaseActivity {

    public static final int REQUEST_CUSTOMER_SOURCE = 201;
    /**
     * Same value as REQUEST_CUSTOMER_SOURCE. It is the request code when launching
     * CustomerSourceActivity and also a case label in onActivityResult.
     */
    private static final int REQUEST_SOURCE = 201;
    /**
     * These two are only matched against result codes in onActivityResult. None of the launches
     * here uses them as request codes.
     */
    private static final int REQUEST_CUSTOMER = 1855;
    private static final int REQUEST_CONTACT = 1858;
    /**
     * Request code used for all three pickers: the customer list, contacts and building selection.
     */
    public static final int REQUEST_ADD_CUSTOMER = 0x0a;
    public static final int REQUEST_SELECT_BUILDINGS = 0x0b;
    public static final int REQUEST_OTHER = 0x0c;
    private TextView addCustomerView;
    private TextView addContactView;
    EditText nameEdit;
    EditText phoneEdit;
    private TextView buildingCountView;
    // 列表
    private ListViewForScrollView buildingListView;

    private TextView buildingMessageView;

    private DeleteBuildingAdapter buildingAdapter;
    private LinearLayout arrowsLayout;

    private Dialog dialog;

    /**
     * Filled from the app-wide recent list when the report is submitted.
     */
    List<FastReportBuildingBean> selectedBuildings;
    private String phone;
    private RadioGroup sexGroup;
    private RadioButton manRadio;
    private RadioButton womanRadio;
    EditText phone1Edit;
    EditText phone2Edit;
    private RelativeLayout phoneNumberLayout;
    private LinearLayout headerView;
    private TextView headerRightView;
    private TextView sourceNameView;
    private View lineView;
    private EditText idCardEdit;
    private String cardId;
    private RelativeLayout customerSourceLayout;
    private String custSource;
    private String sourceName;

    // 报备数据
    private List<FastReportBuildingBean> buildings =
            new ArrayList<FastReportBuildingBean>();

    /**
     * Id of an existing customer chosen from the customer picker. It is cleared to "" when a
     * contact is picked, or in onResume in split-phone mode without a search. When not empty, it
     * is sent to building selection and with the report.
     */
    String customerId = null;
    /**
     * True after an existing customer is picked. The phone checks in onClick are then skipped, and
     * submitCustomer sends the full phone field.
     */
    boolean fromSearch = false;
    /**
     * 0 selects the single 11-character phone field. Any other value selects the split
     * prefix/suffix fields.
     */
    int mobileVisible;
    PhoneValidationResponse bgInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.fastreport_layout, 1);
        setHeaderTitle("快速报备");
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        // Each time the screen returns, the adapter is reloaded from the shared recent list, and a
        // placeholder is shown when that list is empty.
        if (buildingAdapter != null) {
            buildingAdapter.update(HjmsApp.getInstance().getRecentList());
            if (HjmsApp.getInstance().getRecentList().size() == 0) {
                lineView.setVisibility(View.GONE);
                buildingMessageView.setVisibility(View.VISIBLE);
                buildingMessageView.setText("请先选择报备楼盘");
            } else {
                lineView.setVisibility(View.VISIBLE);
                buildingMessageView.setVisibility(View.GONE);
            }
        }
        // In split mode without a picked customer, customerId is cleared. Otherwise a full field
        // holding exactly 11 characters is checked again with the server.
        if (mobileVisible != 0 && !fromSearch) {
            customerId = "";
        } else {
            if (phoneEdit.getText().length() == 11) {
                validateMobile(phoneEdit.getText().toString());
            }
        }
        super.onResume();
    }

    private void initViews() {
        setGestureEnabled(false);

        // Clears the app-wide building lists, so a new report starts with no buildings carried
        // over from an earlier visit.
        HjmsApp.getInstance().setTopList((List) null);
        HjmsApp.getInstance().setRecentList((List) null);

        // Read once per creation. The phone layout below and every later mode check depend on this
        // value.
        mobileVisible = HjmsApp.getInstance().getUserData().getUser().getOrg().getMobileVisable();
        buildingAdapter = new DeleteBuildingAdapter(context, buildings);
        addCustomerView = (TextView) findTypedView(R.id.tv_addCurstomer);
        addContactView = (TextView) findTypedView(R.id.tv_addContact);
        sexGroup = (RadioGroup) findTypedView(R.id.rg_sex);
        manRadio = (RadioButton) findTypedView(R.id.rb_man);
        womanRadio = (RadioButton) findTypedView(R.id.rb_woman);
        nameEdit = (EditText) findTypedView(R.id.et_name);
        phoneEdit = (EditText) findTypedView(R.id.et_phone);
        phoneEdit.addTextChangedListener(phoneWatcher);
        phoneNumberLayout = (RelativeLayout) findTypedView(R.id.rl_phone_number);
        phone1Edit = (EditText) findTypedView(R.id.et_phone1);
        phone1Edit.addTextChangedListener(phone1Watcher);
        phone2Edit = (EditText) findTypedView(R.id.et_phone2);
        phone2Edit.addTextChangedListener(phone2Watcher);
        idCardEdit = (EditText) findTypedView(R.id.et_idcard);
        sourceNameView = (TextView) findTypedView(R.id.tv_select_source);
        customerSourceLayout = (RelativeLayout) findTypedView(R.id.rl_customer_source);
        // The source row is hidden only when the setting is "0". submitCustomer requires a source
        // only when it is "1", so any other value shows the row without requiring it.
        if ("0".equals(app.getUserData().getUser().getAdditional().getCustomerSource())) {
            customerSourceLayout.setVisibility(View.GONE);
        } else {
            customerSourceLayout.setVisibility(View.VISIBLE);
        }
        if (mobileVisible == 0) {
            phoneNumberLayout.setVisibility(View.GONE);
            phoneEdit.setVisibility(View.VISIBLE);
        } else {
            phoneNumberLayout.setVisibility(View.VISIBLE);
            phoneEdit.setVisibility(View.GONE);
        }
        lineView = findTypedView(R.id.view_line);
        lineView.setVisibility(View.GONE);
        arrowsLayout = (LinearLayout) findTypedView(R.id.ll_arrows);
        buildingListView = (ListViewForScrollView) findTypedView(R.id.lv_building_delete);
        buildingListView.setAdapter(buildingAdapter);
        buildingCountView = (TextView) findTypedView(R.id.tv_building_count);
        buildingCountView.setVisibility(View.GONE);
        buildingMessageView = (TextView) findTypedView(R.id.tv_buliding_message);
        buildingMessageView.setText("请先选择报备楼盘");
        buildingMessageView.setVisibility(View.VISIBLE);
        // Shared static limit. onClick blocks building selection when it is 0.
        BuildingAdapter.pageSize = HjmsApp.getInstance().getUserData().getUser().getAdditional().getMaxRecommendCount();

        // The header's right-hand text "报备" serves as the submit button, and its click is handled
        // by the tv_header_right case in onClick.
        headerView = baseLayout.headerLayout;
        headerRightView = (TextView) findTypedView(R.id.tv_header_right);
        headerView.setVisibility(View.VISIBLE);
        headerRightView.setText("报备");
        headerRightView.setVisibility(View.VISIBLE);
    }

    private void initListeners() {
        // All of these clicks are handled by this activity's onClick, which dispatches on the view
        // id.
        arrowsLayout.setOnClickListener(this);
        addCustomerView.setOnClickListener(this);
        addContactView.setOnClickListener(this);
        headerRightView.setOnClickListener(this);
        customerSourceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_header_right:// 报备
                // Checks run in this order: name, sex, phone (skipped for a searched customer), ID
                // card, then buildings. The first failure shows a message and breaks out, so no
                // request is sent.
                if (StringUtils.isEmpty(nameEdit.getText().toString())) {
                    showTitle("请输入客户姓名");
                    break;
                }
                if (sexGroup.getCheckedRadioButtonId() != R.id.rb_man && sexGroup.getCheckedRadioButtonId() != R.id.rb_woman) {
                    showTitle("请选择客户性别");
                    break;
                }
                if (!fromSearch) {
                    // Full mode needs exactly 11 trimmed characters. Split mode needs exactly 3
                    // and 4, so "138" and "5678" pass while "13" does not.
                    if (mobileVisible == 0) {
                        phone = phoneEdit.getText().toString().trim();
                        if ("".equals(phone)) {
                            showTitle("请输入客户手机号");
                            break;
                        } else if (phone.length() != 11) {
                            showTitle("请输入11位手机号");
                            break;
                        }
                    } else {
                        if ("".equals(phone1Edit.getText().toString().trim()) || "".equals(phone2Edit.getText().toString().trim())) {
                            showTitle("请输入客户手机号");
                            break;
                        } else if (phone1Edit.getText().toString().trim().length() != 3 || phone2Edit.getText().toString().trim().length() != 4) {
                            showTitle("请输入11位手机号");
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(idCardEdit.getText().toString())) {
                    // The check treats a returned string equal to the input as valid, and any
                    // other string as the message to show.
                    String idCardMessage = IdCardUtils.checkIdCard(idCardEdit.getText().toString());
                    if (!idCardMessage.equals(idCardEdit.getText().toString())) {
                        showTitle(idCardMessage);
                        break;
                    }
                }

                selectedBuildings = HjmsApp.getInstance().getRecentList();
                if (selectedBuildings == null || selectedBuildings.size() == 0) {
                    showTitle("请选择楼盘");
                    break;
                } else {
                    if (selectedBuildings != null && selectedBuildings.size() > 1) {
                        // The analytics event is recorded only when more than one building is
                        // reported in one go.
                        MobclickAgent.onEvent(context, "ksbb_plxzlp");
                    }
                    StringBuffer buffin = new StringBuffer();
                    // Joins the building ids with commas and no trailing comma. For example, ids
                    // 12, 34 and 56 give "12,34,56".
                    for (int i = 0; i < selectedBuildings.size(); i++) {
                        if (i == selectedBuildings.size() - 1) {
                            buffin.append(selectedBuildings.get(i).buildingId + "");
                        } else {
                            buffin.append(selectedBuildings.get(i).buildingId + ",");
                        }
                    }
                    String sex = "";
                    // The sex check above ensures that one button is checked, so anything other
                    // than the man button means FEMALE.
                    if (sexGroup.getCheckedRadioButtonId() == R.id.rb_man) {
                        sex = "MALE";
                    } else {
                        sex = "FEMALE";
                    }

                    List<FastReportBuildingBean> arr_organizeBuildingBean = HjmsApp.getInstance().getRecentList();
                    VisitInfoList visitInfoList = new VisitInfoList();
                    ConfirmUsersJsonBean confirmUsersBean = new ConfirmUsersJsonBean();
                    List<VisitInfo> customerList = new ArrayList<VisitInfo>();
                    List<ConfirmUserIdInfo> visitUserList = new ArrayList<ConfirmUserIdInfo>();
                    for (int i = 0; i < arr_organizeBuildingBean.size(); i++) {
                        // A building adds a visit entry only if a visit start time was set. Its
                        // visit bean is modified in place so that its id becomes the building id.
                        if (!TextUtils.isEmpty(arr_organizeBuildingBean.get(i).getVisitInfo().getVisitTimeBegin())) {
                            arr_organizeBuildingBean.get(i).getVisitInfo().setId(arr_organizeBuildingBean.get(i).getBuildingId());
                            customerList.add(arr_organizeBuildingBean.get(i).getVisitInfo());
                        }

                        // A confirm-user entry is added only when a confirm user name is present,
                        // and its id is sent as a string.
                        if (!TextUtils.isEmpty(arr_organizeBuildingBean.get(i).getConfirmListBean().getConfirmUserName())) {
                            ConfirmUserIdInfo confirmUserIdInfo = new ConfirmUserIdInfo();
                            confirmUserIdInfo.setBuildingId(arr_organizeBuildingBean.get(i).getBuildingId());
                            confirmUserIdInfo.setConfirmUserId(arr_organizeBuildingBean.get(i).getConfirmListBean().getId() + "");
                            visitUserList.add(confirmUserIdInfo);
                        }
                    }
                    for (int i = 0; i < customerList.size(); i++) {
                        // Times that contain no "-" have their commas removed and are passed to
                        // DateTimeUtils.formatDate. Whether the end time is converted depends only
                        // on the begin time.
                        if (!customerList.get(i).getVisitTimeBegin().contains("-")) {
                            customerList.get(i).setVisitTimeBegin(
                                    DateTimeUtils.formatDate(customerList.get(i).getVisitTimeBegin().replace(",", "")));
                            customerList.get(i).setVisitTimeEnd(
                                    DateTimeUtils.formatDate(customerList.get(i).getVisitTimeEnd().replace(",", "")));
                        }
                    }
                    // These stay null when their lists are empty, and submitCustomer then leaves
                    // the matching parameters out.
                    String visitInfo = null;
                    String confirmUserIdListStr = null;
                    if (customerList.size() != 0) {
                        visitInfoList.setCustomerList(customerList);
                        visitInfo = JSON.toJSONString(visitInfoList);
                    }
                    if (visitUserList.size() != 0) {
                        confirmUsersBean.setConfirmUsers(visitUserList);
                        confirmUserIdListStr = JSON.toJSONString(confirmUsersBean);
                    }

                    submitCustomer(sex, buffin.toString(), visitInfo, confirmUserIdListStr);
                    // Both branches of this case end in break, so it never falls through into the
                    // customer-source case.
                    break;
                }
            case R.id.rl_customer_source:
                Intent intentCustomerSource = new Intent(FastReportActivity.this,
                        CustomerSourceActivity.class);
                // The current source is passed only after one has been chosen.
                if (!TextUtils.isEmpty(custSource)) {
                    intentCustomerSource.putExtra("custSource", custSource);
                }
                intentCustomerSource.putExtra("fromActivity","FastReportActivity");
                launchForResult(intentCustomerSource, REQUEST_SOURCE);
                break;
            case R.id.tv_addCurstomer:
                launchForResult(new Intent(this, SingleSelectCustomerActivity.class),
                        REQUEST_ADD_CUSTOMER);
                break;
            case R.id.tv_addContact:
                launchForResult(new Intent(this, ContactsActivity.class), REQUEST_ADD_CUSTOMER);
                break;
            case R.id.ll_arrows:
                if (BuildingAdapter.pageSize == 0) {
                    showTitle("当前客户报备数已达上限");
                } else {
                    Intent intent = new Intent(this, SelectBuildingActivity.class);
                    // A known customer id is passed on to building selection.
                    if (!StringUtils.isEmpty(customerId)) {
                        intent.putExtra("customerId", customerId);
                    }
                    launchForResult(intent, REQUEST_ADD_CUSTOMER);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Blocks the request with a message when the source setting is "1" and no source was chosen.
     * Optional fields (source, ID card, customer id, visit info, confirm users) are added only
     * when they have values.
     */
    private void submitCustomer(String sex, String buildingId, String customerVisitInfo, String confirmUserId) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/estateCustomer/customer/fastSaveCustomer");
        if ("1".equals(app.getUserData().getUser().getAdditional().getCustomerSource())
                && TextUtils.isEmpty(custSource)) {
            showTitle("请选择客户来源");
        } else {
            if ("1".equals(app.getUserData().getUser().getAdditional().getCustomerSource())) {
                params.put("custSource", custSource);
            }
            if (mobileVisible != 0 && !fromSearch) {
                // Split mode outside a search sends the prefix, "****" and the suffix, for example
                // "138****5678". In every other case the full field is sent.
                params.put("phone", phone1Edit.getText().toString() + "****" + phone2Edit.getText().toString());
            } else {
                params.put("phone", phoneEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(idCardEdit.getText().toString())) {
                params.put("cardId", idCardEdit.getText().toString());
            }
            params.put("name", nameEdit.getText().toString());
            params.put("buildingIds", buildingId);
            params.put("sex", sex);
            if (!StringUtils.isEmpty(customerId)) {
                params.put("customerId", customerId);
            }
            if (!TextUtils.isEmpty(customerVisitInfo)) {
                params.put("customerVisitInfo", customerVisitInfo);
            }
            if (!TextUtils.isEmpty(confirmUserId)) {
                params.put("confirmUsers", confirmUserId);
            }
            // The response is parsed as ReportBaseData and handed to a BatchReportCallback built
            // with this activity.
            NetManager
                    .create()
                    .sendRequest(
                            params,
                            new NetManager.ApiCallback(ReportBaseData.class,
                                    new BatchReportCallback(this), this, true, false));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cases are chosen by the result code returned from the launched screen, not by the
        // request code.
        switch (resultCode) {
            case REQUEST_SELECT_BUILDINGS:
                buildingAdapter.update(HjmsApp.getInstance().getRecentList());
                break;
            case REQUEST_SOURCE:
                // The returned Intent is read directly, so this case expects the source screen to
                // return data.
                custSource = data.getStringExtra("custSource");
                sourceName = data.getStringExtra("sourceName");
                sourceNameView.setText(sourceName);
                break;
            case REQUEST_CUSTOMER:
                // For an existing customer, the full phone field is shown whatever mobileVisible
                // says. The fields are filled from the extras and then locked.
                fromSearch = true;
                cardId = "";
                cardId = data.getStringExtra("cardId");
                lockFields();
                phoneNumberLayout.setVisibility(View.GONE);
                phoneEdit.setVisibility(View.VISIBLE);
                phone = data.getStringExtra("phone");
                nameEdit.setText(data.getStringExtra("customerName"));
                phoneEdit.setText(data.getStringExtra("phone"));
                if (!TextUtils.isEmpty(cardId)) {
                    idCardEdit.setText(cardId);
                } else {
                    idCardEdit.setText("");
                }
                custSource = data.getStringExtra("custSource");
                sourceName = data.getStringExtra("sourceName");
                sourceNameView.setText(sourceName);
                customerId = data.getStringExtra("customerId");
                String sex = data.getStringExtra("sex");
                // The sex extra is compared with "男" and "女". Any other value leaves the radio
                // buttons unchanged.
                if ("男".equals(sex)) {
                    manRadio.setChecked(true);
                } else if ("女".equals(sex)) {
                    womanRadio.setChecked(true);
                }
                break;
            case REQUEST_CONTACT:
                // Picking a contact resets the search state and the customer ID card, unlocks the
                // form, and reapplies the layout chosen by mobileVisible.
                fromSearch = false;
                customerId = "";
                cardId = "";
                unlockFields();
                idCardEdit.setText("");
                nameEdit.setText(data.getStringExtra("name"));
                if (mobileVisible == 0) {
                    phoneNumberLayout.setVisibility(View.GONE);
                    phoneEdit.setVisibility(View.VISIBLE);
                    phoneEdit.setText(data.getStringExtra("phoneNumber"));
                } else {
                    phoneNumberLayout.setVisibility(View.VISIBLE);
                    phoneEdit.setVisibility(View.GONE);
                    // Keeps characters 0–2 and from index 7 on, for example "13812345678" gives
                    // "138" and "5678". A missing number or one shorter than 7 characters leaves
                    // both fields empty.
                    String phoneNumber = data.getStringExtra("phoneNumber");
                    if (phoneNumber != null && phoneNumber.length() >= 7) {
                        phone1Edit.setText(phoneNumber.substring(0, 3));
                        phone2Edit.setText(phoneNumber.substring(7));
                    } else {
                        phone1Edit.setText("");
                        phone2Edit.setText("");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The ID card field stays editable when the picked customer has no card number on record.
     */
    private void lockFields() {
        nameEdit.setEnabled(false);
        manRadio.setClickable(false);
        womanRadio.setClickable(false);
        phoneEdit.setEnabled(false);
        phone1Edit.setEnabled(false);
        phone2Edit.setEnabled(false);
        if (!TextUtils.isEmpty(cardId)) {
            idCardEdit.setEnabled(false);
        } else {
            idCardEdit.setEnabled(true);
        }
    }

    /**
     * Re-enables every field that lockFields disables, including the ID card.
     */
    private void unlockFields() {
        nameEdit.setEnabled(true);
        manRadio.setClickable(true);
        womanRadio.setClickable(true);
        phoneEdit.setEnabled(true);
        phone1Edit.setEnabled(true);
        phone2Edit.setEnabled(true);
        idCardEdit.setEnabled(true);
    }


    /**
     * Field initialisers run before onCreate, so these watchers exist when initViews
     * attaches them.
     */
    TextWatcher phoneWatcher = new PhoneTextWatcher2(this);
    TextWatcher phone1Watcher = new FirstSegmentWatcher(this);
    TextWatcher phone2Watcher = new SecondSegmentWatcher(this);

    /**
     * Called from onResume when the full field holds 11 characters. The response is parsed as
     * PhoneValidationResponse and handed to a CustomerIdCallback built with this activity.
     */
    void validateMobile(String phone) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/estateCustomer/customer/validationMobile");
        params.put("phone", phone);
        NetManager.create().sendRequest(params, new NetManager.ApiCallback(PhoneValidationResponse.class,
                new CustomerIdCallback(this), this, false, false));
    }
}
