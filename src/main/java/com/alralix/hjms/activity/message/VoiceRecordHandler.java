/*
 * Sends a finished voice recording with its duration through the activity's presenter, reaching
 * the activity through the ChatInputMenuHandler that created it.
 */
package com.alralix.hjms.activity.message;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

class VoiceRecordHandler implements EaseVoiceRecorderView.EaseVoiceRecorderCallback {

	final ChatInputMenuHandler chatHandler;

	VoiceRecordHandler(ChatInputMenuHandler chatHandler) {
		this.chatHandler = chatHandler;
	}

	@Override
	public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
		// Follows the same refresh-then-send order as text messages.
		chatHandler.activity.refreshAgencyMessage();
		chatHandler.activity.messagePresenter.sendWithDuration(voiceFilePath, voiceTimeLength, chatHandler.activity.agencyMessage);
	}

}
