/*
 * Checks the server for a newer app version on a new thread. startCheck stores the lock value and
 * starts run. If a callback is set, run waits half a second and sends a version request, whose
 * reply goes to VersionResponseCallback. setCallback must be called before startCheck, or run does
 * nothing.
 */
package com.alralix.hjms.chat;

import android.app.Dialog;
import android.os.Handler;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.model.UpdateResponse;
import com.alralix.hjms.net.NetManager;

import java.util.HashMap;

public class UpdateChecker implements AppConstants, ApiPaths, Runnable {

    LoadingDialog callback;
    Dialog dialog;
    Handler handler;
    UpdateResponse versionInfo;
    private Boolean lock;

    public UpdateChecker(Handler handler) {
        this.handler = handler;
    }

    public void startCheck(boolean locked) {
        this.lock = locked;
        new Thread(UpdateChecker.this).start();
    }

    public void setCallback(LoadingDialog callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        try {
            if (callback != null) {
                // Autoboxing turns the boolean into one of the two shared Boolean instances, so
                // checks started with the same value share one monitor and run one at a time.
                synchronized (lock) {
                    Thread.sleep(500L);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("messagename", "api/msversion/android");
                    params.put("vcode", String.valueOf(AppConfig.versionCode));
                    params.put("source", "1");
                    NetManager.create().sendRequest(params, new NetManager.ApiCallback<UpdateResponse>(UpdateResponse.class, new VersionResponseCallback(this), callback, false, false));
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupted sleep, ends the check by closing the dialog,
            // and nothing is reported to the handler.
            notifyFailure();
        }
    }

    final void notifyFailure() {
        if (callback instanceof MainActivity) {
            ((MainActivity) callback).runOnUiThread(new DismissDialogTask(this));
        }
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
