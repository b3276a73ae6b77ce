package com.alralix.hjms.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * A banner page image that lets go of its picture when the page is taken off the screen, so
 * pages the pager has dropped hold no bitmaps.
 */
public class ReleaseImageView extends ImageView {

    public ReleaseImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setImageDrawable(null);
    }
}
