/*
 * Shows the result of a batch filing: a count of successes and a list of failed customers with
 * their reasons. Both come from the launching intent. Failures with reason code "7" are also
 * gathered into a list that the save button passes to CompletionPhoneActivity. The close button
 * returns the shared result code so that FilingCustomerActivity finishes too.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.FailBuildingAdapter;
import com.alralix.hjms.bean.house.FailPhone;
import com.alralix.hjms.bean.house.FilingCustomerFail;
import com.alralix.hjms.model.PhoneInfo;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.ListViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报备失败
 *
 */
public class FilingReportFailedActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Must equal the value FilingCustomerActivity checks in onActivityResult.
	 */
	private static final int RESULT_REPORT_DONE = 1859;
    private int successCount;
    private RelativeLayout failLayout;
    private Button savePhoneButton;
    private Button closeButton;
    private String buildingId;
	private TextView successText;
	private TextView failText;
    private FailBuildingAdapter failAdapter;
	private List<FailPhone> phoneRequiredList;
	List<FilingCustomerFail> failList = new ArrayList<FilingCustomerFail>();
	private ListViewForScrollView failListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.filing_failed_layout, 1);
		setHeaderTitle("报备提示");
		initViews();
		loadFailedData();
		bindListeners();
	}
	
	private void initViews() {
		failText = findTypedView(R.id.tv_fail);
		successText = findTypedView(R.id.tv_success);
		failListView = (ListViewForScrollView) findViewById(R.id.lv_fail_building);
		savePhoneButton = (Button) findViewById(R.id.save_allphone_btn);
		closeButton = (Button) findViewById(R.id.close_btn);
        failLayout = (RelativeLayout) findViewById(R.id.showlayout);
	}

	private void loadFailedData() {
		Intent getIntent = getIntent();
		// The list must be present in the intent, since its size is read for the label right after
		// this.
		failList = (List<FilingCustomerFail>) getIntent.getSerializableExtra("failList");
        buildingId = getIntent.getStringExtra("buildingId");
        // The key is read with this exact spelling; it defaults to 0 when absent.
        successCount = getIntent.getIntExtra("successConut", 0);
        successText.setText(successCount + "个报备成功，请等待审核！");
		failText.setText(failList.size() + "个报备失败，原因如下：");
        failAdapter = new FailBuildingAdapter(context, failList);
        failListView.setAdapter(failAdapter);

        phoneRequiredList= new ArrayList<FailPhone>();
        if(failList != null && failList.size() >0) {
            for (int i = 0; i < failList.size(); i++) {
                // Only reason code "7" is collected. The button layout becomes visible as soon as
                // one such entry exists, and each entry must have at least one phone, because the
                // first one is read.
                if (!StringUtils.isEmpty(failList.get(i).getReasonCode())&&failList.get(i).getReasonCode().equals("7")) {
                    failLayout.setVisibility(View.VISIBLE);
                    FailPhone failPhone = new FailPhone();
                    failPhone.setBuildingId(buildingId);
                    failPhone.setCustomerId(failList.get(i).getCustomerId());
                    failPhone.setName(failList.get(i).getName());
                    failPhone.setPhone(failList.get(i).getPhoneList().get(0).getHidingPhone());
                    failPhone.setVisitInfo(failList.get(i).getVisitInfo());
                    phoneRequiredList.add(failPhone);
                }
            }
        }
	}
	
	private void bindListeners() {
		savePhoneButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId()) {
		case R.id.save_allphone_btn:
            Intent saveAllPhoneIntent=new Intent(context,CompletionPhoneActivity.class);
            Bundle extraBundle=new Bundle();
            // The collected list goes out under the key "failList" and may be empty if no failure
            // had code "7".
            extraBundle.putSerializable("failList", (Serializable) phoneRequiredList);

            saveAllPhoneIntent.putExtras(extraBundle);
            launch(saveAllPhoneIntent);
			break;
			
		case R.id.close_btn:
			// Sets the shared result code before finishing, so the filing screen closes as well.
			setResult(RESULT_REPORT_DONE);
			finish();
			break;
		default:
			break;
		}
	}
}
