/*
 * Receives the hot-building response for the map search screen and turns each banner entry into a
 * tag view. It stores the response and the banner list on the activity and shows the hot section
 * only when the list has entries. It adds one inflated tag per entry to hotTagsLayout, each with a
 * click listener that carries the tag's text. Errors are ignored, so the hot section keeps its
 * previous state.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.BannerInfo;
import com.alralix.hjms.data.favourite.HotBuildingBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

//热门楼盘接口回调
class SearchMapBannerCallback extends NetManager.ResultCallback<HotBuildingBaseData>
{
    final SearchMapBuildingActivity activity;

    SearchMapBannerCallback(SearchMapBuildingActivity owner)
    {
        activity = owner;
        
    }

    @Override
    public void onError(int errorCode, String msg)
    {
    }

    @Override
    public void onResult(HotBuildingBaseData hotBuildingBaseData, ResponseInfo<String> responseInfo)
    {
        activity.bannerData = hotBuildingBaseData;
        if (activity.bannerData.success)
        {
            activity.buildingList = activity.bannerData.getData().getBanner();
            // The hot section is hidden only when the banner list is empty.
            if (activity.buildingList.size() == 0)
            {
                activity.hotLayout.setVisibility(View.GONE);
            } else
            {
                activity.hotLayout.setVisibility(View.VISIBLE);
            }
            // Tags are added to whatever hotTagsLayout already holds; the layout is not cleared
            // first.
            for (int i = 0; i < activity.buildingList.size(); i++)
            {
                // Inflating with attachToRoot false returns the tag view itself, so it can be cast
                // to TextView before addView attaches it.
                TextView tagView = (TextView)activity.layoutInflater.inflate(R.layout.search_hot_item, activity.hotTagsLayout, false);
                tagView.setText(activity.buildingList.get(i).getName());
                // The name is read back from the view, so the listener gets exactly the text shown
                // on the tag.
                String name = tagView.getText().toString();
                tagView.setOnClickListener(new SearchMapBannerClickListener(this, name));
                activity.hotTagsLayout.addView(tagView);
            }
        }
    }
}
