/*
 * Writes the raw building-list JSON that the activity keeps in unusedString to a cache file;
 * OverseasBuildingListCallback starts it on a new thread.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.BuildingFileUtil;

class BuildingDetailSaveTask implements Runnable {
	final OverseasBuildingListCallback listener;

	BuildingDetailSaveTask(
			OverseasBuildingListCallback callback) {
		this.listener = callback;
	}

	@Override
	public void run() {
		// The path is cacheDir/Northwind2/<userId>/buildingDetail/<cityId>_building.txt, so each
		// user and city gets its own file.
		BuildingFileUtil.writeStringToFile(
				this.listener.activity.self,
				this.listener.activity.unusedString,
				HjmsApp.getInstance()
						.getCacheDirectory()
						+ "/Northwind2/"
						+ HjmsApp.getInstance()
								.getUserData().getUser()
								.getId() + "/buildingDetail/"
						+ this.listener.activity.cityId
						+ "_building.txt");
	}
}
