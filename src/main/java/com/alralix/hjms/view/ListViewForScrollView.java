package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list inside a scroll view, shown at its full height; the measuring is MyListView's.
 */
public class ListViewForScrollView extends MyListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
