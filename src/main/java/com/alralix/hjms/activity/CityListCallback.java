/*
 * Uses a city list reply to fill in the coordinates of the app's current city. The raw reply text
 * is parsed into City objects, and the first one whose id equals HjmsApp's city id supplies the
 * latitude and longitude.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.City;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class CityListCallback extends NetManager.ResultCallback<StringDataResponse> {

	final MainActivity activity;

	CityListCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(StringDataResponse response, ResponseInfo<String> info) {
		if (response.success) {
			// Parses info.result, the raw body, rather than the typed response object.
			List<City> cities = JsonUtil.parseCities(info.result);
			for (int i = 0; i < cities.size() ; i++) {
				if (HjmsApp.getInstance().getCityId()==cities.get(i).getCityId()) {
					HjmsApp.getInstance().setCityLatitude(cities.get(i).getLatitude());
					HjmsApp.getInstance().setCityLongitude(cities.get(i).getLongitude());
					// Stops at the first match. With no match, or a failed reply, the stored
					// coordinates stay as they were.
					return;
				}
			}

		}
	}

	@Override
	public void onError(int code, String msg) {

	}
}
