/*
 * Shows every house type of one building in a list, with a row of bedroom-count tabs above it.
 * onCreate must run initData first, because the header title counts houseTypeList and the tabs are
 * built from bedroomNums. Views are then looked up before the adapter, item listener and tabs are
 * attached to them. Each tab carries a HouseCategory as its tag: id -1 for the leading "全部" tab,
 * and the bedroom count otherwise. Tapping a row opens the detail screen with the building's full
 * house type list and the index of the tapped type in it.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.HouseTypeListAdapter;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.model.HouseCategory;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class AllHouseShapeActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Building info passed under the "layouts" extra; onItemClick reads it again for the estate
	 * name and the full house type list.
	 */
	private BuildingDetailInfo layoutsInfo;

	private List<HouseType> houseTypes;

	ArrayList<HouseType> houseTypeList;

	/**
	 * Distinct bedroom counts as ascending numeric strings, with 5 or more folded into "5"; one
	 * tab is made per entry.
	 */
	private List<String> bedroomNums;

	// 跟随导航条
	private LinearLayout naviLayout;

	ListView houseListView;

	HouseTypeListAdapter houseTypeAdapter;

	ArrayList<HouseType> filteredHouseTypes;

	private List<HouseCategory> shapeOptions;

    Vector<TextView> shapeTabs;

    HouseCategory selectedShape;

	// 供标签点击监听使用
	static void resetTabOf(AllHouseShapeActivity activity, TextView view)
	{
		// Static bridge so the separate click listener class can restyle a tab through this
		// activity's package-private methods.
		activity.resetTab(view);
	}

	// 供标签点击监听使用
	static void highlightTabOf(AllHouseShapeActivity activity, TextView view)
	{
		activity.highlightTab(view);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
	    super.onCreate(savedInstanceState);
	    initData();
	    setLayout(R.layout.activity_all_house_shape,1);
	    setHeaderTitle("全部户型(" + houseTypeList.size() + ")");
	    initViews();
	    initAdapter();
	    initListeners();
	    initShapeTabs();
    }

	private void initData()
	{
		// The extras and the "layouts" entry must be present; if either is missing, the following
		// lines fail with a NullPointerException.
		layoutsInfo = (BuildingDetailInfo)getIntent().getExtras().getSerializable("layouts");
		houseTypes = layoutsInfo.getHouseTypeList();
		houseTypeList = new ArrayList<HouseType>();
		// A null or empty list leaves houseTypeList empty, so the title shows (0) and only the
		// "全部" tab is made.
		if (houseTypes != null && houseTypes.size()>0)//将接口返回的户型放入候选列表
		{
			for(int i = 0;i<houseTypes.size();i++)
			{
				houseTypeList.add(houseTypes.get(i));
			}
		}        
		
		// 卧室数5及以上的归为"5"
		ArrayList<String> before = new ArrayList<String>();
		
		for (int i = 0; i < houseTypeList.size(); i++)
		{
			HouseType houseTypeOptimize = houseTypeList.get(i);
            // Example: counts 3, 2, 6, 2, 5 become "3", "2", "5", "2", "5"; the 6 is folded into
            // "5".
            if (houseTypeOptimize.getBedroomNum() >= 5)   
            {
            	before.add("5");
            }
			else
			{
				before.add(houseTypeOptimize.getBedroomNum()+"");
			}
			
		}
		
		Set<String> set = new HashSet<String>(); //将ArrayList集合中的元素去除重复值
		ArrayList<String> afterList = new ArrayList<String>();
		for (String cd : before) {
			// Set.add returns false for a value already seen, so only first occurrences are kept,
			// in their original order; the example becomes "3", "2", "5".
			if (set.add(cd)) {
				afterList.add(cd);
			}
		}
		//填充bedroom卧室数列表
		bedroomNums = new ArrayList<String>();
		
		//对bedroom卧室数列表进行升序排序
		for(int i = 0; i<afterList.size() -1 ; i++)
		{
			// Bubble sort: each outer pass moves the largest remaining value to the end, so the
			// inner bound shrinks by i. Values are compared as integers, and the example ends as
			// "2", "3", "5".
			for(int j = 1 ; j<afterList.size() -i;j++)
			{
				if(Integer.valueOf(Integer.parseInt(afterList.get(j-1))).compareTo(Integer.parseInt(afterList.get(j))) > 0)
				{
					String temp = afterList.get(j-1);
					afterList.set(j-1, afterList.get(j)) ;
					afterList.set(j , temp);
				}
			}
		}
		bedroomNums = afterList;
		
	}

	private void initViews()
	{
		naviLayout = (LinearLayout) findViewById(R.id.common_navi_layout);
		houseListView = (ListView) findViewById(R.id.lv_maincustomer_list);
	}

	public void initListeners()
	{
		houseListView.setOnItemClickListener(this);
	}

	private void initAdapter()
	{
		houseTypeAdapter = new HouseTypeListAdapter(context, houseTypeList);
		houseListView.setAdapter(houseTypeAdapter);
		houseTypeAdapter.notifyDataSetChanged();
	}

	private void initShapeTabs()
	{
		shapeOptions = new ArrayList<HouseCategory>();
        shapeTabs = new Vector<TextView>();
        HouseCategory houseCategoryBTemp;
        for(int i =0;i<bedroomNums.size();i++){
        	houseCategoryBTemp = new HouseCategory();
        	
        	houseCategoryBTemp.setId(Integer.parseInt(bedroomNums.get(i)));
            if(Integer.valueOf(bedroomNums.get(i))>= 5){
            	houseCategoryBTemp.setName("5居及以上" );
            }else{
            	houseCategoryBTemp.setName(bedroomNums.get(i)+"居" );
            }    
            
			shapeOptions.add(houseCategoryBTemp);
        }
        HouseCategory houseCategoryA = new HouseCategory();
        houseCategoryA.setId(-1);
        houseCategoryA.setName("全部");
        // The "全部" option with id -1 goes first, so the tab highlighted below is the show-all
        // choice. The example gives the tabs 全部, 2居, 3居, 5居及以上.
        shapeOptions.add(0,houseCategoryA);
        for (int i = 0; i < shapeOptions.size(); i++)
        {
        	HouseCategory houseA = shapeOptions.get(i);
        	TextView view = new TextView(this);
        	view.setClickable(true);
			// Horizontal padding is 17dp and vertical padding is 5dp, converted to pixels; a 10dp
			// right margin separates the tabs.
			view.setPadding(ToastUtil.dip2px(context, 17), ToastUtil.dip2px(context, 5), ToastUtil.dip2px(context, 17), ToastUtil.dip2px(context, 5));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, ToastUtil.dip2px(context, 10), 0);
			view.setText(houseA.getName());
			view.setTag(houseA);
			view.setTextSize(16);
			resetTab(view);
			view.setOnClickListener(new AllHouseShapeClickListener(this));
			naviLayout.addView(view, params);
			shapeTabs.add(view);
        }
        if (shapeTabs.size() > 0) {
    		highlightTab(shapeTabs.get(0));
        }
	}

	void highlightTab(TextView view)
	{
		// Selected style is a blue rounded background with white text; resetTab restores the
		// outlined background and the normal text color.
		view.setBackgroundResource(R.drawable.door_round_shape_blue);
		view.setTextColor(getResources().getColor(R.color.white));
	}

	void resetTab(TextView view)
	{
		view.setBackgroundResource(R.drawable.door_round_shape_line);
		view.setTextColor(getResources().getColor(R.color.item_text_color));
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		HouseType mHouseType= (HouseType)parent.getItemAtPosition(position);
		reportPageEvent(AllHouseShapeActivity.this, "PAGE_LPXQ", "EVENT_HXLB_HXXQ");
		Intent intent = new Intent(AllHouseShapeActivity.this, CheepHouseDetailActivity.class);
		// The building's full list is sent, not houseTypeList, so the index of the tapped type is
		// looked up in that list.
		ArrayList<HouseType> houseList = (ArrayList) layoutsInfo.getHouseTypeList();
		for(int i = 0;i<houseList.size();i++)
		{
			// Matches by id. If several entries share an id the last index wins; if none matches,
			// no "position" extra is added.
			if(houseList.get(i).getId().equals(mHouseType.getId())){
				intent.putExtra("position",i);
			}
		}
		intent.putExtra("buildingName", layoutsInfo.getEstate().getName());
		intent.putExtra("HouseList",houseList);
		intent.putExtra("type", "1");
		launch(intent);
	}
	
}
