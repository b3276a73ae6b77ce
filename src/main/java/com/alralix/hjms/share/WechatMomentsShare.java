/*
 * Builds and starts the Wechat Moments share once the image check has an answer. It uses either a
 * remote thumbnail or the saved logo file, sets the estate's share link, and makes the dialog the
 * listener for the platform's result callbacks.
 */
package com.alralix.hjms.share;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alralix.hjms.util.ToastUtil;

/**
 * 分享到微信朋友圈：图片地址可用时带缩略图，否则带本地保存的应用图标；链接为楼盘的分享页。
 */
class WechatMomentsShare implements ShareInfoDialog.SaveImageCallback {

    private ShareInfoDialog dialog;
    private Platform.ShareParams shareParams;

    WechatMomentsShare(ShareInfoDialog dialog, Platform.ShareParams shareParams) {
        this.dialog = dialog;
        this.shareParams = shareParams;
    }

    @Override
    public void onResult(boolean ok) {
        // Both conditions must hold; a reachable address with an empty image field still falls
        // back to the logo path.
        if (ok && !TextUtils.isEmpty(dialog.estate.getImg())) {
            shareParams.setImageUrl(ToastUtil.getSizedImageUrl(dialog.estate.getImg(), "_240x180"));
        } else {
            shareParams.setImagePath(ShareInfoDialog.logoPath);
        }
        shareParams.setUrl(dialog.estate.getShareUrl());
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(dialog);
        platform.share(shareParams);
    }
}
