/*
 * Refills the follow-user filter list from a successful reply. The activity's selectedFollowUser
 * is kept as the first entry, the server's users follow it, and the adapter is updated. Failures
 * leave the list as it was.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.data.follow.FollowCustomerBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class FollowRecordUserCallback extends NetManager.ResultCallback<FollowCustomerBaseData> {
    final FollowRecordActivity activity;

    FollowRecordUserCallback(FollowRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(FollowCustomerBaseData data, ResponseInfo<String> info) {
        if (data.getSuccess()) {
            activity.followUsers.clear();
            // Index 0 is the entry that the popup's first row selects.
            activity.followUsers.add(activity.selectedFollowUser);
            activity.followUsers.addAll(data.getData());
            activity.followUserAdapter.update(activity.followUsers);
        }
    }

}
