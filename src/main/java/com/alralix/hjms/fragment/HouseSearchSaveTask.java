/*
 * Writes the stored house filter response text to a per-user, per-city file under the app cache
 * directory, on whichever thread runs the task.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.BuildingFileUtil;

class HouseSearchSaveTask implements Runnable {

    final HouseDistrictCallback callback;

    HouseSearchSaveTask(HouseDistrictCallback districtCallback) {
        this.callback = districtCallback;
    }

    @Override
    public void run() {
        // filterText and cityId are read when the task runs, not when it is created. For user 7
        // and city 3, the path ends in HuiJin2/7/buildingDetail/3_searchbuilding.txt.
        BuildingFileUtil.writeStringToFile(this.callback.fragment.hostActivity, this.callback.fragment.filterText, HjmsApp.getInstance().getCacheDirectory() + "/HuiJin2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/buildingDetail/" + this.callback.fragment.cityId + "_searchbuilding.txt");
    }
}
