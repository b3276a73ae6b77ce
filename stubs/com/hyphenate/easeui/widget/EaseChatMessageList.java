// Stands in for EaseUI (the Hyphenate chat UI kit): a list of one conversation's messages, drawn with the chat rows.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {

    /**
     * 点击消息气泡
     */
    public interface MessageListItemClickListener {
        void onBubbleClick(EMMessage message);
    }

    private final MessageAdapter adapter = new MessageAdapter();
    private String toChatUsername;
    private List<EMMessage> messages = new ArrayList<EMMessage>();

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示与 toChatUsername 的会话
     */
    public void init(String toChatUsername) {
        this.toChatUsername = toChatUsername;
        setAdapter(adapter);
        refresh();
    }

    /**
     * 重新读取会话消息并滚到最后一条
     */
    public void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            setSelection(messages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 6;
        }

        /**
         * 文字、图片、语音各分收发两种
         */
        @Override
        public int getItemViewType(int position) {
            EMMessage message = messages.get(position);
            int kind = message.getType() == EMMessage.Type.IMAGE ? 1 : message.getType() == EMMessage.Type.VOICE ? 2 : 0;
            return kind * 2 + (message.direct() == EMMessage.Direct.RECEIVE ? 0 : 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null) {
                if (message.getType() == EMMessage.Type.IMAGE) {
                    row = new EaseChatRowImage(getContext(), message, position, this);
                } else if (message.getType() == EMMessage.Type.VOICE) {
                    row = new EaseChatRowVoice(getContext(), message, position, this);
                } else {
                    row = new EaseChatRowText(getContext(), message, position, this);
                }
            }
            // Rows get a null click listener here, so onBubbleClick never fires from this list;
            // EaseUI's list hands each row the listener given to its setItemClickListener.
            row.setUpView(message, position, null, null);
            return row;
        }
    }
}
