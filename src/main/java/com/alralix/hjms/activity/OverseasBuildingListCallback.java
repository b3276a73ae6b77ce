/*
 * Applies one page of the overseas building list to OverSeasBuildingActivity. A fresh load
 * replaces the list and resets pageNo, while loadMore appends the page; an empty fresh result
 * calls loadRecommendList. Every success then updates the total-count text, the adapter and the
 * pull-to-load state. An unfiltered, non-empty fresh load also saves the raw body to a cache file
 * on a new thread.
 */
package com.alralix.hjms.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class OverseasBuildingListCallback
		extends ResultCallback<SummaryListResponse> {
	/**
	 * True when this reply is a further page to append, false when it replaces the list.
	 */
	final boolean loadMore;
	final OverSeasBuildingActivity activity;

	OverseasBuildingListCallback(OverSeasBuildingActivity buildingActivity, boolean loadMore) {
		this.activity = buildingActivity;
		this.loadMore = loadMore;
	}

	@Override
	public void onSuccess(
			SummaryListResponse response,
			ResponseInfo<String> responseInfo) {
		activity.buildingListResult = response;

		if (activity.buildingListResult.success) {
			// The raw JSON is kept on the activity for BuildingDetailSaveTask to read from its
			// background thread.
			activity.unusedString = responseInfo.result;

			if (loadMore) {
				// Appends onto the list the adapter already shows, so earlier pages stay in place.
				for (int i = 0; i < activity.buildingListResult.getData().size(); i++) {
					activity.buildingList.add(activity.buildingListResult
							.getData().get(i));
				}
			} else {
				// pageNo is set to 1 here and moved forward below when more pages exist, so a
				// fresh load that has a second page leaves pageNo at 2.
				activity.pageNo = 1;
				activity.buildingList = activity.buildingListResult.getData();
				if ((activity.buildingList != null)
						&& (activity.buildingList.size() != 0)) {
					activity.buildingCountLayout
							.setVisibility(View.VISIBLE);
					activity.buildingCountLayout
							.setBackgroundColor(
									Color.parseColor("#efeff4"));
					activity.noResultLayout.setVisibility(View.GONE);

					// Only the unfiltered list is cached to a file
					if ((activity.featureId == -1)
							&& (activity.acreageId == -1)
							&& (activity.priceId == -1)
							&& (activity.districtId == -1)
							&& (activity.platId == -1)
							&& (activity.bedroomId == -1)
							&& (activity.trystCar == -1)
							&& (TextUtils.isEmpty(activity.propertyId))
							&& (StringUtils.isEmpty(activity.searchName))
							&& (StringUtils.isEmpty(activity.priceMinText))
							&& (StringUtils.isEmpty(activity.priceMaxText)))
						new Thread(
								new BuildingDetailSaveTask(
												this)).start();
				} else {
					activity.loadRecommendList();
				}
			}

			activity.pendingSelect = activity.buildingListResult
					.getPage().getTotalCount();
			activity.buildingCountText.setText("共有"
					+ activity.pendingSelect + "个楼盘");
			activity.buildingAdapter.update(activity.buildingList);
			activity.stopListLoading();

			// pageNo advances only when hasMorePages is true. Otherwise pull-to-load is disabled
			// for a non-empty list, or hidden entirely for an empty or null one.
			if (activity.hasMorePages(activity.buildingListResult
					.getPage())) {
				activity.pageNo = (1 + activity.pageNo);
				activity.listView.setPullLoadEnable(true);
			} else if ((activity.buildingList != null)
					&& (activity.buildingList.size() != 0)) {
				activity.listView.setPullLoadEnable(false);
			} else {
				activity.listView.setPullLoadHide();
			}
		} else {
			activity.stopListLoading();
			ToastUtil.show(activity.buildingListResult.msg);
		}
	}

	@Override
	public void onError(int code, String message) {
		activity.stopListLoading();
	}
}
