/*
 * Form for adding a reminder to a customer: text content, a date and time, and a commit button.
 * onCreate reads customerId and flag from the intent, stores today as "year-M-d" and shows the
 * current moment in the date label as yyyy/MM/dd HH:mm. Tapping the time row opens a
 * ChangeDateDialog seeded from the stored date and anchored to the bottom of the screen, and
 * CustomerAddRemindDateListener receives the pick. Commit checks content, date and customer in
 * that order and posts api/agency/remind/save, with the result handled by CustomerRemindCallback.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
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
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.ChangeDateDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CustomerAddRemindActivity extends BaseActivity {

	private EditText contentInput;
	private RelativeLayout setTimeLayout;
	private Dialog dialog;
	TextView checkNumText, dateText;
	int maxContentLength = 50;
	private Button commitButton;
	private String customerId;
	private String currentDate;

	String flag;

	/**
	 * Date handed to the picker, recomputed from currentDate on every tap of the time row.
	 */
	private int selectedYear = 0;
	private int selectedMonth = 0;
	private int selectedDay = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_customer_add_remind, 1);
		setHeaderTitle("添加提醒");
		customerId = getIntent().getStringExtra("customerId");
		flag = getIntent().getStringExtra("flag");
		// Stored as "year-M-d" with no zero padding: today's year, month and day.
		currentDate = Calendar.getInstance().get(Calendar.YEAR) + "-" + getCurrentMonth() + "-" + getCurrentDay();

		initViews();
		initListeners();
		// Needs initViews first, because it writes into dateText and registers RemindInputWatcher
		// on contentInput.
		showDefaultDate();
	}

	private void initViews() {

		contentInput = (EditText) findTypedView(R.id.et_add_remind_input);
		checkNumText = (TextView) findTypedView(R.id.tv_add_remind_check_num);
		setTimeLayout = (RelativeLayout) findTypedView(R.id.rl_add_remind_set_time);
		dateText = (TextView) findTypedView(R.id.tv_date);
		commitButton = (Button) findTypedView(R.id.bt_add_remind_commit);
	}

	private void initListeners() {
		setTimeLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	private void showDefaultDate() {
		dateText.setText(Calendar.getInstance().get(Calendar.YEAR) + "/" + padTwoDigits("" + getCurrentMonth()) + "/" + padTwoDigits("" + getCurrentDay()) + " " + padTwoDigits("" + getCurrentHour()) + ":" + padTwoDigits("" + getCurrentMinute()));
		contentInput.addTextChangedListener(new RemindInputWatcher(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_add_remind_set_time:
			String[] dates = currentDate.split("-");
			selectedYear = Integer.parseInt(dates[0]);

			// If yesterday already falls in a later year than the stored date, today's month and
			// day are used instead of the stored ones.
			if (getPreviousDayYear() > selectedYear) {
				selectedYear = getPreviousDayYear();
				selectedMonth = getCurrentMonth();
				selectedDay = getCurrentDay();
			} else {
				selectedMonth = Integer.parseInt(dates[1]);
				// Within the same year the month is moved forward to the current month when it is
				// later; for example, a stored month of 3 with a current month of 4 becomes 4,
				// while the day stays at the stored value.
				if (getPreviousDayYear() == selectedYear && getCurrentMonth() > selectedMonth) {
					selectedMonth = getCurrentMonth();
				}
				LogUtil.verbose("butcher", "selectMonth" + selectedMonth + "<--->getMonth():" + getCurrentMonth());
				selectedDay = Integer.parseInt(dates[2]);
			}

			final ChangeDateDialog dialog = new ChangeDateDialog(this);
			// Hour and minute are always the current ones, whatever date was chosen.
			dialog.setDate(selectedYear, selectedMonth, selectedDay, getCurrentHour(), getCurrentMinute());

			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			View decorView = dialogWindow.getDecorView();
			decorView.setPadding(0, 0, 0, 0);
			// The window is made full-width with content height and no decor padding, so the
			// picker appears as a bottom sheet.
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);

			dialog.show();

			dialog.setOnDateSelectedListener(new CustomerAddRemindDateListener(this));

			break;
		case R.id.bt_add_remind_commit:
			String content = contentInput.getText().toString().trim();
			String date = dateText.getText().toString().trim();
			// Slashes become dashes, so the value is sent as yyyy-MM-dd HH:mm.
			date = date.replace("/", "-");
			// The first failing check shows its message and stops, so at most one message appears.
			if (TextUtils.isEmpty(content)) {
				showTitle("内容不能为空");
				return;
			}
			if (TextUtils.isEmpty(date)) {
				showTitle("时间不能为空");
				return;
			}

			if(TextUtils.isEmpty(customerId)){
				showTitle("客户不能为空");
				return;
			}

			saveRemind(customerId, content, date);

			break;
		}
	}

	/**
	 * Pads a one-character string with a leading zero: "7" becomes "07", "12" stays "12", and null
	 * or "" gives "".
	 */
	public String padTwoDigits(String number) {

		String padded = "";
		if (!TextUtils.isEmpty(number)) {
			if (number.length() == 1) {
				padded = "0" + number;
			} else
				padded = number;
		}

		return padded;
	}

	/**
	 * Parses a yyyy-MM-dd string and returns the weekday name in the default locale, with two
	 * spaces on each side.
	 */
	public String getWeekday(String date) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date d = null;
		try {
			d = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat formatter1 = new SimpleDateFormat("EEEE");
		formatter1.format(d);

		return "  " + formatter1.format(d) + "  ";

	}

	// year of the previous day
	public int getPreviousDayYear() {
		Calendar t = Calendar.getInstance();
		// Calendar.add rolls over month and year, so on the first day of a year this returns the
		// previous year.
		t.add(Calendar.DATE, -1);
		return t.get(Calendar.YEAR);
	}

	public int getCurrentMonth() {
		Calendar t = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so January gives 1.
		return t.get(Calendar.MONTH) + 1;
	}

	public int getCurrentDay() {
		Calendar t = Calendar.getInstance();
		return t.get(Calendar.DAY_OF_MONTH);
	}

	public int getCurrentHour() {
		Calendar t = Calendar.getInstance();
		// HOUR_OF_DAY is 0–23, matching the 24-hour label.
		return t.get(Calendar.HOUR_OF_DAY);
	}

	public int getCurrentMinute() {
		Calendar t = Calendar.getInstance();
		return t.get(Calendar.MINUTE);
	}

	public void saveRemind(String customerId, final String content, final String datetime) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/remind/save");
		params.put("customerId", customerId);
		params.put("type", "0");
		params.put("content", content);
		params.put("datetime", datetime);
		// Content, datetime and customerId are also handed to the callback along with the request.
		NetManager.create().sendRequest(params, new ApiCallback(BaseResponse.class, new CustomerRemindCallback(this, content, datetime, customerId), this, false, false));

	}

}
