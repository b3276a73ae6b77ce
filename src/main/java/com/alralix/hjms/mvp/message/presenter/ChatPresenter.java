/*
 * Contract for a single chat screen's presenter. It opens a conversation by id and chat type, and
 * loads its messages through the inherited list methods. It also listens for broadcast updates and
 * sends text, forwarded and duration-carrying messages, each with extra attribute data.
 */
package com.alralix.hjms.mvp.message.presenter;

import com.alralix.hjms.mvp.bean.AgencyAttributeBean;
import com.alralix.hjms.mvp.message.ListPresenter;
import com.hyphenate.chat.EMMessage;

public interface ChatPresenter extends ListPresenter {
    /**
     * 打开一条会话，并加载相关消息
     */
    void openChat(String hxid, EMMessage.ChatType chatType);

    /**
     * 注册广播接收者
     */
    void registerReceiver();

    /**
     * 取消注册广播接收者
     */
    void unregisterReceiver();

    /**
     * 发送文本消息
     */
    void sendText(String content, AgencyAttributeBean bean);

    /**
     * 转发消息
     */
    void forwardMessage(String userName, AgencyAttributeBean bean);

    void hideLoading();

    /**
     * 发送带时长的消息
     */
    void sendWithDuration(String filePath, int length, AgencyAttributeBean bean);
}
