/*
 * Handles splash message 1. If appVersion is empty or differs from AppConfig.VERSION_NAME, it
 * opens IntroductActivity, sets the isFirst and meselfFirst flags and finishes. Otherwise it
 * continues with checkLoginAndLocate.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.util.PreferenceHelper;

class SplashHandler extends Handler {

	final MainSplashActivity activity;

	SplashHandler(MainSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				PreferenceHelper firstLogin = new PreferenceHelper(
						activity.context, "firstLogin"); // 用户是否第一次登录的存储
				// adPrefs is stored on the activity rather than in a local, and it is assigned
				// before either branch runs.
				activity.adPrefs = new PreferenceHelper(activity.context,
					    "meselfLogin");

                if (TextUtils.isEmpty(activity.appVersion)
                        || !activity.appVersion.equals(AppConfig.VERSION_NAME)) { // 首次启动或版本已变化
                    //版本不一样，就去到引导页。
                    activity.launch(new Intent(activity.context,
                            IntroductActivity.class));
                    firstLogin.putBoolean("isFirst", true);
                    activity.adPrefs.putBoolean("meselfFirst",true);
                    activity.finish();
                } else {
					activity.checkLoginAndLocate();
                }
				break;
		}
	}
}
