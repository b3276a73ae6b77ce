/*
 * Finishes a QQ share once the image check ends: it picks the remote sized picture or the saved
 * logo, sets estate.content as the title link, and sends the params through ShareSDK with the
 * dialog as result listener.
 */
package com.alralix.hjms.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.alralix.hjms.util.ToastUtil;

class QQShareCallback implements ShareDialog.ImageCheckCallback {

    private ShareDialog dialog;
    private Platform.ShareParams shareContent;

    QQShareCallback(ShareDialog dialog, Platform.ShareParams shareContent) {
        this.dialog = dialog;
        this.shareContent = shareContent;
    }

    @Override
    public void onUrlChecked(boolean validity) {
        // When the image is unreachable, the local logoPath is used instead, and that path is null
        // if saving the icon failed.
        if (validity) {
            shareContent.setImageUrl(ToastUtil.getSizedImageUrl(dialog.estate.subtitle,"_240x180"));
        } else {
            shareContent.setImagePath(ShareDialog.logoPath);
        }

        shareContent.setTitleUrl(dialog.estate.content);
        Platform platform = ShareSDK.getPlatform(dialog.context, QQ.NAME);
        platform.setPlatformActionListener(dialog);
        platform.share(shareContent);
    }
}
