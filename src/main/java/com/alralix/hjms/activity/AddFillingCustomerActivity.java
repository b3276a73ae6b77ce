/*
 * An Android form screen for reporting a customer against one building. The intent extras and the
 * signed-in user's organisation settings decide which phone input, visit-plan block, confirm-user
 * row and customer-source row are shown. On create it loads the buy-intention options from the
 * server, and those fill two selectable grids. Results from picker screens fill or lock the
 * customer fields. The header action, and the in-page submit button, validate every visible field
 * in a fixed order and send a single report request.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.StringGridAdapter;
import com.alralix.hjms.model.LayoutTypeResponse;
import com.alralix.hjms.bean.house.BuildingConfirmResponse;
import com.alralix.hjms.bean.house.ConfirmListBean;
import com.alralix.hjms.bean.house.PhoneValidation;
import com.alralix.hjms.bean.house.PhoneValidationResponse;
import com.alralix.hjms.bean.house.VisitInfo;
import com.alralix.hjms.bean.house.VisitInfoList;
import com.alralix.hjms.model.building.ReportBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.IdCardUtils;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ConfirmUserDialog;
import com.alralix.hjms.view.DateTimePicker;
import com.alralix.hjms.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ConfirmUserListener so the confirm-user dialog can hand its choice back through
 * onConfirmUserSelected.
 */
public class AddFillingCustomerActivity extends BaseActivity implements
        ConfirmUserDialog.ConfirmUserListener   {

    private Intent intent;
    private Dialog dialog;

    String fromActivity;

    /**
     * The request-code constants are also matched against the result code in onActivityResult, so
     * a called screen must return one of these values as its result code for its data to be read.
     */
    private static final int requestCardSelect = 1855;
    public static final int requestSourceResult = 1856;
    private static final int requestPhonePicker = 1858;
    private static final int requestContacts = 1863;
    private static final int requestSingleCustomer = 1864;
    /**
     * Holds the same value as requestCustomerSourceAlt; onClick launches the source picker with
     * the Alt constant.
     */
    private static final int requestCustomerSource = 1865;
    public static final int requestCustomerSourceAlt = 1865;

    private TextView sourceView;
    private RelativeLayout customerSourceLayout;
    private TextView addCustomerView;
    private TextView addContactView;
    String customerId;

    /**
     * Set together by lockFields and cleared by unlockFields. cardIdLocked is true only when the
     * picked customer came with a non-empty card id.
     */
    boolean phoneLocked = false;
    boolean cardIdLocked = false;

    private TextView buildingNameView;
    private TextView distanceView;
    private TextView commissionView;
    private TextView featureView;
    private String buildingName;
    private String distance;
    private String commission;
    private String feature;

    private RadioButton manButton;
    private RadioButton womanButton;
    private RadioGroup sexGroup, transportGroup;
    private RadioButton carButton;
    private RadioButton busButton;
    private RadioButton regularBusButton;

    private RelativeLayout houseIntentionLayout;
    private ImageView intentionIcon;
    private LinearLayout scrollLayout;

    EditText usernameEdit;
    ImageView usernameClearIcon;
    EditText frontPhoneEdit;
    EditText backPhoneEdit;
    EditText phoneEdit;

    TextView beginTimeView;
    TextView endTimeView;

    private RelativeLayout invisibleLayout;
    private RelativeLayout visibleLayout;
    private RelativeLayout confirmPhoneLayout;

    private TextView confirmNameView;

    ImageView phoneClearIcon;

    private EditText minMoneyEdit;
    private EditText maxMoneyEdit;

    private Button minusButton;
    private Button addButton;

    private TextView visitNumView;

    EditText idCardEdit;
    ImageView idCardClearIcon;

    // 房源ID
    String buildingId;
    // 类型意向
    private MyGridView typeGrid;
    private LinearLayout timeSelectLayout;
    // 备注
    private EditText remarksEdit;
    // 图纸意向
    private MyGridView layoutGrid;

    /**
     * One 0/1 flag per grid position, index-aligned with the server's type and layout lists.
     * initGridAdapters fills them with zeros, and submission joins the ids whose flag is 1.
     */
    List<Integer> typeSelected = new ArrayList<>();
    List<Integer> layoutSelected = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();

    private List<String> layoutNames = new ArrayList<>();

    /**
     * visitEnable, telType and mechanismType hold "1" or "0" string flags. loadIntentExtras
     * replaces a missing value with "0", so later equals calls on them never see null.
     */
    private String visitEnable;

    private String telType;

    private String custSource;

    private String sourceName;
    private LinearLayout visitInfoLayout;
    private ConfirmUserDialog confirmDialog;

    private String mechanismType;

    private String cardId;

    LayoutTypeResponse intentionData;

    private String sex;

    // 截取时间
    DateTimePicker timePicker;
    private String trafficMode;
    /**
     * Visitor count for the visit plan. The plus and minus handlers keep it between 1 and 10.
     */
    private int visitNum = 1;

    private String visitInfoJson = null;
    String visitBeginYear;
    String visitBeginMonth;
    String visitBeginDay;
    String visitEndYear;
    String visitEndMonth;
    String visitEndDay;

    String beginTime;
    String endTime;
    /**
     * Budget defaults match the "0" and "1000" that initViews writes into the two budget fields,
     * and submission falls back to them when a field is empty.
     */
    private int minMoney = 0;
    private int maxMoney = 1000;
    /**
     * 0 while the intention panel's arrow points down, 1 while it points up; it flips on each
     * header tap.
     */
    private int intentionExpanded = 0;

    String mobile;
    PhoneValidationResponse mobileCheckData;
    PhoneValidation customerInfo;


    TextWatcher frontPhoneWatcher = new AddFillingCustomerDateWatcher(this);
    TextWatcher backPhoneWatcher = new AddFillingCustomerFieldWatcher(this);


    TextWatcher usernameWatcher = new AddFillingCustomerClearToggleWatcher(this);

    public String getBeginTimeText() {return beginTime;}

    public void setBeginTime(String beginTime) {this.beginTime = beginTime;}

    public String getEndTime() {return endTime;}

    public void setEndTime(String endTime) {this.endTime = endTime;}


    /**
     * Lazily creates an empty bean, so callers such as the submit code and the confirm-row click
     * never get null here. The dialog, however, is given the raw field, which can still be null.
     */
    public ConfirmListBean getSelectedUser() {
        if (selectedUser == null) {
            selectedUser = new ConfirmListBean();
        }
        return selectedUser;
    }

    public void setSelectedUser(ConfirmListBean selectedUser) {
        this.selectedUser = selectedUser;
    }

    private String selectedConfirmId = null;
    private VisitInfoList visitInfo;

    TextWatcher phoneWatcher = new AddFillingCustomerPhoneClearWatcher(this);
    TextWatcher idCardWatcher = new IdCardWatcher(this);
    TextWatcher phoneFormatWatcher = new AddFillingCustomerPhoneWatcher(this);

    List<ConfirmListBean> confirmUserList;
    BuildingConfirmResponse confirmUserResult;
    private ConfirmListBean selectedUser;
    private String confirmUserName;

    /**
     * 0 means the full single phone field is used; any other value switches to the split
     * front-3/back-4 fields with the middle digits masked.
     */
    public int  mobileVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.add_filling_customer, 1);
        setHeaderTitle("新增报备客户");
        loadIntentExtras();
        initViews();
        loadBuyIntention();
        bindListeners();
    }

    @Override
    protected void onHeaderRightClick() {
        super.onHeaderRightClick();
        // Drops a repeated tap that arrives too soon after the previous one, so a double tap does
        // not send two reports.
        if(ToastUtil.isFastClick())
        {
            return;
        }

        String username = usernameEdit.getText().toString().trim();
        if("".equals(username))
        {
            showTitle("请输入客户姓名");
            usernameEdit.requestFocus();
            return;
        }
        // A sex must be chosen explicitly; with neither radio checked the form stops here.
        if(!(sexGroup.getCheckedRadioButtonId() == R.id.rb_man || sexGroup.getCheckedRadioButtonId() == R.id.rb_woman))
        {
            showTitle("请选择客户性别");
            return;
        }

        if(sexGroup.getCheckedRadioButtonId() == R.id.rb_man)
        {
            sex = "male";
        }
        else
            sex = "female";


        String phone = "";
        String frontPhone = "";
        String backPhone = "";
        // When telType is "1", or the masked mode is off, an 11-character full number is required.
        // Otherwise the front field must hold exactly 3 characters and the back field exactly 4.
        if("1".equals(telType))
        {
            phone = phoneEdit.getText().toString().trim();
            if("".equals(phone))
            {
                showTitle("请输入客户手机号");
                phoneEdit.requestFocus();
                return;
            }
            else if(phone.length() != 11)
            {
                showTitle("请输入11位手机号");
                phoneEdit.requestFocus();
                return;
            }
        }
        else
        {
            if(mobileVisible == 0)
            {
                phone = phoneEdit.getText().toString().trim();
                if("".equals(phone))
                {
                    showTitle("请输入客户手机号");
                    phoneEdit.requestFocus();
                    return;
                }
                else if(phone.length() != 11)
                {
                    showTitle("请输入11位手机号");
                    phoneEdit.requestFocus();
                    return;
                }
            }else
            {

                // Both empty gives the "enter phone" message. Any other length mismatch gives the
                // 11-digit message and focuses whichever part is wrong, for example front "13"
                // with back "5678" focuses the front field.
                frontPhone = frontPhoneEdit.getText().toString().trim();
                backPhone = backPhoneEdit.getText().toString().trim();
                if("".equals(frontPhone) && "".equals(backPhone))
                {
                    showTitle("请输入客户手机号");
                    frontPhoneEdit.requestFocus();
                    return;
                }
                else if(!(frontPhone.length() == 3))
                {
                    showTitle("请输入11位手机号");
                    frontPhoneEdit.requestFocus();
                    return;
                }
                else if(!(backPhone.length() == 4))
                {
                    showTitle("请输入11位手机号");
                    backPhoneEdit.requestFocus();
                    return;
                }
            }
        }

        // The ID card is optional. validateIdCard returns a string, and anything other than the
        // input unchanged is treated as an error message and shown.
        if(!TextUtils.isEmpty(idCardEdit.getText().toString()))
        {
            String cardVal = IdCardUtils.validateIdCard(idCardEdit.getText().toString());
            if(!cardVal.equals(idCardEdit.getText().toString()))
            {
                showTitle(cardVal);
                return;
            }
        }

        String remarks = remarksEdit.getText().toString().trim();

        // An empty field falls back to the default. The parsed values are written back so the
        // fields show what is used.
        if(!TextUtils.isEmpty(minMoneyEdit.getText()))
        {
            minMoney = Integer.parseInt(minMoneyEdit.getText().toString());
        }
        else
            minMoney = 0;
        if(!TextUtils.isEmpty(maxMoneyEdit.getText()))
        {
            maxMoney = Integer.parseInt(maxMoneyEdit.getText().toString());
        }
        else
            maxMoney = 1000;
        // 最小预算大于最大预算时互换
        if(minMoney > maxMoney)
        {
            int temp = minMoney;
            minMoney = maxMoney;
            maxMoney = temp;

        }

        // For example, a min of 800 and a max of 200 are swapped above and then shown as 200 and
        // 800.
        minMoneyEdit.setText(minMoney + "");
        maxMoneyEdit.setText(maxMoney + "");

        // Builds a comma-joined id list from the flagged positions and then drops the trailing
        // comma. With flags [1,0,1] and ids 3, 5, 7 the result is "3,7". The loop bound is
        // typeSelected's size, so the flags must be aligned with the server's type list.
        StringBuffer typeBuffer = new StringBuffer();
        for(int i = 0; i < typeSelected.size(); i++){
            if(typeSelected.get(i) == 1)
            {
                typeBuffer.append(intentionData.getData().getTypeList().get(i).getId() + ",");
            }
        }
        if(typeBuffer.length() > 0)
        {
            typeBuffer.deleteCharAt(typeBuffer.length() - 1);
        }

        StringBuffer layoutBuffer = new StringBuffer();
        for(int i = 0; i < layoutSelected.size(); i++){
            if(layoutSelected.get(i) == 1)
            {
                layoutBuffer.append(intentionData.getData().getLayoutList().get(i).getId() + ",");
            }
        }
        if(layoutBuffer.length() > 0)
        {
            layoutBuffer.deleteCharAt(layoutBuffer.length() - 1);
        }

        // These checks apply only when visits are enabled. Either time still showing the
        // placeholder, or an empty end time, blocks submission. The chosen transport radio is then
        // mapped to the text value sent to the server.
        if(visitEnable.equals("1"))
        {
            if("选择时间".equals(beginTimeView.getText()))
            {
                showTitle("请设置开始时间");
                return;
            }
            if("选择时间".equals(endTimeView.getText()) || TextUtils.isEmpty(endTimeView.getText()))
            {
                showTitle("请设置结束时间");
                return;
            }
            if(!(transportGroup.getCheckedRadioButtonId() == R.id.rb_car || transportGroup.getCheckedRadioButtonId() == R.id.rb_bus || transportGroup.getCheckedRadioButtonId() == R.id.rb_regular_bus))
            {
                showTitle("请选择交通方式");
                return;
            }
            if(transportGroup.getCheckedRadioButtonId() == R.id.rb_car)
            {
                trafficMode = "自驾";
            }
            else if(transportGroup.getCheckedRadioButtonId() == R.id.rb_bus)
                trafficMode = "公交";
            else if(transportGroup.getCheckedRadioButtonId() == R.id.rb_regular_bus)
                trafficMode = "班车";
        }


        // With mechanismType "1", a confirm user must have been picked first; confirmUserName is
        // set only by onConfirmUserSelected.
        if("1".equals(mechanismType) && TextUtils.isEmpty(confirmUserName))
        {
            showTitle("请选择确客");
            return;
        }

        // The customer source is required only when the user's additional customerSource setting
        // is "1". The same setting decides further down whether custSource is sent.
        if("1".equals(app.getUserData().getUser().getAdditional().getCustomerSource()) && TextUtils.isEmpty(custSource))
        {
            showTitle("请选择客户来源");
            return;
        }

        // Logs a Umeng analytics event for this submission before the request is built.
        MobclickAgent.onEvent(context,"lpxq_xzkhbb");


            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("messagename", "api/estateCustomer/customer/recommendationAndAddCustomer");
            // In masked mode the phone is sent as front digits, four asterisks, then back digits.
            // Front "138" and back "5678" become "138****5678".
            if("1".equals(telType))
                parameters.put("phone", phone);
            else
            {
                if(mobileVisible == 0)
                    parameters.put("phone", phone);
                else
                    parameters.put("phone", frontPhone + "****" + backPhone);
            }
            // cardId is sent only when the field is non-empty; customerId is sent only after a
            // customer was picked from the card-select screen.
            if(!TextUtils.isEmpty(idCardEdit.getText().toString()))
                parameters.put("cardId", idCardEdit.getText().toString());
            parameters.put("name", username);
            parameters.put("buildingId", buildingId);
            parameters.put("sex", sex);
            if("1".equals(app.getUserData().getUser().getAdditional().getCustomerSource()))
                parameters.put("custSource", custSource);

            // The visit plan is sent as a JSON string holding a list with a single VisitInfo for
            // this building, serialized with fastjson.
            if(visitEnable.equals("1"))
            {
                VisitInfoList visitInfoList = new VisitInfoList();
                List<VisitInfo> list = new ArrayList<>();
                VisitInfo visitInfo = new VisitInfo();
                visitInfo.setId(buildingId);
                visitInfo.setNumPeople(visitNum);
                visitInfo.setTrafficMode(trafficMode);
                // The stored year, month and day parts are concatenated before
                // DateTimeUtils.toDateString converts them.
                visitInfo.setVisitTimeBegin(DateTimeUtils.toDateString(visitBeginYear+visitBeginMonth+visitBeginDay));
                visitInfo.setVisitTimeEnd(DateTimeUtils.toDateString(visitEndYear+visitEndMonth+visitEndDay));
                list.add(visitInfo);
                visitInfoList.setCustomerList(list);
                visitInfoJson = JSON.toJSONString(visitInfoList);
                parameters.put("customerVisitInfo",visitInfoJson);

            }

            // The lazy getter guarantees a bean here, so the id is read even when no user was
            // chosen. That cannot happen in practice, because the earlier check on confirmUserName
            // already returned.
            if(mechanismType.equals("1"))
            {
                parameters.put("confirmUserId", getSelectedUser().getId()+"");
            }
            if(!TextUtils.isEmpty(customerId))
            {
                parameters.put("customerId", customerId);
            }

            // Sends the report asynchronously. AddFillingCustomerSubmitCallback handles the
            // ReportBaseData response.
            NetManager.create().sendRequest(parameters, new NetManager.ApiCallback(
                    ReportBaseData.class, new AddFillingCustomerSubmitCallback(this), this, true, false));
    }

    /**
     * Reads the org's phone visibility setting and the building details passed in by the launching
     * screen. The three flags fall back to "0" when absent.
     */
    private void loadIntentExtras()
    {
        mobileVisible = app.getUserData().getUser().getOrg().getMobileVisable();
        intent = getIntent();
        fromActivity = intent.getStringExtra("fromActivity");
        buildingId = intent.getStringExtra("buildingId");
        buildingName = intent.getStringExtra("buildingName");
        distance = intent.getStringExtra("distance");

        commission = intent.getStringExtra("commission");
        feature = intent.getStringExtra("feature");
        visitEnable = intent.getStringExtra("customerVisitEnable");
        telType = intent.getStringExtra("customerTelType");
        mechanismType = intent.getStringExtra("mechanismType");
        Log.d("addmechanismType", String.valueOf(mechanismType));

        if(StringUtils.isEmpty(visitEnable))
            visitEnable = "0";
        if(StringUtils.isEmpty(telType))
            telType = "0";
        if(StringUtils.isEmpty(mechanismType))
            mechanismType = "0";
    }

    /**
     * Looks up every view and sets the initial visibility of each optional section from the flags.
     * It also fills the building header, hiding the distance, commission and feature views when
     * their extras are empty.
     */
    private void initViews()
    {
        transportGroup = ((RadioGroup)findTypedView(R.id.rg_trasportation));
        carButton = (RadioButton) findTypedView(R.id.rb_car);
        busButton = (RadioButton) findTypedView(R.id.rb_bus);
        regularBusButton = (RadioButton) findTypedView(R.id.rb_regular_bus);
        beginTimeView = ((TextView) findTypedView(R.id.tv_begin_time));
        endTimeView = ((TextView) findTypedView(R.id.tv_end_time));
        minusButton = ((Button) findTypedView(R.id.btn_minus));
        addButton = ((Button) findTypedView(R.id.btn_add));
        visitNumView = ((TextView) findTypedView(R.id.tv_visit_num));
        visitInfoLayout = ((LinearLayout) findTypedView(R.id.show_visiInfo));
        timeSelectLayout = ((LinearLayout) findTypedView(R.id.ll_time_select));
        // The picker is built around the end-time view and added inline into the time-select
        // layout. The begin and end clicks below switch its mode with setTime_flag.
        timePicker = new DateTimePicker(context,endTimeView);
        timeSelectLayout.addView(timePicker);

        typeGrid =(MyGridView) findTypedView(R.id.gridview1);
        layoutGrid = (MyGridView) findTypedView(R.id.gridview2);
        minMoneyEdit = ((EditText) findTypedView(R.id.et_min_money));
        maxMoneyEdit = ((EditText) findTypedView(R.id.et_max_money));
        minMoneyEdit.setText("0");
        maxMoneyEdit.setText("1000");
        remarksEdit = ((EditText) findTypedView(R.id.et_remarks));

        houseIntentionLayout = (RelativeLayout) findTypedView(R.id.rl_house_intention);
        intentionIcon = ((ImageView) findTypedView(R.id.iv_intention));
        scrollLayout = (LinearLayout) findTypedView(R.id.ll_scrollview);

        selectButtonLayout = (LinearLayout) findTypedView(R.id.ll_select_bt);

        sourceView = ((TextView) findTypedView(R.id.tv_select_source));
        customerSourceLayout = (RelativeLayout) findTypedView(R.id.rl_customer_source);

        addCustomerView = ((TextView) findTypedView(R.id.tv_addCurstomer));
        addContactView = ((TextView) findTypedView(R.id.tv_addContact));


        usernameEdit = (EditText) findTypedView(R.id.et_username);
        usernameClearIcon = ((ImageView) findTypedView(R.id.iv_username_clear));
        sexGroup = ((RadioGroup) findTypedView(R.id.rg_sex));

        // 隐藏中间
        invisibleLayout = (RelativeLayout) findTypedView(R.id.rl_invisible);
        visibleLayout = (RelativeLayout) findTypedView(R.id.rl_visible);
        frontPhoneEdit = (EditText) findTypedView(R.id.et_front_phone);
        backPhoneEdit = (EditText) findTypedView(R.id.et_back_phone);
        phoneClearIcon = ((ImageView) findTypedView(R.id.iv_phone_clear));
        phoneEdit = (EditText) findTypedView(R.id.et_phone);

        confirmPhoneLayout = (RelativeLayout) findTypedView(R.id.show_confirm_phone);
        confirmNameView = (TextView) findTypedView(R.id.tv_confirm_name);
        // Shows the single full-number field when telType is "1" or masking is off; otherwise only
        // the split masked fields are shown.
        if("1".equals(telType))
        {
            invisibleLayout.setVisibility(View.GONE);
            visibleLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            if(mobileVisible == 0)
            {
                invisibleLayout.setVisibility(View.GONE);
                visibleLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                invisibleLayout.setVisibility(View.VISIBLE);
                visibleLayout.setVisibility(View.GONE);
            }
        }

        // Only a setting of exactly "0" hides the customer-source row; any other value, null
        // included, leaves it visible.
        if("0".equals(app.getUserData().getUser().getAdditional().getCustomerSource()))
        {
            customerSourceLayout.setVisibility(View.GONE);
        }
        else
        {
            customerSourceLayout.setVisibility(View.VISIBLE);
        }

        usernameClearIcon.setVisibility(View.GONE);

        phoneClearIcon.setVisibility(View.GONE);

        if(visitEnable.equals("1"))
            visitInfoLayout.setVisibility(View.VISIBLE);
        else
            visitInfoLayout.setVisibility(View.GONE);

        if(mechanismType.equals("1"))
            confirmPhoneLayout.setVisibility(View.VISIBLE);
        else
            confirmPhoneLayout.setVisibility(View.GONE);

        idCardEdit = (EditText) findTypedView(R.id.et_idcard);
        idCardClearIcon = ((ImageView) findTypedView(R.id.iv_idcard_clear));
        manButton = ((RadioButton) findTypedView(R.id.rb_man));
        womanButton = ((RadioButton) findTypedView(R.id.rb_woman));

        buildingNameView = ((TextView) findTypedView(R.id.tv_building_name));
        distanceView = ((TextView) findTypedView(R.id.tv_distance));
        commissionView = ((TextView) findTypedView(R.id.tv_commission));
        featureView = ((TextView) findTypedView(R.id.tv_feature));

        //设置自选楼盘
        buildingNameView.setText(buildingName);
        // 楼盘距离
        if(!TextUtils.isEmpty(distance)) {
            // Appends the km suffix, so a distance of "2.5" displays as "2.5km".
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(distance + "km");
        }
        else
            distanceView.setVisibility(View.GONE);
        // 佣金
        if(!TextUtils.isEmpty(commission)) {
            commissionView.setVisibility(View.VISIBLE);
            commissionView.setText(commission);

        }
        else
            commissionView.setVisibility(View.GONE);
        // 楼盘特色
        if(!TextUtils.isEmpty(feature)) {
            featureView.setVisibility(View.VISIBLE);
            featureView.setText(feature);
        }
        else
            featureView.setVisibility(View.GONE);
    }

    /**
     * Wires text watchers, focus listeners and clear-icon listeners to the fields. Plain clicks
     * all go to this activity's onClick. Must run after initViews, since each view is dereferenced
     * here.
     */
    private void bindListeners()
    {
        frontPhoneEdit.addTextChangedListener(frontPhoneWatcher);
        backPhoneEdit.addTextChangedListener(backPhoneWatcher);
        houseIntentionLayout.setOnClickListener(this);
        usernameEdit.addTextChangedListener(usernameWatcher);
        phoneEdit.addTextChangedListener(phoneWatcher);
        selectButtonLayout.setOnClickListener(this);
        customerSourceLayout.setOnClickListener(this);
        addCustomerView.setOnClickListener(this);
        addContactView.setOnClickListener(this);
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        confirmPhoneLayout.setOnClickListener(this);
        // phoneEdit carries two watchers, phoneWatcher and phoneFormatWatcher, and both run on
        // every edit.
        phoneEdit.addTextChangedListener(phoneFormatWatcher);
        usernameEdit.setOnFocusChangeListener(new AddFillingCustomerPhoneFocusListener(this));
        idCardEdit.addTextChangedListener(idCardWatcher);

        idCardEdit.setOnFocusChangeListener(new AddFillingCustomerOtherFocusListener(this));
        idCardClearIcon.setOnClickListener(new AddFillingCustomerOtherClearListener(this));
        usernameClearIcon.setOnClickListener(new AddFillingCustomerNameClearListener(this));
        phoneClearIcon.setOnClickListener(new AddFillingCustomerPhoneClearListener(this));
        phoneEdit.setOnFocusChangeListener(new AddFillingCustomerBuildingFocusListener(this));
        timePicker.setDateListener(new AddFillingCustomerTimeSelectListener(this));
    }


    /**
     * Returns the begin-time text once a time has been chosen, and the placeholder text when the
     * view is missing or still unset.
     */
    public String getSelectedUserText() {
        if ((beginTimeView != null) && (!"选择时间".equals(beginTimeView.getText().toString()))) {
            return beginTimeView.getText().toString();
        }
        return "选择时间";
    }


    private LinearLayout selectButtonLayout;

    // 加载购买意向
    private void loadBuyIntention()
    {
        // Requests the type and layout intention options. The response is handed to
        // AddFillingCustomerLoadCallback rather than returned here.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("messagename", "api/estateCustomer/customer/buyIntention");
        NetManager.create().sendRequest(parameters, new NetManager.ApiCallback(
                LayoutTypeResponse.class, new AddFillingCustomerLoadCallback(this), this, true, false));
    }

    /**
     * Needs intentionData to be set first. Builds the name lists and the parallel zero flags from
     * the type and layout lists, then attaches a string adapter and an item listener to each grid.
     * The lists are appended to and never cleared, so each call adds another full set of entries.
     */
    final void initGridAdapters() {
        for (int i = 0; i < intentionData.getData().getTypeList().size(); i++) {
            this.typeNames.add(intentionData.getData().getTypeList().get(i).getName());
        }
        for (int i = 0; i < intentionData.getData().getLayoutList().size(); i++) {
            this.layoutNames.add(intentionData.getData().getLayoutList().get(i).getName());
        }
        for (int i = 0; i < typeNames.size(); i++) {
            this.typeSelected.add(Integer.valueOf(0));
        }
        for (int i = 0; i < layoutNames.size(); i++) {
            this.layoutSelected.add(Integer.valueOf(0));
        }

        StringGridAdapter typeAdapter = new StringGridAdapter(this, this.typeNames);
        this.typeGrid.setAdapter(typeAdapter);
        this.typeGrid.setOnItemClickListener(new AddFillingCustomerIntentionItemListener(this));


        StringGridAdapter layoutAdapter = new StringGridAdapter(this, this.layoutNames);
        this.layoutGrid.setAdapter(layoutAdapter);
        this.layoutGrid.setOnItemClickListener(new AddFillingCustomerTypeItemListener(this));
    }

    /**
     * Dispatches clicks by view id for the time pickers, the visitor counter, the picker screens,
     * the intention panel toggle, the confirm-user row and the in-page submit.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_end_time://选择结束时间
            // The end time can be chosen only after a begin time. If the end text already contains
            // the minute marker "分", the stored endTime is parsed back into the picker so it opens
            // on the current value.
            if ("选择时间".equals(beginTimeView.getText().toString())) {
                showTitle("请先设置开始时间");
            }
            else {
                if(endTimeView.getText().toString().contains("分"))
                {
                    timePicker.parseAndSetDate(endTime);
                }
                timePicker.setTime_flag(false);
                timePicker.setVisibility(View.VISIBLE);
            }
                break;
            case R.id.btn_minus:
                // Decrements only from 2 to 10. Reaching 1 switches the minus button to its idle
                // image, so going from 2 to 1 ends with the idle minus and the normal plus.
                if((1 < visitNum) && (visitNum <= 10))
                {
                    --visitNum;
                    minusButton.setBackgroundResource(R.mipmap.minus_blue);
                    addButton.setBackgroundResource(R.mipmap.visit_add_button);
                }
                if(visitNum == 1)
                {
                    minusButton.setBackgroundResource(R.mipmap.visit_minus_button);
                    addButton.setBackgroundResource(R.mipmap.visit_add_button);
                }
                visitNumView.setText(visitNum+"");
                break;
            case R.id.btn_add:
                // Increments only from 1 to 9. Reaching 10 shows the grey plus image, so going
                // from 9 to 10 ends with a grey plus and an active minus.
                if((1 <= visitNum) && (visitNum < 10))
                {
                    ++visitNum;
                    addButton.setBackgroundResource(R.mipmap.visit_add_button);
                    minusButton.setBackgroundResource(R.mipmap.minus_blue);
                }
                if(visitNum == 10)
                {
                    addButton.setBackgroundResource(R.mipmap.add_gray);
                    minusButton.setBackgroundResource(R.mipmap.minus_blue);
                }
                visitNumView.setText(visitNum+"");
                break;

            // Opens the source picker with the current custSource. That screen must return
            // requestSourceResult as its result code for onActivityResult to read the choice.
            case R.id.rl_customer_source:
                Intent sourceIntent = new Intent(this, CustomerSourceActivity.class);
                sourceIntent.putExtra("fromActivity", "AddFillingCustomerActivity");
                sourceIntent.putExtra("custSource",custSource);
                launchForResult(sourceIntent, requestCustomerSourceAlt);
                break;
            case R.id.rl_house_intention:
                // Toggles the intention panel and keeps the arrow icon and intentionExpanded in
                // step with it.
                scrollLayout.setVisibility(scrollLayout.getVisibility() == View.GONE ?  View.VISIBLE : View.GONE);
                if(intentionExpanded == 0) {
                    intentionIcon.setBackgroundResource(R.mipmap.arrow_up);
                    intentionExpanded = 1;
                }
                else{
                    intentionIcon.setBackgroundResource(R.mipmap.arrow_down);
                    intentionExpanded = 0;
                }
                break;

            case R.id.tv_addCurstomer:
                Intent singleCustomerIntent = new Intent(this, FilingSingleCustomerActivity.class);
                singleCustomerIntent.putExtra("buildingId", buildingId);
                launchForResult(singleCustomerIntent, requestSingleCustomer);
                break;
            case R.id.tv_addContact:
                Intent contactsIntent = new Intent(this, ContactsActivity.class);
                launchForResult(contactsIntent, requestContacts);
                break;

            // If the selected user has no confirm mobile, the confirm-user list is fetched through
            // loadConfirmUsers; otherwise the dialog opens directly with the list already held.
            case R.id.show_confirm_phone:
                if(getSelectedUser().getConfirmUserMobile() == null) {
                    loadConfirmUsers();
                }
                else
                {
                    showConfirmDialog();
                }
                break;
            case R.id.ll_select_bt:
                onHeaderRightClick();
                break;
            case R.id.tv_begin_time://选择开始时间
                // Mirrors the end-time case: a begin text that already contains the minute marker
                // is parsed back into the picker, and the flag is set to true for begin.
                if (beginTimeView.getText().toString().contains("分")) {
                    timePicker.parseAndSetDate(beginTime);
                }
                timePicker.setTime_flag(true);
                timePicker.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Used after an existing customer is picked. It disables the name, sex and phone inputs and
     * places the phone in whichever input mode is active. The ID field is locked only when cardId
     * is non-empty, so the caller must set cardId before calling.
     */
    private void lockFields(String phone)
    {
        phoneLocked = true;
        phoneClearIcon.setEnabled(false);
        usernameClearIcon.setEnabled(false);
        usernameEdit.setEnabled(false);
        // 禁用单选框
        manButton.setClickable(false);
        womanButton.setClickable(false);
        // 禁用手机号码
        phoneEdit.setEnabled(false);
        frontPhoneEdit.setEnabled(false);
        backPhoneEdit.setEnabled(false);
        // 禁用身份证信息
        if(!TextUtils.isEmpty(cardId))
        {
            cardIdLocked = true;
            idCardEdit.setEnabled(false);
        }
        else
        {
            cardIdLocked = false;
            idCardEdit.setEnabled(true);
        }

        if("1".equals(telType))
        {
            phoneEdit.setText(phone);
        }
        else {
            if(mobileVisible == 0)
            {
                phoneEdit.setText(phone);
            }
            else
            {
                // Splits by length in masked mode. "13812345678" gives front "138" and back "5678"
                // (from index 7). A 5-digit value gives front "138" with an empty back, and 3 or
                // fewer digits all go to the front field.
                if (phone.length() <= 3) {
                    frontPhoneEdit.setText(phone);
                    backPhoneEdit.setText("");
                } else if (phone.length() > 3 && phone.length() <= 7) {
                    frontPhoneEdit.setText(phone.substring(0, 3));
                    backPhoneEdit.setText("");
                } else {
                    frontPhoneEdit.setText(phone.substring(0, 3));
                    backPhoneEdit.setText(phone.substring(7));
                }
            }
        }

    }

    /**
     * Re-enables every field that lockFields disabled and clears both lock flags. It then places
     * the phone with the same length-based split, where a 9-digit value keeps only its last 2
     * digits in the back field.
     */
    private void unlockFields(String phone)
    {
        phoneLocked = false;
        cardIdLocked = false;
        phoneClearIcon.setEnabled(true);
        usernameClearIcon.setEnabled(true);
        usernameEdit.setEnabled(true);
        manButton.setClickable(true);
        womanButton.setClickable(true);
        phoneEdit.setEnabled(true);
        frontPhoneEdit.setEnabled(true);
        backPhoneEdit.setEnabled(true);
        idCardEdit.setEnabled(true);

        if("1".equals(telType))
        {
            phoneEdit.setText(phone);
        }
        else if(mobileVisible == 0)
        {
            phoneEdit.setText(phone);
        }
        else {
            if (phone.length() <= 3) {
                frontPhoneEdit.setText(phone);
                backPhoneEdit.setText("");
            } else if (phone.length() > 3 && phone.length() <= 7) {
                frontPhoneEdit.setText(phone.substring(0, 3));
                backPhoneEdit.setText("");
            } else {
                frontPhoneEdit.setText(phone.substring(0, 3));
                backPhoneEdit.setText(phone.substring(7));
            }
        }

    }

    /**
     * Reads the returned data by matching resultCode against the request constants; requestCode is
     * not inspected here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bundle bundle = null;
        switch (resultCode) {
            case requestSourceResult:
                sourceName = intent.getStringExtra("sourceName");
                custSource = intent.getStringExtra("custSource");
                sourceView.setText(sourceName);
                break;

            case requestPhonePicker:
                bundle = intent.getExtras();
                String phone = bundle.getString("phoneNumber");
                String name = bundle.getString("name");
                // A picked contact fills an editable phone and name. The cursor moves to the end
                // of the name, and the source choice is cleared so the previous customer's source
                // does not carry over.
                unlockFields(phone);
                usernameEdit.setText(name);
                usernameEdit.setSelection(usernameEdit.getText().toString().length());
                sourceName = "";
                custSource = "";
                sourceView.setText(sourceName);
                break;

            case requestCardSelect:
                // cardId is assigned before lockFields because lockFields reads it to decide
                // whether the ID field stays editable.
                cardId = "";
                cardId = intent.getStringExtra("cardId");
                lockFields(intent.getStringExtra("phone"));
                usernameEdit.setText(intent.getStringExtra("customerName"));
                if(!TextUtils.isEmpty(cardId)) {
                    idCardEdit.setText(cardId);
                }else {
                    idCardEdit.setText("");
                }
                customerId = intent.getStringExtra("customerId");
                String sexStr = intent.getStringExtra("sex");
                // Only the exact values "男" and "女" check a radio; any other value leaves the
                // current sex selection unchanged.
                if("男".equals(sexStr))
                    manButton.setChecked(true);
                else if("女".equals(sexStr))
                    womanButton.setChecked(true);
                sourceName = intent.getStringExtra("sourceName");
                custSource = intent.getStringExtra("custSource");
                sourceView.setText(sourceName);
                break;
            default:
                break;
        }
        // The base class still sees every result after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Checks the number held in mobile with the server. AddFillingCustomerExistCallback receives
     * the PhoneValidationResponse.
     */
    final void validateMobile() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("messagename", "api/estateCustomer/customer/validationMobile");
        parameters.put("phone", mobile);
        NetManager.create().sendRequest(parameters, new NetManager.ApiCallback(
                PhoneValidationResponse.class,  new AddFillingCustomerExistCallback(this), this, false,  false));
    }

    /**
     * Fetches the confirm users for this building. AddFillingCustomerListCallback receives the
     * response.
     */
    private void loadConfirmUsers() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("messagename", "api/estateCustomer/customer/confirmUserList");
        parameters.put("buildingId", this.buildingId);
        NetManager.create().sendRequest(parameters, new NetManager.ApiCallback(
                BuildingConfirmResponse.class,  new AddFillingCustomerListCallback(this), this, false,  false));

    }

    /**
     * Builds a new dialog on each call from confirmUserList and the current selection, stretched
     * to full width and centred. The back key dismisses it, but a touch outside does not.
     */
    public void showConfirmDialog()
    {
        confirmDialog = new ConfirmUserDialog(this.context, this.confirmUserList, selectedUser);
        confirmDialog.setConfirmUserListener(this);
        Window dialogWindow = confirmDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * Stores the choice and shows its name. Setting confirmUserName here satisfies the submit
     * check when mechanismType is "1".
     */
    @Override
    public void onConfirmUserSelected(ConfirmListBean user) {
        setSelectedUser(user);
        confirmUserName = getSelectedUser().getConfirmUserName();
        confirmNameView.setText(confirmUserName);
    }
}
