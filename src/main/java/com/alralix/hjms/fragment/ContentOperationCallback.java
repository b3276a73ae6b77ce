/*
 * Handles the home-page recommendation response for IndexFragment by rebuilding its contentItems
 * in a fixed order: news, project, features, agency. Each slot whose title is empty becomes a new
 * RecommendItem with id -2, and IndexFragment.newsItemClicked ignores clicks on those. So a
 * successful response always gives the grid exactly four entries. Both success and error set
 * estatesLoaded. An error or an unsuccessful response leaves the previous items on screen.
 */
package com.alralix.hjms.fragment;

import android.text.TextUtils;

import com.alralix.hjms.bean.sysmsg.ContentOperationData;
import com.alralix.hjms.bean.sysmsg.RecommendData;
import com.alralix.hjms.bean.sysmsg.RecommendItem;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class ContentOperationCallback extends NetManager.ResultCallback<ContentOperationData> {
    final IndexFragment indexFragment;

    ContentOperationCallback(IndexFragment owner) {
        indexFragment = owner;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Sets the same flag as the success path, so a failed request still counts as finished for
        // IndexFragment.isAllLoaded.
        indexFragment.estatesLoaded = true;
    }

    @Override
    public void onResult(ContentOperationData contentOperationData, ResponseInfo<String> responseInfo) {
        indexFragment.estatesLoaded = true;
        // An unsuccessful response leaves contentItems and the adapter untouched, so the grid
        // keeps showing its previous entries.
        if (contentOperationData.success) {
            // Clearing first makes a repeated refresh replace the four entries instead of adding
            // four more after them.
            indexFragment.contentItems.clear();
            RecommendData recommendData = contentOperationData.getData();
            // an item without a title is replaced by a placeholder with id -2
            if (TextUtils.isEmpty(recommendData.getRecd_news().getTitle())) {
                RecommendItem newsPlaceholder = new RecommendItem();
                newsPlaceholder.setId(-2);
                indexFragment.contentItems.add(newsPlaceholder);
            } else {
                indexFragment.contentItems.add(recommendData.getRecd_news());
            }
            if (TextUtils.isEmpty(recommendData.getRecd_project().getTitle())) {
                RecommendItem projectPlaceholder = new RecommendItem();
                projectPlaceholder.setId(-2);
                indexFragment.contentItems.add(projectPlaceholder);
            } else {
                indexFragment.contentItems.add(recommendData.getRecd_project());
            }
            if (TextUtils.isEmpty(recommendData.getRecd_features().getTitle())) {
                RecommendItem featuresPlaceholder = new RecommendItem();
                featuresPlaceholder.setId(-2);
                indexFragment.contentItems.add(featuresPlaceholder);
            } else {
                indexFragment.contentItems.add(recommendData.getRecd_features());
            }
            if (TextUtils.isEmpty(recommendData.getRecd_agency().getTitle())) {
                RecommendItem agencyPlaceholder = new RecommendItem();
                agencyPlaceholder.setId(-2);
                indexFragment.contentItems.add(agencyPlaceholder);
            } else {
                indexFragment.contentItems.add(recommendData.getRecd_agency());
            }
            // The adapter gets the fragment's own list instance. postInvalidate asks the grid to
            // redraw and may be called from any thread.
            indexFragment.contentAdapter.update(indexFragment.contentItems);
            indexFragment.contentGrid.postInvalidate();
        }
    }
}
