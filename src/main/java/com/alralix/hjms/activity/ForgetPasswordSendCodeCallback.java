/*
 * Handles the reply to a verification-code request. The get-code button becomes clickable again in
 * every outcome. On a reply, the server message is shown and the countdown starts unless the reply
 * code is -1.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class ForgetPasswordSendCodeCallback extends NetManager.ResultCallback<UserResult> {
    final ForgetPasswordActivity activity;

    ForgetPasswordSendCodeCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String result) {
        activity.getCodeButton.setClickable(true);
    }

    @Override
    public void onSuccess(UserResult result, ResponseInfo<String> info) {

        activity.showTitle(result.getMsg());
        activity.getCodeButton.setClickable(true);
        // A code of -1 is the only value that suppresses the countdown, so any other code starts
        // it.
        if(result.getCode() != -1)
            activity.countDownTimer.start();
    }

}
