// Stands in for EaseUI (the Hyphenate chat UI kit): an image message row showing the local image file.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

public class EaseChatRowImage extends EaseChatRow {

    private static final int MAX_SIDE_DP = 160;

    private final ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(dp(MAX_SIDE_DP));
        imageView.setMaxHeight(dp(MAX_SIDE_DP));
        bubble.addView(imageView);
    }

    @Override
    protected void onSetUpView() {
        // Only the local file is shown. EaseUI's image row also shows the thumbnail of a received
        // image and fetches it when it is not on the device.
        String path = ((EMImageMessageBody) message.getBody()).getLocalUrl();
        // 按显示大小缩小解码，避免大图占满内存；文件不存在时不显示
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / dp(MAX_SIDE_DP));
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
