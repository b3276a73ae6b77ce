/*
 * Shows the user's single delivery address, or an add panel when there is none, and lets the user
 * add, edit or delete it. loadAddresses hides both content panels and fetches
 * api/sysUserAddress/list for MyAddressCallback; without a network it shows a tap-to-retry panel
 * instead. Only index 0 of the addresses list is read, so the detail, edit and delete paths need a
 * non-empty list. Adding and editing open ModifyAddressActivity for a result, and onActivityResult
 * either reloads the list or updates the first address in place.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.address.AddressBaseData;
import com.alralix.hjms.address.AddressBean;
import com.alralix.hjms.net.NetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAddressActivity extends BaseActivity {

    LinearLayout noNetworkLayout;
    private LinearLayout addLayout;
    private LinearLayout detailLayout;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView editButton;
    private TextView deleteButton;
    /**
     * Only index 0 is read anywhere in this class, since the screen shows one address.
     */
    List<AddressBean> addresses = new ArrayList();

    /**
     * Result codes checked by onActivityResult, which switches on these alone and ignores the
     * request code.
     */
    public static final int RESULT_RELOAD = 401;
    public static final int RESULT_UPDATED = 402;

    /**
     * Request codes passed to launchForResult when ModifyAddressActivity is opened to add or to
     * edit.
     */
    public static final int REQUEST_ADD_ADDRESS = 501;
    public static final int REQUEST_EDIT_ADDRESS = 502;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_address, 1);
        setHeaderTitle("我的地址");
        initViews();
        bindListeners();
        loadAddresses();
    }

    /***
     * 加载地址列表
     */
    private void loadAddresses() {
        if (!NetManager.isNetworkAvailable(context)) {
            // Without a network only the retry panel is shown, and no request is sent.
            noNetworkLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
        } else {
            // Both content panels stay hidden until the reply arrives, so neither the add panel
            // nor an old address shows during loading.
            noNetworkLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/sysUserAddress/list");
            NetManager.create().sendRequest(params, new NetManager.ApiCallback(AddressBaseData.class,
                    new MyAddressCallback(MyAddressActivity.this), this, true, false));
        }
    }

    /***
     * 初始化布局参数
     */
    private void initViews() {
        noNetworkLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
        addLayout = (LinearLayout) findTypedView(R.id.ll_add_address);
        detailLayout = (LinearLayout) findTypedView(R.id.ll_address_detail);
        nameView = (TextView) findTypedView(R.id.tv_name);
        phoneView = (TextView) findTypedView(R.id.tv_phone);
        addressView = (TextView) findTypedView(R.id.tv_address);
        editButton = (TextView) findTypedView(R.id.tv_edit_address);
        deleteButton = (TextView) findTypedView(R.id.tv_delete_address);
    }

    /***
     * 显示添加地址的界面
     */
    final void showAddAddressView(){
        addLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
    }

    /***
     * 显示地址的详情
     */
    final void showAddressDetail(){
        // Needs at least one address in the list; every field is taken from index 0.
        addLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        nameView.setText(addresses.get(0).getReceiverUser());
        phoneView.setText(addresses.get(0).getReceiverMobile());
        addressView.setText(addresses.get(0).getReceiverAddress());
    }

    /***
     * 绑定事件监听
     */
    private void bindListeners(){
        noNetworkLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /***
     * 删除地址
     */
    private void deleteAddress() {
        if (!NetManager.isNetworkAvailable(context)) {
            showNetworkError();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/sysUserAddress/delete");
            // The id of the first address is sent as a string, e.g. 12 becomes "12".
            params.put("id", "" + addresses.get(0).getId());
            NetManager.create().sendRequest(params, new NetManager.ApiCallback(StringDataResponse.class,
                    new AddressCallback(MyAddressActivity.this), this, true, false));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Tapping the no-network panel retries the load.
            case R.id.no_wifi_refresh_layout:
                loadAddresses();
                break;
            case R.id.ll_add_address:
                // 添加新的地址，界面跳转到设置界面
                Intent intentAdd = new Intent(MyAddressActivity.this, ModifyAddressActivity.class);
                intentAdd.putExtra("addAddress", true);
                launchForResult(intentAdd, REQUEST_ADD_ADDRESS);
                break;
            case R.id.tv_edit_address:
                // 编辑地址，跳转到设置界面
                Intent intentEdit = new Intent(MyAddressActivity.this, ModifyAddressActivity.class);
                // These extras match what ModifyAddressActivity reads in edit mode: addAddress
                // false, id, and the three receiver fields.
                intentEdit.putExtra("addAddress", false);
                intentEdit.putExtra("id", addresses.get(0).getId());
                intentEdit.putExtra("receiverUser", addresses.get(0).getReceiverUser());
                intentEdit.putExtra("receiverMobile", addresses.get(0).getReceiverMobile());
                intentEdit.putExtra("receiverAddress", addresses.get(0).getReceiverAddress());
                launchForResult(intentEdit, REQUEST_EDIT_ADDRESS);
                break;
            case R.id.tv_delete_address:
                // 删除地址
                deleteAddress();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Because only resultCode is examined, RESULT_RELOAD triggers a reload whichever request
        // produced it.
        switch (resultCode) {
            case RESULT_RELOAD:
                // 重新加载列表
                loadAddresses();
                break;

            case RESULT_UPDATED:
                // 更新列表内容
                addresses.get(0).setReceiverUser(data.getStringExtra("receiverUser"));
                addresses.get(0).setReceiverMobile(data.getStringExtra("receiverMobile"));
                addresses.get(0).setReceiverAddress(data.getStringExtra("receiverAddress"));
                showAddressDetail();
                break;

            // Any other code, including a cancelled result, leaves the screen unchanged.
            default:
                break;
        }
    }
}
