/*
 * Handles the building-name search response for the map search screen. On success it pulls the
 * "data" array out of the raw JSON and switches the screen between the suggestion list and the
 * no-result layout. It then hands the same array text to the adapter given at construction. A
 * failed response shows its message as a toast, network errors are ignored, and the keyword is
 * used only in the debug log.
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

// 搜索楼盘结果回调
class SearchMapKeySearchCallback extends NetManager.ResultCallback<StringDataResponse>
{
    final SearchMapBuildingActivity activity;
    final String keyword;
    final SearchAutoAdapter adapter;

    SearchMapKeySearchCallback(SearchMapBuildingActivity owner, String searchText, SearchAutoAdapter searchAutoAdapter)
    {
        activity = owner;
        keyword = searchText;
        adapter = searchAutoAdapter;
       
    }

    @Override
    public void onError(int errorCode, String msg)
    {
    }

    @Override
    public void onResult(StringDataResponse response, ResponseInfo<String> responseInfo)
    {
        if (response.success)
        {
            LogUtil.debug(activity.className, (new StringBuilder("keySearchHouse : name :")).append(keyword).append(" json:").append(responseInfo.result).toString());
            // The array is taken from responseInfo.result, the raw body, and not from the parsed
            // response object.
            String data = JsonUtil.getJsonArray(responseInfo.result, "data");
            LogUtil.debug("searchStr", data);
            try
            {
                // An empty "data" array counts as no result.
                if (TextUtils.isEmpty(data) || "null".equals(data) || new JSONArray(data).length() <= 0)
                {
                    activity.hotLayout.setVisibility(View.GONE);
                    activity.autoListView.setVisibility(View.GONE);
                    activity.noResultLayout.setVisibility(View.VISIBLE);
                } else
                {
                    activity.hotLayout.setVisibility(View.GONE);
                    activity.autoListView.setVisibility(View.VISIBLE);
                    activity.noResultLayout.setVisibility(View.GONE);
                }
                // initKeySearch runs in both branches, including when the text is empty or "null".
                adapter.initKeySearch(data);
            }
            catch (JSONException jsonexception)
            {
                // When the array text cannot be parsed, the exception is only printed. The
                // visibility changes and the adapter call are skipped, so the screen stays as it
                // was.
                jsonexception.printStackTrace();
            }
        } else
        {
            ToastUtil.showToast(response.msg);
        }
    }
}
