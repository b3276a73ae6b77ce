/*
 * Forces the view to a fixed square whose side is a third of the display width after 4 dp are
 * removed, ignoring the measure specs it is given.
 */
package com.alralix.hjms.suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    Context context;
    int side;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.context = context;
        // With a 1080 px display and 12 px for 4 dp, side is (1080 - 12) / 3 = 356.
        side = (ImageUtils.getDisplayWidth(this.context) - ImageUtils.dpToPx(this.context, 4.0F)) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //let height of this view equal to the width
        setMeasuredDimension(side, side);
    }
}
