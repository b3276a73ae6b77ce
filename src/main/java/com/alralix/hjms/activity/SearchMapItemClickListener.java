/*
 * Handles a tap on an autocomplete suggestion. The suggestion's content becomes the keyword
 * returned to the caller with result code 1977, and the search screen closes.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.model.IdContent;

//搜索楼盘自动补全 listview 点击
class SearchMapItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchMapBuildingActivity  activity;

    SearchMapItemClickListener(SearchMapBuildingActivity  owner)
    {
        activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row is looked up in autoAdapter by position and goes back through the same keyword
        // result used by the search key and the hot tags.
        activity.selectedCity = activity.autoAdapter.getItem(position).getContent();
        Intent intent = new Intent();
        intent.putExtra("keyword", activity.selectedCity);
        activity.setResult(1977, intent);
        activity.finish();
    }
}
