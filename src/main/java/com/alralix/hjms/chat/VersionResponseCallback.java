/*
 * Receives the version-check reply for UpdateChecker. A non-null result is stored on the checker
 * and sent to its handler as the message object. On success or error, the checker's dialog is then
 * closed through notifyFailure.
 */
package com.alralix.hjms.chat;

import android.os.Message;

import com.alralix.hjms.model.UpdateResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class VersionResponseCallback extends NetManager.ResultCallback<UpdateResponse> {
    VersionResponseCallback(UpdateChecker checker) {
        this.checker = checker;
    }

    final UpdateChecker checker;

    @Override
    public void onSuccess(UpdateResponse response, ResponseInfo<String> info) {
        checker.versionInfo = response;
        if (checker.versionInfo != null) {
            Message message = new Message();
            message.obj = checker.versionInfo;
            checker.handler.sendMessage(message);
        }
        checker.notifyFailure();
    }

    @Override
    public void onError(int errorCode, String msg) {
        checker.notifyFailure();
    }
}
