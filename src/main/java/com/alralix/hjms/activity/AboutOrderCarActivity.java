/*
 * Lets the user book a car for a customer taken from an OrderCarBean in the launching intent.
 * Building, name and phone are shown, and the user picks a time, enters a departure place and sets
 * a passenger count from 1 to 4. onCreate must bind views before initOrderData writes into them,
 * and listeners come last. The order button validates place, then time, converts the time text
 * with DateTimeUtils and posts the booking, with the reply going to AboutOrderCarCallback;
 * showSuccessDialog builds a confirmation dialog with its own click and dismiss listeners.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.PhoneBean;
import com.alralix.hjms.orderca.OrderCarBean;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.view.DateTimePickerDialog;
import com.alralix.hjms.view.ShakeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 我的约车-预约专车界面
 * */
public class AboutOrderCarActivity extends BaseActivity {

    private final int maxCount = 4;
    /**
     * Passenger count, kept within 1..maxCount by the minus and plus buttons and sent as
     * followStaffCount.
     */
    private int personCount = 1;
    private OrderCarBean orderCarBean;
    private TextView tvBuildingName;
    private TextView tvCustomerName;
    private TextView tvCustomerPhone;
    TextView tvTime;
    private TextView tvNum;
    EditText etAddress;
    private Button btnMinus;
    private Button btnAdd;
    Button btnOrder;
    /**
     * Picker text for the chosen time; nothing in this class assigns it, and while it is empty the
     * order button stops at the time check.
     */
    String selectedTime;
    private DateTimePickerDialog timePickerDialog;
    ShakeDialog confirmDialog;
    private Dialog loadingDialog;
    private NetManager requestHelper = new NetManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayout(R.layout.activity_order_about_car, 1);
        this.setHeaderTitle("预约专车");
        initViews();
        initOrderData();
        initListeners();
    }

    private void initOrderData() {
        // The launching intent must carry "orderCarBean"; every later use dereferences it.
        orderCarBean = (OrderCarBean) getIntent().getSerializableExtra("orderCarBean");
        tvBuildingName.setText(orderCarBean.getBuildingName());
        tvCustomerName.setText(orderCarBean.getName());
        // Shows the first phone entry; the same value is sent as customerMobile, so the bean needs
        // at least one phone.
        tvCustomerPhone.setText(orderCarBean.getPhoneList().get(0).getHidingPhone());
        timePickerDialog = new DateTimePickerDialog(this, orderCarBean.getTrystCarTime());
    }

    public void initViews() {
        tvBuildingName = (TextView) findTypedView(R.id.tv_building_name);
        tvCustomerName = (TextView) findTypedView(R.id.tv_customer_name);
        tvCustomerPhone = (TextView) findTypedView(R.id.tv_customer_phone);
        tvTime = (TextView) findTypedView(R.id.tv_time);
        tvNum = (TextView) findTypedView(R.id.tv_num);
        etAddress = (EditText) findTypedView(R.id.et_address);
        btnMinus = (Button) findTypedView(R.id.btn_minus);
        btnAdd = (Button) findTypedView(R.id.btn_add);
        btnOrder = (Button) findTypedView(R.id.btn_order);
    }

    public void initListeners() {
        tvTime.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        etAddress.addTextChangedListener(addressWatcher);
        // Set after setOnClickListener, which in Android makes a view clickable; in the other
        // order the button would end up clickable.
        btnOrder.setClickable(false);
    }

    private TextWatcher addressWatcher = new AboutOrderCarTextWatcher(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_time:
                if (!TextUtils.isEmpty(selectedTime)) {
                    // Both branches first reset the picker to now; with an earlier choice,
                    // setTimeFromText then moves it to that text.
                    timePickerDialog.setTime(currentYear(), currentMonth(), currentDay(), currentHour(), currentMinute());
                    timePickerDialog.setTimeFromText(selectedTime);
                } else {
                    timePickerDialog.setTime(currentYear(), currentMonth(), currentDay(), currentHour(), currentMinute());
                }
                Window dialogWindow = timePickerDialog.getWindow();
                // Docks the dialog at the bottom, full width with no decor padding, and sized to
                // its content.
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                timePickerDialog.show();
                timePickerDialog.setCancelable(true);
                timePickerDialog.setCanceledOnTouchOutside(true);
                // A new listener object is created each time the picker opens.
                timePickerDialog.setListener(new PlateNumberChangeListener(this));
                break;
            case R.id.btn_minus:
                // Example: from 2, minus gives 1, turns the minus icon grey and restores the add
                // icon; at 1 the tap does nothing.
                if (personCount > 1) {
                    personCount--;
                    btnAdd.setBackgroundResource(R.mipmap.icon_add);
                    if (personCount == 1) {
                        btnMinus.setBackgroundResource(R.mipmap.icon_minus_gray);
                    } else {
                        btnMinus.setBackgroundResource(R.mipmap.icon_minus);
                    }
                    tvNum.setText(String.format("%d人", personCount));
                }
                break;
            case R.id.btn_add:
                // Example: from 3, plus gives 4, which equals maxCount, and greys the add icon; at
                // 4 the tap does nothing.
                if (personCount < maxCount) {
                    personCount++;
                    btnMinus.setBackgroundResource(R.mipmap.icon_minus);
                    if (personCount == maxCount) {
                        btnAdd.setBackgroundResource(R.mipmap.icon_add_gray);
                    } else {
                        btnAdd.setBackgroundResource(R.mipmap.icon_add);
                    }
                    tvNum.setText(String.format("%d人",personCount));
                }
                break;
            case R.id.btn_order:
                MobclickAgent.onEvent(context, "yckf_tjyc");
                String place = etAddress.getText().toString().trim();
                // Checks run in a fixed order, so an empty place is reported even when the time is
                // also empty; the place is trimmed, so spaces alone count as empty.
                if (TextUtils.isEmpty(place)) {
                    showTitle("出发地点不能为空");
                    break;
                }
                if (TextUtils.isEmpty(selectedTime)) {
                    showTitle("约车时间不能为空");
                    break;
                }
                // selectedTime holds the picker text, and DateTimeUtils converts it to the format
                // sent as subscribeTime.
                String time = DateTimeUtils.formatDateTime(selectedTime);
                submitOrder(place, time);
                break;
        }
    }

    public int currentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public int currentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January yields 1 here.
        return cal.get(Calendar.MONTH) + 1;
    }

    public int currentDay() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DATE);
    }

    public int currentHour() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public int currentMinute() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MINUTE);
    }

    private void submitOrder(String place, String time) {
        // With no network only the error is shown and nothing is sent.
        if (!NetManager.isNetworkAvailable(context)) {
            this.showNetworkError();
        } else {
            HashMap formParams = new HashMap<>();

            formParams.put("messagename", "api/estateCustomer/customer/addEstateAppointCar");
            formParams.put("buildingId", orderCarBean.getBuildingId());
            // The same first-entry phone shown on screen is sent here.
            formParams.put("customerMobile", orderCarBean.getPhoneList().get(0).getHidingPhone());
            formParams.put("customerName", orderCarBean.getName());
            formParams.put("waitConfirmId", orderCarBean.getBuildingCustomerId());
            formParams.put("subscribePlace", place);
            formParams.put("subscribeTime", time);
            // Example: three passengers send "3".
            formParams.put("followStaffCount", "" + personCount);

            NetManager.create().sendRequest(formParams,
                    new NetManager.ApiCallback(BaseResponse.class, new AboutOrderCarCallback(AboutOrderCarActivity.this), AboutOrderCarActivity.this, true, false));
        }
    }

    /**
     * Package-private and final; nothing in this class calls it. The text names the customer and
     * the building, and the dismiss listener is attached after show.
     */
    final void showSuccessDialog() {
        confirmDialog = new ShakeDialog(this.context, R.layout.normal_dialog, new AboutOrderCarDialogListener(AboutOrderCarActivity.this));
        confirmDialog.setDismissible(true);
        confirmDialog.setTextSizes(18,18,18);
        confirmDialog.setTitleText("约车成功");
        confirmDialog.setContentText(String.format("您为客户%s预约的%s楼盘看房专车已预约成功，可在约车记录中查看进度，请等待司机与您联系", orderCarBean.getName(), orderCarBean.getBuildingName()));
        confirmDialog.setButtonTexts("我知道了", null);
        confirmDialog.show();
        confirmDialog.setOnDismissListener(new AboutOrderCarDismissListener(AboutOrderCarActivity.this));
    }

}
