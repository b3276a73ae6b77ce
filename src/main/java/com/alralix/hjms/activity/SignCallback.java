/*
 * Handles the reply to a daily sign-in from ScoreStoreActivity. On success it sets the sign-in
 * message text, plays a one-second upward slide on it, attaches a SignAnimationListener and calls
 * loadUserInfo(null); failed replies and errors change nothing.
 */
package com.alralix.hjms.activity;

import android.text.Html;
import android.view.animation.TranslateAnimation;

import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class SignCallback extends NetManager.ResultCallback<UserResult> {
    final ScoreStoreActivity activity;

    SignCallback(ScoreStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserResult result, ResponseInfo<String> responseInfo) {
        if (result.getSuccess()) {
            activity.signAnimationText.setText(Html.fromHtml("<font color=\"#8f8e93\">今日已签到 </font><font color=\"#fd6c33\">+3</font><font color=\"#8f8e93\"> 分</font>"));
            // Moves the text 200 pixels up over 1000 ms, once, and does not keep the end position,
            // so the view snaps back when it finishes.
            activity.signAnimation = new TranslateAnimation(0f, 0f, 0f, -200f);
            activity.signAnimation.setDuration(1000);
            activity.signAnimation.setRepeatCount(0);
            activity.signAnimation.setFillAfter(false);
            activity.signAnimationText.startAnimation(activity.signAnimation);
            activity.signAnimation.setAnimationListener(new SignAnimationListener(this));
            activity.loadUserInfo(null);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}
