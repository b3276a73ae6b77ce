/*
 * Lists a building's main house types, taken from the BuildingDetailInfo passed under "layouts"
 * and kept when their main-type flag equals "1". initData must run first, because it builds both
 * the list the adapter shows and the sorted, distinct bedroom counts. initCategories turns those
 * counts into a row of buttons, with an "all" button at the front that starts highlighted;
 * highlightButton and resetButton give a button its selected or plain look. Tapping a row opens
 * HouseModelDetailActivity with the full building data and the tapped position.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.HouseTypeListAdapter;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.model.HouseCategory;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class MainDoorActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	/**
	 * Holds only the house types flagged as main, in their original order; the adapter shows this
	 * list.
	 */
	List<HouseType> mainTypeList;
	List<HouseType> selectedTypeList;
	ListView listView;
	HouseTypeListAdapter adapter;		
	private Dialog dialog;
	private String layoutTitle;
	private List<HouseType> houseTypeList=new ArrayList<HouseType>();
	private BuildingDetailInfo layoutsData;

	/**
	 * Holds the buttons in the same order as categories, so index 0 is the "all" button.
	 */
	Vector<Button> categoryButtons;
	HouseCategory selectedCategory;
	private List<HouseCategory> categories;
	private LinearLayout categoryLayout;
	/**
	 * Distinct bedroom counts as numeric strings in ascending order, one per category button after
	 * "all".
	 */
	List<String> bedroomNums;
	private Boolean selected;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.maindoor,1);
		setHeaderTitle("主力户型");
		initData();
		initViews();//控件的绑定
		initAdapter();//设置适配器
		bindListeners();
		initCategories();
	}

	//初始化数据
	private void initData() {
		// Requires a BuildingDetailInfo under "layouts"; without extras getExtras() returns null.
		layoutsData = (BuildingDetailInfo) getIntent().getExtras().getSerializable("layouts");
		// houseTypeList may be null or empty, and then mainTypeList stays empty and no bedroom
		// buttons are made.
		houseTypeList=layoutsData.getHouseTypeList();
		mainTypeList=new ArrayList<HouseType>();
		if(houseTypeList!=null && houseTypeList.size()>0){
			for(int i=0;i<houseTypeList.size();i++){
				if(houseTypeList.get(i).getMainTypeFlag()!=null
						&& houseTypeList.get(i).getMainTypeFlag().equals("1") ){
					mainTypeList.add(houseTypeList.get(i));//主力户型数据
				}
			}
		}
		List<String> bedTypeNums=new ArrayList<String>();//居室数
		for(int i=0;i<mainTypeList.size();i++){
			bedTypeNums.add(""+mainTypeList.get(i).getBedroomNum());
		}
		// set.add returns false for repeats, so only the first occurrence of each count is kept:
		// ["3","2","3","1"] becomes ["3","2","1"].
		Set<String> set = new HashSet<String>();  
		List<String> bedRoomNum = new ArrayList<String>();  
		for (String cd : bedTypeNums) {  
			if (set.add(cd)) {  
				bedRoomNum.add(cd);  
			}
		} 
		List<String> sortList=new ArrayList<String>();//利用冒泡排序，排序居住室
		// sortList is the same list object as bedRoomNum, so the bubble sort below orders it in
		// place. It compares values as integers, so "10" sorts after "9": ["3","2","1"] becomes
		// ["1","2","3"]. Every value must parse as an integer.
		sortList=bedRoomNum;
		for (int i = 0; i < sortList.size() - 1; ++i) {
			for (int j = 1; j < sortList.size() - i; ++j) {
				Integer before = Integer.parseInt(sortList.get(j - 1));
				Integer after = Integer.parseInt(sortList.get(j));
				if (before.compareTo(after) > 0) {
					String temp = sortList.get(j - 1);
					sortList.set(j - 1, sortList.get(j));
					sortList.set(j, temp);
				}
			}
		}
		bedroomNums=sortList;
		LogUtil.debug("sortList",bedroomNums.toString());
	}

	//初始化视图
	private void initViews() {
		categoryLayout=(LinearLayout)findViewById(R.id.common_navi_layout);
		listView = (ListView) findViewById(R.id.lv_maincustomer_list);
	}

	public void bindListeners() {
		listView.setOnItemClickListener(this);
	}

	private void initAdapter() {
		adapter = new HouseTypeListAdapter(context, mainTypeList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void initCategories() {
		categories = new ArrayList<HouseCategory>();
		categoryButtons = new Vector<Button>();
		// Each category's id is the bedroom count itself, and its label adds the 居 suffix, for
		// example 2 gives "2居".
		for (int i = 0; i < bedroomNums.size(); i++) {
			HouseCategory category = new HouseCategory();
			category.setId(Integer.parseInt(bedroomNums.get(i)));
			category.setName(bedroomNums.get(i)+"居");
			categories.add(category);
		}
		// The "all" entry uses id -1 so it cannot clash with a real bedroom count, and index 0
		// makes it the first button.
		HouseCategory allCategory = new HouseCategory();
		allCategory.setId(-1);
		allCategory.setName("全部");
		categories.add(0, allCategory);
		LogUtil.debug("mhouseCategories",categories.toString());		
		for (int i = 0; i < categories.size(); i++) {	
			HouseCategory category = categories.get(i);
			Button button = new Button(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Adds a 10dp right margin between buttons in the horizontal row.
			params.setMargins(0, 0, ToastUtil.dpToPx(context, 10), 0);
			button.setText(category.getName());
			// The tag carries the category so the shared click listener can tell which button was
			// tapped.
			button.setTag(category);
			button.setTextSize(16);
			resetButton(button);
			button.setOnClickListener(new DoorTypeClickListener(this));
			categoryLayout.addView(button, params);
			categoryButtons.add(button);
		}
		// The "all" button always exists, so the first button starts highlighted.
		if (categoryButtons.size() > 0) {
			highlightButton(categoryButtons.get(0));
		}
	}
	
	void highlightButton(Button button) {
		button.setBackgroundResource(R.drawable.door_round_shape_blue);
		button.setTextColor(getResources().getColor(R.color.white));
	}

	void resetButton(Button button) {
		button.setBackgroundResource(R.drawable.door_round_shape_line);
		button.setTextColor(getResources().getColor(R.color.house_maincustomer_title_color));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the filtered main-type list, while the bundle carries the full building
		// data, including every house type.
		HouseType houseType=(HouseType)parent.getItemAtPosition(position);
		
		// 跳转到户型详情页面
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("layouts", layoutsData);
		bundle.putInt("currentPos", position);
		intent.putExtras(bundle);
		intent.setClass(context, HouseModelDetailActivity.class);
		launch(intent);
	}
}
