/*
 * Handles a user-info response for a download activity. On success it refreshes the locally stored
 * user data, then sets the activity's isDownloading flag according to whether the user's org id is
 * nonzero, and refreshes the adapter only in that case.
 */
package com.alralix.hjms;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

class ActivityUserInfoCallback extends NetManager.ResultCallback<UserInfoResult> {
    BuildingListAdapter adapter;
    BaseDownLoadActivity activity;

    ActivityUserInfoCallback(BaseDownLoadActivity activity, BuildingListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(UserInfoResult response, ResponseInfo<String> responseInfo) {
        if (response.getSuccess()) {
            //更新本地保存的个人信息
            UserInfo.refreshUserInfo(response.getData());
            // An org id of 0 counts as no shop bound. Then isDownloading is cleared and the
            // adapter is left untouched.
            if (response.getData().getUser().getOrg().getId() != 0) {
                activity.isDownloading = true;
                adapter.update(true);
                LogUtil.debug(activity.tag, "shop  :" + activity.downloadBean.toString());
                LogUtil.debug(activity.tag, "绑定了门店");
            } else {
                activity.isDownloading = false;
                LogUtil.debug(activity.tag, "没有绑定了门店");
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

}
