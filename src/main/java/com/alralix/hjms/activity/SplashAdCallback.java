package com.alralix.hjms.activity;

import com.alralix.hjms.model.BannerResponse;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BuildingFileUtil;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.PicDownloadUtil;
import com.lidroid.xutils.http.ResponseInfo;

class SplashAdCallback extends NetManager.ResultCallback<StringDataResponse> {

	final MainSplashActivity activity;

	SplashAdCallback(MainSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(StringDataResponse response, ResponseInfo<String> info) {
		// Reads the earlier ad.txt into nextAdsResponse before this reply can overwrite it.
		activity.readCachedAds();
		// A reply containing "<html" is not JSON; it is neither cached to ad.txt nor parsed, and
		// any earlier adsResponse is kept.
		if (!info.result.contains("<html")) {
			BuildingFileUtil.writeStringToFile(activity.context, info.result,
					PicDownloadUtil.getImageDir() + "ad.txt");
			activity.adsResponse = JsonUtil.fromJson(info.result,
					BannerResponse.class);
		}
		// Downloads only when the reply succeeded with at least one banner.
		if (activity.adsResponse != null
				&& activity.adsResponse.getSuccess()
				&& activity.adsResponse.getData() != null && activity.adsResponse.getData().size() > 0) {
			activity.compareAndDownloadAds();
		}
	}

	@Override
	public void onError(int code, String msg) {
	}
}
