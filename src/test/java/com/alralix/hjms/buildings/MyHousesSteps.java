package com.alralix.hjms.buildings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;

/** Steps shared by the building tests: finding a row by its text and opening a building. */
abstract class MyHousesSteps extends AppTest {

    /** The first visible TextView under root that shows exactly text, or null. */
    static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The adapter position of the row (headers counted) that shows text, or -1. */
    static int find(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (findText(list.getAdapter().getView(i, null, list), text) != null) {
                return i;
            }
        }
        return -1;
    }

    static int position(AdapterView<?> list, String text) {
        int i = find(list, text);
        if (i < 0) {
            throw new IllegalArgumentException("no row " + text);
        }
        return i;
    }

    /** A fresh view of the row that shows text; its buttons act on that row. */
    static View row(AppDriver app, String listId, String text) {
        AdapterView<?> list = (AdapterView<?>) app.find(listId);
        return list.getAdapter().getView(position(list, text), null, list);
    }

    /** Taps the row that shows text, as the list's item click. */
    static void tapItem(AppDriver app, String listId, String text) {
        AdapterView<?> list = (AdapterView<?>) app.find(listId);
        int i = position(list, text);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    /** Long-presses the row that shows text. */
    static void longPressItem(AppDriver app, String listId, String text) {
        AdapterView<?> list = (AdapterView<?>) app.find(listId);
        int i = position(list, text);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
    }

    /** On the main screen: tab 楼盘, the building's row, past the first-visit guide; the detail is current. */
    static Activity openBuilding(AppDriver app, Activity main, String name) {
        app.current = main;
        app.click("rb_houses").settle(1500);
        row(app, "mXListAndSwipeMenuListView", name).findViewById(R.id.rl_all).performClick();
        app.settle(1500);
        if (app.find("iv_guide1").getVisibility() == View.VISIBLE) {
            app.click("tv_guide1").settle(2000);
        }
        return app.current;
    }
}
