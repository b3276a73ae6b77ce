/*
 * Drives two pen-engine views under Robolectric. SpenContextMenu is built from items and a
 * callback that receives the clicked item's id. SpenTextBox writes committed input into the
 * SpenObjectTextBox set on it.
 */
package com.samsung.android.sdk.pen.engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.samsung.android.sdk.pen.document.SpenObjectTextBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's example of the pen library: a context menu with a few items reports the one
 * clicked, and a text box edits its text object through typed input.
 */
@RunWith(RobolectricTestRunner.class)
public class SpenContextMenuTest {

    @Test
    public void menuReportsClickAndTextBoxEditsItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        List<Integer> selected = new ArrayList<>();
        ArrayList<ContextMenuItem> items = new ArrayList<>();
        items.add(new ContextMenuItem(1, "Cut", true));
        items.add(new ContextMenuItem(2, "Copy", true));
        SpenContextMenu menu = new SpenContextMenu(activity, root, items, selected::add);
        menu.show();
        // Runs the work posted to the main looper by show(), so the menu's list has its rows
        // before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the second item, id 2, so selected::add receives 2 and the list becomes [2].
        menu.listView.getChildAt(1).performClick();
        System.out.println("menu selected " + selected);
        assertEquals(List.of(2), selected);

        SpenObjectTextBox text = new SpenObjectTextBox("Hello");
        text.a(new RectF(20, 20, 220, 80), false);
        SpenTextBox box = new SpenTextBox(activity, root, 0, 0);
        box.setTextObject(text);
        // The box is made editable before an input connection is asked for.
        box.setEditable(true);
        // newCursorPosition 1 puts the cursor after the committed text, and the expected result
        // has it appended after the existing "Hello".
        box.onCreateInputConnection(new EditorInfo()).commitText(", world", 1);
        System.out.println("text now: " + text.getText());
        assertEquals("Hello, world", text.getText());
    }
}
