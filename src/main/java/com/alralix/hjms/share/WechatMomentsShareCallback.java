/*
 * Finishes a WeChat Moments share once the image check ends, using the remote sized picture when
 * reachable and otherwise the saved logo path, with estate.content as the page link. ShareSDK
 * sends it with the dialog as result listener.
 */
package com.alralix.hjms.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alralix.hjms.util.ToastUtil;

class WechatMomentsShareCallback implements ShareDialog.ImageCheckCallback {

    private ShareDialog dialog;
    private Platform.ShareParams shareContent;

    WechatMomentsShareCallback(ShareDialog dialog, Platform.ShareParams shareContent) {
        this.dialog = dialog;
        this.shareContent = shareContent;
    }

    @Override
    public void onUrlChecked(boolean validity) {
        if (validity) {
            shareContent.setImageUrl(ToastUtil.getSizedImageUrl(dialog.estate.subtitle,"_240x180"));
        } else {
            // logoPath is null here if saving the icon failed.
            shareContent.setImagePath(ShareDialog.logoPath);
        }

        shareContent.setUrl(dialog.estate.content);
        Platform platform = ShareSDK.getPlatform(dialog.context, WechatMoments.NAME);
        platform.setPlatformActionListener(dialog);
        platform.share(shareContent);


    }


}
