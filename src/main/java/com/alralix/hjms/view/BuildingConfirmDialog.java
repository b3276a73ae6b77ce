/*
 * Shows ConfirmListBean entries in a dialog and marks the one whose confirm-user mobile equals
 * that of the bean stored on the CustomerInfo with the given customer id. Row taps go to
 * BuildingItemClickListener, which reads this dialog's package-private fields, writes the chosen
 * bean onto the matching customer records, reports the stored position through
 * OnBuildingConfirmedListener and dismisses. setListener is expected before any row is tapped,
 * since the click path calls the listener directly.
 */
package com.alralix.hjms.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ConfirmListAdapter;
import com.alralix.hjms.model.CustomerInfo;
import com.alralix.hjms.bean.house.ConfirmListBean;

import java.util.List;

public class BuildingConfirmDialog extends Dialog implements View.OnClickListener{

    List<ConfirmListBean> buildings;
    List<CustomerInfo> customerRecords;
    private ListView listView;
    ConfirmListAdapter adapter;
    private ImageView closeIcon;
    private Context context;
    /**
     * Caller's position, echoed back unchanged through onBuildingConfirmed; it is not the tapped
     * row.
     */
    int selectedIndex;
    String customerId;
    ConfirmListBean selectedBuilding;

    OnBuildingConfirmedListener listener;

    public BuildingConfirmDialog(Context context,String id, List<ConfirmListBean> maintainRecords, List<CustomerInfo> records,int position) {
        super(context, R.style.ChangeDateDialog);
        this.context = context;
        this.buildings = maintainRecords;
        this.customerRecords = records;
        selectedIndex = position;
        customerId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.building_confirm_list_dialog);
        initList();
        bindListeners();
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.case_listView);
        adapter = new ConfirmListAdapter(context,buildings);
        listView.setAdapter(adapter);
        // -1 leaves no row marked, and it stays that way when no customer id or mobile matches.
        adapter.setPosition(-1);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        // Every record with this customer id is checked and the buildings are scanned to the end,
        // so if several share the mobile the last one is marked; a null mobile on either side
        // never matches.
        for (int i = 0; i < customerRecords.size(); i++) {
            if (customerRecords.get(i).getCustomerId().equals(customerId)){
                String selectBulidId = customerRecords.get(i).getmConfirmListBean().getConfirmUserMobile();
               for (int j = 0; j < buildings.size(); j++) {
                   String bulidId = buildings.get(j).getConfirmUserMobile();
                   if (selectBulidId != null && bulidId != null){
                       if (selectBulidId.equals(bulidId)){
                           adapter.setPosition(j);
                       }
                   }
               }
            }

        }

    }

    private void bindListeners() {
        listView.setOnItemClickListener(new BuildingItemClickListener(this));
        closeIcon.setOnClickListener(this);
    }

    public void setListener(OnBuildingConfirmedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    // 定义回调接口
    public interface OnBuildingConfirmedListener {
        void onBuildingConfirmed(int position);
    }
}
