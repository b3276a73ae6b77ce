/*
 * Applies a list reply to OverSeasBuildingActivity. On success it sets recommendMode to 1, shows
 * the no-result layout together with the rows, hides the count bar and hands the parsed rows to
 * the adapter. A failed reply shows its message as a toast.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class BuildingSearchCallback extends
		ResultCallback<StringDataResponse> {
	final OverSeasBuildingActivity activity;

	BuildingSearchCallback(
			OverSeasBuildingActivity buildingActivity) {
		this.activity = buildingActivity;
	}

	@Override
	public void onSuccess(StringDataResponse response,
			ResponseInfo<String> responseInfo) {
		if (response.success) {
			// The rows come from the raw body parsed again as SummaryListResponse; the
			// StringDataResponse is only read for success and msg.
			SummaryListResponse summaryListResponse = JsonUtil
					.fromJson(responseInfo.result,
							SummaryListResponse.class);
			// recommendMode 1 marks the list as filled by this reply, and the no-result layout
			// stays visible while the count bar is hidden.
			activity.recommendMode = 1;
			activity.noResultLayout.setVisibility(View.VISIBLE);
			activity.buildingCountLayout.setVisibility(View.GONE);
			activity.buildingList = summaryListResponse.getData();
			activity.buildingAdapter.update(this.activity.buildingList);
			activity.stopListLoading();
		} else {
			// Both branches and onError call stopListLoading, so loading ends however the request
			// turns out.
			activity.stopListLoading();
			ToastUtil.show(response.msg);
		}
	}

	@Override
	public void onError(int code, String message) {
		activity.stopListLoading();
	}
}
