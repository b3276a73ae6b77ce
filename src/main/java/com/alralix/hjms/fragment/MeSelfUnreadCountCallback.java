/*
 * Handles the reply to an unread-count request by writing straight into MeSelfFragment's fields.
 * Both onError and onResult set unreadLoaded first, so the fragment is marked as loaded even when
 * no count arrives.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.bean.message.UnreadCountResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class MeSelfUnreadCountCallback extends NetManager.ResultCallback<UnreadCountResponse> {
    final MeSelfFragment meSelfFragment;

    MeSelfUnreadCountCallback(MeSelfFragment meself) {
        meSelfFragment = meself;
    }

    @Override
    public void onError(int errorCode, String msg) {
        meSelfFragment.unreadLoaded = true;
    }

    @Override
    public void onResult(UnreadCountResponse unreadCountResponse, ResponseInfo<String> responseInfo) {
        meSelfFragment.unreadLoaded = true;
        // When the reply is unsuccessful, unreadCount keeps its previous value and updateBadge is
        // not called.
        if (unreadCountResponse.getSuccess()) {
            meSelfFragment.unreadCount = unreadCountResponse.getData().getUnreadCnt();
            meSelfFragment.updateBadge();
        }
    }
}
