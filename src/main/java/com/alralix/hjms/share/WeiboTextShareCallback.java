/*
 * Builds the Weibo listing text on the owner's shareParams from estate fields, including agency
 * name and mobile, then shares through SinaWeibo with the owner receiving results. Both branches
 * build the same text; the ok flag only decides whether an image is attached.
 */
package com.alralix.hjms.share;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alralix.hjms.util.ToastUtil;

class WeiboTextShareCallback implements ShareInfoDialog.SaveImageCallback {
	final ShareInfoDialog owner;

	WeiboTextShareCallback(ShareInfoDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onResult(boolean ok) {
		if (ok) {
			
			owner.shareParams
					.setText("给您推荐一套好房【"
							+ owner.estate.getTitle()
							+ "】"
							+ "位于"
							+ owner.estate.getDistrict()
							+ "-"
							+ owner.estate.getPlate()
							+ ","
							+ "均价"
							+ owner.estate.getHousePrice()
							+ ","
							+ owner.joinIfNotEmpty(owner.estate.getAcreageType(), ",")
							+ owner.joinIfNotEmpty(owner.estate.getBedroomSegment(), "")
							+ "供选择.感兴趣请联系"
							+ owner.estate.getAgencyName()
							+ ","
							+ "电话:"
							+ owner.estate.getMobile()
							+ "【优房出品】"
							+ owner.estate.getShareUrl());
			// Only the ok branch sets an image URL, so a failed image step still shares the text
			// alone.
			owner.shareParams.setImageUrl(ToastUtil.getSizedImageUrl(owner.estate
					.getImg(), "_1200x900"));

		} else {
			owner.shareParams
					.setText("给您推荐一套好房【"
							+ owner.estate.getTitle()
							+ "】"
							+ "位于"
							+ owner.estate.getDistrict()
							+ "-"
							+ owner.estate.getPlate()
							+ ","
							+ "均价"
							+ owner.estate.getHousePrice()
							+ ","
							+ owner.joinIfNotEmpty(owner.estate.getAcreageType(), ",")
							+ owner.joinIfNotEmpty(owner.estate.getBedroomSegment(), "")
							+ "供选择.感兴趣请联系"
							+ owner.estate.getAgencyName()
							+ ","
							+ "电话:"
							+ owner.estate.getMobile()
							+ "【优房出品】"
							+ owner.estate.getShareUrl());

		}

		// The platform is stored on the owner so handleMessage can re-authorize it when the error
		// code matches; a null platform skips the share without any message.
		owner.platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		if (owner.platform != null) {
			owner.platform.setPlatformActionListener(owner);
			owner.platform.share(owner.shareParams);
		}
	}
}
