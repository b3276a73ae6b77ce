/*
 * Feeds a chat list with Hyphenate messages, turning each one into an EaseUI chat row for text,
 * image or voice, either sent or received. getItemViewType maps type and direction to one of six
 * view-type codes so that recycled rows match their message. getItemView builds or reuses the row
 * and has it set itself up, then adds text or building-card content, avatars and read receipts. A
 * text message carrying the agency_building_detail flag shows a building card with name, area and
 * image instead of its text, and tapping the card goes through BuildingLinkClickListener. The
 * shared currentMessage field is overwritten by both getItemViewType and getItemView for whichever
 * position was asked for last.
 */
package com.alralix.hjms.adapter.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.adapter.BaseListAdapter;
import com.alralix.hjms.adapter.ViewHolderUtils;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.db.DbOperator;
import com.alralix.hjms.mvp.bean.EaseUserBean;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 聊天消息适配器
 */
public class ChatMessageAdapter extends BaseListAdapter<EMMessage> implements ImageOptions {

    /**
     * The six codes 0–5 are the only values getItemViewType returns, and getViewTypeCount must
     * stay equal to their number.
     */
    private static final int TYPE_TEXT_RECEIVED = 0;//接受文本
    private static final int TYPE_TEXT_SENT = 1;//发送文本
    private static final int TYPE_IMAGE_SENT = 2;//发送图片
    private static final int TYPE_IMAGE_RECEIVED = 3;//接受图片
    private static final int TYPE_VOICE_SENT = 4;//发送语音
    private static final int TYPE_VOICE_RECEIVED = 5;//接受语音
    private EMMessage currentMessage;
    /**
     * Handed to every row's setUpView; it is null until setItemClickListener is called.
     */
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public ChatMessageAdapter(Context context, List<EMMessage> list ) {
        super(context, list);

    }

    @Override
    public int getViewTypeCount() {
        // ListView recycling requires every returned view type to be below this count, so it
        // matches the six TYPE_ constants.
        return 6;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so a row's id shifts when messages are inserted ahead of it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        currentMessage = items.get(position);
        // Example: a received IMAGE gives TYPE_IMAGE_RECEIVED (3) and a sent VOICE gives
        // TYPE_VOICE_SENT (4); any other message type falls through to 0, the received-text code.
        if (currentMessage.getType() == EMMessage.Type.TXT) {
            return items.get(position).direct() == EMMessage.Direct.RECEIVE ? TYPE_TEXT_RECEIVED :
                    TYPE_TEXT_SENT;
        } else if (currentMessage.getType() == EMMessage.Type.IMAGE) {
            return items.get(position).direct() == EMMessage.Direct.RECEIVE ? TYPE_IMAGE_RECEIVED :
                    TYPE_IMAGE_SENT;
        } else if (currentMessage.getType() == EMMessage.Type.VOICE) {
            return items.get(position).direct() == EMMessage.Direct.RECEIVE ? TYPE_VOICE_RECEIVED :
                    TYPE_VOICE_SENT;
        }
        return 0;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        getItemViewType(position);
        currentMessage = items.get(position);
        View view = convertView;
        // A row is only built when there is nothing to recycle; a reused convertView comes back
        // for the same view type, so it already matches the message kind.
        if (convertView == null) {//参考easeView
            if (currentMessage.getType() == EMMessage.Type.TXT) {
                view = new EaseChatRowText(context, currentMessage, position, this);
            } else if (currentMessage.getType() == EMMessage.Type.IMAGE) {
                view = new EaseChatRowImage(context, currentMessage, position, this);
            } else if (currentMessage.getType() == EMMessage.Type.VOICE) {
                view = new EaseChatRowVoice(context, currentMessage, position, this);
            }
        }
        ((EaseChatRow) view).setUpView(currentMessage, position, itemClickListener, null);
        // Only text rows get the custom content, because only they can carry the building card.
        if (currentMessage.getType() == EMMessage.Type.TXT) {
            bindMessageContent(view, position, currentMessage);
        }
        ImageView ivHead = (ImageView) ViewHolderUtils.findViewCached(view, R.id.iv_userhead);
        //头像
        if (currentMessage.direct() == EMMessage.Direct.RECEIVE) {
            // The sender's avatar URL is read from the stored EaseUserBean rows by username.
            // Single quotes in the name are doubled so the name stays one SQL string literal, e.g.
            // a'b becomes 'a''b'.
            String url = DbOperator.getInstance(context).queryJoinedWhere(EaseUserBean.class.getSimpleName(), "username = '" + String.valueOf(currentMessage.getFrom()).replace("'", "''") + "'", "head_url");/* 对方头像 */
            imageLoader.displayImage(url, ivHead, msgHeadOptions);
            //判断是否已读，更新
            if (currentMessage.isUnread()) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(currentMessage.getFrom(), currentMessage.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                ChatProxy.getInstance().markMessageAsRead(currentMessage.getFrom(), currentMessage.getMsgId());
            }
        } else {
            // For a sent message the avatar is shown only when the message carries a non-empty
            // ChatUserPic attribute. The picture loaded is the logged-in user's head picture from
            // the app's user data, not the attribute's value.
            String userPic = currentMessage.getStringAttribute("ChatUserPic", "");/* 我的头像 */
            if (!TextUtils.isEmpty(userPic))
                imageLoader.displayImage(HjmsApp.getInstance().getUserData().getUser().getHeadPic(), ivHead, msgHeadOptions);
        }
        return view;
    }

    /**
     * Fills a text row with either the building card or the message text, then sets whether the
     * timestamp shows, and last attaches the card's click listener.
     */
    private void bindMessageContent(final View view, final int position, EMMessage message) {
        LinearLayout view_LP_detail = (LinearLayout) ViewHolderUtils.findViewCached(view, R.id.ll_building_detail);
        ImageView ivBuilding = (ImageView) ViewHolderUtils.findViewCached(view, R.id.iv_building);
        TextView tvBuildingName = (TextView) ViewHolderUtils.findViewCached(view, R.id.tv_building_name);
        TextView tvBuildingArea = (TextView) ViewHolderUtils.findViewCached(view, R.id.tv_building_area);
        TextView tvTimeShow = (TextView) ViewHolderUtils.findViewCached(view, R.id.tv_time_show);
        TextView tvContent = (TextView) ViewHolderUtils.findViewCached(view, R.id.tv_chatcontent);
        //加载楼盘详情
        if ("1".equals(message.getStringAttribute("agency_building_detail", "0"))) {
            tvContent.setVisibility(View.GONE);
            view_LP_detail.setVisibility(View.VISIBLE);
            // Card text is dark on received bubbles and white on sent ones.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                // 接受的消息
                tvBuildingName.setTextColor(MainActivity.appContext.getResources().getColor(R.color.black_light));
                tvBuildingArea.setTextColor(MainActivity.appContext.getResources().getColor(R.color.black_light));
            } else {
                // 发送的消息
                tvBuildingName.setTextColor(MainActivity.appContext.getResources().getColor(R.color.white));
                tvBuildingArea.setTextColor(MainActivity.appContext.getResources().getColor(R.color.white));
            }
            // The getStringAttribute calls without a default can throw; if one does, the fields
            // after it are skipped and the trace is printed.
            try {
                tvBuildingName.setText(message.getStringAttribute("agency_building_name"));
                tvBuildingArea.setText(message.getStringAttribute("agency_building_area"));

                if (!TextUtils.isEmpty(message
                        .getStringAttribute("agency_building_url"))) {
                    // The image is requested through ToastUtil.getSizedImageUrl with the _240x180
                    // suffix and loaded with the rounded small options; when there is no URL, the
                    // image view is left untouched.
                    String imageUrl = ToastUtil.getSizedImageUrl(message.getStringAttribute("agency_building_url"),
                            "_240x180");
                    imageLoader.displayImage(imageUrl, ivBuilding, roundedSmallOptions
                    );
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } else {
            tvContent.setVisibility(View.VISIBLE);
            view_LP_detail.setVisibility(View.GONE);
            // 设置内容
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            tvContent.setText(EaseSmileUtils.getSmiledText(context, txtBody.getMessage()),
                    TextView.BufferType.SPANNABLE);
        }
        // 设置时间
        if (position == 0) {
            tvTimeShow.setText(DateTimeUtils.formatChatTime(new Date(message.getMsgTime())));
            tvTimeShow.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            EMMessage pre_message = items.get(position - 1);
            if (pre_message != null
                    && DateUtils.isCloseEnough(message.getMsgTime(),
                        pre_message.getMsgTime())) {
                tvTimeShow.setVisibility(View.GONE);
            } else {
                tvTimeShow.setText(DateTimeUtils.formatChatTime(new Date(message.getMsgTime())));
                tvTimeShow.setVisibility(View.VISIBLE);
            }

        }
        // A new listener is attached on every bind, even when the card is hidden, so a recycled
        // row always opens the building of the message it now shows.
        view_LP_detail.setOnClickListener(new BuildingLinkClickListener(this, message));
    }

    //set部分
    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        // Rows bound before this call were set up with the previous listener value.
        itemClickListener = listener;
    }


}
