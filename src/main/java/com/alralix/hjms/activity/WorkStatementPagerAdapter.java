/*
 * Serves pages straight from WorkStatementActivity.fragments and reads that list on every call.
 * The page count and order are whatever the list holds when the pager asks.
 */
package com.alralix.hjms.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 工作报表的日、周、月三页，按 activity.fragments 的顺序。
 */
class WorkStatementPagerAdapter extends FragmentPagerAdapter {
	final WorkStatementActivity activity;

	WorkStatementPagerAdapter(WorkStatementActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
