// Stands in for EaseUI (the Hyphenate chat UI kit): one message row, built in code (time, avatar, bubble).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;

public abstract class EaseChatRow extends LinearLayout {

    protected final LinearLayout bubble;
    protected EMMessage message;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    /**
     * 方向在建行时确定（收到的消息头像在左，发出的在右）；列表按类型和方向复用行
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        setOrientation(VERTICAL);
        int pad = dp(8);
        setPadding(pad, pad / 2, pad, pad / 2);

        TextView timeView = new TextView(context);
        setIdByName(timeView, "tv_time_show");
        timeView.setGravity(Gravity.CENTER);
        timeView.setVisibility(GONE);
        addView(timeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ImageView userHead = new ImageView(context);
        setIdByName(userHead, "iv_userhead");
        userHead.setScaleType(ImageView.ScaleType.CENTER_CROP);

        bubble = new LinearLayout(context);
        bubble.setOrientation(VERTICAL);
        bubble.setPadding(pad, pad, pad, pad);
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(EaseChatRow.this.message);
                }
            }
        });

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        LayoutParams headParams = new LayoutParams(dp(40), dp(40));
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bubbleParams.leftMargin = pad;
        bubbleParams.rightMargin = pad;
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            line.setGravity(Gravity.START);
            bubble.setBackgroundColor(Color.WHITE);
            line.addView(userHead, headParams);
            line.addView(bubble, bubbleParams);
        } else {
            line.setGravity(Gravity.END);
            bubble.setBackgroundColor(0xFF9FE65A);
            line.addView(bubble, bubbleParams);
            line.addView(userHead, headParams);
        }
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 绑定消息；点气泡时告知 itemClickListener（可为null）。itemStyle 未用
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener, Object itemStyle) {
        // The time label stays hidden and the avatar empty in this stub. EaseUI's row shows the
        // time when the previous message is not close in time, and loads the sender's avatar.
        this.message = message;
        this.itemClickListener = itemClickListener;
        onSetUpView();
    }

    protected abstract void onSetUpView();

    int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 应用按这些id（R.id.*）在行里查找视图；id在应用资源中不存在时不设
     */
    void setIdByName(View view, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id != 0) {
            view.setId(id);
        }
    }
}
