/*
 * Opens building details from the favorites list, unless the entry's status is "expired" or
 * "finished". Click positions are shifted down by one before favoriteEstates is indexed, so
 * position 1 reads element 0.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.bean.house.BannerInfo;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	FavoriteItemClickListener(MyFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if ("expired".equals(fragment.favoriteEstates.get(position - 1)
				.getStatus())
				|| "finished"
						.equals(fragment.favoriteEstates.get(position - 1)
								.getStatus())) {
			fragment.showToast("该楼盘合作已到期，无法查看楼盘详情。你可通过长按楼盘列表取消收藏。");
		} else {
			Intent intent = new Intent(fragment.hostActivity,
					BuildingDetailNewActivity.class);
			// isDownload false marks this as a non-downloaded entry. Only the id is passed,
			// without the image and map URLs that the downloads path sends.
			intent.putExtra("isDownload", false);
			intent.putExtra("buildingId",
					fragment.favoriteEstates.get(position - 1).getId());
			fragment.launch(intent);
		}
	}

	private final MyFavoriteFragment fragment;
}
