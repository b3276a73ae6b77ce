/*
 * Tests in Robolectric that MyEditText's right compound drawable follows its text once the view
 * has been detached from its parent and attached again: text shows the drawable set before
 * attaching, and empty text takes it away.
 */
package com.alralix.hjms.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MyEditText shows its clear button while it holds text, also after it is detached and attached again. */
@RunWith(RobolectricTestRunner.class)
public class MyEditTextTest {

    @Test
    public void clearButtonComesBackAfterReattach() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        MyEditText edit = new MyEditText(activity);
        Drawable clear = new ColorDrawable(0xFF888888);
        // setCompoundDrawables, unlike its WithIntrinsicBounds form, uses the drawable's bounds as
        // they are, so they are set first.
        clear.setBounds(0, 0, 40, 40);
        edit.setCompoundDrawables(null, null, clear, null);
        root.addView(edit);
        root.removeView(edit);
        root.addView(edit);

        edit.setText("abc");
        // Index 2 is the right drawable (left, top, right, bottom), and assertSame demands the
        // very instance set above.
        assertSame(clear, edit.getCompoundDrawables()[2]);
        edit.setText("");
        assertEquals(null, edit.getCompoundDrawables()[2]);
    }
}
