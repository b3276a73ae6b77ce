/*
 * Handles the reply to IndexFragment's banner request. Either outcome marks the banner as loaded.
 * A successful reply stores the page data and its ad list on the fragment, builds a pager adapter
 * over that list, and hands the adapter and the list size to the banner pager.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.adapter.IndexBannerPagerAdapter;
import com.alralix.hjms.model.AdResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class BannerCallback extends NetManager.ResultCallback<AdResponse> {
    final IndexFragment indexFragment;

    BannerCallback(IndexFragment owner) {
        indexFragment = owner;
    }

    @Override
    public void onError(int errorCode, String msg) {
        indexFragment.bannerLoaded = true;
    }

    @Override
    public void onResult(AdResponse adResponse, ResponseInfo<String> responseInfo) {
        // The flag is set before the success check, so a reply that reports failure still counts
        // as loaded.
        indexFragment.bannerLoaded = true;
        if (adResponse.getSuccess()) {
            indexFragment.pageData = adResponse.getData();
            indexFragment.banners = indexFragment.pageData.getAds();
            indexFragment.bannerAdapter = new IndexBannerPagerAdapter(indexFragment.hostActivity, indexFragment.banners, indexFragment.bannerClickListener);
            indexFragment.bannerAdapter.setBanners(indexFragment.banners);
            indexFragment.bannerPager.setBannerAdapter(indexFragment.banners.size(), indexFragment.bannerAdapter);
        }
    }
}
