/*
 * Changes the user's mobile number in two steps: requesting a verification code for the typed
 * number, then submitting that number with the code. onCreate sets the layout and header title,
 * initViews looks up the views, shows the current number from the session and builds a 60-second
 * countdown, and initListeners wires clicks, the number watcher and the focus listeners. onClick
 * re-reads both inputs on every tap, validates them, and sends either a sendCode or an
 * api/user/updateMobile request through NetManager. Each reply goes as a UserResult to a callback
 * holding this activity. The countdown only changes getCodeButton's label, background and
 * clickability.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.StringUtils;

import java.util.HashMap;

public class PersonalInfoNumberActivity extends BaseActivity {

    ImageView clearPhoneButton;
    EditText phoneInput;
    private EditText codeInput;
    Button getCodeButton;
    private Button sureButton;
    View telephoneSection;
    View passwordSection;

    /**
     * Both values are reassigned from the inputs at the top of every onClick, so they hold what
     * the fields contained at the latest tap.
     */
    private String phoneNumber = "";
    private String verifyCode = "";

    private TextView currentPhoneView;

    /**
     * Built once in initViews for a 60000 ms run that ticks every 1000 ms. It is package-visible
     * and is not started anywhere in this class.
     */
    CodeCountDownTimer codeTimer;

    UserInfo userSession = HjmsApp.getInstance().getUserData();
    private TextWatcher phoneWatcher = new PhoneNumberWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.personalinfonumber, 1);
        setHeaderTitle("修改手机号");
        initViews();
        initListeners();
    }

    public void initViews() {

        clearPhoneButton = (ImageView) findTypedView(R.id.iv_personal_numbers);
        currentPhoneView = (TextView) findTypedView(R.id.tv_current_telephone);
        phoneInput = (EditText) findTypedView(R.id.et_input_telephone);
        codeInput = (EditText) findTypedView(R.id.et_input_code);
        getCodeButton = (Button) findTypedView(R.id.btn_info_code);
        sureButton = (Button) findTypedView(R.id.btn_number_sure);

        telephoneSection = findTypedView(R.id.v_personal_number_tele);
        passwordSection = findTypedView(R.id.v_personal_number_pass);

        // Hides the clear icon when the number field starts empty from the layout and shows it
        // otherwise.
        if (phoneInput.getText().toString() == null ||
                phoneInput.getText().toString().equals("")) {
            clearPhoneButton.setVisibility(View.INVISIBLE);
        } else {
            clearPhoneButton.setVisibility(View.VISIBLE);
        }
        codeTimer = new CodeCountDownTimer(60 * 1000, 1000);
        // Shows the number currently stored for the session user, separately from the editable
        // new-number field.
        currentPhoneView.setText(userSession.getUser().getMobile());
    }

    public void initListeners() {
        getCodeButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(new ClearNumberClickListener(this));

        phoneInput.addTextChangedListener(phoneWatcher);
        phoneInput.setOnFocusChangeListener(new NumberFocusListener(this));
        codeInput.setOnFocusChangeListener(new UnderlineFocusListener(this));

    }

    /**
     * Sends the new number and the typed code under messagename api/user/updateMobile; the
     * UserResult reply goes to MobileUpdateCallback with this activity.
     */
    public void updateMobile(final String mobile, String code) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("messagename", "api/user/updateMobile");
        params.put("mobile", mobile);
        params.put("code", code);

        NetManager.create().sendRequest(
                params,
                new NetManager.ApiCallback(UserResult.class, new MobileUpdateCallback(this), this, true, false));
    }

    /**
     * Requests a verification code for the given number under messagename sendCode; the reply goes
     * to VerifyCodeCallback.
     */
    public void sendVerifyCode(String mobile) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("messagename", "sendCode");
        params.put("mobile", mobile);

        NetManager.create().sendRequest(
                params,
                new NetManager.ApiCallback(UserResult.class, new VerifyCodeCallback(this), this, true, false));
    }

    /**
     * This is a non-static inner class, so its tick and finish callbacks can reach getCodeButton
     * on the enclosing activity.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setClickable(false);
            // Integer division truncates, so 59400 ms remaining shows as 59. The button stays
            // unclickable and keeps the selected background for the whole run.
            getCodeButton.setText("等待重试(" + millisUntilFinished / 1000 + ")");
            getCodeButton.setBackgroundResource(R.drawable.rect_code_bg_select);
        }

        @Override
        public void onFinish() {
            // Restores the original label, clickability and unselected background so that a new
            // code can be requested.
            getCodeButton.setText("获取验证码");
            getCodeButton.setClickable(true);
            getCodeButton.setBackgroundResource(R.drawable.rect_code_bg_noselect);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Spaces are removed before trimming, so a number typed in groups such as 123 4567 8901
        // becomes 12345678901, which is 11 characters.
        phoneNumber = phoneInput.getText().toString().replace(" ", "").trim();
        verifyCode = codeInput.getText().toString().trim();

        switch (view.getId()) {
            case R.id.btn_info_code:
                if (StringUtils.isEmpty(phoneNumber)) {
                    showTitle("手机号不能为空");
                } else if (phoneNumber.trim().length() < 11) {
                    showTitle("请输入正确手机号");
                } else if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                } else {
                    // The button is made unclickable before the request, so repeated taps cannot
                    // send more code requests until something makes it clickable again.
                    getCodeButton.setClickable(false);
                    sendVerifyCode(phoneNumber);
                }
                break;
            case R.id.btn_number_sure:
                // Same number checks as the code button, followed by a non-empty code and the
                // network. In this order, a short number is reported before a missing code.
                if ("".equals(phoneNumber)) {
                    showTitle("手机号不能为空");
                } else if (phoneNumber.trim().length() < 11) {
                    showTitle("请输入正确手机号");
                } else if ("".equals(verifyCode)) {
                    showTitle("验证码不能为空");
                } else if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                } else {
                    updateMobile(phoneNumber, verifyCode);
                }
                break;
        }
    }

}
