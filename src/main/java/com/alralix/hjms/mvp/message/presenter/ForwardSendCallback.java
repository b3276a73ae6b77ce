/*
 * Handles send events for forwarded messages from ChatPresenterImpl. Queued, success and error
 * each reload the message list, and success and error also show the content view. Progress is only
 * logged, and unlike ChatSendCallback it never calls showEmptyView.
 */
package com.alralix.hjms.mvp.message.presenter;

import com.alralix.hjms.chat.ChatProxy;
import com.lidroid.xutils.util.LogUtils;

class ForwardSendCallback extends ChatProxy.SendCallback {

    final ChatPresenterImpl presenter;

    ForwardSendCallback(ChatPresenterImpl presenter) {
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
