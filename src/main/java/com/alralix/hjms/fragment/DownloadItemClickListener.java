/*
 * Opens the detail screen for a downloaded building when its row is tapped, unless the building's
 * status shows its cooperation is over. The row is read from the fragment's downloadList using the
 * raw click position, so that list and the adapter must stay in step.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.bean.house.Building;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {
	DownloadItemClickListener(MyDownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A status of "expired" or "finished" blocks navigation and shows a toast that points the
		// user to the swipe-delete instead.
		if ("expired".equals(fragment.downloadList.get(position)
				.getStatus())
				|| "finished"
						.equals(fragment.downloadList
								.get(position).getStatus())) {
			fragment.showToast("该楼盘合作已到期，无法查看楼盘详情。你可通过左滑列表删除楼盘。");
		} else {
			Intent intent = new Intent(fragment.hostActivity,
					BuildingDetailNewActivity.class);
			// isDownload true marks the building as a downloaded entry, and the image and map URLs
			// are sent along with the id.
			intent.putExtra("isDownload", true);
			intent.putExtra("buildingId",
					fragment.downloadList.get(position).id);
			intent.putExtra("imgurl",
					fragment.downloadList.get(position).getUrl());
			intent.putExtra("mapImgUrl", fragment.downloadList
					.get(position).getMapImgUrl());
			fragment.launch(intent);
		}
	}

	private final MyDownloadFragment fragment;
}
