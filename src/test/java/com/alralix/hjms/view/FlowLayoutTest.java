/*
 * Measures a FlowLayout 240 wide, with 10 padding on each side and three 100x40 tags, then checks
 * where the third tag wraps.
 */
package com.alralix.hjms.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screens lay out their history tags with FlowLayout: a tag that does not fit starts a new row. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void wrapsTagsIntoRows() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        flow.setPadding(10, 10, 10, 10);
        for (int i = 0; i < 3; i++) {
            View tag = new View(flow.getContext());
            tag.setMinimumWidth(100);
            tag.setMinimumHeight(40);
            flow.addView(tag, new MarginLayoutParams(100, 40));
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 240, flow.getMeasuredHeight());

        // The inner width of 220 fits two tags, at left 10 and 110; a third would run from 210 to
        // 310, so it wraps, and two 40-high rows plus padding give 100.
        assertEquals(10 + 40 + 40 + 10, flow.getMeasuredHeight());
        assertEquals(110, flow.getChildAt(1).getLeft());
        assertEquals(10, flow.getChildAt(2).getLeft());
        // The second row starts at the top padding of 10 plus the first row's 40, which is 50.
        assertEquals(50, flow.getChildAt(2).getTop());
    }
}
