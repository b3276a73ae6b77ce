// Stands in for EaseUI (the Hyphenate chat UI kit): a text message row, with the app's building card (hidden unless the app shows it).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;

public class EaseChatRowText extends EaseChatRow {

    private final TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        contentView = new TextView(context);
        setIdByName(contentView, "tv_chatcontent");
        bubble.addView(contentView);

        LinearLayout buildingDetail = new LinearLayout(context);
        setIdByName(buildingDetail, "ll_building_detail");
        buildingDetail.setOrientation(HORIZONTAL);
        buildingDetail.setVisibility(GONE);
        ImageView buildingImage = new ImageView(context);
        setIdByName(buildingImage, "iv_building");
        buildingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        buildingDetail.addView(buildingImage, new LayoutParams(dp(80), dp(60)));
        LinearLayout buildingTexts = new LinearLayout(context);
        buildingTexts.setOrientation(VERTICAL);
        buildingTexts.setPadding(dp(8), 0, 0, 0);
        TextView buildingName = new TextView(context);
        setIdByName(buildingName, "tv_building_name");
        TextView buildingArea = new TextView(context);
        setIdByName(buildingArea, "tv_building_area");
        buildingTexts.addView(buildingName);
        buildingTexts.addView(buildingArea);
        buildingDetail.addView(buildingTexts);
        bubble.addView(buildingDetail);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        // Only the text is bound here. EaseUI's text row also shows the send progress, the failure
        // mark and the read receipt of a sent message.
        contentView.setText(EaseSmileUtils.getSmiledText(getContext(), body.getMessage()), TextView.BufferType.SPANNABLE);
    }
}
