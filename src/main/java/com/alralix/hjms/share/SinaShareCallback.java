/*
 * Finishes a Weibo share by filling the dialog's own shareContent with the title, a fixed suffix
 * and content, plus either the remote sized picture or the saved logo.
 */
package com.alralix.hjms.share;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alralix.hjms.util.ToastUtil;

class SinaShareCallback implements ShareDialog.ImageCheckCallback {

    private ShareDialog shareDialog;

    SinaShareCallback(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onUrlChecked(boolean validity) {
        if (validity) {
            shareDialog.shareContent.setText(shareDialog.estate.title + "【示例出品】" +
                    shareDialog.estate.content);

            shareDialog.shareContent.setImageUrl(ToastUtil.getSizedImageUrl(shareDialog.estate.subtitle,"_240x180"));
        } else {
            shareDialog.shareContent.setText(shareDialog.estate.title + "【示例出品】" + shareDialog.estate.content);
            shareDialog.shareContent.setImagePath(ShareDialog.logoPath);
        }


        // The platform is stored in the dialog rather than a local variable, because handleMessage
        // reauthorizes through that field when Weibo reports error code 21332.
        shareDialog.platform = ShareSDK.getPlatform(shareDialog.context, SinaWeibo.NAME);
        shareDialog.platform.setPlatformActionListener(shareDialog);
        shareDialog.platform.share(shareDialog.shareContent);


    }
}
