/*
 * Keeps IndexFragment's overseas menu entry in step with the server's city list. On a successful
 * reply it parses the raw body into cities and scans for the first city whose name equals the
 * fixed overseas name. A match stores that city's id and name on the fragment and adds the menu
 * entry if it is absent. When no city matches, an entry that is already present is removed. Each
 * change updates the menu adapter and redraws the grid, and errors leave the menu unchanged.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.City;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class OverseasCityCallback extends NetManager.ResultCallback<StringDataResponse> {
    final IndexFragment indexFragment;

    OverseasCityCallback(IndexFragment owner) {
        indexFragment = owner;
    }

    @Override
    public void onResult(StringDataResponse response, ResponseInfo<String> responseInfo) {
        if (response.success) {
            // The cities come from responseInfo.result, the raw response body, rather than from
            // the typed response object.
            List<City> list = JsonUtil.parseCities(responseInfo.result);
            int i = 0;
            boolean hasOverseasCity = false;
            // the overseas menu entry is shown only while the city list contains the overseas city
            do {
                if (i >= list.size()) {
                    break;
                }
                if ("海外".equals(list.get(i).getName())) {
                    indexFragment.overseasCityId = list.get(i).getCityId();
                    indexFragment.overseasCityName = list.get(i).getName();
                    hasOverseasCity = true;
                    if (!indexFragment.menuItems.contains(indexFragment.overseasMenuItem)) {
                        indexFragment.menuItems.add(indexFragment.overseasMenuItem);
                        indexFragment.menuAdapter.update(indexFragment.menuItems);
                        indexFragment.menuGrid.postInvalidate();
                    }
                    // Only the first matching city is used; the break ends the scan there.
                    break;
                }
                i++;
            } while (true);
            // Running after the scan, this removes an entry added by an earlier reply once a later
            // city list no longer contains the overseas city.
            if (!hasOverseasCity && indexFragment.menuItems.contains(indexFragment.overseasMenuItem)) {
                indexFragment.menuItems.remove(indexFragment.overseasMenuItem);
                indexFragment.menuAdapter.update(indexFragment.menuItems);
                indexFragment.menuGrid.postInvalidate();
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
    }
}
