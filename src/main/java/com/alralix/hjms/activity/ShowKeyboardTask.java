/*
 * Timer task that opens the soft keyboard for SearchBuildingActivity's search box.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final SearchBuildingActivity activity;

    ShowKeyboardTask(SearchBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // run is called on the Timer's own thread, not the UI thread; flags 0 makes this an
        // explicit show request rather than SHOW_IMPLICIT.
        InputMethodManager imm = (InputMethodManager) activity.searchEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.searchEditText, 0);
    }
}
