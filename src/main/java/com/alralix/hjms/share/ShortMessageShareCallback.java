/*
 * Finishes an SMS share once the image check ends. In both cases the text is the estate title, a
 * fixed suffix and content, and only the picture differs: the remote sized image when reachable,
 * otherwise the saved logo path. The dialog is set as listener so its handleMessage receives the
 * result.
 */
package com.alralix.hjms.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

import com.alralix.hjms.util.ToastUtil;

class ShortMessageShareCallback implements ShareDialog.ImageCheckCallback {

    private ShareDialog dialog;
    private Platform.ShareParams shareContent;

    ShortMessageShareCallback(ShareDialog dialog, Platform.ShareParams shareContent) {
        this.dialog = dialog;
        this.shareContent = shareContent;
    }

    @Override
    public void onUrlChecked(boolean validity) {
        if (validity) {
            shareContent.setText(dialog.estate.title + "【示例出品】" +
                    dialog.estate.content);

            shareContent.setImageUrl(ToastUtil.getSizedImageUrl(dialog.estate.subtitle,"_240x180"));
        } else {
            shareContent.setText(dialog.estate.title + "【示例出品】" + dialog.estate.content);
            shareContent.setImagePath(ShareDialog.logoPath);
        }
        Platform platform = ShareSDK.getPlatform(dialog.context, ShortMessage.NAME);
        platform.setPlatformActionListener(dialog);
        platform.share(shareContent);
    }


}
