// Stands in for EaseUI (the Hyphenate chat UI kit): a voice message row showing the recording's length.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class EaseChatRowVoice extends EaseChatRow {

    private final TextView lengthView;

    public EaseChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        lengthView = new TextView(context);
        bubble.addView(lengthView);
    }

    @Override
    protected void onSetUpView() {
        lengthView.setText("语音 " + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"");
    }
}
