/*
 * After a house operation succeeds, reads data.isUpdate from the raw JSON. When it is "1", asks
 * the fragment to reload the detail of each estate listed in data.estateIds. The ids field only
 * feeds the debug log.
 */
package com.alralix.hjms;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

class FragmentHouseOperationCallback extends NetManager.ResultCallback<StringDataResponse> {
    String ids;

    BaseDownLoadFragment fragment;

    FragmentHouseOperationCallback(BaseDownLoadFragment fragment, String ids) {
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
        if (response.success) {
            LogUtil.debug(fragment.tag, "houseOperation : ids :" + ids + " json :" + responseInfo.result);
            String result = JsonUtil.getNestedString(responseInfo.result, "data", "isUpdate");
            // Only isUpdate "1" triggers refreshes. For example, estateIds "3,8" calls
            // requestEstateDetail("3") then requestEstateDetail("8").
            if ("1".equals(result)) {
                String id = JsonUtil.getNestedString(responseInfo.result, "data", "estateIds");
                // estateIds is expected as a comma-separated string whenever isUpdate is "1",
                // since the value is split without a null check.
                String[] ids = id.split(",");
                for (int i = 0; i < ids.length; i++) {
                    fragment.requestEstateDetail(ids[i]);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

}
