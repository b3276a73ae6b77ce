/*
 * Turns a grouped city search response into one map marker per city group, each drawn from an
 * inflated layout that is captured as a bitmap. The parsed groups are kept on the activity in
 * schoolItems. Each marker's extra bundle carries the group's index in that list, so a later
 * marker tap can look the group up. Replies that arrive after the activity is gone are dropped.
 */
package com.alralix.hjms.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.CityMapBean;
import com.alralix.hjms.bean.house.CityMapDoc;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

class AreaMarkersCallback extends NetManager.ResultCallback<StringDataResponse> {

	final HouseAroundActivity activity;

	AreaMarkersCallback(HouseAroundActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(StringDataResponse result, ResponseInfo<String> responseInfo) {
		if (activity.isActivityAlive(activity)) {
			if (result.success) {
				CityMapBean response = JsonUtil.fromJson(responseInfo.result, CityMapBean.class);
				// The marker loop below indexes this list, so the pos value in each bundle matches
				// the group order here.
				activity.schoolItems = response.getData().getResult().getGrouped().getCityId().getGroups();
				for (int i = 0 ; i < activity.schoolItems.size() ; i++) {
					String owerDescribe = activity.schoolItems.get(i).getDoclist().getNumFound();// 拥有房源数量
					// Each group must hold at least one doc, because the first doc supplies the
					// marker's city name and coordinates.
					CityMapDoc mCityMapDoc = activity.schoolItems.get(i).getDoclist().getDocs().get(0);
					LatLng latLng = new LatLng(mCityMapDoc.getCityLatitude(), mCityMapDoc.getCityLongitude());
					String addressName = mCityMapDoc.getCityName();
					Bundle b = new Bundle();
					// isMy 1 marks a city-level area marker, while the building callback uses 3.
					b.putInt("isMy", 1);
					b.putInt("pos", i);
					View pop = activity.inflater2.inflate(R.layout.layout_map_area_marker, null);
					LinearLayout view = ((LinearLayout) pop.findViewById(R.id.area_pop));
					TextView tv = ((TextView) view.findViewById(R.id.tv_area_name));
					tv.setText(addressName);
					TextView countView = ((TextView) view.findViewById(R.id.tv_build_number));
					countView.setText(owerDescribe);
					// The inflated view is never added to a window, so it is drawn into a bitmap
					// for the marker icon.
					Bitmap bmp = activity.captureView(view);
					BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bmp);
					MarkerOptions ooC = new MarkerOptions().position(latLng).title(addressName).visible(true).icon(bd).extraInfo(b);
					activity.baiduMap.addOverlay(ooC);

				}

			}
			else {
				activity.showTitle(result.msg);
			}
		}

	}

	@Override
	public void onError(int errorCode, String msg) {
		// A failed request adds no markers and leaves schoolItems as it was.
		activity.showTitle("获取楼盘信息失败");
	}

}
