/*
 * Shows autocomplete suggestions for SearchBuildingActivity. On a successful reply it pulls the
 * data array out of the raw response text, treats a missing or "null" value as an empty array, and
 * shows the suggestion list when there are entries or the no-result view when there are none,
 * hiding the hot-search area either way, before handing the array text to the adapter. An
 * unsuccessful reply is toasted.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.adapter.SearchAutoAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索关键字回调
 */
class SearchKeywordCallback extends NetManager.ResultCallback<StringDataResponse> {
    final SearchBuildingActivity activity;
    final SearchAutoAdapter adapter;

    SearchKeywordCallback(SearchBuildingActivity activity, SearchAutoAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(StringDataResponse result, ResponseInfo<String> responseInfo) {
        if (result.success) {
            // The raw JSON text is used rather than the parsed result, so the adapter receives the
            // array as the server sent it.
            String searchStr = JsonUtil.getJsonArray(responseInfo.result, "data");
            LogUtil.debug("searchStr", searchStr);
            if (TextUtils.isEmpty(searchStr) || "null".equals(searchStr)) {
                searchStr = "[]";
            }
            try {
                JSONArray array = new JSONArray(searchStr);
                if (!TextUtils.isEmpty(searchStr) && array.length() > 0) {
                    activity.hotLayout.setVisibility(View.GONE);
                    activity.autoListView.setVisibility(View.VISIBLE);
                    activity.noResultLayout.setVisibility(View.GONE);
                } else {
                    activity.hotLayout.setVisibility(View.GONE);
                    activity.autoListView.setVisibility(View.GONE);
                    activity.noResultLayout.setVisibility(View.VISIBLE);
                }
                adapter.initKeySearch(searchStr);
            } catch (JSONException e) {
                // A malformed array is only logged; visibility and adapter contents stay as
                // before.
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(result.msg);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}
