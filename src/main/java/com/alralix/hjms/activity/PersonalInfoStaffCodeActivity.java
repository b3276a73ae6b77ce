/*
 * Lets the user edit their employee number and save it to the server. initViews titles the header,
 * fills the field from the session's employee number or leaves it empty, shows the clear button
 * only when there is text, and moves the cursor to the end. initListeners wires back, save, the
 * text watcher and the clear button. Save trims the input and, when the network is available,
 * posts it under /api/user/updateEmployeeNo with a StaffCodeUpdateCallback holding this activity
 * and the code.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;

import java.util.HashMap;

public class PersonalInfoStaffCodeActivity extends BaseActivity {

    EditText staffCodeInput;
    Button clearButton;
    private ImageView backButton;
    private TextView titleView;
    private TextView saveButton;
    private LinearLayout rightHeaderLayout;
    /**
     * Read from the HjmsApp singleton at construction; getUser() on it supplies the starting
     * employee number.
     */
    UserInfo userSession = HjmsApp.getInstance().getUserData();
    /**
     * Created as a field initialiser with this activity and attached to staffCodeInput in
     * initListeners.
     */
    TextWatcher codeWatcher = new StaffCodeTextWatcher(this);
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinfostaffcode);
        initViews();
        initListeners();
    }

    public void initViews() {

        staffCodeInput = (EditText) findTypedView(R.id.et_staff_code);
        clearButton = (Button) findTypedView(R.id.button_clear);
        backButton = (ImageView) findTypedView(R.id.iv_header_left);
        titleView = (TextView) findTypedView(R.id.tv_header_middle);
        saveButton = (TextView) findTypedView(R.id.tv_header_right);
        rightHeaderLayout = (LinearLayout) findTypedView(R.id.ll_header_right);

        titleView.setText("修改员工编号");
        backButton.setVisibility(View.VISIBLE);
        rightHeaderLayout.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        // The save label starts in the blue colour and stays clickable, so a save can be sent
        // without editing the field.
        saveButton.setTextColor(0xff1a9ee8);
        saveButton.setText("保存");

        // TextUtils.isEmpty treats null and the empty string alike, so in either case the field is
        // set to the empty string.
        if (!TextUtils.isEmpty(userSession.getUser().getEmployeeNo())) {
            staffCodeInput.setText(userSession.getUser().getEmployeeNo());
        } else {
            staffCodeInput.setText("");
        }
        // The clear button is visible only when the field ended up with text.
        if (TextUtils.isEmpty(staffCodeInput.getText().toString())) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        // Moves the cursor after the last character; for example, position 6 for a six-character
        // code.
        CharSequence charSequence = staffCodeInput.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    public void initListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        staffCodeInput.addTextChangedListener(codeWatcher);
        clearButton.setOnClickListener(new StaffCodeClearClickListener(this));
    }

    /**
     * Sends the code under employeeNo and passes the UserResult reply to StaffCodeUpdateCallback
     * together with the same code.
     */
    public void updateEmployeeNo(final String code) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("messagename", "/api/user/updateEmployeeNo");
        params.put("employeeNo", code);

        NetManager.create().sendRequest(
                params,
                new NetManager.ApiCallback(UserResult.class, new StaffCodeUpdateCallback(this, code), this, true, false));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_header_left:
                // Calling overridePendingTransition right after finish makes the screen close with
                // the push_right animations.
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
            case R.id.tv_header_right:
                // Only surrounding spaces are removed and there is no emptiness check, so a blank
                // field is sent as an empty employee number.
                String code = staffCodeInput.getText().toString().trim();
                if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                } else {
                    updateEmployeeNo(code);
                }
                break;
        }
    }

}
