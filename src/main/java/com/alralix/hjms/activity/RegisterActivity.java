/*
 * Registers a new account from a phone number, an SMS code and a password. onCreate binds the
 * views and wires the listeners. Taps on the code button, the register button, the eye icon and
 * the protocol link all go through onClick, which reads and trims the three fields before
 * validating them. Each request goes out through NetManager with its own callback, and each
 * callback receives this activity. The class also holds a login request, a city list request and a
 * Baidu location client. When a location result arrives, LocationReceiver matches the city against
 * cityList, closes other activities and opens either MainActivity or SelectCityActivity.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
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
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.City;
import com.alralix.hjms.model.LoginInfoResponse;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.ShakeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class RegisterActivity extends BaseActivity {


    EditText phoneEdit;
    private EditText pwdEdit, codeEdit;
    private TextWatcher phoneWatcher = new PhoneNumberTextWatcher(this);
    private String phone, password;
    /**
     * Starts true. While it is true, the next eye-icon tap shows the password as plain text, and
     * each tap flips it.
     */
    private boolean pwdVisible = true;
    private Button registerButton;
    Button codeButton;
    private ImageButton showPwdButton;
    ImageView clearPhoneView;
    private TextView protocolView;
    View phoneLayout, pwdLayout,codeLayout;
    private PreferenceHelper pushManager;
    private Dialog loadingDialog;
    private Dialog progressDialog;

    /***
     * 定位
     **/
    LocationClient locationClient;
    private RegisterActivity.LocationReceiver locationReceiver;
    /**
     * The coordinate type and the high-accuracy mode are applied to the client in startLocation.
     */
    private String coordType = "gcj02";
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private static final int REQUEST_CODE_LOCATION = 1001;
    ShakeDialog locationDialog;
    /***
     * 定位
     **/

    private HashSet<String> phoneSet;
    /**
     * Counts 60 seconds in one-second ticks for the code button. It is created in initViews.
     */
    CodeCountDownTimer codeTimer;

    /**
     * Read from the app once, when the activity object is constructed, and not re-read later.
     */
    UserInfo userSession = HjmsApp.getInstance().getUserData();

    /**
     * Cities the located city is matched against. It starts empty, and while it is empty no
     * location can match.
     */
    List<City> cityList = new ArrayList<City>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.register, 1);
        setHeaderTitle("注册");
        // initViews binds the views and creates the timer here. It must run before
        // setListeners, which uses those fields.
        initViews();
        setListeners();
    }

    public void initViews() {
        pushManager = new PreferenceHelper(context, "jPush");
        registerButton = (Button) findTypedView(R.id.btn_register);
        phoneEdit = (EditText) findTypedView(R.id.et_register_tele);
        codeEdit = (EditText) findTypedView(R.id.et_register_code);
        pwdEdit = (EditText) findTypedView(R.id.et_register_setpwd);
        codeButton = (Button) findTypedView(R.id.btn_register_code);
        showPwdButton = (ImageButton) findTypedView(R.id.ib_setpwd_show);
        clearPhoneView = (ImageView) findTypedView(R.id.register_number_cancel);
        phoneLayout = findTypedView(R.id.v_register_telephone);
        codeLayout = findTypedView(R.id.v_register_code);
        pwdLayout = findTypedView(R.id.v_register_pwd);
        protocolView = (TextView) findTypedView(R.id.tv_agree_protocol);
        // 60 * 1000 ms in total with 1000 ms ticks, so the button shows the remaining whole
        // seconds once a second until onFinish.
        codeTimer = new CodeCountDownTimer(60 * 1000, 1000);


        // The clear icon starts visible only when the phone field already holds text. INVISIBLE
        // keeps the icon's space in the layout.
        if (phoneEdit.getText().toString() != null && !phoneEdit.getText().toString().equals("")) {
            clearPhoneView.setVisibility(View.VISIBLE);
        } else {
            clearPhoneView.setVisibility(View.INVISIBLE);
        }


        // Places the cursor after any text already in the phone field.
        Editable etext = phoneEdit.getText();
        if (etext instanceof Spannable) {
            Selection.setSelection((Spannable) etext, etext.length());
        }

        // Underlines the agreement link and turns on anti-aliasing for its text.
        protocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolView.getPaint().setAntiAlias(true);
    }

    public void setListeners() {
        showPwdButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        phoneEdit.addTextChangedListener(phoneWatcher);
        clearPhoneView.setOnClickListener(new ClearTextClickListener(this));
        phoneEdit.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
        codeEdit.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
        pwdEdit.setOnFocusChangeListener(new RegisterConfirmFocusListener(this));
    }

    // 发送验证码
    public void sendCode(String phone) {
        // The number is sent as given. When called from onClick, spaces have already been stripped
        // and the length checked.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "sendCode");
        params.put("mobile", phone);
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(
                        UserResult.class,
                        new SendCodeCallback(RegisterActivity.this),
                        this,true,false));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three fields are read on every click, whichever view was tapped. Inner spaces are
        // removed from the phone, so "138 0013 8000" becomes 13800138000, which has 11 characters.
        phone = phoneEdit.getText().toString().replace(" ", "").trim();
        String code = codeEdit.getText().toString().trim();
        password = pwdEdit.getText().toString().trim();

        switch (v.getId()) {
            case R.id.btn_register_code: // 获取验证码
                if (StringUtils.isEmpty(phone)) {
                    showTitle("手机号不能为空");
                } else if (phone.trim().length() < 11) {
                    showTitle("请输入正确手机号");
                } else if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                } else {
                    // The button is disabled before the request. In this class, only the timer's
                    // onFinish makes it clickable again.
                    codeButton.setClickable(false);
                    sendCode(phone);
                }
                break;
            case R.id.ib_setpwd_show:
                // When true, the field switches to plain text with the show icon. When false, it
                // goes back to masked characters with the hide icon.
                if (pwdVisible) {
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    showPwdButton.setBackgroundResource(R.mipmap.icon_pwd_show);
                    pwdVisible = false;
                } else {
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    showPwdButton.setBackgroundResource(R.mipmap.icon_pwd_hide);
                    pwdVisible = true;
                }
                // Keeps the cursor at the end of the password after the switch.
                Editable etext = pwdEdit.getText();
                if (etext instanceof Spannable) {
                    Selection.setSelection((Spannable) etext, etext.length());
                }
                break;
            case R.id.btn_register:
                if ("".equals(phone)) {
                    showTitle("请输入手机号");
                } else if ("".equals(code)) {
                    showTitle("验证码不能为空");
                } else if ("".equals(password)) {
                    showTitle("请输入密码");
                } else if (!password.matches("[A-Za-z0-9]{6,}")) {
                    showTitle("请输入6-20位密码，可数字和字母组合");
                } else if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)(?!([^(0-9a-zA-Z)]|[\\(\\)])+$)([^(0-9a-zA-Z)]|[\\(\\)]|[a-zA-Z]|[0-9]){6,}$")) {
                    showTitle("你的密码过于简单，建议使用数字、字母和符号两种及以上的组合，6-20个字符");
                } else if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                } else {
                    register(phone,password,code);
                }
                break;
            case R.id.tv_agree_protocol:
                Intent protocolIntent = new Intent(context, UserProtocolActivity.class);
                launch(protocolIntent);
                break;
        }
    }

    public void register(String phone, String pwd, String code){
        HashMap<String, String> params = new HashMap<String, String>();
        // clientType and regitsType are fixed at 0 and 1, and the phone number is sent as
        // principal.
        params.put("messagename", "regist");
        params.put("clientType","0");
        params.put("regitsType", "1");
        params.put("principal", phone);
        params.put("password", pwd);
        params.put("code", code);

        // RegisterCallback is given the phone and password along with this activity.
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(
                        UserResult.class,
                        new RegisterCallback(RegisterActivity.this, phone, pwd),
                        RegisterActivity.this,true,false));
    }

    final void login(String phone, String pwd) {

        HashMap<String, String> params = new HashMap<String, String>();
        // Logs in with the given phone and password. loginEntry and validepassword are fixed at 1.
        params.put("messagename", "dologin");
        params.put("loginEntry", "1");
        params.put("principal", phone);
        params.put("password", pwd);
        params.put("validepassword", "1");

        // The reply is parsed as LoginInfoResponse and handed to LoginAfterRegisterCallback with
        // the same phone and password.
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(
                        LoginInfoResponse.class,
                        new LoginAfterRegisterCallback(RegisterActivity.this, phone, pwd),
                        RegisterActivity.this, false, false));

    }

    final void loadCityList(){

        HashMap<String, String> cityParams = new HashMap<String, String>();
        cityParams.put("messagename", "api/agency/estate/findCityList");

        // The city list reply is parsed as StringDataResponse and goes to RegisterInitCallback.
        NetManager.create().sendRequest(cityParams,
                new NetManager.ApiCallback(
                        StringDataResponse.class,
                        new RegisterInitCallback(RegisterActivity.this),
                        RegisterActivity.this, false, false));
    }

    private void showLocationDialog() {
        // startLocation only builds and configures the client. This method does not call start on
        // it.
        startLocation();
        locationDialog = new ShakeDialog(this, R.layout.normal_dialog,
                new RegisterDialogListener(this));
        locationDialog.setDismissible(false);
        // The title, the content and both button labels come from string resources, all at text
        // size 18.
        locationDialog.setTextSizes(18, 18, 18);
        locationDialog.setTitleText(getResources().getString(R.string.location_title));
        locationDialog.setContentText(getResources().getString(R.string.location_content));
        locationDialog.setButtonTexts(getResources().getString(R.string.location_yes),
                getResources().getString(R.string.location_no));
        locationDialog.show();
    }

    /**
     * 初始化定位
     */
    final void startLocation() {
        // Each call creates a new client and receiver. onDestroy unregisters the receiver stored
        // last and stops the client.
        locationClient = new LocationClient(getApplicationContext());
        locationReceiver = new RegisterActivity.LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setCoorType(coordType);
        // Requests a fix every 5000 ms with address details. LocationReceiver stops the client at
        // the first non-null result.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    @Override
    public void onDestroy() {
        // Only needed if startLocation ran. The listener is removed before the client is stopped.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * 定位后用户选择
     */
    public class LocationReceiver implements BDLocationListener {	//定位监听

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, and the client keeps running.
            if (location != null) {
                locationClient.stop();
                // Only a result that has an address and a non-empty city name takes the matching
                // path. Any other result goes to the fallback branch below.
                if (location.hasAddr() && !TextUtils.isEmpty(location.getCity())) {
                    // 加入定位城市状态信息设置
                    HjmsApp.getInstance().setLongitude(location.getLatitude());
                    HjmsApp.getInstance().setLatitude(location.getLongitude());
                    String city = location.getCity();
                    if (!TextUtils.isEmpty(city)) {
                        // Appends 市 when the name does not already end with it. The name is
                        // non-empty here, so the substring start is never below 0.
                        if(!"市".equals(city.substring(city.length()-1,city.length()))){
                            city = city + "市";
                        }

                        boolean isOpenCity = false;
                        // The loop does not stop at a match. With duplicate names, the last
                        // matching entry sets the city id, name and coordinates.
                        for (int i = 0; i < cityList.size(); i++) {
                            if (city.equals(cityList.get(i).getName())) {
                                app.setCityId(cityList.get(i).getCityId());
                                app.setLocalCity(city);

                                app.setCityLatitude(cityList.get(i).getLatitude());
                                app.setCityLongitude(cityList.get(i).getLongitude());
                                isOpenCity = true;
                            }
                        }

                        // Other activities are closed before the next screen starts.
                        // LoginActivity.getInstance(), when not null, is finished
                        // afterwards.
                        HjmsApp.getInstance().finishActivitiesExceptLogin();

                        // A match opens MainActivity. Otherwise SelectCityActivity opens, with
                        // isOpenCity set to openCity only when cityList holds at least one city.
                        if (isOpenCity) {
                            Intent mainIntent = new Intent(context, MainActivity.class);
                            launch(mainIntent);
                        } else {
                            Intent cityIntent = new Intent(context, SelectCityActivity.class);
                            if (cityList.size() != 0) {
                                cityIntent.putExtra("isOpenCity", "openCity");
                            }
                            launch(cityIntent);
                        }
                        if (LoginActivity.getInstance() != null) {
                            LoginActivity.getInstance().finish();
                        }
                    }
                } else {
                    HjmsApp.getInstance().finishActivitiesExceptLogin();
                    // Without an address or city name, the stored city is used only if both its
                    // name and id are set. Otherwise city selection opens.
                    if (!TextUtils.isEmpty(app.getCityName()) && app.getCityId() != 0) {
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        launch(mainIntent);
                    } else {
                        Intent cityIntent = new Intent(context, SelectCityActivity.class);
                        launch(cityIntent);
                        // The failure message appears only when the stored city cannot be used.
                        showTitle("定位失败");
                    }
                    if (LoginActivity.getInstance() != null) {
                        LoginActivity.getInstance().finish();
                    }
                }
            }
        }

    }


    // 验证码倒计时
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * Both values are in milliseconds and are passed straight to CountDownTimer.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After the countdown, restores the label, the clickability and the unselected
            // background.
            codeButton.setText("获取验证码");
            codeButton.setClickable(true);
            codeButton.setBackgroundResource(R.drawable.rect_code_bg_noselect);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setClickable(false);
            // Integer division gives whole seconds: 45600 ms left displays 45. Setting clickable
            // to false on each tick keeps the button disabled throughout.
            codeButton.setText("等待重试(" + millisUntilFinished / 1000 + ")");
            codeButton.setBackgroundResource(R.drawable.rect_code_bg_select);
        }

    }

}
