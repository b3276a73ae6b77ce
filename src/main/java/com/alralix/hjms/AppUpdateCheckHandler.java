/*
 * Receives an update-check result as the message object. When a newer version code is offered, or
 * app.locked is set, it starts UpdateActivity with the download details in its extras. The locked
 * flag is cleared whenever the update screen is launched or a failed check is reported, so each
 * check made while locked gets exactly one visible outcome.
 */
package com.alralix.hjms;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alralix.hjms.activity.UpdateActivity;
import com.alralix.hjms.model.UpdateResponse;
import com.alralix.hjms.util.ToastUtil;

class AppUpdateCheckHandler extends Handler{
    HjmsApp app;
    AppUpdateCheckHandler(HjmsApp app){
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        UpdateResponse response = (UpdateResponse) msg.obj;
        if (response.getSuccess()) {
            // The second branch shows the update screen even for an equal or older version code
            // while locked is set.
            if (response.getData().getAndroid().getVcode() > AppConfig.versionCode||
                    (response.getData().getAndroid().getVcode() <= AppConfig.versionCode && app.locked)) {
                app.locked = false;
                String update_url = response.getData().getAndroid().getUrl();
                Intent intent = new Intent(app.getApplicationContext(),
                        UpdateActivity.class);
                intent.putExtra("force_update",response.getData().getAndroid().isForce());
                intent.putExtra("update_url", update_url);
                // app_name is the last path segment of the URL plus an underscore and the suffix.
                // For example, ".../hjms.apk" gives "hjms.apk_" followed by
                // AppConfig.getAppSuffix().
                intent.putExtra("app_name", update_url.substring(update_url.lastIndexOf("/") + 1)
                        + "_" + AppConfig.getAppSuffix());
                intent.putExtra("app_version", response.getData().getAndroid().getVersion());
                intent.putExtra("app_version_code", response.getData().getAndroid().getVcode());
                intent.putExtra("app_upgrade_text", response.getData().getAndroid().getUpgradeText());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            }
        } else {
            if (app.locked) {
                ToastUtil.show("检测失败");
                app.locked = false;
            }

        }
    }
}
