/*
 * Renders a content-detail reply into ProjectRecommendssActivity in the same way as
 * ProjectRecommendCallback, but with no related list. It stores the data and its description on
 * the activity for later use.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.sysmsg.ContentDetailData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 推荐内容详情（无相关推荐的版式）：显示标题、上线时间和正文网页，记下分享用的标题/图片/链接/摘要；
 * 没有内容时显示空页面。
 */
class RecommendsCallback extends NetManager.ResultCallback<ContentDetailData> {
	final ProjectRecommendssActivity activity;

	RecommendsCallback(ProjectRecommendssActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ContentDetailData result, ResponseInfo<String> responseInfo) {
		// A failed reply, or one missing data or a description, only shows the empty layout. The
		// earlier content stays in place.
		if (!result.getSuccess() || result.getData() == null || result.getData().getDesc() == null) {
			activity.noMessageLayout.setVisibility(View.VISIBLE);
			return;
		}
		activity.recommendInfo = result.getData();
		// recommendListener holds the description object itself, and the lines below read the
		// article and share fields from it.
		activity.recommendListener = activity.recommendInfo.getDesc();
		activity.noMessageLayout.setVisibility(View.GONE);
		activity.holderContainer.setVisibility(View.VISIBLE);
		activity.titleView.setText(activity.recommendListener.getTitle());
		activity.timeView.setText(activity.recommendListener.getOnlineTime());
		// With a null base URL, the HTML string itself is rendered as UTF-8 text/html.
		activity.webView.loadDataWithBaseURL(null, activity.recommendListener.getContent(), "text/html", "utf-8", null);
		activity.shareMenuParams.title = activity.recommendListener.getTitle();
		activity.shareMenuParams.subtitle = activity.recommendListener.getImageUrl();
		activity.shareMenuParams.content = activity.recommendInfo.getShareUrl();
		activity.shareMenuParams.footer = activity.recommendListener.getContentNotag();
	}

	@Override
	public void onError(int errorNo, String strMsg) {
		activity.noMessageLayout.setVisibility(View.VISIBLE);
	}
}
