/*
 * Collects a customer's name, phone number and sex and returns them to the caller as RESULT_OK
 * extras. The data can be typed, copied from the contacts screen, or picked from the customer list
 * screen; a list pick locks the fields and records a customerId. The org's mobile-visible flag
 * chooses between one full-number field and a masked pair of fields (first three and last four
 * digits around "****"). The phone watchers and the gender listener are separate classes handed
 * this activity.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;

public class SelectCustomerActivity extends BaseActivity {
	
	private Button btnSelectFromCustomerList;
	private Button btnSelectFromPhoneBook;
	private EditText edtUserName;
	private EditText edtCustomerPhoneNum;
	private RadioGroup radioGroupSex;
	private RadioButton rbMan;
	private RadioButton rbWoman;
	private Button btnSaveCustomerInfo;
	EditText et_phone1;
	EditText et_phone2;
	private RelativeLayout rl_phone_number;
	/**
	 * 0 shows the single full-number field; any other value shows the masked three-plus-four pair.
	 */
	private int isMobileVisible;
	/**
	 * Each request code is checked in onActivityResult together with the result code the child
	 * screen sends back.
	 */
	private static final int REQUEST_CUSTOMER_LIST = 1850;
	private static final int RESULT_CUSTOMER_LIST = 1855;//选择客户列表返回码
	private static final int REQUEST_PHONE_BOOK = 1863;
	private static final int RESULT_PHONE_BOOK = 1858;//手机联系人列表返回码
	String sex;
	private String customerId;
	private boolean isFromCustomerList = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_select_customer, 1);
		setHeaderTitle("选择客户");
		initViews();
		bindListeners();
		initData();
	}

	private void initViews() {
		isMobileVisible = HjmsApp.getInstance().getUserData().getUser().getOrg().getMobileVisable();
		btnSelectFromCustomerList = (Button) findTypedView(R.id.btn_select_from_customer_list);// 从客户列表选择
		btnSelectFromPhoneBook = (Button) findTypedView(R.id.btn_select_from_phone_book);// 从手机通讯里选择
		edtUserName = (EditText) findTypedView(R.id.edt_user_name);// 客户名字
		edtCustomerPhoneNum = (EditText) findTypedView(R.id.edt_customer_phone_num);// 客户电话号码
		radioGroupSex = (RadioGroup) findTypedView(R.id.rg_sex);// 客户性别
		rbMan = (RadioButton) findTypedView(R.id.rb_man);// 客户男
		rbWoman = (RadioButton) findTypedView(R.id.rb_woman);// 客户女
		btnSaveCustomerInfo = (Button) findTypedView(R.id.btn_save_customer_info);// 保存按钮
		rl_phone_number = (RelativeLayout) findTypedView(R.id.rl_phone_number);// 客户电话号码是用*分隔的
		et_phone1 = (EditText) findTypedView(R.id.et_phone1);
		et_phone1.addTextChangedListener(phone1Watcher);
		et_phone2 = (EditText) findTypedView(R.id.et_phone2);
		et_phone2.addTextChangedListener(phone2Watcher);
		if (isMobileVisible == 0) {
			rl_phone_number.setVisibility(View.GONE);
			edtCustomerPhoneNum.setVisibility(View.VISIBLE);
		} else {
			rl_phone_number.setVisibility(View.VISIBLE);
			edtCustomerPhoneNum.setVisibility(View.GONE);
		}
	}

	/**
	 * Field initializers run before onCreate, so both watchers already exist when initViews
	 * attaches them.
	 */
	TextWatcher phone1Watcher = new ThreeDigitFocusWatcher(this);
	TextWatcher phone2Watcher = new FourDigitFocusWatcher(this);

	private void bindListeners() {
		btnSelectFromCustomerList.setOnClickListener(this);
		btnSelectFromPhoneBook.setOnClickListener(this);
		btnSaveCustomerInfo.setOnClickListener(this);
		radioGroupSex.setOnCheckedChangeListener(new CustomerGenderCheckListener(this));
	}

	private void initData() {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_select_from_customer_list:
			Intent customerListIntent = new Intent(this,SingleSelectCustomerActivity.class);// 从选择客户列表中选择不是我自己的客户列表中选择
			launchForResult(customerListIntent,REQUEST_CUSTOMER_LIST);
			break;
		case R.id.btn_select_from_phone_book:
			Intent contactsIntent = new Intent(this, ContactsActivity.class);// 手机通讯录
			launchForResult(contactsIntent, REQUEST_PHONE_BOOK);
			break;
		case R.id.btn_save_customer_info:
			String userName = edtUserName.getText().toString().trim();// 客户名字
			String phoneNum = "";//客户电话号码
			// 显示*号码
			if(isMobileVisible == 0 || isFromCustomerList){//isFromCustomerList手机号码是用*分割的将*去掉，将真实数据赋值
				phoneNum = edtCustomerPhoneNum.getText().toString().trim();
			}else{
				String num1 = et_phone1.getText().toString();
				String num2 = et_phone2.getText().toString();
				// For example, "138" and "5678" give "138****5678", which is 11 characters.
				// Shorter parts fail the length check below.
				phoneNum = num1 + "****" + num2;
			}
			// The checks run in order: name, empty number, length 11, then sex. The first failure
			// shows its message and stops the save.
			if (TextUtils.isEmpty(userName)) {
				showTitle("客户名字不能为空");
				return;
			}
			if (TextUtils.isEmpty(phoneNum)) {
				showTitle("客户手机号码不能为空");
				return;
			}
			if (phoneNum.length() != 11) {
				showTitle("请输入11位手机号");
				return;
			}
			if (TextUtils.isEmpty(sex)) {
				showTitle("请选择客户性别");
				return;
			}
			Intent data = new Intent();
			data.putExtra("phoneNumber", phoneNum);
			data.putExtra("name", userName);
			data.putExtra("sex", sex);
			// The phone-book branch clears customerId to "", so only list picks send it.
			if(!TextUtils.isEmpty(customerId)){
				data.putExtra("customerId", customerId);
			}
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the child's result code must match. Any other pair leaves the
		// form unchanged.
		if (resultCode == RESULT_PHONE_BOOK && requestCode == REQUEST_PHONE_BOOK) {
			isFromCustomerList = false;
			// A contact replaces any earlier list pick, so the fields are unlocked and
			// isFromCustomerList is reset.
			enableEditing();
			String phoneNumber = data.getExtras().getString("phoneNumber");
			String name = data.getExtras().getString("name");
			// This branch chooses the layout from the app's isMobileHidden, not from
			// isMobileVisible read in initViews.
			if (HjmsApp.getInstance().isMobileHidden()) {// 不显示*分隔
				edtCustomerPhoneNum.setText(phoneNumber);
				rl_phone_number.setVisibility(View.GONE);
				edtCustomerPhoneNum.setVisibility(View.VISIBLE);
			}else{
				rl_phone_number.setVisibility(View.VISIBLE);
				edtCustomerPhoneNum.setVisibility(View.GONE);
				edtCustomerPhoneNum.setText(phoneNumber);
				// Shorter numbers fill only the characters they have. For an 11-digit number this keeps the first 3 and
				// the last 4 digits, matching the masked layout.
				et_phone1.setText(phoneNumber.substring(0, Math.min(3, phoneNumber.length())));
				et_phone2.setText(phoneNumber.substring(Math.min(7, phoneNumber.length())));
			}
			edtUserName.setText(name);
			edtUserName.setSelection(name.length());// 把光标移到最后
			// The full number is written to the single field in both layouts, so it is there if
			// the layout switches back.
			edtCustomerPhoneNum.setText(phoneNumber);
			customerId = "";
		} else if (resultCode == RESULT_CUSTOMER_LIST && requestCode == REQUEST_CUSTOMER_LIST) {
			// List picks switch to the single full-number field and lock it, and save then reads
			// that field.
			isFromCustomerList = true;
			disableEditing();
			String phoneNumber = data.getExtras().getString("phone");
			String name = data.getExtras().getString("customerName");
			String id = data.getExtras().getString("customerId");
			// Declares a local that shadows the sex field; the choice reaches the form only by
			// checking a radio button.
			String sex = data.getExtras().getString("sex");
			if ("女".equals(sex)) {
				rbWoman.setChecked(true);
			} else if ("男".equals(sex)) {
				rbMan.setChecked(true);
			}
			edtUserName.setText(name);
			edtUserName.setSelection(name.length());// 把光标移到最后
			rl_phone_number.setVisibility(View.GONE);
			edtCustomerPhoneNum.setVisibility(View.VISIBLE);
			edtCustomerPhoneNum.setText(phoneNumber);
			customerId = id;
		}
	}

	/**
	 * The radio buttons are made non-clickable rather than disabled; the text fields are disabled.
	 */
	private void disableEditing() {
		edtUserName.setEnabled(false);// 从客户列表选中的客户禁止编辑
		rbMan.setClickable(false);// 不允许点选上面的
		rbWoman.setClickable(false);
		edtCustomerPhoneNum.setEnabled(false);
		et_phone1.setEnabled(false);
		et_phone2.setEnabled(false);
	}
	/**
	 * Reverses each change made by disableEditing.
	 */
	private void enableEditing() {
		edtUserName.setEnabled(true);
		rbMan.setClickable(true);
		rbWoman.setClickable(true);
		edtCustomerPhoneNum.setEnabled(true);
		et_phone1.setEnabled(true);
		et_phone2.setEnabled(true);
	}

}
