package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-size picture of a message image: zoomed and moved as ZoomImageView is, a tap closes.
 */
public class TouchImageView extends ZoomImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
