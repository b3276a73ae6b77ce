/*
 * Handles a tap on a home-page banner. It records a page event through the adapter, sends an
 * analytics event and then opens the banner's redirect url in a web view, with the banner
 * description as the title.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.WebViewActivity;
import com.alralix.hjms.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

class IndexBannerClickListener implements View.OnClickListener {
    final IndexBannerPagerAdapter adapter;
    final int position;

    IndexBannerClickListener(final IndexBannerPagerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LogUtil.verbose("butcher", "banner-Click");
        // The adapter's context must be a MainActivity, because any other context makes this cast
        // throw.
        adapter.recordEvent((MainActivity) adapter.context, "PAGE_SY", "EVENT_LBT");
        MobclickAgent.onEvent(adapter.context, "sy_lbtu");
        Intent intent = new Intent(adapter.context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The position wraps by the banner count, so the banner list must not be empty.
        bundle.putString("h5_url", adapter.banners.get(position % adapter.banners.size()).getRedirectUrl());

        bundle.putString("h5_title", adapter.banners.get(position % adapter.banners.size()).getDescription());
        // Both events are recorded before this check, but the web view opens only when the
        // redirect url is non-empty.
        if (!TextUtils.isEmpty(adapter.banners.get(position % adapter.banners.size()).getRedirectUrl())) {
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
