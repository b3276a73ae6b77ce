package com.alralix.hjms.fragment;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.BuildingFileUtil;

/**
 * Background task that writes the building list response to a local cache file.
 */
class BuildingDetailSaveTask implements Runnable {

    private final HouseBuildingListCallback listener;

    BuildingDetailSaveTask(HouseBuildingListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String path = HjmsApp.getInstance().getCacheDirectory() + "/HuiJin2/"
                + HjmsApp.getInstance().getUserData().getUser().getId() + "/buildingDetail/" + listener.fragment.cityId + "_building.txt";
        BuildingFileUtil.writeStringToFile(listener.fragment.hostActivity, listener.fragment.pendingText, path);
    }
}
