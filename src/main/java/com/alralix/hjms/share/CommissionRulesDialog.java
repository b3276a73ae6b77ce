/*
 * Dialog that fills tv_commission_rules from the building's estate commission standard and closes
 * when its close view is clicked.
 */
package com.alralix.hjms.share;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.BuildingDetailInfo;

/**
 * Shows the building's commission rules in its own content (commssion_ruels_pop): the
 * building's commission standard when it has one, and a button that closes the dialog.
 */
public class CommissionRulesDialog extends Dialog implements View.OnClickListener {

	private final BuildingDetailInfo buildingInfo;

	public CommissionRulesDialog(Activity activity, BuildingDetailInfo buildingInfo) {
		super(activity);
		// Must run before setContentView in onCreate, because window features cannot be requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.buildingInfo = buildingInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commssion_ruels_pop);
		TextView rulesText = (TextView) findViewById(R.id.tv_commission_rules);
		// Any missing link (the view, the building, the estate, or an empty standard) leaves the
		// text the layout defines.
		if (rulesText != null && buildingInfo != null && buildingInfo.getEstate() != null
				&& !TextUtils.isEmpty(buildingInfo.getEstate().getCommissionStandard())) {
			rulesText.setText(buildingInfo.getEstate().getCommissionStandard());
		}
		View close = findViewById(R.id.tv_commission_rules_close);
		// Only the close view gets this listener, so onClick can dismiss without checking which
		// view was clicked.
		if (close != null) {
			close.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
