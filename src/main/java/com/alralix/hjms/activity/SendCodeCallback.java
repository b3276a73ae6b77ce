/*
 * Handles the reply to a verification code request. The server message is always shown; code -1
 * makes the button clickable again, and any other code starts codeTimer.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class SendCodeCallback extends NetManager.ResultCallback<UserResult> {
    final RegisterActivity activity;

    SendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserResult result, ResponseInfo<String> info) {
        activity.showTitle(result.getMsg());
        if (result.getCode() == -1) {
            activity.codeButton.setClickable(true);
        } else {
            activity.codeTimer.start();
        }
    }

    @Override
    public void onError(int code, String message) {
        // On error the button is re-enabled so the user can ask for a code again.
        activity.codeButton.setClickable(true);
        activity.showTitle("发送失败");
    }
}
