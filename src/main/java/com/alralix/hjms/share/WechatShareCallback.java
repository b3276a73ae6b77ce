/*
 * Finishes a WeChat friend share once the image check ends. It chooses the remote sized picture or
 * the saved logo, links the page to estate.content, and sends it through ShareSDK with the dialog
 * listening for the result.
 */
package com.alralix.hjms.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alralix.hjms.util.ToastUtil;

class WechatShareCallback implements ShareDialog.ImageCheckCallback {

    private ShareDialog dialog;
    private Platform.ShareParams shareContent;

    WechatShareCallback(ShareDialog dialog, Platform.ShareParams shareContent) {
        this.dialog = dialog;
        this.shareContent = shareContent;
    }

    @Override
    public void onUrlChecked(boolean validity) {
        if (validity) {
            shareContent.setImageUrl(ToastUtil.getSizedImageUrl(dialog.estate.subtitle,"_240x180"));
        } else {
            shareContent.setImagePath(ShareDialog.logoPath);
        }


        // No text is set, so the share carries only the dialog's title, the picture and this link.
        shareContent.setUrl(dialog.estate.content);

        Platform platform = ShareSDK.getPlatform(dialog.context, Wechat.NAME);

        platform.setPlatformActionListener(dialog);
        platform.share(shareContent);



    }


}
