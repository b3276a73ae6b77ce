package com.alralix.hjms.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alralix.hjms.R;
import com.alralix.hjms.model.WorkShareInfo;
import com.alralix.hjms.util.ToastUtil;

import java.util.HashMap;

/**
 * Shares the picture of the work report (saved at shareInfo's share URL) to Wechat friends,
 * Wechat Moments or QQ, from the content the screen sets (work_statement_share). The result of
 * the share is shown as a toast.
 */
public class WorkStatementShareDialog extends Dialog implements View.OnClickListener, PlatformActionListener {

	private final WorkShareInfo shareInfo;
	private final String shareText;
	/** ShareSDK share type: 2 for a picture */
	private final int shareStyle;

	/**
	 * @param context
	 *            the screen; withImage and layoutType are not needed here, the picture always goes
	 *            with the share and the screen sets the content
	 */
	public WorkStatementShareDialog(Activity activity, WorkShareInfo shareInfo, Context context, Boolean withImage,
			String shareText, int shareStyle, int layoutType) {
		super(activity, R.style.MessageDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.shareInfo = shareInfo;
		this.shareText = shareText;
		this.shareStyle = shareStyle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int[] ids = { R.id.share_weixin, R.id.share_friend, R.id.share_qq, R.id.share_cancel };
		for (int id : ids) {
			View view = findViewById(id);
			if (view != null) {
				view.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_weixin:
			share(Wechat.NAME);
			break;
		case R.id.share_friend:
			share(WechatMoments.NAME);
			break;
		case R.id.share_qq:
			share(QQ.NAME);
			break;
		default:
			break;
		}
		dismiss();
	}

	private void share(String platformName) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setShareType(shareStyle);
		params.setTitle(shareInfo == null || TextUtils.isEmpty(shareInfo.getUserName()) ? "工作报表"
				: shareInfo.getUserName() + "的工作报表");
		params.setText(shareText);
		if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getShareUrl())) {
			params.setImagePath(shareInfo.getShareUrl());
		}
		Platform platform = ShareSDK.getPlatform(platformName);
		platform.setPlatformActionListener(this);
		platform.share(params);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		ToastUtil.showToast("分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		ToastUtil.showToast("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ToastUtil.showToast("取消分享");
	}
}
