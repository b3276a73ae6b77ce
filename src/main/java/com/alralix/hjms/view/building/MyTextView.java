package com.alralix.hjms.view.building;

import android.content.Context;
import android.widget.TextView;

/**
 * A tab label of MyTwoScrollView's tab row.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }
}
