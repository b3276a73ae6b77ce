/*
 * Handles send events for messages started by ChatPresenterImpl.sendWithDuration. Queued, success
 * and error each reload the messages, and success and error then show the content view. Progress
 * is only logged.
 */
package com.alralix.hjms.mvp.message.presenter;

import com.alralix.hjms.chat.ChatProxy;
import com.lidroid.xutils.util.LogUtils;

class SendWithDurationCallback extends ChatProxy.SendCallback {

    final ChatPresenterImpl presenter;

    SendWithDurationCallback(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSendSuccess() {
        presenter.refreshMessages();
        presenter.view.showContentView();
    }

    @Override
    public void onSendError(int code, String error) {
        presenter.refreshMessages();
        presenter.view.showContentView();
    }

    @Override
    public void onSendProgress(int progress, String status) {
        LogUtils.v("发送进度是" + status);
    }

    @Override
    public void onSendQueued() {
        presenter.refreshMessages();
    }
}
