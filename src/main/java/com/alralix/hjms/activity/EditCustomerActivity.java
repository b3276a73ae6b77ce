/*
 * Edits an existing customer's record and submits it to the editCustomer endpoint: name, sex,
 * phone, ID card, expected price range, property type and layout intentions, group and customer
 * source. onCreate first reads the intent extras, then fills the views from them, then requests
 * the buy-intention options and binds listeners; initViews depends on the extras already being
 * read. setupIntentionGrids builds the type and layout grids from the stored buyIntention response
 * and keeps typeSelected and layoutSelected index-aligned with the server's type and layout lists.
 * Saving goes through onHeaderRightClick, which validates, normalizes the price range and sends
 * the request. The group and source pickers report back through onActivityResult.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.GridItemAdapter;
import com.alralix.hjms.events.IntentKeys;
import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.model.LayoutTypeResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.IdCardUtils;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.MyGridView;
import com.alralix.hjms.view.RangeBar;
import com.alralix.hjms.view.ResizeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditCustomerActivity extends BaseActivity implements IntentKeys, RangeBar.OnRangeBarChangeListener {
    /**
     * FLAG_ONE serves as the layout flag passed to setLayout, as the "selected" marker in the
     * selection lists and as the handler's message code and argument.
     */
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    /**
     * Request code used when opening the source picker; RESULT_SELECT_SOURCE is matched against
     * the result code in onActivityResult.
     */
    private static final int REQUEST_SELECT_SOURCE = 201;
    public static final int RESULT_SELECT_SOURCE = 202;
    private ResizeLayout resizeLayout;
    private RelativeLayout visiblePhoneLayout;
    private EditText visiblePhone;
    private RelativeLayout invisiblePhoneLayout;
    private EditText invisiblePhoneFront;
    private EditText invisiblePhoneBack;
    private ImageView phoneClear;
    ImageView usernameClear, idCardClear;
    private RelativeLayout intentionToggle;
    private ImageView intentionArrow;
    private LinearLayout intentionLayout;
    private MyGridView typeGrid, layoutGrid;
    private RelativeLayout moveToLayout;
    private TextView moveToGroupText;
    private static final int STATE_SELECTED = 1;
    private RangeBar priceRangeBar;
    private Dialog dialog;
    private Button saveButton;
    private EditText minMoneyEdit,maxMoneyEdit,remarksEdit;
    EditText idCard, username;
    private RadioButton manRadio,womanRadio;
    private RadioGroup sexGroup;
    private TextView intentionTypeLabel,intentionLayoutLabel;
    private View layoutDivider, typeDivider;
    private int minPrice;
    private int maxPrice;
    private RelativeLayout customerSourceLayout;
    private TextView customerSourceText;
    /**
     * 0 means the intention section is collapsed with a down arrow, and 1 means it is expanded
     * with an up arrow; onClick flips it together with the section's visibility.
     */
    private int intentionExpanded = 0;
    /**
     * One entry per server type, at the same index as getTypeList(): 1 if selected and 0 if not.
     * layoutSelected follows the same scheme for getLayoutList().
     */
    List<Integer> typeSelected = new ArrayList<Integer>();
    List<Integer> layoutSelected = new ArrayList<Integer>();
    private List<String> typeNames = new ArrayList<String>();
    private List<String> layoutNames = new ArrayList<String>();
    /**
     * Masked phone from the extras; initViews keeps its first 3 and its characters from index 7
     * on, so "138****5678" splits into "138" and "5678".
     */
    private String hiddenPhone = "";
    private String fullPhone = "";
    private String customerName = "";
    private String remark = "";
    private String sex = "";
    LayoutTypeResponse buyIntention;
    private String customerId;
    private String groupId;
    private String groupName;
    private String priceMinText;
    private String priceMaxText;
    private Boolean canEdit;
    /**
     * Organization setting read in readExtras: 0 selects the full-number validation, 1 the
     * masked-halves validation, and it also decides which phone layouts initViews shows.
     */
    public int mobileVisible;
    /**
     * Names of the type and layout options already chosen for this customer, matched by name
     * against the server lists in setupIntentionGrids.
     */
    private ArrayList<String> selectedLayouts = new ArrayList<String>();
    private ArrayList<String> selectedTypes = new ArrayList<String>();
    private String cardId;
    private String custSource;  //所选择的客户来源ID
    private String sourceName;  //所选择的客户来源名称
    PreferenceHelper prefs;
    Boolean flagEnabled = true;
    PriceRangeHandler rangeHandler = new PriceRangeHandler();
    /**
     * Despite its name, this watcher is attached to the username field; idCardWatcher is attached
     * to the ID card field.
     */
    TextWatcher nameWatcher = new PhoneTextWatcher(this);
    TextWatcher idCardWatcher= new IdCardTextWatcher(this);
    int pendingChange;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.edit_consumer, FLAG_ONE);
        setHeaderTitle("编辑客户");
        readExtras();
        initViews();
        fetchBuyIntention();
        bindListeners();
    }

    /**
     * Save, source row, group row and intention toggle all route to onClick; the range bar reports
     * to onRangeChanged.
     */
    private void bindListeners() {
        intentionToggle.setOnClickListener(this);
        customerSourceLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        moveToLayout.setOnClickListener(this);
        idCard.addTextChangedListener(idCardWatcher);
        idCard.setOnFocusChangeListener(new EditNameFocusListener(this));
        idCardClear.setOnClickListener(new ClearNameClickListener(this));
        username.addTextChangedListener(nameWatcher);
        username.setOnFocusChangeListener(new PhoneFocusListener(this));
        usernameClear.setOnClickListener(new ClearPhoneClickListener(this));
        priceRangeBar.setOnRangeBarChangeListener(this);
        resizeLayout.setOnResizeListener(new ResizeKeyboardListener(this));
    }

    /**
     * Runs on save. Steps in order: normalize the price fields, validate name, phone, ID card and
     * source, build the parameters, then send. The price fields are rewritten before any
     * validation, so a rejected save still leaves them normalized.
     */
    @Override
    protected void onHeaderRightClick() {
        super.onHeaderRightClick();
        // An empty minimum counts as 0 and an empty maximum as 1000. Reversed bounds are swapped,
        // e.g. min 800 and max 300 become 300 and 800 and are written back.
        if(!TextUtils.isEmpty(minMoneyEdit.getText())){
            minPrice = Integer.parseInt(minMoneyEdit.getText().toString());
        }else{
            minPrice = 0;
        }

        if(!TextUtils.isEmpty(maxMoneyEdit.getText())){
            maxPrice = Integer.parseInt(maxMoneyEdit.getText().toString());
        }else{
            maxPrice = 1000;
        }

        if(minPrice>maxPrice){
            int m = minPrice;
            minPrice = maxPrice;
            maxPrice = m;
        }
        minMoneyEdit.setText(minPrice+"");
        maxMoneyEdit.setText(maxPrice+"");
        String name = username.getText().toString().trim();
        if ("".equals(name)) {
            showTitle("客户姓名不能为空");
            return;
        }
        String visiblePhoneText = visiblePhone.getText().toString().trim();
        String invisiblePhoneContentFront = invisiblePhoneFront.getText().toString().trim();
        String invisiblePhoneContentBack = invisiblePhoneBack.getText().toString().trim();
        // Phone checks apply only when canEdit is true. Mode 0 needs exactly 11 characters in the
        // full field; mode 1 needs 3 characters before the mask and 4 after, giving 11 digits in
        // total.
        if (canEdit){
            if (mobileVisible == 0) {
                if (TextUtils.isEmpty(visiblePhoneText)) {
                    showTitle("客户电话不能为空");
                    return;
                }
                if (visiblePhoneText.length() != 11) {
                    showTitle("请输入11位手机号");
                    return;
                }
            }
            if (mobileVisible == 1) {
                if (TextUtils.isEmpty(invisiblePhoneContentFront) || TextUtils.isEmpty(invisiblePhoneContentBack)) {
                    showTitle("客户电话不能为空");
                    return;
                }
                if (invisiblePhoneContentFront.length() != 3 || invisiblePhoneContentBack.length() != 4) {
                    showTitle("请输入11位手机号");
                    return;
                }
            }
        }

        // Any value that IdCardUtils.validate returns other than the entered text itself is
        // treated as an error message and shown, and the save stops.
        if (!TextUtils.isEmpty(idCard.getText().toString())) {
            String ninetyEight= IdCardUtils.validate(idCard.getText().toString());
           if (!ninetyEight.equals(idCard.getText().toString())){
               showTitle(ninetyEight);
               return;
           }
        }

        // Any state other than the man button being checked, including none checked, sends
        // "female".
        if ((sexGroup.getCheckedRadioButtonId()) == R.id.rb_man) {
            sex = "male";
        } else {
            sex = "female";
        }
        String expectMin = minMoneyEdit.getText().toString();
        String expectMax = maxMoneyEdit.getText().toString();
        // Collects the IDs of selected types, comma-joined. For example, indices 0 and 2 selected
        // with IDs 5 and 9 give "5,9" once the trailing comma is removed. If the grids were never
        // built the list is empty and "" is sent.
        StringBuffer typeBuilder = new StringBuffer();
        for (int i = 0; i < typeSelected.size(); i++) {
            int status = typeSelected.get(i);
            if (status == FLAG_ONE) {
                typeBuilder.append(buyIntention.getData().getTypeList().get(i).getId() + ",");
            }
        }
        if (typeBuilder.length() > 0) {
            typeBuilder.deleteCharAt(typeBuilder.length() - 1);
        }
        // Same joining for layouts; the result is sent as "bedRoomNum".
        StringBuffer layoutBuilder = new StringBuffer();
        for (int i = 0; i < layoutSelected.size(); i++) {
            int sta = layoutSelected.get(i);
            if (sta == FLAG_ONE) {
                layoutBuilder.append(buyIntention.getData().getLayoutList().get(i).getId() + ",");
            }
        }
        if (layoutBuilder.length() > 0) {
            layoutBuilder.deleteCharAt(layoutBuilder.length() - 1);
        }

        // The user's additional customerSource flag "1" makes the source mandatory here and also
        // adds custSource to the request below.
        if ("1".equals(app.getUserData().getUser().getAdditional().getCustomerSource())){
            if (TextUtils.isEmpty(custSource)){
                showTitle("请选择客户来源");
                return;
            }
        }

        String remarkText = remarksEdit.getText().toString().trim();
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("messagename", "api/estateCustomer/customer/editCustomer");
        parameters.put("name", name);
        parameters.put("sex", sex);
        if (!TextUtils.isEmpty(idCard.getText().toString())){
            parameters.put("cardId", idCard.getText().toString());
        }
        // The phone follows which layouts are shown. When both are shown, the full text is sent if
        // mobileVisible is 0 and otherwise the masked form,
        // e.g. "138" + "****" + "5678" gives "138****5678". When only the full field is shown its
        // text is sent. When both are gone no phone parameter is added.
        if (visiblePhoneLayout.getVisibility()==View.VISIBLE&&invisiblePhoneLayout.getVisibility()==View.VISIBLE){
            if (mobileVisible == 0) {
                parameters.put("phone",visiblePhoneText);
            } else {
                parameters.put("phone",invisiblePhoneContentFront+"****"+invisiblePhoneContentBack);
            }
        }else if (visiblePhoneLayout.getVisibility()==View.VISIBLE&&invisiblePhoneLayout.getVisibility()==View.GONE){
            parameters.put("phone",visiblePhoneText);
            Log.e("phone",visiblePhoneText);
        }else if (visiblePhoneLayout.getVisibility()==View.GONE&&invisiblePhoneLayout.getVisibility()==View.VISIBLE){
            parameters.put("phone",invisiblePhoneContentFront+"****"+invisiblePhoneContentBack);
        }
        parameters.put("expectPriceMin", expectMin);
        parameters.put("expectPriceMax", expectMax);
        parameters.put("expectType", typeBuilder.toString());
        if ("1".equals(app.getUserData().getUser().getAdditional().getCustomerSource())) {
            parameters.put("custSource", custSource);
        }
        parameters.put("remark", remarkText);
        parameters.put("customerId", customerId);
        // groupId is left out only when it equals the empty string.
        if(!"".equals(groupId)){
            parameters.put("groupId", groupId);
        }
        parameters.put("bedRoomNum", layoutBuilder.toString());
        NetManager.AbstractController netController = NetManager.create();
        // The reply is parsed as CreateGroupResponse and handled by EditCustomerCallback.
        netController.sendRequest(parameters, new NetManager.ApiCallback(CreateGroupResponse.class, new EditCustomerCallback(this), this, true,
                false));
    }

    /**
     * Copies the customer fields from the extras into fields that initViews and the save step
     * read. Bundle.getBoolean yields false for a missing "canEdit", which makes the phone
     * read-only.
     */
    private void readExtras() {
        mobileVisible = app.getUserData().getUser().getOrg().getMobileVisable();
        Bundle b = getIntent().getExtras();
        customerId = b.getString("cusId");
        customerName = b.getString("customerName");
        fullPhone = b.getString("totalPhone");
        hiddenPhone = b.getString("hidingPhone");
        remark = b.getString("remark");
        sex = b.getString("sex");
        groupId = b.getString("groupId");
        groupName = b.getString("groupName");
        priceMinText=b.getString("priceMin");
        priceMaxText=b.getString("priceMax");
        canEdit=b.getBoolean("canEdit");
        selectedLayouts = b.getStringArrayList("layoutsName");
        selectedTypes =b.getStringArrayList("typesName");
        cardId = b.getString("cardId");
        custSource=b.getString("custSource");
        sourceName=b.getString("sourceName");
    }

    /**
     * The reply is parsed as LayoutTypeResponse and handled by EditCustomerDetailCallback.
     * setupIntentionGrids reads buyIntention, so it can only run once that field holds this data.
     */
    private void fetchBuyIntention() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("messagename", "api/estateCustomer/customer/buyIntention");
        NetManager.AbstractController netController = NetManager.create();
        netController.sendRequest(parameters, new NetManager.ApiCallback(LayoutTypeResponse.class, new EditCustomerDetailCallback(this), this,
                true, false));
    }

    private void initViews() {
        prefs = new PreferenceHelper(context, "isRefresh");
        visiblePhoneLayout = findTypedView(R.id.rl_visible);
        phoneClear = findTypedView(R.id.iv_phone_clear);
        visiblePhone = findTypedView(R.id.et_visible);
        invisiblePhoneLayout = findTypedView(R.id.rl_invisible);
        invisiblePhoneFront = findTypedView(R.id.et_invisible_front);
        invisiblePhoneBack = findTypedView(R.id.et_invisible_back);

        resizeLayout=findTypedView(R.id.add_customer);
        usernameClear = findTypedView(R.id.iv_username_clear);

        moveToGroupText = findTypedView(R.id.tv_move_group);
        moveToGroupText.setText(groupName);
        moveToLayout = findTypedView(R.id.rl_moveto);

        saveButton = findTypedView(R.id.btn_save);
        typeGrid = findTypedView(R.id.gridview1);
        layoutGrid = findTypedView(R.id.gridview2);
        username = findTypedView(R.id.et_username);

        username.setText(customerName);
        if (!TextUtils.isEmpty(customerName)) {
            username.setSelection(customerName.length());
        }
        // Mode 0 with a full number shows both the full and the masked fields; without one, only
        // the full field is shown, holding the masked text. Other modes show both fields when a
        // full number exists, otherwise only the masked halves. The layouts' visibility set here
        // later decides which phone form is sent.
        if (mobileVisible==0){
            if (!TextUtils.isEmpty(fullPhone)){
                visiblePhoneLayout.setVisibility(View.VISIBLE);
                visiblePhone.setText(fullPhone);
                invisiblePhoneLayout.setVisibility(View.VISIBLE);
                invisiblePhoneFront.setText(hiddenPhone.substring(0,3));
                invisiblePhoneBack.setText(hiddenPhone.substring(7));
            }else {
                visiblePhoneLayout.setVisibility(View.VISIBLE);
                invisiblePhoneLayout.setVisibility(View.GONE);
                visiblePhone.setText(hiddenPhone);
            }
        }else {
            if (!TextUtils.isEmpty(fullPhone)){
                visiblePhoneLayout.setVisibility(View.VISIBLE);
                visiblePhone.setText(fullPhone);
                invisiblePhoneLayout.setVisibility(View.VISIBLE);
                invisiblePhoneFront.setText(hiddenPhone.substring(0,3));
                invisiblePhoneBack.setText(hiddenPhone.substring(7));
            }else {
                visiblePhoneLayout.setVisibility(View.GONE);
                invisiblePhoneLayout.setVisibility(View.VISIBLE);
                invisiblePhoneFront.setText(hiddenPhone.substring(0,3));
                invisiblePhoneBack.setText(hiddenPhone.substring(7));
            }
        }
        // A non-editable customer keeps the phone fields disabled; onHeaderRightClick also skips
        // phone validation in that case.
        if (!canEdit){
            visiblePhone.setEnabled(false);
            invisiblePhoneFront.setEnabled(false);
            invisiblePhoneBack.setEnabled(false);
        }
        remarksEdit = findTypedView(R.id.et_remarks);
        remarksEdit.setText(remark);

        intentionToggle = findTypedView(R.id.rl_edit_house_intention);
        intentionArrow= findTypedView(R.id.iv_edit_intention);
        intentionLayout = findTypedView(R.id.ll_edit_house_intention);
        sexGroup = findTypedView(R.id.rg_sex);
        manRadio = findTypedView(R.id.rb_man);
        womanRadio = findTypedView(R.id.rb_woman);
        if ((TextUtils.isEmpty(username.getText()))){
            usernameClear.setVisibility(View.GONE);
        } else {
            usernameClear.setVisibility(View.VISIBLE);
        }
        minMoneyEdit = findTypedView(R.id.et_min_money);
        maxMoneyEdit = findTypedView(R.id.et_max_money);

        priceRangeBar=findTypedView(R.id.rangebar);
        priceRangeBar.setVisibility(View.GONE);
        typeDivider = findTypedView(R.id.type_divider);
        layoutDivider = findTypedView(R.id.layout_divider);
        intentionTypeLabel = findTypedView(R.id.tv_intention_type);
        intentionLayoutLabel = findTypedView(R.id.tv_intention_layout);
        // Without an organization the type and layout grids and their labels and dividers are
        // hidden, so nothing can be selected and empty ID strings are sent.
        if(!HjmsApp.getInstance().hasOrganization()){
            typeDivider.setVisibility(View.GONE);
            layoutDivider.setVisibility(View.GONE);
            intentionTypeLabel.setVisibility(View.GONE);
            intentionLayoutLabel.setVisibility(View.GONE);
            typeGrid.setVisibility(View.GONE);
            layoutGrid.setVisibility(View.GONE);
        }
        // 101 ticks give pin indices 0 to 100; onRangeChanged multiplies them by 10, matching the
        // default range of 0 to 1000.
        priceRangeBar.setTickCount(101);
        priceRangeBar.setTickHeight(0);//设置刻度的高度
        priceRangeBar.setBarWeight(6);//设置连接线的粗细
        priceRangeBar.setBarColor(Color.parseColor("#e5e4e0"));//设置连接线的颜色
        priceRangeBar.setConnectingLineWeight(5);//设置连接线激活部分的粗细
        priceRangeBar.setConnectingLineColor(Color.parseColor("#37aeff"));//设置连接线激活部分的颜色
        // If either stored price is missing or empty, both fields fall back to 0 and 1000 and the
        // thumbs go to the ends; otherwise the stored texts are shown as given.
        if (priceMinText == null||"".equals(priceMinText)||priceMaxText==null||"".equals(priceMaxText)){
            minMoneyEdit.setText("0");
            maxMoneyEdit.setText("1000");
            minPrice = 0;
            maxPrice = 1000;
            priceRangeBar.setThumbIndices(0,100);
        }else {
            minMoneyEdit.setText(priceMinText);
            maxMoneyEdit.setText(priceMaxText);
        }
        idCard = findTypedView(R.id.et_idcard);
        idCardClear = findTypedView(R.id.iv_idcard_clear);
        if (!TextUtils.isEmpty(cardId)){
            idCard.setText(cardId);
        }
        customerSourceText = findTypedView(R.id.tv_select_source);
        customerSourceLayout = findTypedView(R.id.rl_customer_source);
        if (!TextUtils.isEmpty(sourceName)) {
            customerSourceText.setText(sourceName);
        }
        // Flag "0" hides the source row; any other value, including null, shows it.
        if ("0".equals(app.getUserData().getUser().getAdditional().getCustomerSource())){
            customerSourceLayout.setVisibility(View.GONE);
        }else{
            customerSourceLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Dispatches on the result code, not the request code. 10001 carries the chosen group's name
     * and ID, and RESULT_SELECT_SOURCE carries the source's ID and name. Any other result leaves
     * the fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(resultCode){
            case 10001:
                String groupname = data.getExtras().getString("groupName");
                groupId = data.getExtras().getString("groupId");
                moveToGroupText.setText(groupname);
                break;
            case RESULT_SELECT_SOURCE:
                custSource = data.getStringExtra("custSource");
                sourceName = data.getStringExtra("sourceName");
                customerSourceText.setText(sourceName);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                onHeaderRightClick();
                break;
            case R.id.rl_customer_source:
                // The current source ID is passed so the picker can preselect it, and
                // "fromActivity" names this screen as the caller.
                Intent intentSource = new Intent(this, CustomerSourceActivity.class);
                if (!TextUtils.isEmpty(custSource)) {
                    intentSource.putExtra("custSource", custSource);
                }
                intentSource.putExtra("fromActivity", "EditCustomerActivity");
                launchForResult(intentSource, REQUEST_SELECT_SOURCE);
                break;
            case R.id.rl_moveto:
                // Opens the group picker with the current group name as request 10002.
                Intent intent = new Intent(this, SelectGroupActivity.class);
                intent.putExtra("groupName", moveToGroupText.getText().toString());
                launchForResult(intent, 10002);
                break;
            case R.id.rl_edit_house_intention:
                if (intentionExpanded == 0) {
                    intentionArrow.setBackgroundResource(R.mipmap.arrow_up);
                    intentionExpanded = 1;
                } else {
                    intentionArrow.setBackgroundResource(R.mipmap.arrow_down);
                    intentionExpanded = 0;
                }
                toggleIntentionLayout();
                break;
        }
    }

    protected void toggleIntentionLayout() {
        intentionLayout.setVisibility((intentionLayout.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills typeNames and layoutNames from buyIntention and appends a 0 per entry to the selection
     * lists. It then marks as 1 every entry whose name appears in the customer's selected names.
     * For example, names [A, B, C] with selected [C] give [0, 0, 1]. The field lists are appended
     * to without being cleared first.
     */
    final void setupIntentionGrids() {
        for (int i = 0; i < buyIntention.getData().getTypeList().size(); i++) {
            typeNames.add(buyIntention.getData().getTypeList().get(i).getName());
        }
        for (int i = 0; i < buyIntention.getData().getLayoutList().size(); i++) {
            layoutNames.add(buyIntention.getData().getLayoutList().get(i).getName());
        }
        for (int i = 0; i < typeNames.size(); i++) {
            typeSelected.add(0);
        }
        for (int i = 0; i < layoutNames.size(); i++) {
            layoutSelected.add(0);
        }
        // Only the exact text "男士" checks the man button; any other value checks the woman button.
        if (sex.equals("男士")) {
            manRadio.setChecked(true);
        } else
            womanRadio.setChecked(true);
        for (int i = 0; i < typeNames.size(); i++) {
            for (int j = 0; j < selectedTypes.size(); j++) {
                if (typeNames.get(i).equals(selectedTypes.get(j))) {
                    typeSelected.set(i, 1);
                }
            }
        }
        // The adapter receives the chosen names, not typeSelected, as its selection input.
        GridItemAdapter typeAdapter = new GridItemAdapter(this, typeNames, selectedTypes);
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new IntentionItemClickListener(this));
        for (int i = 0; i < layoutNames.size(); i++) {
            for (int j = 0; j < selectedLayouts.size(); j++) {
                if (layoutNames.get(i).equals(selectedLayouts.get(j))) {
                    layoutSelected.set(i, 1);
                }
            }
        }
        GridItemAdapter layoutAdapter = new GridItemAdapter(this, layoutNames, selectedLayouts);
        layoutGrid.setAdapter(layoutAdapter);
        layoutGrid.setOnItemClickListener(new TagItemClickListener(this));

    }


    /**
     * Converts pin indices to price texts in steps of 10, e.g. pins 20 and 35 give 200 and 350.
     */
    @Override
    public void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
        minMoneyEdit.setText((leftPinIndex*10)+"");
        maxMoneyEdit.setText((rightPinIndex*10)+"");
    }

    /**
     * Handles only a message whose what and arg1 both equal FLAG_ONE. It then repeats the save
     * step's price normalization: an empty min becomes 0, an empty max becomes 1000, reversed
     * bounds are swapped, and the result is written back. Every message is still passed to the
     * superclass.
     */
    class PriceRangeHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_ONE:
                    if(msg.arg1 == FLAG_ONE){
                        if(!TextUtils.isEmpty(minMoneyEdit.getText())){
                            minPrice = Integer.parseInt(minMoneyEdit.getText().toString());
                        }else{
                            minPrice = 0;
                        }
                        if(!TextUtils.isEmpty(maxMoneyEdit.getText())){
                            maxPrice = Integer.parseInt(maxMoneyEdit.getText().toString());
                        }else{
                            maxPrice = 1000;
                        }
                        if(minPrice>maxPrice){
                            int m = minPrice;
                            minPrice = maxPrice;
                            maxPrice = m;
                        }
                        minMoneyEdit.setText(minPrice+"");
                        maxMoneyEdit.setText(maxPrice+"");
                    }
            }
            super.handleMessage(msg);
        }
    }
}
