/*
 * Timer task that opens the soft keyboard for the map search box when it runs.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowSoftInputTask extends TimerTask
{

    final SearchMapBuildingActivity activity;
    ShowSoftInputTask(SearchMapBuildingActivity owner)
    {
        activity = owner;
       
    }

    @Override
    public void run()
    {
                // The input manager is taken from the search box's own context. A TimerTask runs
                // on the timer's thread, not the main thread.
                InputMethodManager inputManager =
                    (InputMethodManager)activity.searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(activity.searchEditText, 0);
    }

}
