/*
 * Shows a customer's rating details. readIntentData takes customerId and a serialized
 * CustomerDetailResponse from the extras and builds priceText: the price range, then property
 * types, then bedroom counts, joined by commas with items inside a group separated by "/".
 * initViews binds an EvaluationBuildingAdapter over itemList and ratingDetail, and loadRating
 * requests customerEvaluationDetail, whose reply goes to CustomerRatingCallback.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.EvaluationBuildingAdapter;
import com.alralix.hjms.model.CustomerDetailResponse;
import com.alralix.hjms.model.CustomerEvaluationData;
import com.alralix.hjms.model.CustomerEvaluationList;
import com.alralix.hjms.model.CustomerEvaluationResponse;
import com.alralix.hjms.model.EvaluationBuilding;
import com.alralix.hjms.model.IdNameItem;
import com.alralix.hjms.model.IdNameOption;
import com.alralix.hjms.model.SysDicGroup;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.net.NetManager.ApiCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerRatingActivity extends BaseActivity {
	StringBuffer priceText;
	private ListView listView;
	TextView nameText, telText, buildingPriceText;
	CustomerEvaluationResponse ratingData;
	CustomerEvaluationData ratingInfo;
	private List<CustomerEvaluationList> ratingList;

	List<EvaluationBuilding> itemList;
	EvaluationBuildingAdapter ratingAdapter;
	private String customerId;

	RelativeLayout noMessageLayout;
	private CustomerDetailResponse customerDetail;
	private List<IdNameItem> bedroomList;
	private List<IdNameOption> typeList;
	private SysDicGroup ratingDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.customer_rating_layout, 1);
		setHeaderTitle("客户评级");
		readIntentData();
		initViews();
		loadRating();
	}

	private void initViews() {
		nameText = (TextView) findTypedView(R.id.name_content);
		telText = (TextView) findTypedView(R.id.tel_content);
		buildingPriceText = (TextView) findTypedView(R.id.building_content_price);
		listView = (ListView) findTypedView(R.id.father_listview);
		itemList = new ArrayList<EvaluationBuilding>();
		ratingDetail = new SysDicGroup();
		ratingAdapter = new EvaluationBuildingAdapter(context, itemList, ratingDetail);
		listView.setAdapter(ratingAdapter);
		noMessageLayout = (RelativeLayout) findTypedView(R.id.layout_no_message_rate);
	}

	private void readIntentData() {
		Bundle data = getIntent().getExtras();
		customerId = data.getString("customerId");
		customerDetail = (CustomerDetailResponse) data.getSerializable("getCustomerDetailsBycustId");

		// Boxed Doubles, either of which may be null; the BigDecimals below stay 0 in that case.
		Double priceMin = customerDetail.getData().getPriceMin();
		Double priceMax = customerDetail.getData().getPriceMax();
		typeList = customerDetail.getData().getTypeList();
		bedroomList = customerDetail.getData().getBedroomNum();
		BigDecimal minDecimal = new BigDecimal(0.0);
		BigDecimal maxDecimal = new BigDecimal(0.0);
		if (priceMin != null && priceMax != null) {
			minDecimal = new BigDecimal(priceMin);
			maxDecimal = new BigDecimal(priceMax);
		}

		priceText = new StringBuffer();
		// Examples: a missing bound or a range of 0 to 1000 gives "暂无"; 150 to 150 gives
		// "150万元以上"; 100 to 200 gives "100-200(万元)".
		if (priceMin == null || priceMax == null) {

			priceText.append("暂无");
		} else if (priceMin == 0 && priceMax == 1000) {
			priceText.append("暂无");
		} else if (minDecimal.compareTo(maxDecimal) == 0) {
			// The "###" pattern drops decimals by rounding, so 99.6 shows as "100".
			DecimalFormat df = new DecimalFormat("###");
			priceText.append(df.format(priceMin) + "万元以上");

		} else {
			DecimalFormat df = new DecimalFormat("###");
			priceText.append(df.format(priceMin) + "-" + df.format(priceMax) + "(万元)");
		}

		// Each name gets a trailing "/", and the last one is deleted, so names x and y give
		// ",x/y"; an empty list adds nothing.
		if (typeList.size() > 0) {
			priceText.append(",");
			for (int i = 0; i < typeList.size(); i++) {
				priceText.append(typeList.get(i).getName() + "/");
			}
			priceText.deleteCharAt(priceText.length() - 1);
		}

		if (bedroomList.size() > 0) {
			priceText.append(",");
			for (int i = 0; i < bedroomList.size(); i++) {
				priceText.append(bedroomList.get(i).getName() + "/");
			}
			priceText.deleteCharAt(priceText.length() - 1);
		}

	}

	private void loadRating() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/estateCustomer/customer/customerEvaluationDetail");
		// Concatenation turns a null customerId into the text "null".
		params.put("customerId", "" + customerId);

		NetManager.create().sendRequest(params, new ApiCallback(CustomerEvaluationResponse.class, new CustomerRatingCallback(this), this, true, false));

	}

}
