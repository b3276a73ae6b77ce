/*
 * Shows a swipeable pager of a building's main house types, along with the details of the page in
 * view. The serialized BuildingDetailInfo from the intent is filtered down to types whose
 * main-type flag is "1". That filtered list feeds both the pager adapter and showHouseType, so a
 * page index means the same entry in both. initViews must run before loadIntentData, which uses
 * the pager and text views it finds, and each page change rewrites every detail text for that
 * position.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ImgShowHTAdapter;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.model.ImageBean;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 户型详情
 *
 */
public class HouseModelDetailActivity     extends BaseActivity implements OnPageChangeListener, ImageOptions {

	private ImageView calculatorIcon;
	private TextView titleNameText;// 户型编号
	private TextView titleTypeText;// 室厅别
	private TextView saleAreaText;// 销售面积
	private TextView insideAreaText;// 套内面积
	private TextView ftmjText;// 分摊面积
	private TextView zsmjText;// 赠送面积
	private TextView zxbzText;// 装修标准
	private TextView cxText;// 朝向
	private TextView totalPriceText;
	private TextView picNumberText;// 图片数量

	private ViewPager viewPager;
	private ImgShowHTAdapter adapter;
	/**
	 * Starting index from the extras, default 0; it indexes filteredHouseTypes, not the full list.
	 */
	private int currentPos;
	/**
	 * Read with getBoolean, so an absent extra becomes false; the value is passed to the adapter.
	 */
	private Boolean download;
	private List<ImageBean> photos;
	private List<ImageView> imageViews;
	/**
	 * Full list from the intent, used only to build filteredHouseTypes.
	 */
	private List<HouseType> houseTypes;

	private List<HouseType> filteredHouseTypes;
	private String estateId;
	BuildingDetailInfo layoutInfo;

	private TextView saleStatusText;

	/**
	 * Package-private, so other classes in this package can read it; showHouseType sets it.
	 */
	String saleArea;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.house_model_detail,1);
		setHeaderTitle("户型详情");
		initViews();
		loadIntentData();
	}

	private void loadIntentData() {
		Bundle bundle = getIntent().getExtras();
		layoutInfo = (BuildingDetailInfo) bundle.getSerializable("layouts");
		houseTypes = layoutInfo.getHouseTypeList();
		filteredHouseTypes = new ArrayList<HouseType>();
		if (houseTypes != null && houseTypes.size() > 0) {
			for (int i = 0; i < houseTypes.size(); i ++) {
				// The null check comes first, so types without a flag are left out rather than
				// failing.
				if (houseTypes.get(i).getMainTypeFlag() != null && houseTypes.get(i).getMainTypeFlag().equals("1")) {
					filteredHouseTypes.add(houseTypes.get(i));
				}
			}
		}
		currentPos = bundle.getInt("currentPos", 0);
		download = bundle.getBoolean("isDownload");
		estateId = layoutInfo.getEstate().getId();
		adapter = new ImgShowHTAdapter(this, filteredHouseTypes, download,estateId);
		viewPager.setAdapter(adapter);
		// The first page is shown explicitly because the change listener is attached only
		// afterwards.
		viewPager.setCurrentItem(currentPos);
		showHouseType(currentPos);
		viewPager.setOnPageChangeListener(this);
	}

	private void initViews() {
		picNumberText = (TextView) findViewById(R.id.tv_pic_number);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		titleNameText= (TextView) findViewById(R.id.hx_title_name);
		titleTypeText= (TextView) findViewById(R.id.hx_title_type);
		saleAreaText= (TextView) findViewById(R.id.xsmj_content);
		insideAreaText= (TextView) findViewById(R.id.tnmj_content);
		ftmjText= (TextView) findViewById(R.id.ftmj_content);
		zsmjText= (TextView) findViewById(R.id.zsmj_content);
		zxbzText= (TextView) findViewById(R.id.zxbz_content);
		cxText= (TextView) findViewById(R.id.cx_content);
		totalPriceText= (TextView) findViewById(R.id.hx_total_price);
		calculatorIcon= (ImageView) findViewById(R.id.iv_calculator);
		saleStatusText= (TextView) findViewById(R.id.tv_sale_status);
		calculatorIcon.setOnClickListener(new HouseModelCalculatorClickListener(this));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the texts in step with the swiped page.
		showHouseType(position);
	}

	private void showHouseType(int position) {
		// The counter is 1-based: position 1 of 5 types shows "2/5".
		picNumberText.setText((position+1) + "/" + filteredHouseTypes.size());
		titleNameText.setText(filteredHouseTypes.get(position).getName());
		saleStatusText.setText("(" + filteredHouseTypes.get(position).getStatus() + ")");
		// Built from four counts; for example, 3, 2, 1 and 1 give "3室2厅1卫1厨".
		titleTypeText.setText(filteredHouseTypes.get(position).getBedroomNum() + "室" +
				filteredHouseTypes.get(position).getLivingroomNum() + "厅" +
				filteredHouseTypes.get(position).getToiletNum() + "卫" +
				filteredHouseTypes.get(position).getKitchenNum() + "厨");
		// A non-empty area gets the square-metre unit appended. An empty sale or inside area is
		// set as it is, with no unit.
		if (!StringUtils.isEmpty(filteredHouseTypes.get(position).getSaleArea())) {
			saleAreaText.setText(filteredHouseTypes.get(position).getSaleArea() + "㎡");
			// Updated on every page, so it always holds the current page's area.
			saleArea = filteredHouseTypes.get(position).getSaleArea();
		} else {
			saleAreaText.setText(filteredHouseTypes.get(position).getSaleArea());
			saleArea = filteredHouseTypes.get(position).getSaleArea();
		}
		if (!StringUtils.isEmpty(filteredHouseTypes.get(position).getInsideArea())){
			insideAreaText.setText(filteredHouseTypes.get(position).getInsideArea() + "㎡");
		} else {
			insideAreaText.setText(filteredHouseTypes.get(position).getInsideArea());
		}

		// Unlike sale and inside area, an empty share area, gift area or orientation shows a
		// placeholder text instead of the raw value.
		if (!StringUtils.isEmpty(filteredHouseTypes.get(position).getShareArea())) {
			ftmjText.setText(filteredHouseTypes.get(position).getShareArea() + "㎡");
		} else {
			ftmjText.setText("未知");
		}
		if (!StringUtils.isEmpty(filteredHouseTypes.get(position).getGiftArea())) {
			zsmjText.setText(filteredHouseTypes.get(position).getGiftArea() + "㎡");
		} else {
			zsmjText.setText("未知");
		}
		// Decoration is shown as it is, with no empty check or placeholder.
		zxbzText.setText(filteredHouseTypes.get(position).getDecoration());
		if (!StringUtils.isEmpty(filteredHouseTypes.get(position).getOrientation())) {
			cxText.setText(filteredHouseTypes.get(position).getOrientation());
		} else {
			cxText.setText("未知");
		}
	}

	/**
	 * Only delegates to the base class.
	 */
	@Override
	protected void onHeaderRightClick() {
		super.onHeaderRightClick();
	}
}
