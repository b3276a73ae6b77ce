/*
 * Feeds keyword suggestions from a search reply into the autocomplete adapter. Failed replies only
 * show the server message.
 */
package com.alralix.hjms;

import com.alralix.hjms.adapter.SearchAutoAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class KeySearchCallback extends NetManager.ResultCallback<StringDataResponse> {
    final BaseDownLoadActivity activity;
    final String keyword;
    final SearchAutoAdapter adapter;

    KeySearchCallback(BaseDownLoadActivity activity, String keyword, SearchAutoAdapter adapter) {
        this.activity = activity;
        this.keyword = keyword;
        this.adapter = adapter;
    }

    @Override
    public void onError(int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
        if (!response.success) {
            ToastUtil.show(response.msg);
            return;
        }
        LogUtil.debug(activity.tag, "keySearchHouse : name :" + keyword + " json:" + responseInfo.result);
        // Reads data.keywords as one string and hands it over unparsed.
        String data = JsonUtil.getNestedString(responseInfo.result, "data", "keywords");
        // Any non-null value, including an empty string, reaches initKeySearch; a null value
        // leaves the adapter unchanged.
        if (data != null || "".equals(data)) {
            adapter.initKeySearch(data);
        }
    }
}
