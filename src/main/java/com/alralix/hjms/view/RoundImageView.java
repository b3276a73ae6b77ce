package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round (head picture) image; the circle masking is CircleImageView's.
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
