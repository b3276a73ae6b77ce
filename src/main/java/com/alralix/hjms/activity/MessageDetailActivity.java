/*
 * Shows one notice message. onCreate reads the notice id from the launching intent, binds the four
 * views, and then requests the message from api/sysmsg/read, sending that id as msgId. The reply
 * is parsed as MessageDataResponse and handed to a MessageDetailCallback built on this activity.
 * showMessage is package-private and fills the title, time, content and optional image from a
 * MessageData.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.bean.message.MessageData;
import com.alralix.hjms.bean.message.MessageDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;

public class MessageDetailActivity extends BaseActivity {
	private static final String NOTICE_ID_EXTRA = "noticeId"; //通知id
	private static final String PUSH_CODE_EXTRA = "pushCode";
	private String noticeId;
	private String pushCode;
	private Dialog loadingDialog;

	MessageDataResponse messageDetailResponse;

	private TextView titleView;
	private TextView timeView;
	private ImageView imageView;
	private TextView contentView;

	/**
	 * The same placeholder drawable is shown while loading, for an empty URI and on failure.
	 * Images are cached in memory and on disk, and RoundedBitmapDisplayer draws them with a corner
	 * radius of 5.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.mipmap.load_bg_big).showImageForEmptyUri(R.mipmap.load_bg_big)
	.showImageOnFail(R.mipmap.load_bg_big).cacheInMemory(true).cacheOnDisk(true)
	.displayer(new RoundedBitmapDisplayer(5)).build();

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_message_detail, 1);
		this.setHeaderTitle("消息详情");
		intent = getIntent();
		noticeId = intent.getStringExtra(NOTICE_ID_EXTRA);
		// initViews runs before the request, so the view fields are already assigned when a reply
		// can reach showMessage.
		initViews();
		loadMessageDetail(noticeId, pushCode);
	}

	/***
	 * 初始化布局参数
	 */
	private void initViews() {
		titleView = (TextView) findTypedView(R.id.tv_message_detail_title);
		timeView = (TextView) findTypedView(R.id.tv_message_detail_time);
		imageView = (ImageView) findTypedView(R.id.iv_message_detail_img);
		contentView = (TextView) findTypedView(R.id.tv_message_detail_content);
	}

	/***
	 * 加载消息详情
	 */
	private void loadMessageDetail(String noticeId, String pushCode) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The endpoint path travels in the parameter map under messagename, the same pattern every
		// request in these activities uses.
		params.put("messagename", "api/sysmsg/read");
		params.put("msgId",noticeId);
		NetManager.create().sendRequest(params,
				new NetManager.ApiCallback(MessageDataResponse.class, new MessageDetailCallback(MessageDetailActivity.this), this, true, false));
	}

	/***
	 * 更新UI显示
	 */
	void showMessage(MessageData messageData){
		// A null message leaves every view as the layout file defines it.
		if(messageData != null){
			titleView.setText(messageData.getTitle());
			timeView.setText(messageData.getCreateTime());
			// TextUtils.isEmpty catches both null and "", and either is replaced by a single
			// space, so StringUtils.toDisplayText never receives an empty or null string.
			contentView.setText(StringUtils.toDisplayText(TextUtils.isEmpty(messageData.getContent())?" ":messageData.getContent()));
			// Without an image URL the ImageView is set to GONE and takes no space, so the content
			// moves up. Otherwise it is made visible and loaded with displayOptions, with
			// activityHelper passed as the loading listener.
			if(TextUtils.isEmpty(messageData.getImgUrl())){
				imageView.setVisibility(View.GONE);
			}else{
				imageView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(messageData.getImgUrl(),imageView, displayOptions, activityHelper);
			}
		}
	}

}
