/*
 * Handles the delete action from the downloads swipe menu. It first removes the building from the
 * per-user building.txt index under the cache directory. Only if that succeeds does it delete the
 * building's detail file and image entry, remove the row from downloadList and switch between the
 * list and the empty layout.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.util.BuildingFileUtil;
import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuListView;

class DownloadMenuItemClickListener implements
		SwipeMenuListView.OnMenuItemClickListener {
	DownloadMenuItemClickListener(MyDownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		Building building = fragment.downloadList.get(position);
		// Only index 0, the delete item added by DownloadMenuCreator, is handled, and any other
		// index does nothing.
		switch (index) {
		case 0:
			// Every path is built as cacheDirectory + "/HuiJin2/" + user id + subpath, so the
			// files are kept separately for each signed-in user.
			boolean isRemoveSuccess = BuildingFileUtil.removeBuilding(
					fragment.hostActivity, building,
					(new StringBuilder(HjmsApp.getInstance()
							.getCacheDirectory()))
							.append("/HuiJin2/")
							.append(HjmsApp.getInstance().getUserData()
									.getUser().getId())
							.append("/building/building.txt").toString());
			// If removal from the index fails, nothing is deleted and the row stays, so the list
			// still matches the index file.
			if (isRemoveSuccess) {
				BuildingFileUtil.deleteFileOrDir((new StringBuilder(HjmsApp
						.getInstance().getCacheDirectory())).append(
						"/HuiJin2/").append(
						HjmsApp.getInstance().getUserData().getUser().getId())
						.append("/buildingDetail/").append(building.id).append(
								"_building.txt").toString());
				BuildingFileUtil.deleteFileOrDir((new StringBuilder(HjmsApp
						.getInstance().getCacheDirectory())).append(
						"/HuiJin2/").append(
						HjmsApp.getInstance().getUserData().getUser().getId())
						.append("/image/").append(building.id).append(
								"_building").toString());
				// The row is removed by position before notifyDataSetChanged so the adapter sees
				// the new list. The emptiness check then decides whether the list or the empty
				// layout is shown.
				fragment.downloadList.remove(position);
				fragment.adapter.notifyDataSetChanged();
				if (fragment.downloadList.size() == 0) {
					fragment.emptyLayout.setVisibility(View.VISIBLE);
					fragment.listView.setVisibility(View.GONE);
				} else {
					fragment.emptyLayout.setVisibility(View.GONE);
					fragment.listView.setVisibility(View.VISIBLE);
				}
			} else {
				fragment.showToast("删除失败");
			}
			break;
		}
	}

	private final MyDownloadFragment fragment;
}
