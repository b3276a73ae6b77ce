/*
 * Shows a list of prebuilt views as ViewPager pages, adding and removing each one by position and
 * using the view itself as the page key.
 */
package com.alralix.hjms.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class IntroductPagerAdapter extends PagerAdapter {
	private List<View> views;

	/**
	 * 构造方法，参数是页卡
	 *
	 * @param views
	 */
	public IntroductPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return views == null ? 0 : views.size();
	}

	/**
	 * 判断视图与对象是否对应
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Keeps the base default, so existing pages are not rebuilt when the data changes.
		return super.getItemPosition(object);
	}
	/**
	 * 销毁position位置的界面
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the list's view at this position rather than the passed object; both are the
		// same view because instantiateItem returns it.
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		view.addView(views.get(position));

		return views.get(position);
	}

}
