/*
 * A ViewPager whose touch paging can be switched off: while noScroll is set, both touch handlers
 * return false, so a swipe can neither start nor continue a page change.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播图ViewPager
 */
public class BannerViewPager extends ViewPager {

	/** 是否禁止滑动 */
	private boolean noScroll = false;
	
	public BannerViewPager(Context context) {
		super(context);
	}

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 设置是否禁止滑动
	 */
	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Both handlers must refuse. If only interception were blocked, touches that no child
		// consumes would still reach onTouchEvent and move the pages.
		if (noScroll) {
			return false; // 禁止滑动
		} else {
			return super.onTouchEvent(e);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (noScroll) {
			return false; // 禁止滑动
		} else {
			return super.onInterceptTouchEvent(event);
		}
	}

}
