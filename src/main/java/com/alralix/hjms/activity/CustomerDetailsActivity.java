/*
 * Shows one customer's details fetched from the server: name, sex, ID card, up to three phone
 * numbers, a demand summary, a remark, follow-up entry points and a list of buildings with
 * recommendation progress rows. onCreate reads the customer id from the launching intent, wires
 * views and click handlers and registers a broadcast receiver. onResume and each matching
 * broadcast call loadCustomerDetail, whose callback object is given this activity. bindData turns
 * the shared customerDetail response into view state, and into fields (phones, prices, group, type
 * and layout names) that onClick later forwards to the edit, move, rating, follow and remind
 * screens. Clicks routed to onClick are refused while dataLoaded is false, and the edit menu and
 * delete confirmation dialogs send their buttons back into that same onClick.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.events.IntentKeys;
import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.model.CustomerDetailResponse;
import com.alralix.hjms.model.CustomerDetailsData;
import com.alralix.hjms.model.CustomerGroup2;
import com.alralix.hjms.model.IdNameItem;
import com.alralix.hjms.model.IdNameOption;
import com.alralix.hjms.model.PhoneInfo;
import com.alralix.hjms.model.RecommendationInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.ShakeDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户详情
 */
public class CustomerDetailsActivity extends BaseActivity implements
        IntentKeys {

    /**
     * Shown only when the app reports an organization; its clicks go to a
     * SelectBuildingClickListener holding this activity, not to onClick.
     */
    private LinearLayout bottomBaobeiLayout;
    public static CustomerDetailsActivity instance;// 静态实例
    public static final int CODE_401 = 401;
    public static final int CODE_402 = 402;


    /**
     * Request code for launching CustomerFollowActivity from the add-remark icon; the result of
     * that launch comes back under this value.
     */
    private final int followRequestCode = 49312;
    /**
     * Set by bindData from the first group in the response, or to "0" and "全部" when there is none,
     * then forwarded to the edit screen.
     */
    private String groupId;
    private String groupName;
    private TextView assignText;

    private TextView nameText;
    private TextView sexView;
    private TextView cardIdText;
    private View cardIdLine;

    private TextView phone1Text;
    private TextView phone2Text;
    private TextView phone3Text;
    private TextView phone1InvisibleText;
    private TextView phone2InvisibleText;
    private TextView phone3InvisibleText;
    private RelativeLayout phone1Layout;
    private RelativeLayout phone1InvisibleLayout;
    private RelativeLayout phone2Layout;
    private RelativeLayout phone2InvisibleLayout;
    private RelativeLayout phone3Layout;
    private RelativeLayout phone3InvisibleLayout;
    private ImageView phone1Icon;
    private ImageView phone2Icon;
    private ImageView phone3Icon;
    private ImageView phone1InvisibleIcon;
    private RelativeLayout followInfoLayout;
    private RelativeLayout customerRateLayout;
    private ImageView clockIcon;
    private ImageView phoneIcon;
    private ImageView addRemarksIcon;
    private TextView noWriteText;
    private TextView remarkText;
    private LinearLayout bottomFollowLayout;
    private TextView houseCountText;
    private LinearLayout customerDetailsList;
    private RelativeLayout customerSourceLayout;

    PreferenceHelper prefs;
    private TextView customerSourceText;
    /**
     * Raw source value from the server. It goes to the edit screen only when the user's
     * customer-source setting is "1", while custSourceLabel is always sent.
     */
    private String custSource;
    private String custSourceLabel;





    /**
     * Order matters: the customer id must be read before onResume triggers the first
     * loadCustomerDetail, views must be looked up before bindListeners attaches handlers, and the
     * receiver registered last is the one onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.customer_details, 1);
        setHeaderIcon("客户详情", getResources().getDrawable(
                R.drawable.customer_header_right_bg));
        MobclickAgent.onEvent(CustomerDetailsActivity.this, "khlb_khxq");
        readIntentData();
        initViews();
        bindListeners();
        initReceiver();
    }

    /**
     * Reloads the customer whenever a broadcast with the action registered in initReceiver
     * arrives, whatever its extras, so any sender of that action causes a fresh detail request.
     */
    public class ReceiverBroadCast extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCustomerDetail();
        }
    }

    private ReceiverBroadCast receiver;

    /**
     * 初始化数据接收者
     */
    private void initReceiver() {
        receiver = new ReceiverBroadCast();

        IntentFilter filter = new IntentFilter();

        // Only this one action is matched; the receiver stays registered from onCreate until
        // onDestroy.
        filter.addAction("com.alralix.hjms.USER_ACTION");

        registerReceiver(receiver, filter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from any screen launched here fetches the customer
        // again and rebuilds the view through bindData.
        loadCustomerDetail();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this screen, so a newer instance
        // created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        // Pairs with the registerReceiver call in initReceiver.
        unregisterReceiver(receiver);
    }

    /**
     * Also returns null once the screen it pointed to has been destroyed.
     */
    public static CustomerDetailsActivity getInstance() { // 用于外面获取这个实例的
        return instance;
    }

    /**
     * Replaced by each showCallDialog call, so it always holds the most recent call confirmation.
     */
    ShakeDialog shakeDialog;
    /**
     * Created by showDeleteDialog; the tv_cancle click dismisses it, so that click expects the
     * dialog to have been shown first.
     */
    Dialog confirmDeleteDialog;

    @Override
    protected void onHeaderRightClick() {
        MobclickAgent.onEvent(CustomerDetailsActivity.this, "khxq_bianji");
        showEditDialog();
    }

    /**
     * Shared scratch field reused by every onClick branch that launches a screen; each branch
     * builds a fresh Intent before filling it.
     */
    Intent intent;
    String customerId;
    String customerName;
    private String cardId;
    /**
     * Replaced by bindData with the server's list. Indices 0, 1 and 2 back the three phone rows
     * and their call icons in onClick.
     */
    List<PhoneInfo> phoneList = new ArrayList<PhoneInfo>();

    /**
     * 读取Intent数据
     */
    private void readIntentData() {
        // A missing extra leaves customerId null; it is then sent as-is in the detail and delete
        // requests and passed on to launched screens.
        customerId = getIntent().getStringExtra("cusId");
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        prefs = new PreferenceHelper(context, "isRefresh");
        // Used by addHouseView and addProgressItem, so it must be set before the first bindData.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 初始化inflater
        // The static instance is set here, so it points to the most recently created screen until
        // that screen is destroyed.
        // getInstance returns null before any screen is created.
        instance = this;
        assignText = findTypedView(R.id.tv_assign);
        phone1InvisibleLayout = findTypedView(R.id.rl_phone1_invisible);
        phone2InvisibleLayout = findTypedView(R.id.rl_phone2_invisible);
        phone3InvisibleLayout = findTypedView(R.id.rl_phone3_invisible);
        phone1InvisibleText = findTypedView(R.id.tv_phone1_invisible);
        phone2InvisibleText = findTypedView(R.id.tv_phone2_invisible);
        phone3InvisibleText = findTypedView(R.id.tv_phone3_invisible);
        phone1Layout = findTypedView(R.id.rl_phone1);
        phone2Layout = findTypedView(R.id.rl_phone2);
        phone3Layout = findTypedView(R.id.rl_phone3);
        divider2 = findTypedView(R.id.divider2);
        divider3 = findTypedView(R.id.divider3);
        phone1Text = findTypedView(R.id.tv_phone1);
        phone2Text = findTypedView(R.id.tv_phone2);
        phone3Text = findTypedView(R.id.tv_phone3);
        phone1Icon = findTypedView(R.id.iv_phone1);
        phone2Icon = findTypedView(R.id.iv_phone2);
        phone3Icon = findTypedView(R.id.iv_phone3);
        phone1InvisibleIcon = findTypedView(R.id.iv_phone1_invisible);
        nameText = findTypedView(R.id.customer_detail_name);
        sexView = findTypedView(R.id.customer_detail_sex);
        cardIdText = findTypedView(R.id.tv_idcard);
        cardIdLine = findTypedView(R.id.view_line);
        noWriteText = findTypedView(R.id.tv_no_write);
        remarkText = findTypedView(R.id.tv_remarks);
        clockIcon = findTypedView(R.id.iv_clock);
        phoneIcon = findTypedView(R.id.iv_phone);
        addRemarksIcon = findTypedView(R.id.iv_add_remarks);
        followInfoLayout = findTypedView(R.id.rl_follow_info);
        customerRateLayout = findTypedView(R.id.rl_customer_rate);
        bottomBaobeiLayout = findTypedView(R.id.ll_bottom_baobei);
        bottomFollowLayout = findTypedView(R.id.ll_bottom_follow);
        // Both bottom bars share one condition: they appear only when the app has an organization.
        if (HjmsApp.getInstance().hasOrganization()) {
            bottomBaobeiLayout.setVisibility(View.VISIBLE);
            bottomFollowLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBaobeiLayout.setVisibility(View.GONE);
            bottomFollowLayout.setVisibility(View.GONE);
        }
        houseCountText = findTypedView(R.id.tv_house_count2);
        customerDetailsList = findTypedView(R.id.customer_details_list);
        addRemarksIcon.setVisibility(View.VISIBLE);
        customerSourceText = findTypedView(R.id.tv_select_source);
        customerSourceLayout = findTypedView(R.id.rl_customer_source);
        // The source row is hidden only for the exact setting "0"; any other value, null included,
        // shows it. The same setting compared with "1" decides whether custSource is sent to the
        // edit screen.
        if ("0".equals(app.getUserData().getUser().getAdditional().getCustomerSource())) {
            customerSourceLayout.setVisibility(View.GONE);
        } else {
            customerSourceLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Views registered with this are dispatched through onClick by view id, so each one needs
        // a matching case there.
        followInfoLayout.setOnClickListener(this);
        customerRateLayout.setOnClickListener(this);
        addRemarksIcon.setOnClickListener(this);
        clockIcon.setOnClickListener(this);
        phone1Icon.setOnClickListener(this);
        phone2Icon.setOnClickListener(this);
        phone3Icon.setOnClickListener(this);
        phone1InvisibleIcon.setOnClickListener(this);
        // The bottom bars and long-press actions use their own listener classes, each given this
        // activity, so they bypass the dataLoaded check in onClick.
        bottomFollowLayout.setOnClickListener(new FollowAddClickListener(this));
        bottomBaobeiLayout.setOnClickListener(new SelectBuildingClickListener(this));


        // The visible and invisible text of each phone row get separate long-press listener
        // classes.
        phone1Text.setOnLongClickListener(new CopyFirstHidingPhoneListener(this));
        phone2Text.setOnLongClickListener(new CopySecondTotalPhoneListener(this));
        phone3Text.setOnLongClickListener(new CopyThirdTotalPhoneListener(this));
        phone1InvisibleText.setOnLongClickListener(new CopyFirstTotalPhoneListener(this));
        phone2InvisibleText.setOnLongClickListener(new CopySecondHidingPhoneListener(this));
        phone3InvisibleText.setOnLongClickListener(new CopyThirdHidingPhoneListener(this));
    }

    CreateGroupResponse createGroupResponse;

    /**
     * Requests the detail for customerId and hands the parsed CustomerDetailResponse to a
     * CustomerDetailsCallback holding this activity. It is called both from onResume and from the
     * broadcast receiver.
     */
    public void loadCustomerDetail() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        // messagename selects the server endpoint; customerId is the only other parameter.
        parameters.put("messagename",
                "api/estateCustomer/customer/customerDetail");
        parameters.put("customerId", customerId);

        NetManager.create().sendRequest(
                parameters,
                new NetManager.ApiCallback<CustomerDetailResponse>(
                        CustomerDetailResponse.class,
                        new CustomerDetailsCallback(this),
                        CustomerDetailsActivity.this, true, false));
    }

    private CustomerGroup2 firstGroup;
    private String sexLabel;
    private Double priceMin;
    private Double priceMax;
    private String displayName;

    /**
     * Reads customerDetail.getData() throughout, so the response must be stored before this runs.
     * Each run rebuilds the name lists and building rows from scratch instead of adding to them,
     * which keeps repeated reloads from stacking content.
     */
    protected void bindData() {

        // An empty group list yields id "0" named "全部", the same values tv_move_to sends in that
        // case.
        if (customerDetail.getData().getGroupList().size() == 0) {
            groupId = "0";
            groupName = "全部";
        } else {
            firstGroup = customerDetail.getData().getGroupList().get(0);
            groupId = firstGroup.getGroupId();
            groupName = firstGroup.getGroupName();
        }
        // Cleared because the type and bedroom loops below append to these lists on every bind;
        // without this, each reload would duplicate the names passed to the edit screen.
        typeNames.clear();
        layoutNames.clear();
        // The allocation line appears only when managerAllocation is exactly "1", shown as the
        // time, four spaces, then the text.
        if ("1".equals(customerDetail.getData().getManagerAllocation())) {
            assignText.setVisibility(View.VISIBLE);
            assignText.setText(customerDetail.getData().getManagerAllocationTime() + "    " + customerDetail.getData().getManagerAllocationText());
        } else {
            assignText.setVisibility(View.GONE);
        }
        priceMin = customerDetail.getData().getPriceMin();
        priceMax = customerDetail.getData().getPriceMax();
        customerName = customerDetail.getData().getCustomerName();
        cardId = customerDetail.getData().getCardId();
        phoneList = customerDetail.getData().getPhoneList();
        custSource = customerDetail.getData().getCustSource();
        custSourceLabel = customerDetail.getData().getCustSourceLabel();
        // An empty label leaves whatever the source text view already shows, including text from a
        // previous bind.
        if (!TextUtils.isEmpty(custSourceLabel)) {
            customerSourceText.setText(custSourceLabel);
        }



        // The ID card text and its divider line are shown or hidden together.
        if (!TextUtils.isEmpty(cardId)) {
            cardIdText.setVisibility(View.VISIBLE);
            cardIdLine.setVisibility(View.VISIBLE);
            cardIdText.setText(cardId);
        } else {
            cardIdText.setVisibility(View.GONE);
            cardIdLine.setVisibility(View.GONE);
        }
        // Rows two and three are hidden first. Only lists of one, two or three entries fill the
        // rows; any other size leaves the first row as it was. A single entry puts the hiding phone in phone1Text and the total phone in
        // the invisible row. With two or three entries, each row shows the total phone and falls
        // back to the hiding phone in the invisible row.
        phone2Layout.setVisibility(View.GONE);
        phone2InvisibleLayout.setVisibility(View.GONE);
        phone3Layout.setVisibility(View.GONE);
        phone3InvisibleLayout.setVisibility(View.GONE);
        switch (phoneList.size()) {
            case 1:
                phone1Text.setText(phoneList.get(0).getHidingPhone());
                if (!TextUtils.isEmpty(phoneList.get(0).getTotalPhone())) {
                    phone1InvisibleLayout.setVisibility(View.VISIBLE);
                    phone1InvisibleText.setText(phoneList.get(0).getTotalPhone());
                }
                break;
            case 2:
                // With both the total and the hiding phone empty, neither row is touched and row
                // one keeps its prior state.
                if (!TextUtils.isEmpty(phoneList.get(0).getTotalPhone())) {
                    phone1Layout.setVisibility(View.VISIBLE);
                    phone1Text.setText(phoneList.get(0).getTotalPhone());
                } else if (!TextUtils.isEmpty(phoneList.get(0).getHidingPhone())) {
                    phone1InvisibleLayout.setVisibility(View.VISIBLE);
                    phone1InvisibleText.setText(phoneList.get(0).getHidingPhone());
                }
                if (!TextUtils.isEmpty(phoneList.get(1).getTotalPhone())) {
                    phone2Layout.setVisibility(View.VISIBLE);
                    phone2Text.setText(phoneList.get(1).getTotalPhone());
                } else if (!TextUtils.isEmpty(phoneList.get(1).getHidingPhone())) {
                    phone2InvisibleLayout.setVisibility(View.VISIBLE);
                    phone2InvisibleText.setText(phoneList.get(1).getHidingPhone());
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(phoneList.get(0).getTotalPhone())) {
                    phone1Layout.setVisibility(View.VISIBLE);
                    phone1Text.setText(phoneList.get(0).getTotalPhone());
                } else if (!TextUtils.isEmpty(phoneList.get(0).getHidingPhone())) {
                    phone1InvisibleLayout.setVisibility(View.VISIBLE);
                    phone1InvisibleText.setText(phoneList.get(0).getHidingPhone());
                }
                if (!TextUtils.isEmpty(phoneList.get(1).getTotalPhone())) {
                    phone2Layout.setVisibility(View.VISIBLE);
                    phone2Text.setText(phoneList.get(1).getTotalPhone());
                } else if (!TextUtils.isEmpty(phoneList.get(1).getHidingPhone())) {
                    phone2InvisibleLayout.setVisibility(View.VISIBLE);
                    phone2InvisibleText.setText(phoneList.get(1).getHidingPhone());
                }
                if (!TextUtils.isEmpty(phoneList.get(2).getTotalPhone())) {
                    phone3Layout.setVisibility(View.VISIBLE);
                    phone3Text.setText(phoneList.get(2).getTotalPhone());
                } else if (!TextUtils.isEmpty(phoneList.get(2).getHidingPhone())) {
                    phone3InvisibleLayout.setVisibility(View.VISIBLE);
                    phone3InvisibleText.setText(phoneList.get(2).getHidingPhone());
                }
                break;
        }
        // Both lists are replaced from the response, and the loops below call size on them, so
        // neither may be null.
        typeList = customerDetail.getData().getTypeList();
        bedroomList = customerDetail.getData().getBedroomNum();
        // Only "男" maps to "男士"; any other value, null included, gives "女士".
        if ("男".equals(customerDetail.getData().getSex())) {
            sexLabel = "男士";
        } else {
            sexLabel = "女士";
        }
        // These copies exist only to test min and max for exact equality. They stay zero when
        // either bound is missing and are then unused.
        BigDecimal minDecimal = new BigDecimal(0.00);
        BigDecimal maxDecimal = new BigDecimal(0.00);
        if ((priceMin == null) || (priceMax == null)) {
        } else {
            minDecimal = new BigDecimal(priceMin);
            maxDecimal = new BigDecimal(priceMax);
        }
        StringBuffer sb = new StringBuffer();
        // A missing bound makes the whole price part "不限", so the summary string never starts
        // empty.
        if ((priceMin == null) || (priceMax == null)) {
            sb.append("不限");
        } else {
            // A range of exactly 0 to 1000 also counts as unlimited; the comparison unboxes both
            // Doubles.
            if (priceMin == 0 && priceMax == 1000) {
                sb.append("不限");
            } else {
                // Equal bounds read as a lower limit only: 200.0 and 200.0 give "200万元以上", while
                // 150.0 and 300.0 give "150-300(万元)". The "###" pattern drops decimals with
                // half-even rounding, so 99.5 becomes "100" and 2.5 becomes "2".
                if (minDecimal.compareTo(maxDecimal) == 0) {
                    sb.append(new DecimalFormat("###").format(priceMin) + "万元以上");
                } else {
                    DecimalFormat df = new DecimalFormat("###");
                    String min = df.format(priceMin);
                    String max = df.format(priceMax);
                    sb.append(min + "-" + max + "(万元)");
                }
            }
        }
        // Each list adds a comma, then its names each followed by "/", and deleteCharAt removes
        // the last slash. With no price bounds, types 住宅 and 商铺 and bedroom 2室, the summary reads
        // "不限,住宅/商铺,2室". The names are also collected for the edit screen.
        if (typeList.size() > 0) {
            sb.append(",");
            for (int i = 0; i < typeList.size(); i++) {
                typeNames.add(typeList.get(i).getName());
                sb.append(typeList.get(i).getName() + "/");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        if (bedroomList.size() > 0) {
            sb.append(",");
            for (int i = 0; i < bedroomList.size(); i++) {
                layoutNames.add(bedroomList.get(i).getName());
                sb.append(bedroomList.get(i).getName() + "/");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        displayName = customerName;
        // Names longer than seven characters are cut. "ABCDEFGHIJ" shows as "ABCDEFG...", and a
        // seven-character name is left whole. customerName must not be null here.
        if (customerName.length() > 7) {
            displayName = customerName.substring(0, 7) + "...";
        }
        nameText.setText(displayName);
        sexView.setText(sexLabel);
        if (sb == null || "".equals(sb.toString())) {
            noWriteText.setText("未填写");
        } else {
            noWriteText.setText(sb);
        }
        remark = customerDetail.getData().getRemark();
        // Both null and empty remarks show "无备注".
        if ("".equals(remark) || remark == null) {
            remarkText.setText("无备注");
        } else {
            remarkText.setText(remark);
        }
        // A null value makes the remind icon do nothing in onClick.
        hasRemind = customerDetail.getData().getHasRemind();
        // Reads the first phone entry directly, so the phone list must be non-empty. These values
        // feed the follow and edit screens, and the next line overwrites phone1Text, so row one
        // ends up showing the hiding phone whatever the switch above chose.
        totalPhone = customerDetail.getData().getPhoneList().get(0).getTotalPhone();
        hidingPhone = customerDetail.getData().getPhoneList().get(0).getHidingPhone();
        phone1Text.setText(hidingPhone);
        // The first row's call icon is hidden when the hiding phone contains an asterisk.
        if (hidingPhone.contains("*")) {
            phone1Icon.setVisibility(View.GONE);
        }
        // The building count from the server is shown as its decimal string.
        count = customerDetail.getData().getCount();
        houseCountText.setText(count + "");
        buildingList = customerDetail.getData().getBuildingList();
        // Old building rows are removed first so that a re-bind replaces them.
        customerDetailsList.removeAllViews();
        // Runs only on the first bind, giving one false flag per building. Later binds keep the
        // existing flags even if the building count changes.
        if (needInitStates) {
            checkedStates.clear();
            for (int i = 0; i < buildingList.size(); i++) {
                checkedStates.add(false);
            }
            needInitStates = false;
        }
        // One card per building; the index is what the card's listeners carry.
        for (int i = 0; i < buildingList.size(); i++) {
            addHouseView(i);
        }
    }


    /**
     * Builds one building card and its progress rows. buildingIndex indexes both customerDetail's
     * building list and buildingList, which bindData made the same list.
     */
    private void addHouseView(int buildingIndex) {
        // The container is vertical, so cards added without layout params get match-parent width
        // and wrap-content height.
        customerDetailsList.setOrientation(LinearLayout.VERTICAL);
        HouseViewHolder holder = new HouseViewHolder();
        // Inflated without a parent, so the root's layout attributes are not applied; addView
        // below supplies default params instead.
        View houseView = inflater
                .inflate(R.layout.customer_details_list, null);
        holder.houseNameText = (TextView) houseView.findViewById(R.id.tv_house_name);
        holder.houseNameText.setText(customerDetail.getData().getBuildingList().get(buildingIndex).getBuildingName());
        holder.qrIcon = (ImageView) houseView.findViewById(R.id.iv_two_code);
        // The QR icon is visible only when showURL is true. Its listener is attached either way,
        // but a hidden icon receives no taps.
        if (customerDetail.getData().getBuildingList().get(buildingIndex).getShowURL()) {
            holder.qrIcon.setVisibility(View.VISIBLE);
        } else {
            holder.qrIcon.setVisibility(View.GONE);
        }
        holder.qrIcon.setOnClickListener(new QrCodeClickListener(this, buildingIndex));
        holder.progressItemLayout = (LinearLayout) houseView.findViewById(R.id.ll_progress_item);
        holder.progressItemLayout.setOrientation(LinearLayout.VERTICAL);
        holder.unfoldIcon = (ImageView) houseView.findViewById(R.id.iv_unfold);
        holder.houseMessageLayout = (RelativeLayout) houseView.findViewById(R.id.rl_houses_message);
        holder.progressItemLayout.removeAllViews();
        // Adds one progress row per progress entry of this building, logging each index.
        for (int j = 0; j < buildingList.get(buildingIndex).getProgressList().size(); j++) {
            Log.e("j", j + "");
            addProgressItem(j, buildingList.get(buildingIndex), holder.progressItemLayout);
        }
        customerDetailsList.addView(houseView);
    }

    /**
     * 添加楼盘的一条进度
     */
    private void addProgressItem(int progressIndex, CustomerDetailsData detailsData, final LinearLayout houseProgress) {
        ProgressViewHolder holder;
        holder = new ProgressViewHolder();
        View progressView = inflater
                .inflate(R.layout.customer_details_progress_item, null);
        holder.description = (TextView) progressView.findViewById(R.id.tv_description);
        holder.queText = (TextView) progressView.findViewById(R.id.tv_queke);
        holder.daikanText = (TextView) progressView.findViewById(R.id.tv_daikan);
        holder.chengjiaoText = (TextView) progressView.findViewById(R.id.tv_chengjiao);
        holder.jieyongText = (TextView) progressView.findViewById(R.id.tv_jieyong);
        holder.queIcon = (ImageView) progressView.findViewById(R.id.iv_queke);
        holder.line1 = (ImageView) progressView.findViewById(R.id.iv_line1);
        holder.daikanIcon = (ImageView) progressView.findViewById(R.id.iv_daikan);
        holder.line2 = (ImageView) progressView.findViewById(R.id.iv_line2);
        holder.chengjiaoIcon = (ImageView) progressView.findViewById(R.id.iv_chengjiao);
        holder.line3 = (ImageView) progressView.findViewById(R.id.iv_line3);
        holder.jieyongIcon = (ImageView) progressView.findViewById(R.id.iv_jieyong);
        holder.yibaobeiText = (TextView) progressView.findViewById(R.id.tv_yibaobei);
        holder.yidaikanText = (TextView) progressView.findViewById(R.id.tv_yidaikan);
        holder.appraiseConfirmText = (TextView) progressView.findViewById(R.id.tv_appraise_confirm);
        holder.yirenchouText = (TextView) progressView.findViewById(R.id.tv_yirenchou);
        holder.yijieyongText = (TextView) progressView.findViewById(R.id.tv_yijieyong);
        RecommendationInfo progressInfo = detailsData.getProgressList().get(progressIndex);
        holder.description.setText(progressInfo.getDescription());

        holder.queText.setText(progressInfo.getConfirmText());
        holder.daikanText.setText(progressInfo.getGuideText());
        holder.chengjiaoText.setText(progressInfo.getSuccessText());
        holder.jieyongText.setText(progressInfo.getCommissionText());
        setProgressStatus(progressInfo, holder);
        houseProgress.addView(progressView);
        progressView.setOnClickListener(new ProgressDetailsClickListener(this, detailsData, progressIndex));
    }

    /**
     * 设置进度状态
     *
     * @param progressInfo
     * @param holder
     */
    private void setProgressStatus(RecommendationInfo progressInfo, ProgressViewHolder holder) {
        switch (Integer.parseInt(progressInfo.getStatus())) {
            case 1:
                holder.queIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yibaobeiText.setVisibility(View.VISIBLE);
                holder.yibaobeiText.setText(progressInfo.getStatusText());
                holder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                holder.daikanIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                holder.yidaikanText.setVisibility(View.GONE);
                holder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                holder.chengjiaoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                holder.yirenchouText.setVisibility(View.GONE);
                holder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                holder.jieyongIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                holder.yijieyongText.setVisibility(View.GONE);
                break;
            case 2:
                holder.queIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yibaobeiText.setVisibility(View.GONE);
                holder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                holder.daikanIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yidaikanText.setVisibility(View.VISIBLE);
                // This label is hidden only for status 2; other statuses leave it as inflated.
                holder.appraiseConfirmText.setVisibility(View.GONE);
                holder.yidaikanText.setText(progressInfo.getStatusText());
                holder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                holder.chengjiaoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                holder.yirenchouText.setVisibility(View.GONE);
                holder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                holder.jieyongIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                holder.yijieyongText.setVisibility(View.GONE);
                break;
            case 3:
                holder.queIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yibaobeiText.setVisibility(View.GONE);
                holder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                holder.daikanIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yidaikanText.setVisibility(View.GONE);
                holder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                holder.chengjiaoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yirenchouText.setVisibility(View.VISIBLE);
                holder.yirenchouText.setText(progressInfo.getStatusText());
                holder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                holder.jieyongIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                holder.yijieyongText.setVisibility(View.GONE);
                break;
            case 4:
                holder.queIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yibaobeiText.setVisibility(View.GONE);
                holder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                holder.daikanIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yidaikanText.setVisibility(View.GONE);
                holder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                holder.chengjiaoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yirenchouText.setVisibility(View.GONE);
                holder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                holder.jieyongIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                holder.yijieyongText.setVisibility(View.VISIBLE);
                holder.yijieyongText.setText(progressInfo.getStatusText());
                break;
        }
    }

    /**
     * 拨打电话对话框
     */
    private void showCallDialog(String phoneNumber) {
        // Each call builds a new dialog. The number appears in the prompt, e.g. "确定呼叫" followed by
        // the number and "？", and the same number is handed to the CustomerCallDialogListener.
        shakeDialog = new ShakeDialog(this, R.layout.normal_dialog,
                new CustomerCallDialogListener(this, phoneNumber));
        shakeDialog.setDismissible(false);
        shakeDialog.setContentText("确定呼叫" + phoneNumber + "？");
        shakeDialog.setButtonTexts("呼叫", "取消");
        shakeDialog.show();
    }


    @Override
    public void onClick(View v) {
        // The base class still sees every click, because super.onClick runs before the dataLoaded
        // gate.
        super.onClick(v);
        // Until data is loaded, every case below is skipped, dialog buttons included, and a
        // message asks the user to leave and come back.
        if (dataLoaded == false) {
            showTitle("客户详情加载失败，请退出重新进入");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_clock:
                reportPageEvent(CustomerDetailsActivity.this, "PAGE_KHXQ",
                        "EVENT_TXGN");
                MobclickAgent.onEvent(CustomerDetailsActivity.this, "khxq_tixing");
                // Null does nothing. true opens the existing reminder screen, and false opens the
                // screen for adding one.
                if (hasRemind != null) {
                    if (hasRemind == true) {
                        intent =  new Intent(context, RemindActivity.class);
                    } else {
                        intent = new Intent(context, CustomerAddRemindActivity.class);
                    }
                    // Both remind screens get the same extras, with flag naming this screen as the
                    // caller.
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("flag", "CustomerDetailsActivity");
                    launch(intent);
                }
                break;
            case R.id.iv_phone1:
                reportPageEvent(CustomerDetailsActivity.this, "PAGE_KHXQ",
                        "EVENT_BDDH");
                // iv_phone1 dials entry 0's hiding phone and iv_phone1_invisible dials its total
                // phone. iv_phone2 and iv_phone3 dial the total phone of entries 1 and 2, so the
                // list must reach that index.
                showCallDialog(phoneList.get(0).getHidingPhone());
                MobclickAgent.onEvent(CustomerDetailsActivity.this, "khxq_bddh");
                break;
            case R.id.iv_phone1_invisible:
                reportPageEvent(CustomerDetailsActivity.this, "PAGE_KHXQ",
                        "EVENT_BDDH");
                showCallDialog(phoneList.get(0).getTotalPhone());
                MobclickAgent.onEvent(CustomerDetailsActivity.this, "khxq_bddh");
                break;
            case R.id.iv_phone2:
                reportPageEvent(CustomerDetailsActivity.this, "PAGE_KHXQ",
                        "EVENT_BDDH");
                showCallDialog(phoneList.get(1).getTotalPhone());
                MobclickAgent.onEvent(CustomerDetailsActivity.this, "khxq_bddh");
                break;
            case R.id.iv_phone3:
                reportPageEvent(CustomerDetailsActivity.this, "PAGE_KHXQ",
                        "EVENT_BDDH");
                showCallDialog(phoneList.get(2).getTotalPhone());
                MobclickAgent.onEvent(CustomerDetailsActivity.this, "khxq_bddh");
                break;
            case R.id.iv_add_remarks:
                intent = new Intent(context, CustomerFollowActivity.class);
                intent.putExtra("customerId", customerId);
                // This flag is an int, unlike the string flags the remind and move screens
                // receive.
                intent.putExtra("flag", 1);
                // The result of this launch comes back under followRequestCode.
                launchForResult(intent, followRequestCode);
                break;
            case R.id.tv_cancle:
                // The cancel button of the delete confirmation; its id is spelled tv_cancle in
                // that layout.
                confirmDeleteDialog.dismiss();
                break;
            case R.id.tv_confirm:
                // The delete confirmation's confirm button sends the delete request.
                deleteCustomer();
                break;
            case R.id.rl_follow_info:
                reportPageEvent(CustomerDetailsActivity.this, "PAGE_KHXQ",
                        "EVENT_KHGJ");
                MobclickAgent.onEvent(CustomerDetailsActivity.this, "khxq_gjjl");
                intent = new Intent(context, FollowRecordActivity.class);
                // The follow record screen gets the customer id under the key custProfileId and
                // the hiding phone as customerPhone.
                intent.putExtra("custProfileId", customerId);
                intent.putExtra("customerName", customerName);
                intent.putExtra("customerPhone", hidingPhone);
                launch(intent);
                break;
            case R.id.rl_customer_rate:
                reportPageEvent(CustomerDetailsActivity.this, "PAGE_KHXQ",
                        "EVENT_KHPJ");
                MobclickAgent.onEvent(context, "khxq_khpj");
                intent = new Intent(context, CustomerRatingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("customerId", customerId);
                // The whole response is passed to the rating screen as a Serializable. The bundle
                // variable declared in this case is reused by the tv_edit_contact case.
                bundle.putSerializable("getCustomerDetailsBycustId", customerDetail);
                intent.putExtras(bundle);
                launch(intent);
                break;
            case R.id.tv_edit_contact:
                intent = new Intent();
                intent.setClass(CustomerDetailsActivity.this,
                        EditCustomerActivity.class);
                bundle = new Bundle();
                bundle.putString("cusId", customerId);
                bundle.putString("customerName", customerName);
                bundle.putString("totalPhone", totalPhone);
                bundle.putString("hidingPhone", hidingPhone);
                bundle.putString("remark", remark);
                bundle.putString("sex", sexLabel);
                bundle.putString("cardId", cardId);
                // custSource is sent only when the setting is exactly "1"; otherwise the extra is
                // absent. sourceName is sent in every case.
                if ("1".equals(app.getUserData().getUser().getAdditional().getCustomerSource())) {
                    bundle.putString("custSource", custSource);
                }
                bundle.putString("sourceName", custSourceLabel);

                // Editing is allowed only when the customer has no buildings, the same condition
                // tv_delete uses.
                if (customerDetail.getData().getBuildingList().size() == 0) {
                    bundle.putBoolean("canEdit", true);
                } else {
                    bundle.putBoolean("canEdit", false);
                }

                // Prices are sent as whole-number strings, e.g. 80.0 becomes "80", or as empty
                // strings when either bound is missing. Unlike the summary, a 0 to 1000 range is
                // sent as "0" and "1000".
                if ((priceMin == null) || (priceMax == null)) {
                    bundle.putString("priceMin", "");
                    bundle.putString("priceMax", "");
                } else {
                    DecimalFormat df = new DecimalFormat("###");
                    String min = df.format(priceMin);
                    String max = df.format(priceMax);
                    bundle.putString("priceMin", min);
                    bundle.putString("priceMax", max);
                }
                bundle.putString("groupId", groupId);
                bundle.putString("groupName", groupName);
                bundle.putStringArrayList("layoutsName", layoutNames);
                bundle.putStringArrayList("typesName", typeNames);
                intent.putExtras(bundle);
                launch(intent);
                // editDialog exists here because these option ids only come from the dialog built
                // by showEditDialog.
                editDialog.dismiss();
                break;
            case R.id.tv_move_to:
                intent = new Intent(context, SelectGroupActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("cusId", customerId);
                // Chooses the same default group as bindData when the customer has none.
                if (customerDetail.getData().getGroupList().size() == 0) {
                    intent.putExtra("groupName", "全部");
                    intent.putExtra("groupId", "0");
                } else {
                    intent.putExtra("groupName",
                            customerDetail.getData().getGroupList().get(0).getGroupName());
                    intent.putExtra("groupId", customerDetail.getData().getGroupList().get(0).getGroupId());
                }
                // The selected group comes back under request code 22222.
                launchForResult(intent, 22222);
                editDialog.dismiss();
                break;
            case R.id.tv_delete:
                // Deleting is refused while the customer has any building; the edit menu stays
                // open in both branches.
                if (customerDetail.getData().getBuildingList().size() == 0) {
                    showDeleteDialog();
                } else {
                    showTitle("当前客户不能删除");
                }
                break;
            case R.id.tv_cancel:
                editDialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the delete request for customerId and hands the response, parsed as
     * CreateGroupResponse, to a CustomerDeleteCallback holding this activity.
     */
    private void deleteCustomer() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("messagename",
                "api/estateCustomer/customer/deleteCustomer");

        parameters.put("customerId", customerId);

        NetManager.create().sendRequest(
                parameters,
                new NetManager.ApiCallback<CreateGroupResponse>(
                        CreateGroupResponse.class,
                        new CustomerDeleteCallback(this),
                        CustomerDetailsActivity.this, true, false));
    }


    /**
     * Holds one progress row's views while addProgressItem fills it; each row gets its own
     * instance, and none is kept afterwards.
     */
    private class ProgressViewHolder {
        private TextView description;
        private TextView queText;
        private TextView daikanText;
        private TextView chengjiaoText;
        private TextView jieyongText;
        private ImageView queIcon;
        private ImageView line1;
        private ImageView daikanIcon;
        private ImageView line2;
        private ImageView chengjiaoIcon;
        private ImageView line3;
        private ImageView jieyongIcon;
        private TextView yibaobeiText;
        private TextView yidaikanText;
        private TextView appraiseConfirmText;
        private TextView yirenchouText;
        private TextView yijieyongText;
    }


    /**
     * Holds one building card's views while addHouseView fills it; each card gets its own
     * instance.
     */
    private class HouseViewHolder {
        private TextView houseNameText;
        private ImageView qrIcon;
        private ImageView unfoldIcon;
        private LinearLayout progressItemLayout;
        private RelativeLayout houseMessageLayout;
    }

    private TextView cancelDeleteText;
    private TextView confirmDeleteText;
    private Dialog spareDialog1;
    private LayoutInflater inflater;

    private View divider2;

    private View divider3;
    private Dialog editDialog;
    private TextView editContactText;
    private TextView cancelText;
    private TextView moveToText;
    private TextView deleteText;
    /**
     * Replaced by bindData with the response's building list, so it is the same list that
     * addHouseView also reads through customerDetail.
     */
    List<CustomerDetailsData> buildingList = new ArrayList<CustomerDetailsData>();
    /**
     * Starts as an empty response. bindData, onClick and addHouseView read its data, and the
     * clicks are gated on dataLoaded.
     */
    CustomerDetailResponse customerDetail = new CustomerDetailResponse();
    /**
     * One flag per building, filled with false on the first bind only.
     */
    private List<Boolean> checkedStates = new ArrayList<Boolean>();
    /**
     * Set to false after the first bind, so checkedStates is built only once per screen.
     */
    Boolean needInitStates = true;
    /**
     * Null until a response supplies it; the remind icon does nothing while it is null.
     */
    private Boolean hasRemind;
    /**
     * Defaults to an empty string so the edit screen never receives null for it before a bind.
     */
    private String totalPhone = "";
    String hidingPhone = "";
    private ArrayList<String> layoutNames = new ArrayList<String>();
    private ArrayList<String> typeNames = new ArrayList<String>();
    private String remark;
    private String sexNo;
    private Dialog extraDialog;
    private List<IdNameOption> typeList = new ArrayList<IdNameOption>();
    private List<IdNameItem> bedroomList = new ArrayList<IdNameItem>();
    int count;
    Bitmap qrBitmap;
    /**
     * Starts false, which blocks every click handled by onClick.
     */
    boolean dataLoaded = false;

    /**
     * 显示编辑对话框
     */
    private void showEditDialog() {
        editDialog = new Dialog(this, R.style.ChangeDateDialog);
        editDialog.setContentView(R.layout.customer_details_edit_dialog);
        Window dialogWindow = editDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        editContactText = (TextView) editDialog.findViewById(R.id.tv_edit_contact);
        cancelText = (TextView) editDialog.findViewById(R.id.tv_cancel);
        moveToText = (TextView) editDialog.findViewById(R.id.tv_move_to);
        deleteText = (TextView) editDialog.findViewById(R.id.tv_delete);
        cancelText.setOnClickListener(this);
        editContactText.setOnClickListener(this);
        moveToText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        editDialog.show();
        editDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Builds a new confirmation dialog each time. Cancel (id tv_cancle) dismisses it, and confirm
     * calls deleteCustomer through onClick.
     */
    private void showDeleteDialog() {
        confirmDeleteDialog = new Dialog(CustomerDetailsActivity.this,
                R.style.Theme_Light_ProcessDialog_Blue);
        confirmDeleteDialog.setContentView(R.layout.confirm_delete_customer);
        cancelDeleteText = (TextView) confirmDeleteDialog.findViewById(R.id.tv_cancle);
        confirmDeleteText = (TextView) confirmDeleteDialog.findViewById(R.id.tv_confirm);
        cancelDeleteText.setOnClickListener(this);
        confirmDeleteText.setOnClickListener(this);
        confirmDeleteDialog.show();
    }

}
