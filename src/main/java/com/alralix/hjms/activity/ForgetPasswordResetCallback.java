/*
 * Handles the password-reset reply for ForgetPasswordActivity. On success it marks the reset done,
 * shows a success message, routes on the activity's fromSource value and then finishes the
 * activity. Every route to MainActivity first stores a logged-in flag under the loginInfo
 * preferences. A failed reply shows the server message, and a network error shows a fixed failure
 * text.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.lidroid.xutils.http.ResponseInfo;

class ForgetPasswordResetCallback extends NetManager.ResultCallback<UserResult> {
    final ForgetPasswordActivity activity;

    ForgetPasswordResetCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String result) {
        activity.showTitle("修改失败");
    }

    @Override
    public void onSuccess(UserResult result,
            ResponseInfo<String> info) {
        if (result.getSuccess()) {
            activity.resetCompleted = true;
            activity.showTitle("修改成功");
            // This branch calls equals on fromSource, so fromSource must be non-null here.
            if (activity.fromSource.equals("1")) {
                PreferenceHelper helper = new PreferenceHelper(activity.context, "loginInfo");
                helper.putBoolean("loginstatus", true);
                Intent intent = new Intent(activity.context, MainActivity.class);
                intent.putExtra("login", true);
                activity.launch(intent);
            } else if ("2".equals(activity.fromSource)) {
                // For source "2", the app asks to finish every activity except login, and it
                // closes MainActivity if an instance exists.
                Intent intent = new Intent(activity.context, LoginActivity.class);
                activity.launch(intent);
                HjmsApp.getInstance().finishActivitiesExceptLogin();
                if (null != MainActivity.getInstance()) {
                    MainActivity.getInstance().finish();
                }

            } else if (activity.fromSource.equals("3") && activity.openCityFlag) {
                PreferenceHelper helper = new PreferenceHelper(activity.context, "loginInfo");
                helper.putBoolean("loginstatus", true);
                Intent intent = new Intent(activity.context, MainActivity.class);
                intent.putExtra("login", true);
                activity.launch(intent);
            } else if (activity.fromSource.equals("4")
                    && !TextUtils.isEmpty(activity.app.getCityName())
                    || activity.app.getCityId() != 0) {
                // && binds tighter than ||, so this branch runs for source "4" with a non-empty
                // city name. It also runs for any source not matched above whenever the app holds
                // a non-zero city id.
                PreferenceHelper helper = new PreferenceHelper(activity.context, "loginInfo");
                helper.putBoolean("loginstatus", true);
                Intent intent = new Intent(activity.context, MainActivity.class);
                activity.launch(intent);
            } else {
                // Source "4" gets here only with an empty city name and a zero city id, hence the
                // location failure message.
                if ("4".equals(activity.fromSource)) {
                    activity.showTitle("定位失败");
                }
                Intent intent = new Intent(activity.context, SelectCityActivity.class);
                // The openCity extra is added only for source "3" when the activity has a non-zero
                // city list size.
                if (activity.cityListSize != 0 && activity.fromSource.equals("3")) {
                    intent.putExtra("isOpenCity", "openCity");
                }
                activity.launch(intent);
            }
            // Every success route ends here, so the reset screen always closes after launching the
            // next one.
            activity.finish();
        } else {
            activity.showTitle(result.getMsg());
        }
    }

}
