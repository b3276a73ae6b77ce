/*
 * Fires when the keyboard's search action is pressed. It sends the trimmed search box text back to
 * the caller as the "keyword" extra with result code 1977 and closes the screen.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

//搜索楼盘点击搜索
class SearchMapEditorActionListener implements TextView.OnEditorActionListener
{
    final SearchMapBuildingActivity activity;

    SearchMapEditorActionListener(SearchMapBuildingActivity  owner)
    {
        activity = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        // Other editor actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            // Trimming means text made only of spaces is returned as an empty keyword.
            activity.selectedCity = activity.searchEditText.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("keyword", activity.selectedCity);
            activity.setResult(1977, intent);
            activity.finish();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
