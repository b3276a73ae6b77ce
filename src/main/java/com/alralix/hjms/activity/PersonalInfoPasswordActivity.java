/*
 * Lets the user change their password by entering the current password and the new one twice. Each
 * field has an eye toggle that switches between masked and plain text. onCreate sets the layout
 * and title, looks up and wires the views, then reads the from extra and, for the values 3 and 4,
 * extra city data from the launching intent. The confirm button validates the inputs in a fixed
 * order and sends updatePassword through NetManager with a PasswordChangeCallback holding this
 * activity. When the screen is destroyed, clearUserInfo runs unless from is 2 or submitted is
 * true.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;

import java.util.HashMap;

public class PersonalInfoPasswordActivity extends BaseActivity {

    View currentPwdSection;
    View newPwdSection;
    View confirmPwdSection;

    private EditText currentPwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;

    private ImageButton currentPwdToggle;
    private ImageButton newPwdToggle;
    private ImageButton confirmPwdToggle;

    private Button sureButton;

    /**
     * true means the field is masked. Each toggle flips its flag together with the transformation
     * method and the icon, so the flag and the display change in step.
     */
    private boolean currentPwdHidden = true;
    private boolean newPwdHidden = true;
    private boolean confirmPwdHidden = true;
    /**
     * Taken from the from extra: "3" and "4" choose which extra fields readIntentExtras reads, and
     * "2" keeps the user info on destroy.
     */
    String fromSource;
    boolean isOpenCity=true;
    int cityListSize;

    private Dialog loadingDialog;

    private String cityName;
    private int cityId;

    /**
     * Package-private and only read in this class; while it is false, onDestroy clears the user
     * info unless fromSource is "2".
     */
    boolean submitted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.personalinfopassword, 1);
        setHeaderTitle("修改密码");
        initViews();
        initListeners();
        // Runs last in onCreate; onDestroy compares the fromSource that is set here.
        readIntentExtras();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Both conditions must hold for clearing, so a screen opened with from "2", or one where
        // submitted has become true, keeps the stored user info.
        if(!fromSource.equals("2") && !submitted){
            clearUserInfo();
        }
    }
    private void readIntentExtras() {
        Intent prevIntent = getIntent();
        fromSource = prevIntent.getStringExtra("from");
        // Missing extras fall back to the defaults given here: false and 0 for "3", and a null
        // name with id 0 for "4".
        if(fromSource.equals("3")) {
            isOpenCity=prevIntent.getBooleanExtra("isOpenCity",false);
            cityListSize=prevIntent.getIntExtra("cityListSize",0);
        }
        if(fromSource.equals("4")) {
            cityName=prevIntent.getStringExtra("cityName");
            cityId=prevIntent.getIntExtra("cityId",0);
        }

    }

    public void initViews() {

        currentPwdInput = (EditText) findTypedView(R.id.et_info_currentpwd);
        currentPwdToggle = (ImageButton) findTypedView(R.id.ib_currentpwd_show);
        newPwdInput = (EditText) findTypedView(R.id.et_info_newpwd);
        newPwdToggle = (ImageButton) findTypedView(R.id.ib_newpwd_show);
        sureButton = (Button) findTypedView(R.id.btn_info_sure);
        confirmPwdInput = (EditText) findTypedView(R.id.et_again_info_newpwd);
        confirmPwdToggle = (ImageButton) findTypedView(R.id.ib_again_newpwd_show);
        confirmPwdSection = findTypedView(R.id.view_again_info_newpwd);
        currentPwdSection = findTypedView(R.id.view_info_currentpwd);
        newPwdSection = findTypedView(R.id.view_info_newpwd);

    }

    public void initListeners() {
        currentPwdToggle.setOnClickListener(this);
        newPwdToggle.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        confirmPwdToggle.setOnClickListener(this);
        currentPwdInput.setOnFocusChangeListener(new FirstPasswordFocusListener(this));
        newPwdInput.setOnFocusChangeListener(new SecondPasswordFocusListener(this));
        confirmPwdInput.setOnFocusChangeListener(new ThirdPasswordFocusListener(this));
    }

    /**
     * The current and new passwords go in as map values under oldPassword and newPassword; the
     * UserResult reply goes to PasswordChangeCallback with this activity.
     */
    private void updatePassword(String oldPassword, String newPassword) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "updatePassword");
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);

        NetManager.create().sendRequest(
                params,
                new NetManager.ApiCallback(UserResult.class, new PasswordChangeCallback(this), this, true, false));
    }

    @Override
    public void onClick(View view) {
        // All three fields are read and trimmed before dispatch, even for toggle taps. Only the
        // btn_info_sure case uses them, so leading and trailing spaces are never sent.
        String currentPassword = currentPwdInput.getText().toString().trim();
        String newPassword = newPwdInput.getText().toString().trim();
        String confirmPassword = confirmPwdInput.getText().toString().trim();
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ib_currentpwd_show:
                if (currentPwdHidden) {
                    // HideReturnsTransformationMethod shows the characters and
                    // PasswordTransformationMethod masks them; the icon is swapped to match the
                    // new state.
                    currentPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    currentPwdToggle.setBackgroundResource(R.mipmap.icon_pwd_show);
                    currentPwdHidden = false;
                } else {
                    currentPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    currentPwdToggle.setBackgroundResource(R.mipmap.icon_pwd_hide);
                    currentPwdHidden = true;
                }
                // Puts the cursor after the last character, so typing continues at the end after
                // the switch.
                CharSequence charSequence = currentPwdInput.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.ib_newpwd_show:
                if (newPwdHidden) {
                    newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdToggle.setBackgroundResource(R.mipmap.icon_pwd_show);
                    newPwdHidden = false;
                } else {
                    newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdToggle.setBackgroundResource(R.mipmap.icon_pwd_hide);
                    newPwdHidden = true;
                }
                // Same pattern for the new-password field, reusing the charSequence local declared
                // in the first case, which is in scope for the whole switch.
                charSequence = newPwdInput.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.ib_again_newpwd_show:
                if (confirmPwdHidden) {
                    confirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPwdToggle.setBackgroundResource(R.mipmap.icon_pwd_show);
                    confirmPwdHidden = false;
                } else {
                    confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPwdToggle.setBackgroundResource(R.mipmap.icon_pwd_hide);
                    confirmPwdHidden = true;
                }
                // Same pattern again for the confirmation field.
                charSequence = confirmPwdInput.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.btn_info_sure:
                // The first failing check shows its prompt: empty current password, current
                // password under 6 characters, new and confirmation not equal, then strength and
                // network. An empty new password with an empty confirmation passes the equality
                // check and is then rejected by the pattern's {6,}.
                if (StringUtils.isEmpty(currentPassword)) {
                    showTitle("当前密码不能为空");
                } else if (currentPassword.trim().length() < 6) {
                    showTitle("设置6到20个字符密码");
                } else if (!newPassword.equals(confirmPassword)) {
                    showTitle("两次密码不一致");
                // at least 6 characters, mixing at least two of digits, letters and symbols
                } else if (!newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)(?!([^(0-9a-zA-Z)]|[\\(\\)])+$)([^(0-9a-zA-Z)]|[\\(\\)]|[a-zA-Z]|[0-9]){6,}$")) {
                    // Reached when the pattern fails. 123456 fails the all-digits lookahead,
                    // abcdef the all-letters one, !!!!!! the all-symbols one and abc12 the length,
                    // while abc123 and ab#$%^ pass.
                    showTitle("你的密码过于简单，建议使用数字、字母和符号两种及以上的组合，6-20个字符");
                } else if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                } else {
                    updatePassword(currentPassword, newPassword);
                }
                break;
        }
    }

    /**
     * Creates a dialog through ToastUtil only when there is none or the current one is not
     * showing, so a dialog that is showing is never replaced.
     */
    private void showLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {

            loadingDialog = ToastUtil.createLoadingDialog(context,
                    getResources().getString(R.string.loading));
        }

    }

    /**
     * Dismisses only while isActivityAlive reports the activity alive and the dialog is actually
     * showing; otherwise it does nothing.
     */
    private void dismissLoading() {
        if (isActivityAlive(context) && loadingDialog != null &&
                loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
