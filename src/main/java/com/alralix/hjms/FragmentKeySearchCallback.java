/*
 * Handles a keyword-search response by reading data.keywords from the raw JSON and passing it to
 * the search adapter's initKeySearch. A failed response shows the server message instead.
 */
package com.alralix.hjms;

import com.alralix.hjms.adapter.SearchAutoAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class FragmentKeySearchCallback extends NetManager.ResultCallback<StringDataResponse> {

    String keyword;
    BaseDownLoadFragment fragment;
    SearchAutoAdapter adapter;

    FragmentKeySearchCallback(BaseDownLoadFragment fragment, String keyword, SearchAutoAdapter adapter) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> responseInfo) {
        if (response.success) {
            // The keyword is kept only to label this debug log line.
            LogUtil.debug(fragment.tag, "keySearchHouse : name :" + keyword + " json:" + responseInfo.result);
            String result = JsonUtil.getNestedString(responseInfo.result, "data", "keywords");
            // The adapter is given any non-null keywords value, the empty string included. A null
            // value leaves the adapter unchanged.
            if (result != null || "".equals(result)) {
                adapter.initKeySearch(result);
            }
        } else {
            ToastUtil.show(response.msg);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}
