/*
 * Shows the details of one car appointment, identified by an integer id passed in the launching
 * intent. On create it binds views, attaches click listeners and loads. With no network it shows a
 * refresh panel instead of the detail block; otherwise it posts the record request and hands the
 * reply to AboutCarCallback with this activity. fillData copies the first record of
 * appointResponse into the labels, and a tap on the phone icon opens a confirm dialog for calling
 * the driver.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.orderca.OrderCarDetailBaseData;
import com.alralix.hjms.orderca.OrderCarDetailBean;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.ShakeDialog;

import java.util.HashMap;

/**
* 我的约车-约车详情界面
* */
public class AboutCarDetailActivity extends BaseActivity {

    /**
     * Reply for the current id; fillData reads it and nothing in this class assigns it, so it must
     * be set before fillData runs.
     */
    OrderCarDetailBaseData appointResponse;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvBuilding;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvCount;
    private TextView tvDriverName;
    private TextView tvDriverPhone;
    private TextView tvCarNumber;
    private LinearLayout llNoWifiRefresh;
    private RelativeLayout rlNoMessageView;
    private LinearLayout llDetailInfo;
    ShakeDialog callDialog;
    private TextView tvOrderId;
    private ImageView ivPhone;
    private String appointId;
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayout(R.layout.activity_order_car_detail, 1);
        this.setHeaderTitle("约车详情");
        // initViews reads the id extra and binds views. It must run before
        // initListeners and loadData, which use those views.
        initViews();
        initListeners();
        loadData();
    }

    private void initListeners() {
        llNoWifiRefresh.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
    }

    private NetManager requestHelper = new NetManager();

    public void initViews() {
        // A missing "id" extra falls back to 0, so the request is then sent with id "0".
        appointId = "" + getIntent().getIntExtra("id", 0);
        llNoWifiRefresh = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
        rlNoMessageView = (RelativeLayout) findTypedView(R.id.no_message_view_layout);
        tvName = (TextView) findTypedView(R.id.tv_name);
        tvPhone = (TextView) findTypedView(R.id.tv_phone);
        tvBuilding = (TextView) findTypedView(R.id.tv_building);
        tvTime = (TextView) findTypedView(R.id.tv_time);
        tvAddress = (TextView) findTypedView(R.id.tv_address);
        tvCount = (TextView) findTypedView(R.id.tv_count);
        tvDriverName = (TextView) findTypedView(R.id.tv_driver_name);
        tvDriverPhone = (TextView) findTypedView(R.id.tv_driver_phone);
        tvCarNumber = (TextView) findTypedView(R.id.tv_car_number);
        tvOrderId = (TextView) findTypedView(R.id.tv_order_id);
        llDetailInfo = (LinearLayout) findTypedView(R.id.ll_detail_info);
        ivPhone = (ImageView) findTypedView(R.id.iv_phone);

    }

    /**
     * Only the first entry of getEstateAppointCar is shown; with an empty list every label keeps
     * its previous text. Driver name, driver phone and car number each turn grey #777777 when the
     * value is the placeholder "待分配" and dark #333333 otherwise, and the phone icon is hidden
     * while the driver phone is that placeholder.
     */
    final void fillData() {
        if (appointResponse.getData().getEstateAppointCar().size() > 0) {
            OrderCarDetailBean bean = appointResponse.getData().getEstateAppointCar().get(0);
            tvName.setText(bean.getCustomerName());
            tvPhone.setText(bean.getCustomerMobile());
            tvBuilding.setText(bean.getEstateName());
            tvTime.setText(bean.getSubscribeTime());
            tvAddress.setText(bean.getSubscribePlace());
            // Example: a count of 3 renders as "3人".
            tvCount.setText(String.format("%s人", bean.getFollowStaffCount()));
            tvDriverName.setText(bean.getDriverName());
            if ("待分配".equals(bean.getDriverName())) {
                tvDriverName.setTextColor(Color.parseColor("#777777"));
            } else {
                tvDriverName.setTextColor(Color.parseColor("#333333"));
            }
            tvDriverPhone.setText(bean.getDriverMobile());
            if ("待分配".equals(bean.getDriverMobile())) {
                tvDriverPhone.setTextColor(Color.parseColor("#777777"));
                ivPhone.setVisibility(View.GONE);
            } else {
                ivPhone.setVisibility(View.VISIBLE);
                tvDriverPhone.setTextColor(Color.parseColor("#333333"));
            }
            tvCarNumber.setText(bean.getCarNo());
            if ("待分配".equals(bean.getCarNo())) {
                tvCarNumber.setTextColor(Color.parseColor("#777777"));
            } else {
                tvCarNumber.setTextColor(Color.parseColor("#333333"));
            }
            tvOrderId.setText(bean.getOrderId());
        }
    }

    private void loadData() {
        // Each call re-checks connectivity, so a click on the refresh panel retries through this
        // same method and toggles both panels again.
        if (!NetManager.isNetworkAvailable(context)) {
            llNoWifiRefresh.setVisibility(View.VISIBLE);
            llDetailInfo.setVisibility(View.GONE);
        } else {
            llNoWifiRefresh.setVisibility(View.GONE);
            llDetailInfo.setVisibility(View.VISIBLE);
            HashMap<String, String> formParams = new HashMap<String, String>();
            // messagename selects the server operation; the appointment id is sent as a string.
            formParams.put("messagename", "api/estateCustomer/customer/trystCarRecordInfo");
            formParams.put("id", appointId);

            // The reply is parsed as OrderCarDetailBaseData; the two boolean flags are passed to
            // ApiCallback as given.
            NetManager.create().sendRequest(formParams,
                    new NetManager.ApiCallback(OrderCarDetailBaseData.class, new AboutCarCallback(AboutCarDetailActivity.this), AboutCarDetailActivity.this, true, false));

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.no_wifi_refresh_layout:
                loadData();
                break;
            case R.id.iv_phone:
                // The icon is already hidden for the placeholder, but the text is checked again so
                // the placeholder never reaches callPhone.
                if (!"待分配".equals(tvDriverPhone.getText().toString())) {
                    callPhone(tvDriverPhone.getText().toString());
                }
                break;
        }
    }

    private void callPhone(String phone) {
        // The listener receives the number, and a new dialog is built on each tap, replacing the
        // one held in callDialog.
        callDialog = new ShakeDialog(this, R.layout.normal_dialog, new AboutCarCallListener(AboutCarDetailActivity.this,phone));
        callDialog.setDismissible(false);
        callDialog.setContentText("确定呼叫" + phone + "？");
        callDialog.setButtonTexts("呼叫", "取消");
        callDialog.show();
    }
}
