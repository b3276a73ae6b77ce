/*
 * Stores the result of MeSelfFragment's version check. Any reply sets versionLoaded and keeps the
 * response on the fragment. A successful reply also builds a ShareInfo from the share text and
 * link in the response's Android section.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.model.ShareInfo;
import com.alralix.hjms.model.UpdateResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class VersionCallback extends NetManager.ResultCallback<UpdateResponse> {
    final MeSelfFragment meSelfFragment;

    VersionCallback(MeSelfFragment meself) {
        meSelfFragment = meself;
    }

    @Override
    public void onError(int errorCode, String msg) {
        meSelfFragment.versionLoaded = true;
    }

    @Override
    public void onResult(UpdateResponse updateResponse, ResponseInfo<String> responseInfo) {
        meSelfFragment.versionLoaded = true;
        meSelfFragment.updateResponse = updateResponse;
        // The null check guards the chained getters below when no response object arrives; in that
        // case shareInfo keeps its previous value.
        if (meSelfFragment.updateResponse != null && meSelfFragment.updateResponse.getSuccess()) {
            if (meSelfFragment.updateResponse.getData().getAndroid().getVcode() > AppConfig.VERSION_CODE) {
                // a newer version is available; nothing is done with it here
            }
            // A new ShareInfo replaces the previous one on every successful reply, whether or not
            // the returned version code is higher than AppConfig.VERSION_CODE.
            meSelfFragment.shareInfo = new ShareInfo();
            meSelfFragment.shareInfo.setContent(meSelfFragment.updateResponse.getData().getAndroid().getShareText());
            meSelfFragment.shareInfo.setShareUrl(meSelfFragment.updateResponse.getData().getAndroid().getShareUrl());
        }
    }
}
