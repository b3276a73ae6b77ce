/*
 * Lets the signed-in user change the nickname held in the app-wide user session. onCreate inflates
 * the layout, then initViews fills the header, pre-fills the field from the session and puts the
 * cursor at the end, and initListeners wires the header views, the text watcher and the clear
 * button. Tapping save trims the input, rejects a blank value or a missing network, and otherwise
 * posts the nickname through NetManager. The reply is parsed as UserResult and handed to a
 * callback that receives both this activity and the nickname.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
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
import com.alralix.hjms.util.StringUtils;

import java.util.HashMap;

public class PersonalInfoNameActivity extends BaseActivity {

    private static final int NICKNAME_REQUEST_CODE = 1301;

    /**
     * Read once, when the activity is constructed, from the HjmsApp singleton; initViews calls
     * getUser() on it to pre-fill the field.
     */
    UserInfo userSession = HjmsApp.getInstance().getUserData();

    EditText nameInput;
    Button clearButton;
    private ImageView backButton;
    private TextView titleView;
    TextView saveButton;
    private LinearLayout rightHeaderLayout;
    private Dialog loadingDialog;
    /**
     * Created as a field initialiser with this activity and attached to nameInput in
     * initListeners.
     */
    TextWatcher nameWatcher = new NameTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinfoname);
        // initViews must run before initListeners, because initListeners calls methods on the
        // views that initViews looks up.
        initViews();
        initListeners();

    }

    public void initViews() {

        nameInput = (EditText) findTypedView(R.id.et_name);
        clearButton = (Button) findTypedView(R.id.button_clear);
        backButton = (ImageView) findTypedView(R.id.iv_header_left);
        titleView = (TextView) findTypedView(R.id.tv_header_middle);
        saveButton = (TextView) findTypedView(R.id.tv_header_right);
        rightHeaderLayout = (LinearLayout) findTypedView(R.id.ll_header_right);

        titleView.setText("修改姓名");

        backButton.setVisibility(View.VISIBLE);
        rightHeaderLayout.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        // The save label starts greyed and unclickable, but setOnClickListener in initListeners
        // makes a view clickable again, so the blank-name check in onClick is what rejects an
        // empty save.
        saveButton.setTextColor(0xffd9d9db);
        saveButton.setClickable(false);
        saveButton.setText("保存");


        nameInput.setText(userSession.getUser().getNickname());
        // getText().toString() yields a String even for an empty field, so the empty-string
        // comparison decides whether the clear button is hidden (no nickname) or shown.
        if (nameInput.getText().toString() == null ||
                nameInput.getText().toString().equals("")) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        // EditText text is an Editable, which is Spannable, so this places the cursor after the
        // last character; for example, position 4 for a four-character nickname.
        CharSequence charSequence = nameInput.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    public void initListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        nameInput.addTextChangedListener(nameWatcher);
        clearButton.setOnClickListener(new PersonalInfoClearNameClickListener(this));

    }

    /**
     * The api path goes under messagename and the nickname goes in unchanged. The UserResult reply
     * goes to NicknameSaveCallback, which also receives the nickname being saved.
     */
    public void updateNickname(final String nickname) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("messagename", "api/user/updateNickname");
        params.put("nickname", nickname);

        NetManager.create().sendRequest(
                params,
                new NetManager.ApiCallback(UserResult.class, new NicknameSaveCallback(this, nickname), this, true, false));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_header_left:
                // Calling overridePendingTransition right after finish makes the closing screen
                // use the push_right animations instead of the default transition.
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
            case R.id.tv_header_right:
                // Only leading and trailing spaces are dropped, so an input of three spaces
                // becomes empty and shows the empty-name prompt instead of sending a request.
                String NickName = nameInput.getText().toString().trim();
                if (StringUtils.isEmpty(NickName)) {
                    showTitle("姓名不能为空");
                } else if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                } else {
                    updateNickname(NickName);
                }
                break;
        }
    }
}
