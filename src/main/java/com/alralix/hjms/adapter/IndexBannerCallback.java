/*
 * Network result callback that holds a reference to an index banner adapter. Its success and error
 * handlers are both empty, so it discards every result it receives.
 */
package com.alralix.hjms.adapter;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class IndexBannerCallback extends NetManager.ResultCallback<BaseResponse> {
    final IndexBannerPagerAdapter adapter;

    IndexBannerCallback(final IndexBannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(BaseResponse response, ResponseInfo<String> responseInfo) {

    }

    @Override
    public void onError(int errorCode, String strMsg) {

    }
}
