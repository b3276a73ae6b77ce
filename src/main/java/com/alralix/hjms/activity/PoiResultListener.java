package com.alralix.hjms.activity;

import android.content.Context;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * Chains six POI searches. poiSearchStep, handled from 1, picks which count this result fills and
 * which keyword is searched next.
 */
class PoiResultListener implements OnGetPoiSearchResultListener {
    final BuildingDetailNewActivity activity;

	PoiResultListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A result that arrives while the activity is inactive is dropped, and no further search
		// is started.
		if (result != null && activity.isActive((Context) activity)) {
			// 获取检索结果
			int totalnumber = result.getTotalPoiNum();
			switch (activity.poiSearchStep) {
			case 1:
				activity.trafficCount = totalnumber;
				activity.poiSearchStep++;
				activity.searchPoi("地铁");
				break;
			case 2:
				activity.subwayCount = totalnumber;
				activity.poiSearchStep++;
				activity.searchPoi("银行");
				// The traffic label sums the first two counts. For example, 12 and 3 show
				// "交通\n15".
				int total = activity.trafficCount + activity.subwayCount;
				activity.trafficView.setText("交通\n" + total);
				break;
			case 3:
				activity.bankCount = totalnumber;
				activity.poiSearchStep++;
				activity.searchPoi("购物");
				break;
			case 4:
				activity.shoppingCount = totalnumber;
				activity.poiSearchStep++;
				// The life label sums the bank and shopping counts.
				total = activity.bankCount + activity.shoppingCount;
				activity.lifeView.setText("生活\n" + total);
				activity.searchPoi("学校");
				break;
			case 5:
				activity.schoolCount = totalnumber;
				activity.poiSearchStep++;
				activity.educationView.setText("教育\n" + activity.schoolCount);
				activity.searchPoi("医院");
				break;
			// Last step: the step is not advanced and no further search starts.
			case 6:
				activity.hospitalCount = totalnumber;
				activity.medicalView.setText("医疗\n" + activity.hospitalCount);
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
	public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
	}
}
