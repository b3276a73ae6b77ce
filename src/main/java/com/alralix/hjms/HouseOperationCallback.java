/*
 * Checks whether estates changed on the server and, if so, reloads each named estate's detail into
 * the given layout. Failed replies return silently, with no toast.
 */
package com.alralix.hjms;

import android.widget.LinearLayout;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

class HouseOperationCallback extends NetManager.ResultCallback<StringDataResponse> {
    final BaseDownLoadActivity activity;
    final String houseIds;
    final LinearLayout layout;

    HouseOperationCallback(BaseDownLoadActivity activity, String houseIds, LinearLayout layout) {
        this.activity = activity;
        this.houseIds = houseIds;
        this.layout = layout;
    }

    @Override
    public void onError(int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(StringDataResponse t, ResponseInfo<String> responseInfo) {
        if (!t.success) {
            return;
        }
        LogUtil.debug(activity.tag, "houseOperation : ids :" + houseIds + " json :" + responseInfo.result);
        // Reads data.isUpdate as a string; only the exact value "1" triggers reloads.
        String data = JsonUtil.getNestedString(responseInfo.result, "data", "isUpdate");
        if ("1".equals(data)) {
            String ids = JsonUtil.getNestedString(responseInfo.result, "data", "estateIds");
            // estateIds is comma-separated, e.g. "12,15" gives two loadEstateDetail calls, with
            // "12" and then "15".
            String[] list = ids.split(",");
            for (int i = 0; i < list.length; i++) {
                activity.loadEstateDetail(list[i], layout);
            }
        }
    }
}
