package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter column of the city list; it works as the SideBar does.
 */
public class CityLetterListView extends SideBar {

    public CityLetterListView(Context context) {
        super(context);
    }

    public CityLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTouchingLetterChangedListener extends SideBar.OnTouchingLetterChangedListener {
    }
}
