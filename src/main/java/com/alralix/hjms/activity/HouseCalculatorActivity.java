/*
 * Hosts a mortgage calculator as two pages in a FitViewPager: SingleFragment at index 0 and
 * AllFragment at index 1. Two header tabs choose the page. Each click recolors both tabs and swaps
 * their left and right backgrounds between the down and up images, so the selected tab has white
 * text. The pager starts on page 0, and the views must be bound before setupPager and
 * bindClickListeners use them.
 */
package com.alralix.hjms.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.CalculatorPagerAdapter;
import com.alralix.hjms.fragment.AllFragment;
import com.alralix.hjms.fragment.SingleFragment;
import com.alralix.hjms.view.FitViewPager;

import java.util.ArrayList;

public class HouseCalculatorActivity extends BaseFragmentActivity {

	private TextView singleTabButton, allTabButton;
	private FitViewPager viewPager;
	private CalculatorPagerAdapter pagerAdapter;
	/**
	 * List order is the pager index: index 0 is the single calculator and index 1 is the combined
	 * one.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.house_calculator, 1);
		setHeaderTitle("房贷计算器");
		initViews();
		setupPager();
		bindClickListeners();
	}

	private void initViews() {
		viewPager = (FitViewPager) findView(R.id.vp_single_all);
		singleTabButton = (TextView) findView(R.id.tv_single_calculate);
		allTabButton = (TextView) findView(R.id.tv_all_calculate);
	}

	private void bindClickListeners() {
		singleTabButton.setOnClickListener(this);
		allTabButton.setOnClickListener(this);
	}

	private void setupPager() {
		SingleFragment singleFragment = new SingleFragment();
		AllFragment allFragment = new AllFragment();
		fragments.add(singleFragment);
		fragments.add(allFragment);
		pagerAdapter = new CalculatorPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// setNoScroll(true) is set on the pager; in this class the page changes only through the
		// two tab clicks.
		viewPager.setNoScroll(true);
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first, then the tab ids are handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_single_calculate:
			// The selected tab gets white text and a "down" background; the other gets blue text
			// and an "up" background.
			singleTabButton.setTextColor(Color.parseColor("#ffffffff"));
			singleTabButton.setBackgroundResource(R.mipmap.bg_left_down);
			allTabButton.setTextColor(Color.parseColor("#ff1d9feb"));
			allTabButton.setBackgroundResource(R.mipmap.bg_right_up);
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_all_calculate:
			// Mirror of the first case, marking the second tab as selected before showing page 1.
			singleTabButton.setTextColor(Color.parseColor("#ff1d9feb"));
			singleTabButton.setBackgroundResource(R.mipmap.bg_left_up);
			allTabButton.setTextColor(Color.parseColor("#ffffffff"));
			allTabButton.setBackgroundResource(R.mipmap.bg_right_down);
			viewPager.setCurrentItem(1);
			break;
		}
	}
}
