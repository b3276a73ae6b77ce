/*
 * Handles a tap on a hot-building tag by returning the tag's text to the caller as the "keyword"
 * extra with result code 1977, then closing the search screen.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;

//热门楼盘点击事件
class SearchMapBannerClickListener implements View.OnClickListener
{
    /**
     * The activity is reached through this callback's activity field.
     */
    final SearchMapBannerCallback banner;
    final String name;

    SearchMapBannerClickListener(SearchMapBannerCallback searchMapBannerCallback, String tagName)
    {
        banner = searchMapBannerCallback;
        name = tagName;
       
    }

    @Override
    public void onClick(View view)
    {
        // The tag text is also kept in selectedCity before it is sent back.
        banner.activity.selectedCity = name;
        Intent intent = new Intent();
        intent.putExtra("keyword", banner.activity.selectedCity);
        banner.activity.setResult(1977, intent);
        banner.activity.finish();
    }
}
