package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of the message screens, where pulling down brings the older messages.
 */
public class XListViewPullDown extends XListView {

    public XListViewPullDown(Context context) {
        super(context);
        init();
    }

    public XListViewPullDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XListViewPullDown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        useListeners(new PullDownHeightListener(this), new PullDownClickListener(this));
    }

    /**
     * Turns load-more on or off; showFooter false keeps the footer out of sight either way.
     */
    public void setPullLoadEnable(boolean enable, boolean showFooter) {
        setPullLoadEnable(enable);
        if (showFooter) {
            footerView.show();
        } else {
            footerView.hide();
        }
    }

    public interface PullDownListener extends XListViewListener {
    }
}
