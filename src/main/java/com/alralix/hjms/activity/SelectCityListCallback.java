/*
 * On a successful city list response, parses the raw JSON into city models, sorts them with the
 * activity's comparator and hands the sorted list to the city adapter. Failures and errors leave
 * the list unchanged.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Collections;

//城市列表回调
class SelectCityListCallback extends NetManager.ResultCallback<StringDataResponse>
{
    final SelectCityActivity activity;

    SelectCityListCallback(SelectCityActivity owner)
    {
        activity = owner;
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
            activity.cities = activity.toCityModels(JsonUtil.parseCities(responseInfo.result));
            // The sort runs in place on activity.cities, so the stored list is already sorted
            // before the adapter receives it.
            Collections.sort(activity.cities, activity.cityComparator);
            activity.cityAdapter.update(activity.cities);
        }
    }
}
