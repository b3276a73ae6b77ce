/*
 * Processes incoming chat messages in three steps. It syncs each sender's nickname and avatar URL,
 * taken from message attributes, into the local EaseUserBean table. It then sends two broadcasts
 * per distinct sender, and finally passes every message to the chat presenter unless
 * MessageDetailActivity is on top. The database helper and the app are reached through
 * HjmsApp.instance.
 */
package com.alralix.hjms;

import android.content.Intent;

import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.mvp.bean.EaseUserBean;
import com.alralix.hjms.db.DbOperator;
import com.alralix.hjms.util.ToastUtil;
import com.hyphenate.chat.EMMessage;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

class ChatMessageListener extends ChatProxy.MessageListener {
    ChatConnectListener listener;

    ChatMessageListener(ChatConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessagesReceived(List<EMMessage> messages) {
        LogUtils.v("收到消息" + messages);
        // Collects distinct sender ids in sorted order. Each id is added before any continue, so
        // skipped messages still get broadcasts.
        Set<String> set = new TreeSet<>();
        for (int i = 0; i < messages.size(); i++) {
           EMMessage message = messages.get(i);
            set.add(message.getFrom());
            EaseUserBean bean = new EaseUserBean();
            bean.setUsername(messages.get(i).getFrom());
            // The nickname falls back to the sender id, and the avatar URL to an empty string,
            // when the attributes are absent.
            bean.setNickname(messages.get(i).getStringAttribute("ChatUserNick", messages.get(i).getFrom()));
            bean.setHead_url(messages.get(i).getStringAttribute("ChatUserPic", ""));
            // quotes doubled so the sender id stays inside the SQL string literal
            String escapedFrom = messages.get(i).getFrom().replace("'", "''");
            String old_nickname = DbOperator.getInstance(HjmsApp.instance).queryJoinedWhere(EaseUserBean.class.getSimpleName(),"username = '" + escapedFrom+"'","nickname");
            String head_url = DbOperator.getInstance(HjmsApp.instance).queryJoinedWhere(EaseUserBean.class.getSimpleName(),"username = '" + escapedFrom+"'","head_url");
            head_url = head_url == null?"":head_url;
            // A null nickname is taken to mean no stored row, so a new one is inserted. A stored
            // null head_url was turned into an empty string just above so the equals comparisons
            // work.
            if(old_nickname == null)
                DbOperator.getInstance(HjmsApp.instance).insertObjectSync(bean);
            else {
                // Only the columns that differ are updated. When both match, the message needs no
                // write.
                if (old_nickname.equals(bean.getNickname()) && head_url.equals(bean.getHead_url())){
                    continue;
                }else if (!old_nickname.equals(bean.getNickname()) && head_url.equals(bean.getHead_url())){
                    DbOperator.getInstance(HjmsApp.instance).updateColumn(EaseUserBean.class.getSimpleName(),
                            " where username = '" + escapedFrom+"'","nickname",bean.getNickname());
                }else if (old_nickname.equals(bean.getNickname()) && !head_url.equals(bean.getHead_url())){
                    DbOperator.getInstance(HjmsApp.instance).updateColumn(EaseUserBean.class.getSimpleName(),
                            " where username = '" + escapedFrom+"'","head_url",bean.getHead_url());
                }else {
                    DbOperator.getInstance(HjmsApp.instance).updateColumn(EaseUserBean.class.getSimpleName(),
                            " where username = '" + escapedFrom+"'","nickname",bean.getNickname());
                    DbOperator.getInstance(HjmsApp.instance).updateColumn(EaseUserBean.class.getSimpleName(),
                            " where username = '" + escapedFrom+"'","head_url",bean.getHead_url());
                }
            }
        }
        // Each sender triggers a message_detail_action broadcast carrying its id, plus a notify
        // broadcast, so the notify broadcast repeats once per sender.
        for (String s : set) {
            Intent intent = new Intent("message_detail_action");
            intent.putExtra("sendUser", s);
            listener.app.sendBroadcast(intent);
            Intent notifyIntent = new Intent("com.alralix.hjms.NOTIFY_ACTION");
            notifyIntent.putExtra("isNotify", "isNotify");
            listener.app.sendBroadcast(notifyIntent);
        }
        String runningActivityName = ToastUtil.getTopActivityName(HjmsApp.instance);
        // When the detail screen is on top, no message is passed to the presenter. The top
        // activity's name is compared as a simple class name.
        if ("MessageDetailActivity".equals(runningActivityName)) {
            //如果当前聊天详情已经显示则不处理
        } else {
            for (EMMessage message : messages) {
                    ChatProxy.getInstance().getPresenter().onNewMessage(message);
            }
        }
    }

}
