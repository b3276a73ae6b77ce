/*
 * Shows a share dialog for a listing (ShareInfo) or for the app itself, and sends the chosen
 * content through ShareSDK platforms. onCreate wires the channel buttons and shows only the
 * channels allowed by appShare or by the comma-separated list. onClick records shareChannel and
 * channelName, then does one of three things: it shares directly (SMS and Weibo app share), it
 * defers through a confirm ShakeDialog (moments), or it calls shareTo. Shares that need an image
 * go through loadImageThen, whose SaveImageCallback objects read the shared shareParams, platform
 * and estate fields. ShareSDK results arrive in onComplete, onError and onCancel and are posted to
 * handleMessage, which shows toasts, records analytics events and, on success, posts a share log
 * to the server.
 */
package com.alralix.hjms.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alralix.hjms.R;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.chat.bitmap.BitmapSaveHelper;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.ShareInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ShakeDialog;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 分享组件
 */
public class ShareInfoDialog extends Dialog implements Handler.Callback,
		View.OnClickListener, PlatformActionListener, ImageOptions {

	private Button cancelButton;
	private TextView weixinFriendView;
	private TextView weixinCircleView;
	private TextView smsView;
	private TextView qqFriendView;
	private TextView weiboView;
	/**
	 * Holds the last Weibo platform. The Weibo callbacks assign it, and handleMessage
	 * re-authorizes it when the error code matches.
	 */
	Platform platform;
	/**
	 * When true, the QQ share also sets an image path taken from BitmapSaveHelper.
	 */
	Boolean withImage;
	String estateId;
	private Context context;
	ShareInfo estate;
	// 图片的Path
	static String logoPath;
	/**
	 * Shared with the Weibo callbacks, which fill in text and image after the image step, so it
	 * must be assigned before loadImageThen is called.
	 */
	Platform.ShareParams shareParams;
	// 分享消息通知
	private static final int SHARE_MESSAGE_ID = 2;
	/**
	 * 1 and 2 choose the share type for the Wechat platforms. 2 also switches SMS, Weibo and QQ to
	 * image-only content.
	 */
	private int shareMode;
	/**
	 * 1 means the app itself is shared: every channel row is shown, and fixed app texts plus the
	 * logo are used.
	 */
	private int appShare;
	private TextView showInfoView;
	private RelativeLayout weixinLayout;
	private RelativeLayout friendCircleLayout;
	private RelativeLayout weiboLayout;
	private RelativeLayout qqLayout;
	private RelativeLayout smsLayout;
	private String shareChannels;
	/**
	 * Channel code: 1 Wechat friend, 2 moments, 3 QQ. It is kept in a field so
	 * ShareConfirmListener can pass it to shareTo after the confirm dialog closes.
	 */
	int shareChannel;
	/**
	 * Passed to the share-log request in postShareLog.
	 */
	private LoadingDialog requestLoader;

	/**
	 * @param withImage
	 *            是否带图片
	 * @param shareMode
	 *            微信朋友，朋友圈分享模式
	 * @param shareChannels
	 *            分享渠道，逗号分隔
	 */
	public ShareInfoDialog(Activity activity, ShareInfo estate, Context context,
			Boolean withImage, String estateId, int shareMode, int appShare,
			String shareChannels, LoadingDialog requestLoader) {
		// The dialog is themed on activity, while context is used for resources, the clipboard and
		// analytics events.
		super(activity, R.style.MessageDialog);
		this.context = context;
		this.estate = estate;
		this.withImage = withImage;
		this.estateId = estateId;
		this.shareMode = shareMode;
		this.appShare = appShare;
		this.shareChannels = shareChannels;
		this.requestLoader = requestLoader;
	}

	/**
	 * Leaves estate, context and the mode flags unset; with estate null, onClick only dismisses
	 * the dialog.
	 */
	public ShareInfoDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_window_news_share_action);
		cancelButton = (Button) findViewById(R.id.more_action_cancel_btn);
		weixinFriendView = (TextView) findViewById(R.id.action_share_weixin_friend);
		weixinCircleView = (TextView) findViewById(R.id.action_share_weixin_quanzi);
		qqFriendView = (TextView) findViewById(R.id.action_share_qq_friend);
		smsView = (TextView) findViewById(R.id.action_share_sms);
		weiboView = (TextView) findViewById(R.id.action_share_xinlang);
		weixinLayout = (RelativeLayout) findViewById(R.id.weixin_layout);
		friendCircleLayout = (RelativeLayout) findViewById(R.id.friendCircle_layout);
		weiboLayout = (RelativeLayout) findViewById(R.id.weibo_layout);
		qqLayout = (RelativeLayout) findViewById(R.id.qq_layout);
		smsLayout = (RelativeLayout) findViewById(R.id.sms_layout);
		showInfoView = (TextView) findViewById(R.id.showInfo);

		cancelButton.setOnClickListener(this);
		weixinFriendView.setOnClickListener(this);
		weixinCircleView.setOnClickListener(this);
		qqFriendView.setOnClickListener(this);
		smsView.setOnClickListener(this);
		weiboView.setOnClickListener(this);

		// The info line is hidden for app shares and for image-only mode 2.
		if (appShare != 1 && shareMode != 2)
			showInfoView.setVisibility(View.VISIBLE);
		else
			showInfoView.setVisibility(View.GONE);

		if (appShare == 1) {
			// 分享应用时显示全部渠道
			weixinLayout.setVisibility(View.VISIBLE);
			friendCircleLayout.setVisibility(View.VISIBLE);
			qqLayout.setVisibility(View.VISIBLE);
			weiboLayout.setVisibility(View.VISIBLE);
			smsLayout.setVisibility(View.VISIBLE);
		}
		// 只显示渠道列表中的渠道
		else if (!TextUtils.isEmpty(shareChannels)) {
			// Only the whole string is trimmed, so each token must match exactly. "wxfriend,sms"
			// shows the Wechat-friend and SMS rows, but "wxfriend, sms" leaves SMS hidden because
			// " sms" matches nothing. Rows that are not listed keep the visibility set in the
			// layout.
			String[] channels = shareChannels.trim().split(",");
			for (int i = 0; i < channels.length; i++) {
				if ("wxfriend".equals(channels[i]))
					weixinLayout.setVisibility(View.VISIBLE);
				if ("wxfriendc".equals(channels[i]))
					friendCircleLayout.setVisibility(View.VISIBLE);
				if ("qqfriend".equals(channels[i]))
					qqLayout.setVisibility(View.VISIBLE);
				if ("sinablog".equals(channels[i]))
					weiboLayout.setVisibility(View.VISIBLE);
				if ("sms".equals(channels[i]))
					smsLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	// 存储应用logo，分享图片要用
	public String saveLogo() {

		// Decodes the launcher icon and writes it to external storage, so logoPath can be used as
		// an image path. An IOException is printed and clears logoPath.
		try {
			// 获取长宽，存放到data中
			BitmapFactory.Options data = new BitmapFactory.Options();
			// The bounds-only pass reads the icon's size without allocating pixels.
			data.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(context.getResources(),
					R.mipmap.hjms_launcher, data);

			// Passing the icon's own size as the target makes calculateInSampleSize return 1, so
			// the icon is decoded at full size.
			Bitmap bitmap = decodeSampledBitmap(context.getResources(),
					R.mipmap.hjms_launcher, data.outWidth, data.outHeight);

			// 存储图片
			writeLogoFile(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
			logoPath = null;
		}
		// Every caller in this class ignores the return value; what matters to them is the static
		// logoPath.
		return estateId;

	}

	@Override
	public void onClick(View v) {

		// Without an estate no share starts, but the dialog is still dismissed below.
		if (estate != null) {
			switch (v.getId()) {
			// 分享微信朋友
			case R.id.action_share_weixin_friend:
				shareChannel = 1;
				shareTo(shareChannel);
				break;

			case R.id.action_share_weixin_quanzi:
				// Moments goes through showShareConfirm, which may show the sell text first; the
				// share then starts from ShareConfirmListener.
				shareChannel = 2;
				showShareConfirm();
				break;

			case R.id.action_share_qq_friend:
				shareChannel = 3;
				shareTo(shareChannel);
				break;

			case R.id.action_share_sms:
				MobclickAgent.onEvent(context, "lpxq_dxfx");
				// channelName is the value postShareLog sends after a successful share.
				channelName = "短信";
				Platform.ShareParams smsParams = new Platform.ShareParams();
				// App shares send content plus URL, mode 2 sends the image URL as the text, and
				// other cases send a listing summary. SMS goes straight to ShortMessage without
				// loadImageThen.
				if (appShare == 1) {
					smsParams.setText(estate.getContent()
							+ estate.getShareUrl());
					/** 使用指定的短信接口分享 */
					Platform platform = ShareSDK
							.getPlatform(ShortMessage.NAME);
					if (platform != null) {
						platform.setPlatformActionListener(this);
						platform.share(smsParams);
					}
				} else {
					if (shareMode == 2) {
						smsParams.setText(estate.getImg());
						/** 使用指定的短信接口分享 */
						Platform platform = ShareSDK
								.getPlatform(ShortMessage.NAME);
						if (platform != null) {
							platform.setPlatformActionListener(this);
							platform.share(smsParams);
						}
					} else {
						// The price is compared with the literal texts "null" and "0", and either
						// one selects the price-pending wording. joinIfNotEmpty drops empty parts:
						// an acreage of "89㎡" becomes "89㎡," while an empty one adds nothing.
						if ("null".equals(estate.getHousePrice())
								|| "0".equals(estate.getHousePrice()))
							smsParams
									.setText("【"
											+ estate.getTitle()
											+ "】"
											+ estate.getDistrict()
											+ "-"
											+ estate.getPlate()
											+ ","
											+ "售价待定"
											+ joinIfNotEmpty(
													estate.getAcreageType(),
													",")
											+ joinIfNotEmpty(
													estate.getBedroomSegment(),
													"供选择。")
											+ "【优房出品】"
											+ estate.getShareUrl());
						else
							smsParams
									.setText("【"
											+ estate.getTitle()
											+ "】,"
											+ "位于"
											+ estate.getDistrict()
											+ "-"
											+ estate.getPlate()
											+ ","
											+ "均价"
											+ estate.getHousePrice()
											+ ","
											+ joinIfNotEmpty(
													estate.getAcreageType(),
													",")
											+ joinIfNotEmpty(
													estate.getBedroomSegment(),
													"供选择。")
											+ "【优房出品】"
											+ estate.getShareUrl());
						Platform platform = ShareSDK
								.getPlatform(ShortMessage.NAME);
						if (platform != null) {
							platform.setPlatformActionListener(this);
							platform.share(smsParams);
						}
					}
				}
				break;

			case R.id.action_share_xinlang:
				MobclickAgent.onEvent(context, "lpxq_weibo");
				// saveLogo runs first so that logoPath is set for the app-share image.
				saveLogo();
				channelName = "新浪微博";
				// Assigned to the field rather than a local because the Weibo callbacks fill it in
				// later.
				shareParams = new Platform.ShareParams();
				if (appShare == 1) {
					shareParams.setText("我发现了一款不错的应用，分享给大家一起看看！"
							+ estate.getShareUrl());
					shareParams.setImagePath(logoPath);
					platform = ShareSDK.getPlatform(SinaWeibo.NAME);
					if (platform != null) {
						platform.setPlatformActionListener(this);
						platform.share(shareParams);
					}
				} else {
					// Mode 2 uses WeiboImageShareCallback, which shares only when the image step
					// succeeds. Other modes use WeiboTextShareCallback, which shares text in
					// either case.
					if (shareMode == 2)
						loadImageThen(estate.getImg(),
								new WeiboImageShareCallback(this));
					else
						loadImageThen(estate.getImg(),
								new WeiboTextShareCallback(this));
				}
				break;
			case R.id.more_action_cancel_btn:
				dismiss();
				break;
			default:
				break;
			}
		}

		// Every click, including shares and cancel, ends by closing this dialog; the confirm
		// dialog is a separate dialog and stays open.
		dismiss();

	}
	
	/**
	 * Returns src followed by append, or "" when src is null or empty. It is package-private so
	 * the Weibo callbacks can use it.
	 */
	String joinIfNotEmpty(String src, String append) {
		return TextUtils.isEmpty(src) ? "" : src + append;
	}

	/**
	 * 根据目标宽高计算采样率
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Doubles the sample size while both halved sides, divided by it, stay above the target,
		// so the result is a power of two. Example: 1024x768 to 100x100 gives halves 512 and 384;
		// 384 > 100 gives 2, 192 > 100 gives 4, 96 stops the loop, and the result is 4.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(Resources res, int resId,
			int reqWidth, int reqHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// 先读取图片尺寸
		BitmapFactory.decodeResource(res, resId, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		// The second pass decodes the pixels at the chosen sample size.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	// 回调函数:取消分享
	@Override
	public void onCancel(Platform plat, int action) {
		// Each ShareSDK result is wrapped in a Message and posted through UIHandler so that
		// handleMessage shows the toast. arg1 3 marks a cancel, arg2 carries the action and obj
		// the platform.
		Message msg = new Message();
		msg.what = SHARE_MESSAGE_ID;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	// 回调：分享成功
	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = SHARE_MESSAGE_ID;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	/*
	 * 回调 分享错误 分享过程出现异常触发该方法
	 */
	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// Unlike the other callbacks, obj holds the Throwable, because the error case in
		// handleMessage reads its message.
		t.printStackTrace();
		Message msg = new Message();
		msg.what = SHARE_MESSAGE_ID;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	/*
	 * 处理分享回调消息，显示分享成功、失败或取消的Toast
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1: {
			System.out.println("分享回调成功------------");
			Platform plat = (Platform) msg.obj;
			// The server log is posted for every successful platform, before the per-platform
			// toast and event; ShortMessage gets an event but no toast.
			postShareLog();
			if (plat.getName().equals(Wechat.NAME)) {
				ToastUtil.showToast("分享成功");
				MobclickAgent.onEvent(context, "lpxq_wxfxcg");
			} else if (plat.getName().equals(WechatMoments.NAME)) {
				ToastUtil.showToast("分享成功");
				MobclickAgent.onEvent(context, "lpxq_wxqfxcg");
			} else if (plat.getName().equals(QQ.NAME)) {
				ToastUtil.showToast("分享成功");
				MobclickAgent.onEvent(context, "lpxq_qqfxcg");
			} else if (plat.getName().equals(SinaWeibo.NAME)) {
				ToastUtil.showToast("分享成功");
				MobclickAgent.onEvent(context, "lpxq_wbfxcg");
			} else if (plat.getName().equals(ShortMessage.NAME)) {
				MobclickAgent.onEvent(context, "lpxq_dxfxcg");
			}
			break;
		}
		case 2: {
			// 失败
			Throwable t = (Throwable) msg.obj;
			// A null message gives a plain failure toast and skips the JSON parsing.
			if (t.getMessage() == null) {
				ToastUtil.showToast("分享失败");
				break;
			}

			try {

				// Expects a JSON message with an "error" object holding "error_code". Any parse
				// failure falls to the catch block, which shows the raw message.
				JSONObject jsonObj = new JSONObject(t.getMessage().toString());

				JSONObject errorObj = new JSONObject(jsonObj.get("error")
						.toString());

				String errorCode = errorObj.get("error_code").toString();

				// For error_code 21332 the stored platform is re-authorized instead of showing a
				// toast, and SSOSetting receives the inverse of isClientValid().
				if (errorCode.equals("21332")) {
					// 重新授权
					platform.authorize(null);
					platform.SSOSetting(!platform.isClientValid());

				} else
					ToastUtil.showToast("分享失败" + t.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast("分享失败" + t.getMessage());
			}

			break;
		}
		case 3: {
			// 取消
			ToastUtil.showToast("取消分享");
			break;
		}
		}
		return false;
	}

	// 保存应用logo在SD卡
	public static void writeLogoFile(Bitmap bitmap) throws IOException {
		OutputStream os = null;
		// 文件
		File file = null;
		try {

			// A fixed path under external storage; the file is overwritten on each call, so all
			// instances share one logo file through the static logoPath.
			File dir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/YouFang/sharelogo/");

			if (!dir.exists()) {
				dir.mkdirs();
			}

			file = new File(dir, "applog.png");
			// logoPath is set before the stream opens, so if opening fails the IOException reaches
			// saveLogo, which clears it.
			logoPath = dir + "/applog.png";
			os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

		} finally {
			// Closed in finally even when compress throws; a failure to close is only printed.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	private void postShareLog() {
		// Sends estateId and channelName to the estateApi service. "" + estateId turns a null id
		// into the text "null". The response goes to ShareInfoRecordCallback with requestLoader.
		HashMap<String, String> params = new HashMap<String, String>();

		// 1.求情服务名 方法名
		params.put("messagegroup", "estateApi");
		params.put("messagename", "agencyTwo/shareEstateLog");

		// 2.填充参数
		params.put("estateId", "" + estateId);
		params.put("shareMethod", channelName);

		NetManager.create().sendRequest(params,
				new NetManager.ApiCallback(StringDataResponse.class,
						new ShareInfoRecordCallback(this), requestLoader, false,
						false));
	}

	/**
	 * Package-private so that ShareConfirmListener can dismiss it.
	 */
	ShakeDialog confirmDialog;

	private void showShareConfirm() {
		// When sell text is present, a confirm dialog shows it coloured along its full length
		// before sharing; without it, the share starts at once.
		if (!TextUtils.isEmpty(estate.getEstateSell())) {
			confirmDialog = new ShakeDialog(context, R.layout.normal_dialog,
					new ShareConfirmListener(this));
			confirmDialog.setCancelOnTouchOutside(false);
			confirmDialog.setTip("文案已帮你写好，黏贴分享");
			confirmDialog.setTextSizes(16, 14, 16);
			SpannableString ss = new SpannableString(estate.getEstateSell());
			ss.setSpan(new ForegroundColorSpan(getContext().getResources()
					.getColor(R.color.house_maincustomer_title_color)),
					0, ss.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			confirmDialog.setContent(ss);
			confirmDialog.setButtonTexts("不分享了", "去分享");
			confirmDialog.show();
		} else
			shareTo(shareChannel);
	}
	
	/**
	 * Shares to channel 1 (Wechat), 2 (WechatMoments) or 3 (QQ); any other id does nothing. Each
	 * case sets channelName, saves the logo and copies the sell text to the clipboard before
	 * building the params.
	 */
	void shareTo(int id) {
		switch (id) {
		case 1: {// 微信朋友
			MobclickAgent.onEvent(context, "lpxq_weixin");
			channelName = "微信";
			saveLogo();
			copyToClipboard();
			Platform.ShareParams shareParams = new Platform.ShareParams();
			// Mode 1 sends a web page, mode 2 passes share type 2, and any other mode leaves the
			// type unset.
			if (shareMode == 1) {
				shareParams.setShareType(Platform.SHARE_WEBPAGE);
			} else if (shareMode == 2) {
				shareParams.setShareType(2);
			}
			// An empty estate title gives a fixed app or brand title. Otherwise the price check
			// chooses the short price-pending title or the full summary.
			if (TextUtils.isEmpty(estate.getTitle())) {
				if (appShare == 1)
					shareParams.setTitle("一款能让经纪人提高效率的工具");
				else
					shareParams.setTitle("优房");
			} else {
				if ("null".equals(estate.getHousePrice())
						|| "0".equals(estate.getHousePrice()))
					shareParams.setTitle("【" + estate.getTitle() + "】"
							+ "售价待定");
				else
					shareParams
							.setTitle("【"
									+ estate.getTitle()
									+ "】"
									+ estate.getDistrict()
									+ "-"
									+ estate.getPlate()
									+ ","
									+ "均价"
									+ estate.getHousePrice()
									+ ","
									+ joinIfNotEmpty(
											estate.getBedroomSegment(), ",")
									+ joinIfNotEmpty(estate.getAcreageType(),
											",")
									+ joinIfNotEmpty(estate.getMinPrice(), "起"));
			}
			shareParams.setText(estate.getContent());
			// WechatShare receives these params and continues the share after the image step.
			loadImageThen(estate.getImg(),
					new WechatShare(ShareInfoDialog.this, shareParams));
			break;
		}
		case 2: {// 微信朋友圈
			MobclickAgent.onEvent(context, "lpxq_wxquan");
			channelName = "朋友圈";
			saveLogo();
			copyToClipboard();
			Platform.ShareParams shareParams = new Platform.ShareParams();
			if (shareMode == 1) {
				shareParams.setShareType(Platform.SHARE_WEBPAGE);
			} else if (shareMode == 2) {
				shareParams.setShareType(2);
			}

			// App shares set only the title here; the listing text is added only for listing
			// shares.
			if (appShare == 1) {
				shareParams.setTitle("一款能让经纪人提高效率的工具");
			} else {
				if (TextUtils.isEmpty(estate.getTitle()))
					shareParams.setTitle("优房");
				else {
					if ("null".equals(estate.getHousePrice())
							|| "0".equals(estate.getHousePrice()))
						shareParams.setTitle("【" + estate.getTitle() + "】"
								+ "售价待定");
					else
						shareParams
								.setTitle("【"
										+ estate.getTitle()
										+ "】"
										+ estate.getDistrict()
										+ "-"
										+ estate.getPlate()
										+ ","
										+ "均价"
										+ estate.getHousePrice()
										+ ","
										+ joinIfNotEmpty(
												estate.getBedroomSegment(), ",")
										+ joinIfNotEmpty(
												estate.getAcreageType(), ",")
										+ joinIfNotEmpty(estate.getMinPrice(),
												"起"));
				}
				shareParams.setText(estate.getContent());
			}
			loadImageThen(estate.getImg(),
					new WechatMomentsShare(ShareInfoDialog.this, shareParams));
			break;
		}
		case 3: {// QQ好友
			MobclickAgent.onEvent(context, "lpxq_qqfx");
			channelName = "QQ";
			saveLogo();
			copyToClipboard();
			Platform.ShareParams shareParams = new Platform.ShareParams();
			if (appShare == 1) {
				shareParams.setTitle("一款能让经纪人提高效率的工具");
				shareParams.setImagePath(logoPath);
			} else {
				// Mode 2 shares only the image URL and breaks out of the switch, skipping the
				// title URL, the text and the withImage handling below.
				if (shareMode == 2) {
					shareParams.setImageUrl(estate.getImg());
					Platform plat = ShareSDK.getPlatform(context,
							QQ.NAME);
					plat.setPlatformActionListener(this);
					plat.share(shareParams);
					break;
				} else {
					if ("null".equals(estate.getHousePrice())
							|| "0".equals(estate.getHousePrice()))
						shareParams.setTitle("【" + estate.getTitle() + "】"
								+ "售价待定");
					else
						shareParams
								.setTitle("【"
										+ estate.getTitle()
										+ "】"
										+ estate.getDistrict()
										+ "-"
										+ estate.getPlate()
										+ ","
										+ "均价"
										+ estate.getHousePrice()
										+ ","
										+ joinIfNotEmpty(
												estate.getBedroomSegment(), ",")
										+ joinIfNotEmpty(
												estate.getAcreageType(), ",")
										+ joinIfNotEmpty(estate.getMinPrice(),
												"起"));
				}

				// An empty image falls back to the saved logo; otherwise a "_240x180" sized URL is
				// requested.
				if (TextUtils.isEmpty(estate.getImg())) {
					shareParams.setImagePath(logoPath);
				} else {
					shareParams.setImageUrl(ToastUtil.getSizedImageUrl(estate.getImg(),
							"_240x180"));
				}
			}
			// 标题链接
			shareParams.setTitleUrl(estate.getShareUrl());
			// 分享文本
			if (!TextUtils.isEmpty(estate.getContent())) {
				// When content is empty, QQ gets a single space instead of empty text.
				shareParams.setText(estate.getContent());
			} else
				shareParams.setText(" ");
			// When withImage is true, an image path from BitmapSaveHelper is also set, for app and
			// listing shares alike.
			if (withImage)
				shareParams.setImagePath(BitmapSaveHelper.getBitmapPath(estate
						.getImg(), 3, estateId));
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			if (qq != null) {
				qq.setPlatformActionListener(this);
				qq.share(shareParams);
			}
			break;
		}
		}
	}

	private String channelName;

	/**
	 * Puts the estate's sell text on the clipboard before the Wechat and QQ shares.
	 */
	private void copyToClipboard() {
		ClipboardManager cm = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(estate.getEstateSell());
		cm.getText();
	}

	/**
	 * Starts a ShareInfoUrlCheckTask with the URL and the callback; the share for that channel is
	 * carried out in the callback's onResult, not here.
	 */
	private void loadImageThen(String url, final SaveImageCallback then) {
		new ShareInfoUrlCheckTask(this, url, then).execute();

	}

	/**
	 * Receives whether the image step succeeded; each implementation builds and sends the share.
	 */
	interface SaveImageCallback {
		void onResult(boolean ok);
	}
}
