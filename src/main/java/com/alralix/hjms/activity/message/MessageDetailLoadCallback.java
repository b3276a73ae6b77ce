/*
 * Receives the building list for the message detail screen and stores it on the activity. If
 * showAfterLoad was set at construction, it opens the building dialog right away.
 */
package com.alralix.hjms.activity.message;

import com.alralix.hjms.confirmlist.ConfirmListBuildingData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class MessageDetailLoadCallback extends NetManager.ResultCallback<ConfirmListBuildingData> {

	final MessageDetailActivity activity;
	final boolean showAfterLoad;

	MessageDetailLoadCallback(MessageDetailActivity activity, boolean showAfterLoad) {
		this.activity = activity;
		this.showAfterLoad = showAfterLoad;
	}


	@Override
	public void onSuccess(ConfirmListBuildingData bean, ResponseInfo<String> response) {

		// When the response reports failure, hasEstateList and buildingList keep their earlier
		// values.
		if (bean.getSuccess()) {
			activity.hasEstateList = true;
			activity.buildingList = bean.getData();
			if (showAfterLoad) activity.showBuildingDialog();
		}
	}

	/**
	 * Errors leave the activity unchanged.
	 */
	@Override
	public void onError(int errorCode, String operation) {

	}

}
