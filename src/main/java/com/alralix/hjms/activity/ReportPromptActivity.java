/*
 * Shows the outcome of a batch report: success and failure counts from the "success" and "fail"
 * intent extras, and the failed buildings from HjmsApp's favorite list. Failures with reason code
 * "7" are gathered into failBuildings. Each of them is then given the visit info and confirm list
 * of the top-list building with the same buildingId. The completion button passes that list, with
 * the customer's phone, name and optional id, to CompletionPhoneActivity. A result code of 10 from
 * that screen clears the app's recent and top lists and closes this screen.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.FailedBuildingAdapter;
import com.alralix.hjms.model.building.FailBuilding;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.view.ListViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportPromptActivity extends BaseActivity {
    private TextView successText, failText;
    private ListViewForScrollView failBuildingList;
    private FailedBuildingAdapter failBuildingAdapter;
    private Button completionPhoneButton;
    private Button cancelButton;
    private List<FastReportBuildingBean> buildingInfos;
    private List<FailBuilding> failBuildings = new ArrayList<>();
    private String phone;
    private String customerName;
    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.report_prompt_layout, 1);
        setHeaderTitle("报备记录");
        // initViews assigns the buttons that initListeners then uses, so it must run
        // first.
        initViews();
        initListeners();

    }

    private void initViews() {
        buildingInfos = HjmsApp.getInstance().getTopList();
        phone = getIntent().getStringExtra("phone");
        customerName = getIntent().getStringExtra("name");
        customerId = getIntent().getStringExtra("customerId");
        failText = (TextView) findTypedView(R.id.tv_fail);
        successText = (TextView) findTypedView(R.id.tv_success);
        completionPhoneButton = (Button) findTypedView(R.id.btn_completion_phone);
        cancelButton = (Button) findTypedView(R.id.btn_cancle);
        // Missing count extras default to 0, so the headings still render with zero counts.
        successText.setText(String.format("%d个报备成功，请等待审核！", getIntent().getIntExtra("success", 0)));
        failText.setText(String.format("%d个报备失败，原因如下：", getIntent().getIntExtra("fail", 0)));
        failBuildingList = (ListViewForScrollView) findTypedView(R.id.lv_fail_building);
        failBuildingAdapter = new FailedBuildingAdapter(context, HjmsApp.getInstance().getFavoriteList());
        failBuildingList.setAdapter(failBuildingAdapter);
        // failures with reason code "7" can be fixed by completing the phone number
        for (int i = 0; i < HjmsApp.getInstance().getFavoriteList().size(); i++) {
            if ("7".equals(HjmsApp.getInstance().getFavoriteList().get(i).reasonCode)) {
                failBuildings.add(HjmsApp.getInstance().getFavoriteList().get(i));
                // The completion and cancel buttons keep their layout visibility unless at least
                // one failure has reason code "7".
                completionPhoneButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            }
        }
        // The matching is a nested loop over both lists. If several top-list entries share a
        // buildingId, the last one's visit info and confirm list win. A null buildingId in the top
        // list makes equals throw.
        for (int i = 0; i < failBuildings.size(); i++) {
            for (int j = 0; j < buildingInfos.size(); j++) {
                if (buildingInfos.get(j).buildingId.equals(failBuildings.get(i).buildingId)) {
                    failBuildings.get(i).setVisitInfo(buildingInfos.get(j).getVisitInfo());
                    failBuildings.get(i).setConfirmListBean(buildingInfos.get(j).getConfirmListBean());
                }
            }
        }

    }

    private void initListeners() {
        completionPhoneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_completion_phone:
                Intent intent = new Intent(context, CompletionPhoneActivity.class);
                Bundle bundle = new Bundle();
                // The ArrayList is put into the bundle as a Serializable, under the key
                // "reportFailBuildingBean".
                bundle.putSerializable("reportFailBuildingBean", (Serializable) failBuildings);
                bundle.putString("phone", phone);
                bundle.putString("name", customerName);
                // An empty or null customerId is left out, so the receiver sees the key absent
                // rather than an empty value.
                if (!TextUtils.isEmpty(customerId))
                    bundle.putString("customerId", customerId);
                intent.putExtras(bundle);
                // Request code 0 is passed, but onActivityResult checks only the result code.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_cancle:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 clears the shared lists and closes; any other result leaves this
        // screen open, so the user can retry or cancel.
        if (resultCode == 10) {
            HjmsApp.getInstance().setRecentList((List) null);
            HjmsApp.getInstance().setTopList((List) null);
            finish();
        }
    }
}
