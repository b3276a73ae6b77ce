package com.alralix.hjms.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pager of views that turns to the next one every interval, round and round, while it is on the
 * screen (RollingViewAutoScroll does the turning).
 */
public class RollingViewPagerView extends FrameLayout {

    final ViewPager viewPager;
    final Handler handler = new Handler();
    Runnable autoScrollRunnable = new RollingViewAutoScroll(this);
    /** milliseconds between two turns */
    long interval = 3000L;
    boolean stopped = true;
    View[] items;

    public RollingViewPagerView(Context context) {
        this(context, null);
    }

    public RollingViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** the pages to roll through; rolling starts at once */
    public void setItems(View... pages) {
        items = pages;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // a long run of positions, so the pager can keep turning forward
                return items.length > 1 ? Integer.MAX_VALUE / 2 : items.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = items[position % items.length];
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View page = (View) object;
                int current = viewPager.getCurrentItem();
                int limit = viewPager.getOffscreenPageLimit();
                // the same view may already serve a position that is still kept
                for (int i = Math.max(0, current - limit); items.length > 0 && i <= current + limit; i++) {
                    if (items[i % items.length] == page) {
                        return;
                    }
                }
                container.removeView(page);
            }
        });
        if (items.length > 1) {
            viewPager.setCurrentItem(items.length * 1000, false);
        }
        stopped = false;
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (items != null) {
            stopped = false;
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
        handler.removeCallbacks(autoScrollRunnable);
    }
}
