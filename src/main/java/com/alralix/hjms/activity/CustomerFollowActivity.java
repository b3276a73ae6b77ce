/*
 * One text-entry screen with three modes chosen by the int "flag" extra: 0 adds a follow-up to
 * customerId, 1 edits the customer's remark, and any other value adds a building follow-up to
 * buildingCustomerId. onCreate reads the extras, sets the title and hint for the mode, then
 * attaches FollowRemarksTextWatcher. The header's "保存" action rejects trimmed-empty text with a
 * mode-specific message, otherwise sends the mode's request with its own callback.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.net.NetManager.ApiCallback;

import java.util.HashMap;

public class CustomerFollowActivity extends BaseActivity {

	/**
	 * Created with this activity at construction time but attached to the input only in
	 * addTextWatcher, after the views are found.
	 */
	TextWatcher textWatcher = new FollowRemarksTextWatcher(this);
	EditText inputEdit;
	TextView wordCountText;
	private Dialog dialog;
	String customerId;
	Intent intent;
	private int mode;
	private int buildingCustomerId;
	private final int maxInputLength = 82;
	CreateGroupResponse result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.customer_follow, 1);

		readIntentExtras();
		initViews();
		addTextWatcher();
	}

	private void readIntentExtras() {
		intent = getIntent();
		mode = intent.getIntExtra("flag", 0);
		// A null extra also passes this test, so customerId can end up null; an empty string
		// leaves it at its previous value.
		if (!"".equals(intent.getStringExtra("customerId"))) {
			customerId = intent.getStringExtra("customerId");
		}
		// Read only for flag 2; a flag other than 0, 1 or 2 still takes the building branch on
		// save and sends the default 0.
		if (mode == 2) {
			buildingCustomerId = intent.getIntExtra("buildingCustomerId", 0);
		}
	}

	private void initViews() {
		inputEdit = (EditText) findTypedView(R.id.et_customer_follow);
		wordCountText = (TextView) findTypedView(R.id.number_of_words);
		// The input starts empty, so the header's save text begins greyed out.
		if ("".equals(inputEdit.getText().toString())) {
			baseLayout.rightText.setTextColor(Color.parseColor("#d9d9db"));
		}

		if (mode == 0) {
			setHeaderText("添加跟进", "保存");
			inputEdit.setHint("请输入跟进信息");
		} else if (mode == 1) {
			setHeaderText("添加备注", "保存");
			inputEdit.setHint("请输入备注信息");
		} else {
			setHeaderText("添加跟进", "保存");
			inputEdit.setHint("请输入跟进信息");
		}
	}

	private void addTextWatcher() {
		inputEdit.addTextChangedListener(textWatcher);
	}

	@Override
	protected void onHeaderRightClick() {
		if (mode == 0) {
			// The emptiness check and the value sent both use the trimmed text.
			if ("".equals(inputEdit.getText().toString().trim())) {
				showTitle("跟进内容不能为空");
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("messagename", "api/estateCustomer/customer/addCustomerFollow");
				params.put("customerId", customerId);
				params.put("message", inputEdit.getText().toString().trim());

				NetManager.create().sendRequest(params, new ApiCallback(CreateGroupResponse.class, new CustomerFollowSaveCallback(this), this, true, false));

			}

		} else if (mode == 1) {
			if ("".equals(inputEdit.getText().toString().trim())) {
				showTitle("备注内容不能为空");
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("messagename", "api/estateCustomer/customer/editCustomerRemark");
				params.put("customerId", customerId);
				params.put("remark", inputEdit.getText().toString().trim());

				NetManager.create().sendRequest(params, new ApiCallback(CreateGroupResponse.class, new CustomerFollowRemarksCallback(this), this, true, false));

			}
		} else {
			if ("".equals(inputEdit.getText().toString().trim())) {
				showTitle("跟进内容不能为空");
			} else {
			
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("messagename", "api/estateCustomer/customer/addCustomerBuildingFollow");
				// The int id is sent as a string, for example 37 becomes "37".
				params.put("buildingCustomerId", buildingCustomerId + "");
				params.put("message", inputEdit.getText().toString().trim());

				NetManager.create().sendRequest(params, new ApiCallback(CreateGroupResponse.class, new CustomerFollowResultCallback(this), this, true, false));

			}
		}
	}

}
