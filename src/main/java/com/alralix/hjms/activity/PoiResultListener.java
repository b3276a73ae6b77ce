/*
 * Each result starts the next keyword search from this callback, so the six searches run one after
 * another and the four counters on screen fill in order.
 */
package com.alralix.hjms.activity;

import android.content.Context;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * Chains six POI searches. searchIndex, handled from 1, picks which count this result fills and
 * which keyword is searched next.
 */
class PoiResultListener implements OnGetPoiSearchResultListener {
    final BuildingDetailNewActivity activity;

	PoiResultListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or a dead activity ends the chain, since no next search is started.
		if (result != null && activity.isActivityAlive((Context) activity)) {
			// 获取检索结果
			int totalnumber = result.getTotalPoiNum();
			switch (activity.searchIndex) {
			case 1:
				activity.tempA = totalnumber;
				activity.searchIndex++;
				activity.searchNearby("地铁");
				break;
			case 2:
				activity.tempB = totalnumber;
				activity.searchIndex++;
				activity.searchNearby("银行");
				// Traffic sums the first search with the 地铁 one, e.g. 12 and 5 show 17. Later
				// cases pair 银行 with 购物, and show 学校 and 医院 alone.
				int total = activity.tempA + activity.tempB;
				activity.infoText1.setText("交通\n" + total);
				break;
			case 3:
				activity.tempC = totalnumber;
				activity.searchIndex++;
				activity.searchNearby("购物");
				break;
			case 4:
				activity.tempX = totalnumber;
				activity.searchIndex++;
				total = activity.tempC + activity.tempX;
				activity.infoText2.setText("生活\n" + total);
				activity.searchNearby("学校");
				break;
			case 5:
				activity.tempY = totalnumber;
				activity.searchIndex++;
				activity.infoText3.setText("教育\n" + activity.tempY);
				activity.searchNearby("医院");
				break;
			// The sixth result starts no search, which ends the chain; an index outside 1 to 6 is
			// ignored.
			case 6:
				activity.tempZ = totalnumber;
				activity.infoText4.setText("医疗\n" + activity.tempZ);
				break;

			default:
				break;
			}

		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// 获取Place详情页检索结果
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {
	}
}
