/*
 * Collects a new customer's name, sex, up to three phone numbers, an optional ID card, a price
 * range, house type and layout preferences, a source and a group, checks them, and posts them as
 * one add-customer request. The organisation's mobile-visibility value, read into mobileVisible
 * before the views are set up, decides whether each phone row shows one full-number field or a
 * masked head and tail pair; initViews, onClick, onActivityResult and submit all branch on it.
 * House type and layout options come from a buy-intention request, and initIntentionGrids turns
 * intentionResponse into two grids backed by the parallel flag lists typeChecked and
 * layoutChecked, which submit maps back to ids by index. Price lives in two text fields plus a
 * RangeBar; onRangeChanged writes thumb index times ten into the fields, and submit or
 * PriceHandler swaps them so the minimum never exceeds the maximum.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.StringGridAdapter;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.DataWrapperResponse;
import com.alralix.hjms.model.LayoutTypeResponse;
import com.alralix.hjms.model.IdNameEntry;
import com.alralix.hjms.model.IdNamePair;
import com.alralix.hjms.bean.house.PhoneValidation;
import com.alralix.hjms.bean.house.PhoneValidationResponse;
import com.alralix.hjms.events.IntentKeys;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.IdCardUtils;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.MyGridView;
import com.alralix.hjms.view.RangeBar;
import com.alralix.hjms.view.ResizeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加新客户
 */
public class AddCustomerActivity extends BaseActivity implements IntentKeys,
        RangeBar.OnRangeBarChangeListener {
    private static final int selectedFlag = 1;
    private static final int checkedFlag = 2;
    private static final int visibleFlag = 1;

    /**
     *  从通讯录中添加电话结果码
     */
    private static final int resultPhoneContact = 1858;
    /** 选择联系人请求码 */
    private static final int requestSelectContact = 1863;
    /** 选择分组请求码 */
    private static final int requestSelectGroup = 1864;
    /** 客户来源请求码 */
    private static final int requestCustomerSource = 201;
    /** 客户来源结果码 */
    public static final int resultCustomerSource = 202;

    /**
     * Arrow on the intention header; onClick swaps its background between up and down together
     * with intentionState.
     */
    private ImageView ivIntentionArrow;
    /**
     * Container for the intention section; toggleIntention flips it between VISIBLE and GONE.
     */
    private LinearLayout scrollLayout;
    /** 保存按钮 */
    private Button saveButton;
    /**
     * Root layout of the screen; initListeners gives it a resize listener.
     */
    private ResizeLayout resizeLayout;
    int pendingIndex;
    /**
     * Price field texts captured by submit and sent as expectPriceMin and expectPriceMax.
     */
    private String priceMin, priceMax;
    /** 性别单选框 */
    private RadioGroup sexGroup;
    // 添加手机
    private LinearLayout addPhoneLayout;

    /**
     * Phone row one stays visible in both modes; visible1Layout holds the full-number field and
     * invisible1Layout the masked pair, and mobileVisible picks which one is shown.
     */
    private RelativeLayout phone1Layout;
    private ImageView addPhone1Button;
    private Button hidePhone1Button;
    private RelativeLayout visible1Layout;
    private ImageView phoneClear1Button;
    EditText visiblePhone1;
    private RelativeLayout invisible1Layout;
    /**
     * In masked mode submit requires exactly three characters here and exactly four in the tail
     * field.
     */
    EditText invisiblePhone1Head;
    EditText invisiblePhone1Tail;
    /**
     * Row that opens ContactsActivity; the chosen contact comes back through onActivityResult.
     */
    private RelativeLayout addFromContactsLayout;
    /**
     * Grid of house type names; position i matches typeChecked index i and type list entry i.
     */
    private MyGridView typeGrid;
    private MyGridView layoutGrid;
    /**
     * Dividers and labels for the two grids, hidden along with the grids when the app reports not
     * ready.
     */
    private View typeDivider;
    private View layoutDivider;
    private TextView intentionTypeText;
    /** 户型 */
    private TextView intentionLayoutText;
    /** 意向类型 */
    private RelativeLayout houseIntentionLayout;
    /** 客户姓名编辑框 */
    EditText nameInput;
    /** 备注 */
    private EditText remarksInput;
    /** 性别 */
    private String sex;
    /**
     * Shown only when the name field already has text while the views are set up.
     */
    ImageView nameClearButton;
    /**
     * Source of the grid names and of the ids sent by submit, so it must be set before
     * initIntentionGrids runs.
     */
    LayoutTypeResponse intentionResponse;
    /** 范围选择器 */
    RangeBar priceRange;
    /**
     * Price bounds as plain integer text, defaulting to "0" and "1000" to match minPrice and
     * maxPrice.
     */
    EditText minPriceInput;
    EditText maxPriceInput;
    private TextView groupNameText;
    private RelativeLayout moveToGroupLayout;
    private Dialog dialog;
    EditText idCardInput;
    ImageView idCardClearButton;
    private RelativeLayout customerSourceLayout;
    private TextView customerSourceText;
    /**
     * Source id returned by CustomerSourceActivity; required by submit when the user's
     * customer-source flag is "1".
     */
    private String customerSource;
    private String sourceName;
    /**
     * Divider shown together with phone row two.
     */
    private View divider1;
    private RelativeLayout phone2Layout;
    private ImageView deletePhone2Button;
    private Button hidePhone2Button;
    private RelativeLayout visible2Layout;
    private ImageView phoneClear2Button;
    EditText visiblePhone2;
    private RelativeLayout invisible2Layout;
    private EditText invisiblePhone2Head;
    private EditText invisiblePhone2Tail;
    private View divider2;
    private RelativeLayout phone3Layout;
    private ImageView removePhone3Button;
    private Button hidePhone3Button;
    private RelativeLayout visible3Layout;
    private ImageView phoneClear3Button;
    EditText visiblePhone3;
    private RelativeLayout invisible3Layout;
    private EditText invisiblePhone3Head;
    private EditText invisiblePhone3Tail;
    private View divider3;
    /**
     * Comma-joined phone list built by submit and sent as the phone parameter.
     */
    private String phones;
    /**
     * Number sent by validateMobile; it has to be assigned before that call.
     */
    String validatePhone;
    PhoneValidationResponse phoneValidationResponse;
    PhoneValidation phoneValidation;
    /**
     * Zero means phone numbers are entered in full; any other value switches every row to the
     * masked head and tail pair.
     */
    public int mobileVisible;
    protected PreferenceHelper uiHelper;
    // 0 表示意向区域收起，1 表示展开
    private int intentionState = 0;
    /**
     * One 0 or 1 flag per grid item; submit treats only the value 1 as selected.
     */
    List<Integer> typeChecked = new ArrayList<>();
    List<Integer> layoutChecked = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();
    private List<String> layoutNames = new ArrayList<>();
    /**
     * Default bounds 0 and 1000 match thumb indices 0 and 100 on the 101-tick RangeBar, because
     * onRangeChanged multiplies an index by ten.
     */
    int minPrice = 0;
    int maxPrice = 1000;
    int minIndex = 0;
    int maxIndex = 100;
    Boolean needRefresh = true;
    /**
     * An empty string means no group was picked, and submit then leaves groupId out of the
     * request.
     */
    private String groupId = "";
    /**
     * When false, the next onRangeChanged skips writing the price fields once and then sets this
     * back to true.
     */
    private Boolean updateFromRangeBar = true;
    PriceHandler priceHandler = new PriceHandler();
    /**
     * Each watcher gets this activity; initListeners attaches the phone, name and ID card watchers
     * to their fields.
     */
    TextWatcher phoneHeadWatcher = new AddCustomerPhoneWatcher(this);
    TextWatcher phoneTailWatcher = new AddCustomerFieldWatcher(this);
    TextWatcher nameWatcher = new NameWatcher(this);
    TextWatcher spareWatcher = new SpareTextWatcher(this);
    TextWatcher secondSpareWatcher = new SecondSpareTextWatcher(this);
    TextWatcher visiblePhone1Watcher = new VisiblePhone1Watcher(this);
    TextWatcher visiblePhone2Watcher = new VisiblePhone2Watcher(this);
    TextWatcher visiblePhone3Watcher = new VisiblePhone3Watcher(this);
    TextWatcher thirdSpareWatcher = new ThirdSpareTextWatcher(this);
    TextWatcher idCardWatcher = new IdCardWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: mobileVisible has to be loaded before initViews branches on it, and the
        // views have to exist before initListeners attaches to them.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.add_customer, 1);
        setHeaderTitle("\u65b0\u589e\u5ba2\u6237");
        loadMobileVisible();
        initViews();
        loadBuyIntention();
        initListeners();
    }

    private void loadMobileVisible() {
        // Reads the value through the logged-in user's organisation, so each step of the chain has
        // to be non-null here.
        mobileVisible = app.getUserData().getUser().getOrg().getMobileVisable();
    }

    @Override
    protected void submit() {
        super.submit();
        // Parsing expects the price fields to hold plain integer text; an empty field falls back
        // to the default bound.
        if (!TextUtils.isEmpty(minPriceInput.getText())) {
            this.minPrice = Integer.parseInt(minPriceInput.getText().toString());
        } else {
            this.minPrice = 0;
        }
        if (!TextUtils.isEmpty(maxPriceInput.getText())) {
            maxPrice = Integer.parseInt(maxPriceInput.getText().toString());
        } else {
            maxPrice = 1000;
        }
        // Swaps reversed bounds, for example min 800 and max 300 become 300 and 800.
        if (this.minPrice > maxPrice) {
            int temp = this.minPrice;
            this.minPrice = maxPrice;
            maxPrice = temp;
        }
        // Writing the values back leaves both price fields non-empty, so the later price checks in
        // this method always pass, and the fields are normalised even when a later check fails.
        minPriceInput.setText("" + this.minPrice);
        maxPriceInput.setText("" + maxPrice);
        String name = nameInput.getText().toString().trim();
        if ("".equals(name)) {
            showToast("\u8bf7\u8f93\u5165\u5ba2\u6237\u59d3\u540d");
            nameInput.requestFocus();
        } else if (sexGroup.getCheckedRadioButtonId() != R.id.rb_man
                && sexGroup.getCheckedRadioButtonId() != R.id.rb_woman) {
            showToast("\u8bf7\u9009\u62e9\u5ba2\u6237\u6027\u522b");
        } else {
            if (sexGroup.getCheckedRadioButtonId() == R.id.rb_man) {
                sex = "male";
            } else {
                sex = "female";
            }
            String phone1 = visiblePhone1.getText().toString().trim();
            String phone2 = visiblePhone2.getText().toString().trim();
            String phone3 = visiblePhone3.getText().toString().trim();
            String head1 = invisiblePhone1Head.getText().toString().trim();
            String tail1 = invisiblePhone1Tail.getText().toString().trim();
            String head2 = invisiblePhone2Head.getText().toString().trim();
            String tail2 = invisiblePhone2Tail.getText().toString().trim();
            String head3 = invisiblePhone3Head.getText().toString().trim();
            String tail3 = invisiblePhone3Tail.getText().toString().trim();
            // Full-number mode: the first number is required and every number given must be
            // exactly 11 characters long; only the length is checked.
            if (mobileVisible == 0) {
                if ("".equals(phone1)) {
                    showToast("\u8bf7\u8f93\u5165\u5ba2\u6237\u624b\u673a\u53f7");
                    visiblePhone1.requestFocus();
                    return;
                }
                if (phone1.length() != 11) {
                    showToast("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
                    visiblePhone1.requestFocus();
                    return;
                }
                if (!"".equals(phone2) && phone2.length() != 11) {
                    showToast("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
                    visiblePhone2.requestFocus();
                    return;
                }
                if (!"".equals(phone3) && phone3.length() != 11) {
                    showToast("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
                    visiblePhone3.requestFocus();
                    return;
                }
            } else {
                // 号码隐藏时只录入前三位和后四位
                if ("".equals(head1) && "".equals(tail1)) {
                    showToast("\u8bf7\u8f93\u5165\u5ba2\u6237\u624b\u673a\u53f7");
                    invisiblePhone1Head.requestFocus();
                    return;
                }
                // Both parts are checked separately, so head "123" with tail "45" fails even
                // though something was typed.
                if (head1.length() != 3 || tail1.length() != 4) {
                    showToast("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
                    invisiblePhone1Head.requestFocus();
                    return;
                }
                // An extra masked number is length-checked when either of its parts is filled in.
                // The combined length must be 7 (3 + 4).
                if ((head2.length() != 0 || tail2.length() != 0) && head2.length() + tail2.length() != 7) {
                    showToast("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
                    invisiblePhone2Head.requestFocus();
                    return;
                }
                if ((head3.length() != 0 || tail3.length() != 0) && head3.length() + tail3.length() != 7) {
                    showToast("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
                    invisiblePhone3Head.requestFocus();
                    return;
                }
            }
            // Full mode joins the non-empty numbers with commas; masked mode builds head plus
            // "****" plus tail, so head "123" and tail "4567" become "123****4567", and an extra
            // row is added when either of its parts is filled in.
            phones = "";
            if (mobileVisible == 0) {
                phones = phone1;
                if (!"".equals(phone2)) {
                    phones = phones + "," + phone2;
                }
                if (!"".equals(phone3)) {
                    phones = phones + "," + phone3;
                }
            } else {
                phones = head1 + "****" + tail1;
                if (!"".equals(head2) || !"".equals(tail2)) {
                    phones = phones + "," + head2 + "****" + tail2;
                }
                if (!"".equals(head3) || !"".equals(tail3)) {
                    phones = phones + "," + head3 + "****" + tail3;
                }
            }
            // IdCardUtils.validate is treated as returning the input unchanged when it passes; any
            // other returned text is shown as the error message.
            if (!TextUtils.isEmpty(idCardInput.getText().toString())) {
                // 校验不通过时返回错误提示
                String idCardResult = IdCardUtils.validate(idCardInput.getText().toString());
                if (!idCardResult.equals(idCardInput.getText().toString())) {
                    showToast(idCardResult);
                    return;
                }
            }
            if (!TextUtils.isEmpty(minPriceInput.getText())) {
                priceMin = minPriceInput.getText().toString();
                if (!TextUtils.isEmpty(maxPriceInput.getText())) {
                    priceMax = maxPriceInput.getText().toString();
                    StringBuffer typeIds = new StringBuffer();
                    // Collects the ids of flagged types by index, for example flags [1,0,1] over
                    // ids 3, 5 and 9 give "3,9,", and the trailing comma is then removed; with no
                    // flags the string stays empty.
                    for (int i = 0; i < typeChecked.size(); i++) {
                        if (typeChecked.get(i).intValue() == 1) {
                            typeIds.append(intentionResponse.getData().getTypeList().get(i).getId() + ",");
                        }
                    }
                    if (typeIds.length() > 0) {
                        typeIds.deleteCharAt(typeIds.length() - 1);
                    }
                    StringBuffer layoutIds = new StringBuffer();
                    // Same index mapping as for types, over the layout list; the result is sent as
                    // bedRoomNum.
                    for (int i = 0; i < layoutChecked.size(); i++) {
                        if (layoutChecked.get(i).intValue() == 1) {
                            layoutIds.append(intentionResponse.getData().getLayoutList().get(i).getId() + ",");
                        }
                    }
                    if (layoutIds.length() > 0) {
                        layoutIds.deleteCharAt(layoutIds.length() - 1);
                    }
                    String remark = remarksInput.getText().toString().trim();
                    // The network and source checks come last, so every field check has already
                    // passed when these messages appear.
                    if (!NetManager.isNetworkAvailable(HjmsApp.getAppContext())) {
                        showNetworkError();
                    } else if ("1".equals(app.getUserData().getUser().getAdditional().getCustomerSource())
                            && TextUtils.isEmpty(customerSource)) {
                        showToast("\u8bf7\u9009\u62e9\u5ba2\u6237\u6765\u6e90");
                    } else {
                        // messagename selects the endpoint; custSource is sent only when the
                        // source flag is "1", while cardId and groupId are added only when filled
                        // in.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("messagename", "api/estateCustomer/customer/addCustomer");
                        map.put("name", name);
                        map.put("sex", sex);
                        map.put("phone", phones);
                        if ("1".equals(app.getUserData().getUser().getAdditional().getCustomerSource())) {
                            map.put("custSource", customerSource);
                        }
                        map.put("expectType", typeIds.toString());
                        map.put("expectPriceMin", priceMin);
                        map.put("expectPriceMax", priceMax);
                        map.put("remark", remark);
                        map.put("bedRoomNum", layoutIds.toString());
                        if (!TextUtils.isEmpty(idCardInput.getText().toString())) {
                            map.put("cardId", idCardInput.getText().toString());
                        }
                        if (!"".equals(groupId)) {
                            map.put("groupId", groupId);
                        }
                        // AddCustomerCallback receives the parsed DataWrapperResponse.
                        NetManager.getInstance()
                                .request(map,
                                new NetManager.ResponseCallback(DataWrapperResponse.class, new AddCustomerCallback(this), this, true, false));
                    }
                }
            }
        }
    }

    /**
     * Clicks on the rows and buttons registered here all go to onClick; the hide buttons and the
     * per-row phone clear buttons get no listener here.
     */
    private void initListeners() {
        customerSourceLayout.setOnClickListener(this);
        addPhone1Button.setOnClickListener(this);
        deletePhone2Button.setOnClickListener(this);
        removePhone3Button.setOnClickListener(this);
        houseIntentionLayout.setOnClickListener(this);
        addFromContactsLayout.setOnClickListener(this);
        moveToGroupLayout.setOnClickListener(this);
        visiblePhone1.addTextChangedListener(visiblePhone1Watcher);
        visiblePhone2.addTextChangedListener(visiblePhone2Watcher);
        visiblePhone3.addTextChangedListener(visiblePhone3Watcher);
        // Only row one's masked pair gets watchers here; the masked fields of rows two and three
        // have none attached.
        invisiblePhone1Head.addTextChangedListener(phoneHeadWatcher);
        invisiblePhone1Tail.addTextChangedListener(phoneTailWatcher);
        nameInput.addTextChangedListener(nameWatcher);
        idCardInput.addTextChangedListener(idCardWatcher);
        idCardInput.setOnFocusChangeListener(new InputClearFocusListener(this));
        idCardClearButton.setOnClickListener(new ClearIdCardClickListener(this));
        nameInput.setOnFocusChangeListener(new InputHintFocusListener(this));
        nameClearButton.setOnClickListener(new AddCustomerClearPhoneListener(this));
        priceRange.setOnRangeBarChangeListener(this);
        saveButton.setOnClickListener(this);
        resizeLayout.setOnResizeListener(new AddCustomerKeyboardListener(this));
    }

    /**
     * Finds every view, sets the default price text, shows phone row one in the mode given by
     * mobileVisible, hides rows two and three, sets up the RangeBar and decides whether the source
     * row is visible.
     */
    private void initViews() {
        addPhoneLayout = (LinearLayout) findView(R.id.rl_add_phone);
        // 第一组电话
        phone1Layout = (RelativeLayout) findView(R.id.rl_phone1);
        addPhone1Button = (ImageView) findView(R.id.iv_add_customer1);
        hidePhone1Button = (Button) findView(R.id.btn_hide_phone1);
        visible1Layout = (RelativeLayout) findView(R.id.rl_visible1);
        phoneClear1Button = (ImageView) findView(R.id.iv_phone_clear1);
        visiblePhone1 = (EditText) findView(R.id.et_visible1);
        invisible1Layout = (RelativeLayout) findView(R.id.rl_invisible1);
        invisiblePhone1Head = (EditText) findView(R.id.et_invisible1_1);
        invisiblePhone1Tail = (EditText) findView(R.id.et_invisible1_2);
        divider1 = findView(R.id.divider1);
        // 第二组电话
        phone2Layout = (RelativeLayout) findView(R.id.rl_phone2);
        deletePhone2Button = (ImageView) findView(R.id.iv_delete_customer2);
        hidePhone2Button = (Button) findView(R.id.btn_hide_phone2);
        visible2Layout = (RelativeLayout) findView(R.id.rl_visible2);
        phoneClear2Button = (ImageView) findView(R.id.iv_phone_clear2);
        visiblePhone2 = (EditText) findView(R.id.et_visible2);
        invisible2Layout = (RelativeLayout) findView(R.id.rl_invisible2);
        invisiblePhone2Head = (EditText) findView(R.id.et_invisible2_1);
        invisiblePhone2Tail = (EditText) findView(R.id.et_invisible2_2);
        divider2 = findView(R.id.divider2);
        // 第三组电话
        phone3Layout = (RelativeLayout) findView(R.id.rl_phone3);
        removePhone3Button = (ImageView) findView(R.id.iv_add_customer3);
        hidePhone3Button = (Button) findView(R.id.btn_hide_phone3);
        visible3Layout = (RelativeLayout) findView(R.id.rl_visible3);
        phoneClear3Button = (ImageView) findView(R.id.iv_phone_clear3);
        visiblePhone3 = (EditText) findView(R.id.et_visible3);
        invisible3Layout = (RelativeLayout) findView(R.id.rl_invisible3);
        invisiblePhone3Head = (EditText) findView(R.id.et_invisible3_1);
        invisiblePhone3Tail = (EditText) findView(R.id.et_invisible3_2);
        divider3 = findView(R.id.divider3);
        resizeLayout = (ResizeLayout) findView(R.id.add_customer);
        saveButton = (Button) findView(R.id.btn_save);
        moveToGroupLayout = (RelativeLayout) findView(R.id.rl_moveto);
        groupNameText = (TextView) findView(R.id.tv_move_group);
        minPriceInput = (EditText) findView(R.id.et_min_money);
        maxPriceInput = (EditText) findView(R.id.et_max_money);
        // Defaults match minPrice 0 and maxPrice 1000, so an untouched form submits that range.
        minPriceInput.setText("0");
        maxPriceInput.setText("1000");
        priceRange = (RangeBar) findView(R.id.rangebar);
        // 姓名
        nameClearButton = (ImageView) findView(R.id.iv_username_clear);
        nameInput = (EditText) findView(R.id.et_username);
        // 意向类型
        typeGrid = (MyGridView) findView(R.id.gridview1);
        layoutGrid = (MyGridView) findView(R.id.gridview2);
        typeDivider = findView(R.id.type_divider);
        layoutDivider = findView(R.id.layout_divider);
        intentionTypeText = (TextView) findView(R.id.tv_intention_type);
        intentionLayoutText = (TextView) findView(R.id.tv_intention_layout);
        if (!TextUtils.isEmpty(nameInput.getText())) {
            nameClearButton.setVisibility(View.VISIBLE);
        } else {
            nameClearButton.setVisibility(View.GONE);
        }
        // 性别
        sexGroup = (RadioGroup) findView(R.id.rg_sex);
        remarksInput = (EditText) findView(R.id.et_remarks);
        houseIntentionLayout = (RelativeLayout) findView(R.id.rl_house_intention);
        addFromContactsLayout = (RelativeLayout) findView(R.id.rl_add_from_contacts);
        ivIntentionArrow = (ImageView) findView(R.id.iv_intention);
        scrollLayout = (LinearLayout) findView(R.id.ll_scrollview);
        // Both branches hide rows two and three and their dividers; they differ only in which
        // sub-layout of row one is shown.
        if (mobileVisible == 0) {
            phone1Layout.setVisibility(View.VISIBLE);
            visible1Layout.setVisibility(View.VISIBLE);
            invisible1Layout.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            phone2Layout.setVisibility(View.GONE);
            phone3Layout.setVisibility(View.GONE);
        } else {
            phone1Layout.setVisibility(View.VISIBLE);
            visible1Layout.setVisibility(View.GONE);
            invisible1Layout.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            phone2Layout.setVisibility(View.GONE);
            phone3Layout.setVisibility(View.GONE);
        }
        // When the app is not ready the intention grids and their labels stay hidden.
        if (!HjmsApp.getInstance().isReady()) {
            typeDivider.setVisibility(View.GONE);
            layoutDivider.setVisibility(View.GONE);
            intentionTypeText.setVisibility(View.GONE);
            intentionLayoutText.setVisibility(View.GONE);
            typeGrid.setVisibility(View.GONE);
            layoutGrid.setVisibility(View.GONE);
        }
        // The bar is hidden but still configured: 101 ticks give indices 0 to 100, which
        // onRangeChanged maps to prices 0 to 1000 in steps of 10.
        priceRange.setVisibility(View.GONE);
        priceRange.setTickCount(101);
        priceRange.setTickHeight(0.0F);
        priceRange.setBarWeight(6.0F);
        priceRange.setBarColor(Color.parseColor("#e5e4e0"));
        priceRange.setConnectingLineWeight(5.0F);
        priceRange.setConnectingLineColor(Color.parseColor("#37aeff"));
        // Thumbs start at indices 0 and 100, the same as the default prices 0 and 1000.
        priceRange.setThumbIndices(minIndex, maxIndex);
        idCardInput = (EditText) findView(R.id.et_idcard);
        idCardClearButton = (ImageView) findView(R.id.iv_idcard_clear);
        // 客户来源
        customerSourceText = (TextView) findView(R.id.tv_select_source);
        customerSourceLayout = (RelativeLayout) findView(R.id.rl_customer_source);
        // Only the value "0" hides the source row, while submit requires a source only when the
        // value is "1".
        if ("0".equals(app.getUserData().getUser().getAdditional().getCustomerSource())) {
            customerSourceLayout.setVisibility(View.GONE);
        } else {
            customerSourceLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadBuyIntention() {
        // With no network no request is sent and typeChecked and layoutChecked stay empty, so
        // submit then sends empty expectType and bedRoomNum.
        if (!NetManager.isNetworkAvailable(HjmsApp.getAppContext())) {
            showNetworkError();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("messagename", "api/estateCustomer/customer/buyIntention");
            NetManager.getInstance()
                    .request(map, new NetManager.ResponseCallback(LayoutTypeResponse.class, new AddCustomerSaveCallback(this), this, true, false));
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first, and then the view id picks the action here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_save:
                submit();
                break;
            //插入通讯录
            case R.id.rl_add_from_contacts:
                launchForResult(new Intent(this, ContactsActivity.class), requestSelectContact);
                break;
            //添加联系方式
            case R.id.iv_add_customer1:
                // The first press shows row two if it is gone, otherwise row three; once both are
                // visible the add button turns INVISIBLE, so it keeps its space. If row two was
                // removed while row three is shown, the next press brings back row two.
                if (mobileVisible == 0) {
                    if (phone2Layout.getVisibility() == View.GONE) {
                        phone2Layout.setVisibility(View.VISIBLE);
                        visible2Layout.setVisibility(View.VISIBLE);
                        invisible2Layout.setVisibility(View.GONE);
                        divider1.setVisibility(View.VISIBLE);
                    } else {
                        phone3Layout.setVisibility(View.VISIBLE);
                        visible3Layout.setVisibility(View.VISIBLE);
                        invisible3Layout.setVisibility(View.GONE);
                        divider2.setVisibility(View.VISIBLE);
                    }
                    if (phone2Layout.getVisibility() == View.VISIBLE && phone3Layout.getVisibility() == View.VISIBLE) {
                        addPhone1Button.setVisibility(View.INVISIBLE);
                    }
                    // Full mode ends here; the code below repeats the same steps for masked mode
                    // with the masked sub-layouts shown.
                    break;
                }
                if (phone2Layout.getVisibility() == View.GONE) {
                    phone2Layout.setVisibility(View.VISIBLE);
                    visible2Layout.setVisibility(View.GONE);
                    invisible2Layout.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                } else {
                    phone3Layout.setVisibility(View.VISIBLE);
                    visible3Layout.setVisibility(View.GONE);
                    invisible3Layout.setVisibility(View.VISIBLE);
                    divider2.setVisibility(View.VISIBLE);
                }
                if (phone2Layout.getVisibility() == View.VISIBLE && phone3Layout.getVisibility() == View.VISIBLE) {
                    addPhone1Button.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_delete_customer2:
                phone2Layout.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                // Removing a row shows the add button again, so another number can be added.
                addPhone1Button.setVisibility(View.VISIBLE);
                // Clears the inputs because submit reads them even when the row is hidden.
                // This keeps a removed number out of the request.
                visiblePhone2.setText("");
                invisiblePhone2Head.setText("");
                invisiblePhone2Tail.setText("");
                break;
            case R.id.iv_add_customer3:
                phone3Layout.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
                addPhone1Button.setVisibility(View.VISIBLE);
                // Cleared for the same reason as row two, so the removed number is not sent.
                visiblePhone3.setText("");
                invisiblePhone3Head.setText("");
                invisiblePhone3Tail.setText("");
                break;
            case R.id.rl_customer_source:
                {
                    Intent intent = new Intent(this, CustomerSourceActivity.class);
                    // Passes the current selection so the source screen can start from it;
                    // fromActivity tells it which screen opened it.
                    if (!TextUtils.isEmpty(customerSource)) {
                        intent.putExtra("custSource", customerSource);
                    }
                    intent.putExtra("fromActivity", "AddCustomerActivity");
                    launchForResult(intent, requestCustomerSource);
                    break;
                }
            case R.id.rl_house_intention:
                // intentionState only drives the arrow image, while toggleIntention flips the
                // section by its own visibility, so the two match only while they start out in
                // step.
                if (intentionState == 0) {
                    ivIntentionArrow.setBackgroundResource(R.mipmap.arrow_up);
                    intentionState = 1;
                } else {
                    ivIntentionArrow.setBackgroundResource(R.mipmap.arrow_down);
                    intentionState = 0;
                }
                toggleIntention();
                break;
            case R.id.rl_moveto:
                {
                    Intent intent = new Intent(this, SelectGroupActivity.class);
                    // Passes the current group label to the group picker.
                    intent.putExtra("groupName", groupNameText.getText().toString());
                    launchForResult(intent, requestSelectGroup);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatches on resultCode, not requestCode, and reads extras from the returned intent,
        // which has to be non-null for the handled codes.
        switch (resultCode) {
            case resultCustomerSource:
                // Stores the source id for submit and shows its display name.
                customerSource = intent.getStringExtra("custSource");
                sourceName = intent.getStringExtra("sourceName");
                customerSourceText.setText(sourceName);
                break;
            case resultPhoneContact:
                {
                    String phone = intent.getExtras().getString("phoneNumber");
                    String name = intent.getExtras().getString("name");
                    // Fills the name and moves the cursor to its end.
                    nameInput.setText(name);
                    nameInput.setSelection(nameInput.getText().toString().length());
                    if (mobileVisible == 0) {
                        visiblePhone1.setText(phone);
                        break;
                    }
                    // In masked mode the contact number is split: up to three characters go to the
                    // head; from four to seven the head takes the first three and the tail stays
                    // empty; longer numbers put everything from index 7 into the tail, so an
                    // 11-digit "12345678901" gives head "123" and tail "8901".
                    if (phone.length() <= 3) {
                        invisiblePhone1Head.setText(phone);
                        invisiblePhone1Tail.setText("");
                        break;
                    }
                    if (phone.length() > 3 && phone.length() <= 7) {
                        invisiblePhone1Head.setText(phone.substring(0, 3));
                        invisiblePhone1Tail.setText("");
                        break;
                    }
                    invisiblePhone1Head.setText(phone.substring(0, 3));
                    invisiblePhone1Tail.setText(phone.substring(7));
                    break;
                }
            case 10001:
                {
                    String groupName = intent.getExtras().getString("groupName");
                    // Sets groupId for submit and shows the group name.
                    groupId = intent.getExtras().getString("groupId");
                    groupNameText.setText(groupName);
                    break;
                }
            default:
                break;
        }
        // The base class is called after the local handling, for every result code.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected void toggleIntention() {
        // Flips the section between GONE and VISIBLE; any other visibility state, such as
        // INVISIBLE, becomes GONE.
        scrollLayout.setVisibility(scrollLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    final void initIntentionGrids() {
        // Appends names and zero flags to the lists without clearing them, so it expects to run
        // only once per response; the flag lists end up the same size as the name lists and match
        // them by index.
        for (int i = 0; i < intentionResponse.getData().getTypeList().size(); i++) {
            typeNames.add(intentionResponse.getData().getTypeList().get(i).getName());
        }
        for (int i = 0; i < intentionResponse.getData().getLayoutList().size(); i++) {
            layoutNames.add(intentionResponse.getData().getLayoutList().get(i).getName());
        }
        for (int i = 0; i < typeNames.size(); i++) {
            typeChecked.add(Integer.valueOf(0));
        }
        for (int i = 0; i < layoutNames.size(); i++) {
            layoutChecked.add(Integer.valueOf(0));
        }
        // The adapters get the same name lists, so grid position i matches typeChecked and
        // layoutChecked index i.
        StringGridAdapter typeAdapter = new StringGridAdapter(this, typeNames);
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new IntentionClickListener(this));
        StringGridAdapter layoutAdapter = new StringGridAdapter(this, layoutNames);
        layoutGrid.setAdapter(layoutAdapter);
        layoutGrid.setOnItemClickListener(new GenderClickListener(this));
    }

    @Override
    public void onRangeChanged(RangeBar rangeBar, int leftThumbIndex,
                               int rightThumbIndex) {
        // Maps thumb indices to prices, for example indices 25 and 80 write "250" and "800"; the
        // flag is always reset so only one update is skipped.
        if (updateFromRangeBar) {
            minPriceInput.setText("" + leftThumbIndex * 10);
            maxPriceInput.setText("" + rightThumbIndex * 10);
        }
        updateFromRangeBar = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(getCurrentFocus(), event)) {}
        return super.dispatchTouchEvent(event);
    }

    // 判断点击位置是否在当前获得焦点的输入框之外
    private boolean isTouchOutside(View view, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside or on
        // the edge of its window bounds, since the comparisons are strict; a null view or any
        // other view type gives false.
        boolean outside = false;
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            if (!(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom)) {
                outside = true;
            }
        }
        return outside;
    }

    // 电话验证
    final void validateMobile() {
        // Sends validatePhone to the validation endpoint; CustomerCheckCallback handles the
        // PhoneValidationResponse.
        HashMap<String, String> map = new HashMap<>();
        map.put("messagename", "api/estateCustomer/customer/validationMobile");
        map.put("phone", validatePhone);
        NetManager.getInstance()
                .request(map, new NetManager.ResponseCallback(PhoneValidationResponse.class, new CustomerCheckCallback(this), this, false, false));
    }

    // 整理价格输入框，保证最小值不大于最大值
    class PriceHandler extends Handler {
        /**
         * Acts only on what 1 with arg1 1 and then runs the same normalisation as submit: empty
         * fields fall back to 0 and 1000, reversed values are swapped, for example 900 and 200
         * become 200 and 900, and both fields are rewritten.
         */
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    if (message.arg1 == 1) {
                        if (!TextUtils.isEmpty(AddCustomerActivity.this.minPriceInput.getText())) {
                            AddCustomerActivity.this.minPrice = Integer.parseInt(AddCustomerActivity.this.minPriceInput.getText()
                                    .toString());
                        } else {
                            AddCustomerActivity.this.minPrice = 0;
                        }
                        if (!TextUtils.isEmpty(AddCustomerActivity.this.maxPriceInput.getText())) {
                            AddCustomerActivity.this.maxPrice = Integer.parseInt(AddCustomerActivity.this.maxPriceInput.getText()
                                    .toString());
                        } else {
                            AddCustomerActivity.this.maxPrice = 1000;
                        }
                        if (AddCustomerActivity.this.minPrice > AddCustomerActivity.this.maxPrice) {
                            int temp = AddCustomerActivity.this.minPrice;
                            AddCustomerActivity.this.minPrice = AddCustomerActivity.this.maxPrice;
                            AddCustomerActivity.this.maxPrice = temp;
                        }
                        AddCustomerActivity.this.minPriceInput.setText("" + AddCustomerActivity.this.minPrice);
                        AddCustomerActivity.this.maxPriceInput.setText("" + AddCustomerActivity.this.maxPrice);
                    }
                    break;
                default:
                    break;
            }
            // Every message, handled or not, is passed on to the base Handler.
            super.handleMessage(message);
        }
    }
}
