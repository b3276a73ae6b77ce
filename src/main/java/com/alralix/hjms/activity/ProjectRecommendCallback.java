/*
 * Renders a content-detail reply into ProjectRecommendsActicity. The text views and web view show
 * the article, the share callback takes its fields, and the related items feed projectAdapter.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.sysmsg.ContentDetail;
import com.alralix.hjms.bean.sysmsg.ContentDetailData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 推荐内容详情：显示标题、上线时间和正文网页，记下分享用的标题/图片/链接/摘要，并列出相关推荐；
 * 没有内容时显示空页面。
 */
class ProjectRecommendCallback extends NetManager.ResultCallback<ContentDetailData> {
	final ProjectRecommendsActicity activity;

	ProjectRecommendCallback(ProjectRecommendsActicity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ContentDetailData result, ResponseInfo<String> responseInfo) {
		// A failed reply, or one missing data or a description, only shows the empty layout. The
		// content views keep what they showed before.
		if (!result.getSuccess() || result.getData() == null || result.getData().getDesc() == null) {
			activity.noMessageLayout.setVisibility(View.VISIBLE);
			return;
		}
		activity.recommendDetail = result.getData();
		ContentDetail.ContentDesc desc = activity.recommendDetail.getDesc();
		activity.noMessageLayout.setVisibility(View.GONE);
		activity.holderContainer.setVisibility(View.VISIBLE);
		activity.newsTitle.setText(desc.getTitle());
		activity.newsTime.setText(desc.getOnlineTime());
		// With a null base URL, the HTML string itself is rendered as UTF-8 text/html.
		activity.newsWebView.loadDataWithBaseURL(null, desc.getContent(), "text/html", "utf-8", null);
		activity.shareCallback.title = desc.getTitle();
		activity.shareCallback.subtitle = desc.getImageUrl();
		activity.shareCallback.content = activity.recommendDetail.getShareUrl();
		activity.shareCallback.footer = desc.getContentNotag();
		// The list is cleared and refilled in place, so the adapter and
		// RelatedRecdItemClickListener index the same list object.
		activity.relateRecdList.clear();
		if (activity.recommendDetail.getRelateRecd() != null) {
			activity.relateRecdList.addAll(activity.recommendDetail.getRelateRecd());
		}
		activity.projectAdapter.update(activity.relateRecdList);
		// The related section is hidden when the reply has no related items or a null list.
		activity.holderProjectLayout.setVisibility(activity.relateRecdList.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onError(int errorNo, String strMsg) {
		activity.noMessageLayout.setVisibility(View.VISIBLE);
	}
}
