// Stands in for EaseUI (the Hyphenate chat UI kit): the chat input bar (voice toggle, text, "+", send) and its extend menu, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.List;

public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        /**
         * Never called in this stub, which has no expression panel, unlike EaseUI's menu, where
         * picking a big expression calls it.
         */
        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    private final EditText editText;
    private final Button speakButton;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // 应用在 primary_menu_container 里按 btn_send 查找发送按钮
        FrameLayout primaryMenu = new FrameLayout(context);
        setIdByName(primaryMenu, "primary_menu_container");
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        final Button voiceToggle = new Button(context);
        voiceToggle.setText("语音");
        editText = new EditText(context);
        speakButton = new Button(context);
        speakButton.setText("按住 说话");
        speakButton.setVisibility(GONE);
        Button moreButton = new Button(context);
        moreButton.setText("+");
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        setIdByName(sendButton, "btn_send");
        bar.addView(voiceToggle);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(moreButton);
        bar.addView(sendButton);
        primaryMenu.addView(bar);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        voiceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toVoice = editText.getVisibility() == VISIBLE;
                editText.setVisibility(toVoice ? GONE : VISIBLE);
                speakButton.setVisibility(toVoice ? VISIBLE : GONE);
                voiceToggle.setText(toVoice ? "键盘" : "语音");
                extendMenu.setVisibility(GONE);
            }
        });
        speakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.length() > 0 && listener != null) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
    }

    /**
     * 输入栏在构造时已建好；这里没有表情面板，emojiconGroupList 不用
     */
    public void init(List<EaseEmojicon> emojiconGroupList) {
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    /**
     * 扩展菜单开着时收起它并返回false；否则返回true（可以退出）
     */
    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE) {
            extendMenu.setVisibility(GONE);
            return false;
        }
        return true;
    }

    private void setIdByName(View view, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id != 0) {
            view.setId(id);
        }
    }
}
