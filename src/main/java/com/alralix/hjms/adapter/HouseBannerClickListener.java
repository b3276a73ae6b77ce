/*
 * Opens the building detail screen for a tapped banner page, logging an analytics event first. The
 * page position is wrapped onto the banner list, so a pager with more pages than banners still
 * maps each page to a real entry.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.umeng.analytics.MobclickAgent;

class HouseBannerClickListener implements View.OnClickListener {
    final HouseBannerViewPagerAdapter adapter;
    final int position;

    HouseBannerClickListener(final HouseBannerViewPagerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // An empty banner list makes the click do nothing. This check also keeps the modulo below
        // from dividing by zero.
        if (adapter.banners.size() > 0) {
            MobclickAgent.onEvent(adapter.context, "lp_rxlbtu");
            Intent intent = new Intent(adapter.context, BuildingDetailNewActivity.class);
            intent.putExtra("isDownload", false);
            // The position wraps by the banner count, so position 7 with 3 banners selects index
            // 1.
            intent.putExtra("buildingId", adapter.banners.get(position % adapter.banners.size()).getId());
            intent.putExtra("distance", adapter.banners.get(position % adapter.banners.size()).getDistance());
            adapter.context.startActivity(intent);
        }
    }
}
