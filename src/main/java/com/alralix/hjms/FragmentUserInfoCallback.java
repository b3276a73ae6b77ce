package com.alralix.hjms;

import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Applies a user-info response for a download fragment: refreshes the stored user data, then
 * records in started whether an org is set.
 */
class FragmentUserInfoCallback extends NetManager.ResultCallback<UserInfoResult> {
    BuildingListAdapter adapter;
    BaseDownLoadFragment fragment;

    FragmentUserInfoCallback(BaseDownLoadFragment fragment, BuildingListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(UserInfoResult response, ResponseInfo<String> responseInfo) {
        if (response.getSuccess()) {
            //更新本地保存的个人信息
            UserInfo.refreshUserInfo(response.getData());
            // An org id of 0 means no shop is bound. In that case started is false and the
            // adapter is not refreshed.
            if (response.getData().getUser().getOrg().getId() != 0) {
                fragment.started = true;
                adapter.update(true);
                LogUtil.debug(fragment.tag, "shop  :" + fragment.downloadBean.toString());
                LogUtil.debug(fragment.tag, "绑定了门店");
            } else {
                fragment.started = false;
                LogUtil.debug(fragment.tag, "没有绑定了门店");
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

}
