/*
 * Once the image step reports ok, it fills the owner's shared shareParams with fixed text and a
 * "_1200x900" sized image URL. It then shares through SinaWeibo with the owner as result listener;
 * if the step fails, nothing is shared.
 */
package com.alralix.hjms.share;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alralix.hjms.util.ToastUtil;

class WeiboImageShareCallback implements ShareInfoDialog.SaveImageCallback {
	final ShareInfoDialog owner;

	WeiboImageShareCallback(ShareInfoDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onResult(boolean ok) {
		if (ok) {
			// 设置分享文本
			owner.shareParams.setText("我发现了一个不错的楼盘,分享给大家一起看看！");
			// imageURL
			owner.shareParams.setImageUrl(ToastUtil.getSizedImageUrl(owner.estate
					.getImg(), "_1200x900"));
			owner.platform = ShareSDK.getPlatform(SinaWeibo.NAME);
			if (owner.platform != null) {
				owner.platform.setPlatformActionListener(owner);
				owner.platform.share(owner.shareParams);
			}
		}
	}
}
