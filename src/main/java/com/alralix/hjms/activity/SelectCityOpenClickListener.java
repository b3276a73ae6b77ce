/*
 * Click listener for the city picker's search entry. It holds the activity only to reach its
 * views, and nothing here hides those views again.
 */
package com.alralix.hjms.activity;

import android.view.View;

//显示取消按钮和搜索背景
class SelectCityOpenClickListener implements View.OnClickListener
{
    final SelectCityActivity activity;

    SelectCityOpenClickListener(SelectCityActivity  owner)
    {
        activity = owner;
        
    }

    /**
     * Only shows the cancel text and search background.
     */
    @Override
    public void onClick(View view)
    {
        activity.cancelText.setVisibility(View.VISIBLE);
        activity.searchBgLayout.setVisibility(View.VISIBLE);
    }
}
