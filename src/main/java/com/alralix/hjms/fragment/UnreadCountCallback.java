package com.alralix.hjms.fragment;

import com.alralix.hjms.bean.message.UnreadCountResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Callback for unread message count.
 */
class UnreadCountCallback extends NetManager.ResultCallback<UnreadCountResponse> {

    private final IndexFragment fragment;

    UnreadCountCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UnreadCountResponse result, ResponseInfo<String> responseInfo) {
        fragment.unreadLoaded = true;
        LogUtil.verbose("butcher", result.toString());
        if (result.getSuccess()) {
            fragment.unreadCount = result.getData().getUnreadCnt();
            fragment.updateRedBadge();
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        fragment.unreadLoaded = true;
    }
}
