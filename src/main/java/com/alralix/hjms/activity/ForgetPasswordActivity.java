/*
 * Lets the user reset or change a password with an SMS verification code. onCreate reads the
 * launch extras, binds the views, prefills the phone field as 3-4-4 digit groups, then wires the
 * clicks and focus changes to this activity and to helper listener classes that are given the
 * activity. The get-code button checks the phone and sends a "sendCode" request. The sure button
 * checks the phone, code and password and sends "updateForgetPassword". Both replies go to
 * callback classes given this activity, and the package-visible fields are the state those classes
 * can reach. When the activity is destroyed, user info is cleared unless the source is "2" or
 * resetCompleted is true.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity {

	EditText phoneInput;
	private EditText codeInput, passwordInput;
	private EditText confirmPasswordInput;
	ImageView clearPhoneButton;
	Button getCodeButton;
	private ImageButton togglePasswordButton;
	private ImageButton toggleConfirmPasswordButton;
	private Button sureButton;
	private TextWatcher phoneWatcher = new ForgetPasswordPhoneWatcher(this);
	/**
	 * Built in initViews as a 60-second countdown ticking once a second; each tick keeps
	 * getCodeButton locked and shows the seconds left.
	 */
	CodeCountDownTimer countDownTimer;
	private PreferenceHelper loginInfoStore;
	/**
	 * When true, the next toggle click reveals the password and sets this to false. Because it
	 * starts true, the first click reveals.
	 */
	private boolean passwordVisible = true;
	private boolean confirmPasswordVisible = true;
	private String phoneNumber;
	/**
	 * Launch source from the "from" extra. "2" gives the forgot-password title and keeps user info
	 * on destroy, "1" skips the base click handling, and "3" and "4" bring extra city data.
	 */
	String fromSource;
	private String cityName;
	private int cityId;
	int cityListSize;
	boolean openCityFlag = true;
	View phoneContainer;
	View codeContainer;
	View passwordContainer;
	View confirmPasswordContainer;
	/**
	 * onDestroy clears user info only while this is still false.
	 */
	boolean resetCompleted = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.forgetpassword, 1);
		// Runs before initViews, which formats the phoneNumber read here.
		initFromIntent();
		loginInfoStore = new PreferenceHelper(context, "loginInfo");
		// initViews binds the views. It must run after loginInfoStore is created,
		// because it reads the stored mobile. It must run before the labels below and before
		// bindListeners, which use the bound views.
		initViews();
		if (fromSource.equals("2")) {
			setHeaderTitle("忘记密码");
			sureButton.setText("重置密码");
		} else {
			setHeaderTitle("修改密码");
			sureButton.setText("提交");
		}
		bindListeners();
	}

	private void initFromIntent() {
		Intent calledIntent = getIntent();
		// The "from" extra is required: equals is called on it here, in onCreate, onClick and
		// onDestroy, so a missing extra throws a NullPointerException.
		fromSource = calledIntent.getStringExtra("from");
		phoneNumber = calledIntent.getStringExtra("phone");
		// For source "3" the city flags default to false and 0 when absent.
		if (fromSource.equals("3")) {
			openCityFlag = calledIntent.getBooleanExtra("isOpenCity", false);
			cityListSize = calledIntent.getIntExtra("cityListSize", 0);
		}
		if (fromSource.equals("4")) {
			cityName = calledIntent.getStringExtra("cityName");
			cityId = calledIntent.getIntExtra("cityId", 0);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!fromSource.equals("2") && !resetCompleted) {
			clearUserInfo();
		}
	}

	public void initViews() {
		getCodeButton = (Button) findTypedView(R.id.btn_get_code);
		sureButton = (Button) findTypedView(R.id.btn_sure);
		phoneInput = (EditText) findTypedView(R.id.et_forgetpwd_telephone);
		codeInput = (EditText) findTypedView(R.id.et_forgetpwd_code);
		passwordInput = (EditText) findTypedView(R.id.et_forgetpwd_surepwd);
		togglePasswordButton = (ImageButton) findTypedView(R.id.ib_surepwd_show);
		clearPhoneButton = (ImageView) findTypedView(R.id.forget_number_cancel);
		phoneContainer = findTypedView(R.id.v_forgetpwd_telephone);
		codeContainer = findTypedView(R.id.v_forgetpwd_code);
		passwordContainer = findTypedView(R.id.v_forgetpwd_pwd);
		confirmPasswordInput = (EditText) findTypedView(R.id.et_again_forgetpwd_surepwd);
		toggleConfirmPasswordButton = (ImageButton) findTypedView(R.id.ib_again_surepwd_show);
		confirmPasswordContainer = findTypedView(R.id.v_again_forgetpwd_pwd);
		// An intent phone must have at least 11 characters or substring throws; characters after
		// the eleventh are dropped. For example "13800001234" becomes "138 0000 1234".
		if (!TextUtils.isEmpty(phoneNumber)) {
			String tempPhone = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7, 11);
			phoneInput.setText(tempPhone);
		} else {
			String tempPhone = loginInfoStore.getString("mobile", "");
			// The stored mobile is used only when it has 11 or more characters; a shorter value
			// leaves the field empty.
			if (!TextUtils.isEmpty(tempPhone)) {
				if (tempPhone.length() >= 11) {
					String phoneNumber = tempPhone.substring(0, 3) + " " + tempPhone.substring(3, 7) + " " + tempPhone.substring(7, 11);
					phoneInput.setText(phoneNumber);
				}
			}
		}
		countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
		// The clear button is shown only when one of the prefills put text in the field.
		if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
			clearPhoneButton.setVisibility(View.VISIBLE);
		} else {
			clearPhoneButton.setVisibility(View.INVISIBLE);
		}
	}

	public void bindListeners() {
		getCodeButton.setOnClickListener(this);
		togglePasswordButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		toggleConfirmPasswordButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(phoneWatcher);
		clearPhoneButton.setOnClickListener(new ForgetPasswordClearListener(this));
		phoneInput.setOnFocusChangeListener(new ForgetPasswordPhoneFocusListener(this));
		codeInput.setOnFocusChangeListener(new ForgetPasswordCodeFocusListener(this));
		passwordInput.setOnFocusChangeListener(new ForgetPasswordPasswordFocusListener(this));
		confirmPasswordInput.setOnFocusChangeListener(new ForgetPasswordConfirmFocusListener(this));
	}

	/**
	 * Builds the "sendCode" request for the given digits and sends it through NetManager; the
	 * reply is parsed as UserResult and handed to ForgetPasswordSendCodeCallback.
	 */
	public void requestVerifyCode(String phone) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("messagename", "sendCode");
		param.put("mobile", phone);
		NetManager.ApiCallback request = new NetManager.ApiCallback(UserResult.class, new ForgetPasswordSendCodeCallback(this), this, true, false);
		NetManager.create().sendRequest(param, request);
	}

	/**
	 * Sends the phone, code and new password as "updateForgetPassword";
	 * ForgetPasswordResetCallback receives the UserResult reply.
	 */
	public void submitNewPassword(String phone, String code, String password) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("messagename", "updateForgetPassword");
		param.put("mobile", phone);
		param.put("code", code);
		param.put("newPassword", password);
		NetManager.ApiCallback request = new NetManager.ApiCallback(UserResult.class, new ForgetPasswordResetCallback(this), this, true, false);
		NetManager.create().sendRequest(param, request);
	}

	@Override
	public void onClick(View v) {
		// From source "1" the base class never sees the click.
		if (!fromSource.equals("1")) {
			super.onClick(v);
		}
		// Spaces are stripped, so the formatted "138 0000 1234" becomes the 11 digits sent to the
		// server.
		String phone = phoneInput.getText().toString().replace(" ", "").trim();
		String verifyCode = codeInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String reenteredPassword = confirmPasswordInput.getText().toString().trim();
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.btn_get_code:
			if (StringUtils.isEmpty(phone)) {
				showTitle("手机号不能为空");
			} else {
				// Only a minimum length is checked, so any value of 11 or more characters passes.
				if (phone.trim().length() < 11) {
					showTitle("请输入正确手机号");
				} else {
					if (!NetManager.isNetworkAvailable(this)) {
						showNetworkError();
					} else {
						// Locked before sending so a second tap cannot send another code; in this
						// class only CodeCountDownTimer.onFinish makes it clickable again.
						getCodeButton.setClickable(false);
						requestVerifyCode(phone);
					}
				}
			}
			break;
		case R.id.ib_surepwd_show:
			if (passwordVisible) {
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				togglePasswordButton.setBackgroundResource(R.mipmap.icon_pwd_show);
				passwordVisible = false;
			} else {
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				togglePasswordButton.setBackgroundResource(R.mipmap.icon_pwd_hide);
				passwordVisible = true;
			}
			// Changing the transformation method moves the cursor, so it is put back at the end of
			// the text.
			CharSequence text = passwordInput.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			break;
		case R.id.ib_again_surepwd_show:
			if (confirmPasswordVisible) {
				confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				toggleConfirmPasswordButton.setBackgroundResource(R.mipmap.icon_pwd_show);
				confirmPasswordVisible = false;
			} else {
				confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				toggleConfirmPasswordButton.setBackgroundResource(R.mipmap.icon_pwd_hide);
				confirmPasswordVisible = true;
			}
			CharSequence confirmTextCharSequence = confirmPasswordInput.getText();
			if (confirmTextCharSequence instanceof Spannable) {
				Spannable confirmText = (Spannable) confirmTextCharSequence;
				Selection.setSelection(confirmText, confirmTextCharSequence.length());
			}
			break;
		case R.id.btn_sure:
			if (StringUtils.isEmpty(phone)) {
				showTitle("请输入手机号");
			} else {
				if (phone.trim().length() < 11) {
					showTitle("请输入正确手机号");
				} else {
					if (StringUtils.isEmpty(verifyCode)) {
						showTitle("验证码不能为空");
					} else {
						if (StringUtils.isEmpty(password)) {
							showTitle("请输入密码");
						} else {
							// Only the 6-character minimum is enforced here.
							if (password.trim().length() < 6) {
								showTitle("设置6到20个字符密码");
							} else {
								// Needs 6 or more characters and rejects a password made only of
								// digits, only of letters, or only of other symbols. For example
								// "abc123" passes, while "123456", "abcdef" and "!!!!!!" each fail
								// one lookahead.
								if (password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)(?!([^(0-9a-zA-Z)]|[\\(\\)])+$)([^(0-9a-zA-Z)]|[\\(\\)]|[a-zA-Z]|[0-9]){6,}$")) {
									// Compared only after the strength check, so a weak password
									// reports weakness before any mismatch.
									if (password.equals(reenteredPassword)) {
										if (!NetManager.isNetworkAvailable(this)) {
											showNetworkError();
										} else {
											submitNewPassword(phone, verifyCode, password);
										}
									} else {
										showTitle("两次密码不一致");
									}
								} else {
									showTitle("你的密码过于简单，建议使用数字、字母和符号两种及以上的组合，6-20个字符");
								}
							}
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setClickable(false);
			// Integer division truncates: 59500 ms left shows "(59)".
			getCodeButton.setText("等待重试(" + millisUntilFinished / 1000 + ")");
			getCodeButton.setBackgroundResource(R.drawable.code_bg_select);
		}

		@Override
		public void onFinish() {
			// Restores the label, the clickability and the unselected background set during the
			// ticks.
			getCodeButton.setText("获取验证码");
			getCodeButton.setClickable(true);
			getCodeButton.setBackgroundResource(R.drawable.code_bg_noselect);
		}
	}
}
