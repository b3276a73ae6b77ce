/*
 * Connects the chat input menu to MessageDetailActivity. Typed text is length-checked, reported,
 * and sent through the activity's presenter. Press-to-speak touches go to the voice recorder view,
 * and each touch gets a new VoiceRecordHandler that sends the finished recording.
 */
package com.alralix.hjms.activity.message;

import android.view.MotionEvent;
import android.view.View;

import com.alralix.hjms.util.LogUtil;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

class ChatInputMenuHandler implements EaseChatInputMenu.ChatInputMenuListener {


	final MessageDetailActivity activity;

	ChatInputMenuHandler(MessageDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSendMessage(String content) {
		// Text of exactly 450 characters is still sent; 451 or more only shows the limit message
		// and nothing is sent.
		if (content.toString().length() > 450) {
			activity.showTitle("你最多可输入450字");
		} else {
			activity.reportPageEvent(activity, "PAGE_LTXQ",
					"EVENT_WZLT");
			// Runs before sendText, which reads activity.agencyMessage.
			activity.refreshAgencyMessage();
			//发送文字消息
			activity.messagePresenter.sendText(content, activity.agencyMessage);
		}
	}

	@Override
	public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {

		return activity.voiceRecorderView.onPressToSpeakBtnTouch(v, event, new VoiceRecordHandler(this));
	}

	@Override
	public void onBigExpressionClicked(EaseEmojicon emojicon) {
		LogUtil.debug("prf", "name " + emojicon.getName() + "--" + emojicon.getIdentityCode());
	}
}
