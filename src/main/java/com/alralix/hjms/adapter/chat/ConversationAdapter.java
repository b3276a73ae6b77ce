package com.alralix.hjms.adapter.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.adapter.BaseListAdapter;
import com.alralix.hjms.adapter.ViewHolderUtils;
import com.alralix.hjms.db.DbOperator;
import com.alralix.hjms.mvp.bean.EaseUserBean;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.ImageOptions;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.Date;
import java.util.List;

/**
 * 会话列表适配器
 */
public class ConversationAdapter extends BaseListAdapter<EMConversation> implements ImageOptions {


    public ConversationAdapter(Context context, List<EMConversation> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(View convertView, int position) {
        EMConversation conversation = items.get(position);
        // The row is reused when available. Child views come through
        // ViewHolderUtils.findViewCached instead of a holder class.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ease_row_chat_history, null);
        }
        ImageView ivHead = (ImageView) ViewHolderUtils.findViewCached(convertView, R.id.iv_head);
        ImageView ivMsgState = (ImageView) ViewHolderUtils.findViewCached(convertView, R.id.iv_msg_state);
        TextView tvTitle = (TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_title);
        TextView tvName = (TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_name);
        TextView tvTime = (TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_time);
        TextView tvMessage = (TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_message);
        TextView tvUnreadCount = (TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_unread_msg_number);

        EMMessage lastMessage = conversation.getLastMessage();
        // The avatar is looked up by the last message's user name in the local table. Quotes are
        // doubled as in ChatMessageAdapter.
        imageLoader.displayImage( DbOperator.getInstance(context).queryJoinedWhere(EaseUserBean.class.getSimpleName(), "username = '" + String.valueOf(conversation.getLastMessage().getUserName()).replace("'", "''") + "'", "head_url"), ivHead, msgHeadOptions);

        //显示未读消息数
        if (conversation.getUnreadMsgCount() > 0) {
            // Counts above 99 are capped, so 150 shows "99+". With no unread messages the badge is
            // INVISIBLE, not GONE, so it keeps its space.
            tvUnreadCount.setVisibility(View.VISIBLE);
            if (conversation.getUnreadMsgCount() > 99) {
                tvUnreadCount.setText(99 + "+");
            } else {
                tvUnreadCount.setText(String.valueOf(conversation.getUnreadMsgCount()));
            }
        } else {
            tvUnreadCount.setVisibility(View.INVISIBLE);
        }
        // Title, name, time and preview are only bound when the conversation holds at least one
        // message.
        if (conversation.getAllMsgCount() != 0) {
            String userName = DbOperator.getInstance(context).queryJoinedWhere(EaseUserBean.class.getSimpleName(), "username = '" + String.valueOf(conversation.getLastMessage().getUserName()).replace("'", "''") + "'", "nickname");/* 对方昵称 */
            //会话类型判断（确客或客户）
            if (tvTitle.getVisibility() != View.VISIBLE) tvTitle.setVisibility(View.VISIBLE);
            // A user name containing "confirm" marks the peer as 确客. Every other name is shown as
            // 客户.
            if (conversation.getLastMessage().getUserName().contains("confirm")) {
                tvTitle.setText("确客");
                tvTitle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.im_confirm_bg));
            } else {
                tvTitle.setText("客户");
                tvTitle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.im_customer_bg));
            }
            // When no nickname is stored, the raw user name is shown.
            if (!TextUtils.isEmpty(userName)) {
                tvName.setText(userName);
            } else {
                tvName.setText(conversation.getLastMessage().getUserName());
            }
            tvTime.setText(DateTimeUtils.formatListTime(new Date(lastMessage.getMsgTime())));
            //内容合成SpannableString类型
            if (lastMessage.getType() == EMMessage.Type.VOICE) {
                // Voice and image get fixed placeholders. Text goes through EaseSmileUtils so
                // emoji codes render as images.
                tvMessage.setText("[语音]");
            } else if (lastMessage.getType() == EMMessage.Type.IMAGE) {
                tvMessage.setText("[图片]");
            } else if (lastMessage.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody txtBody = (EMTextMessageBody) lastMessage.getBody();
                tvMessage.setText(EaseSmileUtils.getSmiledText(MainActivity.appContext, txtBody.getMessage()),
                        TextView.BufferType.SPANNABLE);
            }
            // The failure icon appears only for a sent last message whose status is FAIL.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                ivMsgState.setVisibility(View.VISIBLE);
            } else {
                ivMsgState.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
