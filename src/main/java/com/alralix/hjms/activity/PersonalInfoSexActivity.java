/*
 * Lets the user choose male or female and save the choice to the server. initViews marks the
 * session's current gender with a checked icon on one button and an unchecked icon on the other,
 * and records it in selectedGender. Tapping either button swaps the icons and updates
 * selectedGender without sending anything. Save writes selectedGender into the session user, then
 * sends it as api/user/updateGender through NetManager to a GenderUpdateCallback holding this
 * activity and the value.
 */
package com.alralix.hjms.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

public class PersonalInfoSexActivity extends BaseActivity {

    private static final int SEX_REQUEST_CODE = 1311;

    private Button manButton;
    private Button womanButton;
    private ImageView backButton;
    private TextView titleView;
    private TextView saveButton;
    private LinearLayout rightHeaderLayout;
    /**
     * Holds "1" after the man button and "0" after the woman button; save sends this value.
     */
    private String selectedGender;
    UserInfo userSession = HjmsApp.getInstance().getUserData();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinfosex);
        initViews();
        initListeners();

    }

    public void initViews() {

        backButton = (ImageView) findTypedView(R.id.iv_header_left);
        titleView = (TextView) findTypedView(R.id.tv_header_middle);
        saveButton = (TextView) findTypedView(R.id.tv_header_right);
        rightHeaderLayout = (LinearLayout) findTypedView(R.id.ll_header_right);
        manButton = (Button) findTypedView(R.id.btn_set_man);
        womanButton = (Button) findTypedView(R.id.btn_set_woman);

        titleView.setText("修改性别");
        backButton.setVisibility(View.VISIBLE);
        rightHeaderLayout.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");


        // setCompoundDrawables draws with each drawable's own bounds, which start empty, so the
        // bounds are set to the minimum size before the icons can appear.
        Drawable rightImage = context.getResources().getDrawable(R.mipmap.sex_ok_yes);
        Drawable leftImage = context.getResources().getDrawable(R.mipmap.sex_ok_no);
        rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
        leftImage.setBounds(0, 0, leftImage.getMinimumWidth(), leftImage.getMinimumHeight());
        // Only the exact string "1" selects the man button; null or any other stored value falls
        // to the woman button and "0".
        if ("1".equals(userSession.getUser().getGender())) {
            selectedGender = "1";
            // Both icons go in the right-hand slot despite their variable names: rightImage
            // (sex_ok_yes) marks the chosen button and leftImage (sex_ok_no) the other.
            womanButton.setCompoundDrawables(null, null, leftImage, null);
            manButton.setCompoundDrawables(null, null, rightImage, null);

        } else {
            selectedGender = "0";
            manButton.setCompoundDrawables(null, null, leftImage, null);
            womanButton.setCompoundDrawables(null, null, rightImage, null);
        }

    }

    public void initListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        manButton.setOnClickListener(this);
        womanButton.setOnClickListener(this);

    }

    /**
     * The value is sent under gender after string concatenation; the UserResult reply goes to
     * GenderUpdateCallback along with the same value.
     */
    public void updateGender(final String gender) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("messagename", "api/user/updateGender");
        params.put("gender", ""+ gender);

        NetManager.create().sendRequest(
                params,
                new NetManager.ApiCallback(UserResult.class, new GenderUpdateCallback(this, gender), this, true, false));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The two icons are reloaded and sized on every click, including back and save, because
        // the button cases below need them sized.
        Drawable rightImage = context.getResources().getDrawable(R.mipmap.sex_ok_yes);
        Drawable leftImage = context.getResources().getDrawable(R.mipmap.sex_ok_no);
        rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
        leftImage.setBounds(0, 0, leftImage.getMinimumWidth(), leftImage.getMinimumHeight());
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
            case R.id.tv_header_right:
                if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                } else {
                    // The session user is updated before the request goes out, so the local gender
                    // changes before the server replies, and the request sends the value read back
                    // from the session.
                    userSession.getUser().setGender(selectedGender);
                    updateGender(userSession.getUser().getGender());
                }
                break;
            case R.id.btn_set_man:
                // Only the icons and selectedGender change here; nothing is sent until the save
                // view is tapped.
                manButton.setCompoundDrawables(null, null, rightImage, null);
                womanButton.setCompoundDrawables(null, null, leftImage, null);
                selectedGender = "1";
                break;

            case R.id.btn_set_woman:
                womanButton.setCompoundDrawables(null, null, rightImage, null);
                manButton.setCompoundDrawables(null, null, leftImage, null);
                selectedGender = "0";
                break;


        }
    }

}
