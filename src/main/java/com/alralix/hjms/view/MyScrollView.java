/*
 * A ScrollView that reports each change of its vertical scroll offset to one optional listener.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.alralix.hjms.util.LogUtil;

public class MyScrollView extends ScrollView {
    /**
     * 监听Scrollview滑动情况
     *
     */
    public interface OnScrollListener {
        /**
         * @param scrollY 当前纵向滚动位置
         */
        public void onScrolled(int scrollY);

    }

    /**
     * Only one listener is held: setOnScrollListener replaces it, and passing null turns reporting
     * off.
     */
    OnScrollListener listener;

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        listener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first; then the new top offset t is logged and passed on. The
        // horizontal and old offsets are not forwarded.
        super.onScrollChanged(l, t, oldl, oldt);
        LogUtil.debug("prf", "t==" + t);
        if (listener != null) {
            listener.onScrolled(t);
        }
    }
}
