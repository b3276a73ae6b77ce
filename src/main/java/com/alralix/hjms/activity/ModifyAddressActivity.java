/*
 * Adds a new delivery address or edits an existing one, depending on the boolean extra addAddress.
 * In edit mode, onCreate reads the address id and the three receiver fields from the intent before
 * initViews, which copies them into the inputs. saveAddress checks the network and then validates
 * the name, the mobile number and the address in that order, showing a prompt at the first problem
 * and stopping there. Once all checks pass, it posts api/sysUserAddress/save and passes the reply
 * to ModifyAddressCallback.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;

import java.util.HashMap;

public class ModifyAddressActivity extends BaseActivity {

    /**
     * True when creating an address; false means edit mode, where addressId and the receiver
     * fields come from the intent.
     */
    boolean isAddAddress;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private Button saveButton;
    private int addressId;
    String receiverUser;
    String receiverMobile;
    String receiverAddress;
    String goodsId;
    String fromActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_modify_address, 1);
        // A missing extra defaults to false, so launching without it opens edit mode.
        isAddAddress = getIntent().getBooleanExtra("addAddress", false);
        fromActivity =  getIntent().getStringExtra("fromActivity");
        goodsId =  getIntent().getStringExtra("goodsId");
        if (isAddAddress) {
            setHeaderTitle("添加地址");
        } else {
            setHeaderTitle("修改地址");
            // A missing id defaults to 0, which saveAddress would then send as "0".
            addressId = getIntent().getIntExtra("id", 0);
            receiverUser = getIntent().getStringExtra("receiverUser");
            receiverMobile = getIntent().getStringExtra("receiverMobile");
            receiverAddress = getIntent().getStringExtra("receiverAddress");
        }
        // initViews must come after the extras are read, because in edit mode it copies
        // receiverUser, receiverMobile and receiverAddress into the inputs.
        initViews();
        bindListeners();
    }

    /***
     * 初始化布局参数
     */
    private void initViews() {
        nameEdit = (EditText) findTypedView(R.id.et_name);
        phoneEdit = (EditText) findTypedView(R.id.et_phone);
        addressEdit = (EditText) findTypedView(R.id.et_address);
        saveButton = (Button) findTypedView(R.id.btn_save);
        if (!isAddAddress) {
            nameEdit.setText(receiverUser);
            phoneEdit.setText(receiverMobile);
            addressEdit.setText(receiverAddress);
        }
    }

    /***
     * 绑定事件监听
     */
    private void bindListeners() {
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_save:
                saveAddress();
                break;
            default:
                break;
        }
    }

    /***
     * 提交地址到服务器
     */
    private void saveAddress(){
        if (!NetManager.isNetworkAvailable(context)) {
            showNetworkError();
        } else {
            // Each field is re-read from its input only once the earlier checks pass.
            receiverUser = nameEdit.getText().toString();
            if (TextUtils.isEmpty(receiverUser)) {
                showTitle("请填写收货人");
            } else {
                receiverMobile = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(receiverMobile)) {
                    showTitle("请填写收货人的电话");
                } else {
                    // Only the length is checked, not the characters. "12345678901" passes, while
                    // a 10-digit entry gets the 11-digit prompt.
                    if (receiverMobile.length() != 11) {
                        showTitle("请填写11位的手机号码");
                    } else {
                        receiverAddress = addressEdit.getText().toString();
                        if (TextUtils.isEmpty(receiverAddress)) {
                            showTitle("请填写收货地址");
                        } else {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("messagename", "api/sysUserAddress/save");
                            // Only an edit sends an id, e.g. id 7 goes as "7"; a create request
                            // carries no id.
                            if (!isAddAddress) {
                                params.put("id", "" + addressId);
                            }
                            params.put("receiverUser", receiverUser);
                            params.put("receiverMobile", receiverMobile);
                            params.put("receiverAddress", receiverAddress);
                            // The reply is parsed as StringDataResponse and handled by
                            // ModifyAddressCallback, which is given this activity.
                            NetManager.create().sendRequest(params, new NetManager.ApiCallback(StringDataResponse.class,
                                    new ModifyAddressCallback(ModifyAddressActivity.this),ModifyAddressActivity.this,true,false));
                        }
                    }
                }
            }
        }
    }
}
