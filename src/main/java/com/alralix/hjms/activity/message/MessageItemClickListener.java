/*
 * Handles bubble taps in MessageDetailActivity's chat list. For an image message it opens
 * ShowOrignialImgActivity, passing the image body's local file path as imgUrl. Taps on any other
 * message type do nothing.
 */
package com.alralix.hjms.activity.message;

import android.content.Intent;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

/**
 * 聊天详情：点图片消息的气泡时打开大图；其他消息不处理。
 */
class MessageItemClickListener implements EaseChatMessageList.MessageListItemClickListener {

	final MessageDetailActivity activity;

	MessageItemClickListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBubbleClick(EMMessage message) {
		if (message.getType() == EMMessage.Type.IMAGE) {
			EMImageMessageBody body = (EMImageMessageBody) message.getBody();
			Intent intent = new Intent(activity, ShowOrignialImgActivity.class);
			intent.putExtra("imgUrl", body.getLocalUrl());
			activity.startActivity(intent);
		}
	}
}
