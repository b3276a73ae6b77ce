/*
 * Reacts to a text send started by ChatPresenterImpl.sendText. When the message is queued, sent or
 * fails, it reloads the message list, and success and failure also switch the view back to
 * content. Progress events are only logged, apart from a showEmptyView call.
 */
package com.alralix.hjms.mvp.message.presenter;

import com.alralix.hjms.chat.ChatProxy;
import com.lidroid.xutils.util.LogUtils;

class ChatSendCallback extends ChatProxy.SendCallback {

    final ChatPresenterImpl presenter;

    ChatSendCallback(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSendSuccess() {
        // Success and error run the same three steps, so the view ends in the same state either
        // way.
        presenter.refreshMessages();
        presenter.view.showEmptyView();
        presenter.view.showContentView();
    }

    @Override
    public void onSendError(int code, String error) {
        presenter.refreshMessages();
        presenter.view.showEmptyView();
        presenter.view.showContentView();
    }

    @Override
    public void onSendProgress(int progress, String status) {
        LogUtils.v("发送进度是" + status);
        presenter.view.showEmptyView();
    }

    @Override
    public void onSendQueued() {
        presenter.refreshMessages();
    }
}
