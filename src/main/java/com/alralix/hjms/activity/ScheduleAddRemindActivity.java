/*
 * Creates a reminder for a chosen customer at a chosen date and time and sends it to the server.
 * onCreate fixes the starting date in selectedDate, finds the views and shows that date with the
 * current time. Tapping the customer row opens SelectCustomerActivity, whose result fills the
 * name, phone, sex and id, and tapping the time row opens a ChangeDateDialog seeded from
 * selectedDate. On commit the form is checked in a fixed order and saveRemind posts it with a
 * ScheduleAddRemindCallback; the small Calendar helpers read the current time again on each call.
 */
package com.alralix.hjms.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.net.NetManager.ApiCallback;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.ChangeDateDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ScheduleAddRemindActivity extends BaseActivity {

    /**
     * Same value as the literal 1863 used with launchForResult and in onActivityResult; these must
     * stay equal for the picker's result to be handled.
     */
    private static final int REQUEST_SELECT_CUSTOMER = 1863;
    private RelativeLayout customerLayout;// 客户
    private RelativeLayout setTimeLayout;// 时间
    private TextView customerNameText;// 客户名字
    TextView dateText;// 选中的时间
    private TextView customerPhoneText;// 客户电话
    private Dialog dialog;
    private Button commitButton;// 提交
    int maxLength = 50;
    private EditText contentEdit;// 内容
    private String selectedDate;// 选中的时间
    /**
     * Starts empty, so saveRemind leaves out "customerId" unless a picked customer supplied one.
     */
    private String customerId = "";// 选中的客户
    /**
     * Set only from the customer picker's result; commit refuses to proceed while it is null or
     * empty.
     */
    private String customerSex;
    private int month;
    private int day;
    private int year;
    TextView checkNumText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 不自动弹出软键盘
        setLayout(R.layout.activity_schedule_add_remind, 1);
        setHeaderTitle("添加提醒");
        // "time" is expected as yyyy-MM-dd, because the time dialog later splits it on "-". If it
        // is empty or in the past, it becomes the current year plus the current
        // month and day, padded, for example month 3 and day 7 give "-03-07".
        selectedDate = getIntent().getStringExtra("time");
        LogUtil.verbose("devlog", "ScheduleAddRemindActivity -->mSelectTime:" + selectedDate);
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = Calendar.getInstance().get(Calendar.YEAR) + "-" + padTwoDigits(getMonth() + "") + "-" + padTwoDigits(getDay() + "");
        }
        if (DateTimeUtils.isPastDate(selectedDate)) {
            selectedDate = Calendar.getInstance().get(Calendar.YEAR) + "-" + padTwoDigits(getMonth() + "") + "-" + padTwoDigits(getDay() + "");
        }
        initViews();
        bindListeners();
        initContent();
    }

    private void initViews() {
        customerLayout = (RelativeLayout) findTypedView(com.alralix.hjms.R.id.rl_remind_add_customer);
        customerNameText = (TextView) findTypedView(com.alralix.hjms.R.id.tv_customer_name);
        customerPhoneText = (TextView) findTypedView(com.alralix.hjms.R.id.tv_customer_phone_num);
        checkNumText = (TextView) findTypedView(com.alralix.hjms.R.id.tv_add_remind_check_num);
        contentEdit = (EditText) findTypedView(com.alralix.hjms.R.id.et_add_remind_input);
        checkNumText = (TextView) findTypedView(com.alralix.hjms.R.id.tv_add_remind_check_num);
        setTimeLayout = (RelativeLayout) findTypedView(com.alralix.hjms.R.id.rl_add_remind_set_time);
        dateText = (TextView) findTypedView(com.alralix.hjms.R.id.tv_date);
        commitButton = (Button) findTypedView(com.alralix.hjms.R.id.bt_add_remind_commit);
    }

    private void bindListeners() {
        customerLayout.setOnClickListener(this);
        setTimeLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void initContent() {
        // Shows the date with "/" separators followed by the current hour and minute; for example
        // hour 9 and minute 5 give " 09:05". Commit later turns "/" back into "-".
        dateText.setText(selectedDate.replace("-", "/") + " " + padTwoDigits(getHour() + "") + ":" + padTwoDigits(getMinute() + ""));
        contentEdit.addTextChangedListener(new ContentLengthWatcher(this));
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_remind_add_customer:
                Intent intent = new Intent(context, SelectCustomerActivity.class);
                // Uses the request code 1863 that onActivityResult checks for.
                launchForResult(intent, 1863);
                break;
            case R.id.rl_add_remind_set_time:
                // selectedDate is in "yyyy-MM-dd" form here, so the three parts are year, month
                // and day.
                String[] dateParts = selectedDate.split("-");
                year = Integer.parseInt(dateParts[0]);
                // If yesterday's year is later than the stored year, the whole date is replaced by
                // today's year, month and day.
                if (getPreviousDayYear() > year) {
                    year = getPreviousDayYear();
                    month = getMonth();
                    day = getDay();
                } else {
                    month = Integer.parseInt(dateParts[1]);
                    // Within the same year, an earlier stored month is raised to the current month
                    // while the stored day is kept; a stored month 1 with current month 3 seeds
                    // month 3 with the stored day.
                    if (getPreviousDayYear() == year && getMonth() > month) {
                        month = getMonth();
                    }
                    LogUtil.verbose("devlog", "selectMonth" + month + "<--->getMonth():" + getMonth());
                    day = Integer.parseInt(dateParts[2]);
                }
                ChangeDateDialog cdialog = new ChangeDateDialog(ScheduleAddRemindActivity.this);
                // The dialog starts at the current hour and minute, not at any time picked
                // earlier.
                cdialog.setDate(year, month, day, getHour(), getMinute());

                Window dialogWindow = cdialog.getWindow();
                // Anchors the dialog to the bottom, then removes the decor padding and sets full
                // width so it spans the screen edge to edge.
                dialogWindow.setGravity(Gravity.BOTTOM);

                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                dialogWindow.setAttributes(lp);

                cdialog.show();
                cdialog.setCancelable(true);// 可取消对话框
                cdialog.setCanceledOnTouchOutside(true);// 点击框以外能取消对话框
                cdialog.setOnDateSelectedListener(new ScheduleDateSelectedListener(this));
                break;
            case R.id.bt_add_remind_commit:
                String content = contentEdit.getText().toString().trim();
                String customerName = customerNameText.getText().toString().trim();
                String phone = customerPhoneText.getText().toString().trim();
                // The shown date text is sent with "/" turned back into "-".
                String datatime = dateText.getText().toString().trim().replace("/", "-");
                LogUtil.verbose("devlog", "remindDate:" + datatime);

                // Checks stop at the first failure and show one message, in this order: content,
                // customer name (the "客户" placeholder counts as empty), phone, sex, then time.
                if (TextUtils.isEmpty(content)) {
                    showTitle("内容不能为空");
                } else if ("客户".equals(customerName) || TextUtils.isEmpty(customerName)) {
                    showTitle("客户名字不能为空");
                } else if (TextUtils.isEmpty(phone)) {
                    showTitle("客户电话不能为空");
                } else if (TextUtils.isEmpty(customerSex)) {
                    showTitle("客户性别不能为空");
                } else if (TextUtils.isEmpty(datatime)) {
                    showTitle("时间不能为空");
                } else {

                    saveRemind(customerId, content, datatime, customerName, customerSex, phone);
                }

                break;
            default:
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the form unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1863:
                        // The extras must be present; the "name" extra fills the name field.
                        String phoneNumber = data.getExtras().getString("phoneNumber");
                        String customerUid = data.getExtras().getString("name");
                        customerSex = data.getExtras().getString("sex");
                        String id = data.getExtras().getString("customerId");

                        // An empty or missing id keeps whichever id was stored before, initially
                        // "".
                        if (!TextUtils.isEmpty(id)) {
                            customerId = id;
                        }

                        // The phone view is made visible once a customer has been chosen.
                        customerPhoneText.setText(phoneNumber);
                        customerPhoneText.setVisibility(View.VISIBLE);
                        customerNameText.setText(customerUid);
                        break;
                }
        }
    }

    /**
     * 如果字符串是1位补0补全为两位
     */
    public String padTwoDigits(String str) {
        // null or "" gives "", a single character gets a leading zero ("3" becomes "03"), and
        // longer strings are returned unchanged.
        if (!TextUtils.isEmpty(str)) {
            if (str.length() == 1) {
                str = "0" + str;
            }
            return str;
        }
        return "";
    }

    /**
     * 获取星期几
     */
    @SuppressLint("SimpleDateFormat")
    public String getWeekday(String dateString) {
        Date date = null;
        // Parses the "yyyy-MM-dd" string and formats the full weekday name in the default locale;
        // the result is returned with two spaces on each side.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("EEEE");
        week = df.format(date);
        return "  " + df.format(date) + "  ";
    }

    /**
     * 获取前一天所在的年份
     */
    public int getPreviousDayYear() {
        // Differs from today's year only on January 1, when yesterday falls in the previous year.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);// 设置为前一天
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months run 0–11, so one is added to give 1–12.
        int monthNum = calendar.get(Calendar.MONTH);
        return monthNum + 1;
    }

    public int getDay() {
        Calendar calendar = Calendar.getInstance();
        int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
        return dayNum;
    }

    public int getHour() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY gives the 24-hour value, 0–23.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    public void saveRemind(String customerId, String content, String datetime, String name, String sex, String phone) {
        HashMap params = new HashMap();
        params.put("messagename", "api/agency/remind/save");
        params.put("type", "1");
        params.put("content", content);
        params.put("datetime", datetime);
        params.put("name", name);
        // "female" in any letter case maps to "0" and every other value maps to "1"; sex must be
        // non-null here, which the commit check ensures.
        if ("FEMALE".equals(sex.toUpperCase())) {
            params.put("sex", "0");
        } else {
            params.put("sex", "1");
        }
        params.put("phone", phone);
        // customerId is sent only when a picked customer supplied one.
        if (!TextUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        Class<?> responseType = BaseResponse.class;
        // Besides this activity, the callback receives the content and datetime that were sent.
        ApiCallback callback = new ApiCallback(responseType, new ScheduleAddRemindCallback(this, content, datetime), this, true, false);
        NetManager.create().sendRequest(params, callback);
    }
}
