/*
 * Handles one page of message history for MessageHistoryActivity. It stores the response and ends
 * loading. It then appends the page when isLoadingMore is set, or replaces the list on refresh.
 * Finally it turns off pull-to-load when hasMorePages reports no further page.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.message.MessageData;
import com.alralix.hjms.bean.message.MessageList;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class MessageHistoryCallback extends NetManager.ResultCallback<MessageList> {

	final MessageHistoryActivity activity;

	MessageHistoryCallback(MessageHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MessageList response, ResponseInfo<String> info) {
		activity.listResponse = response;
		activity.finishLoading(); // 数据加载完毕，取消loading

		// Clearing isLoadingMore here means the next reply counts as a refresh unless a new
		// load-more sets it again.
		if (activity.isLoadingMore) {
			activity.isLoadingMore = false;
			LogUtil.verbose("butcher", "加载更多");
			List<MessageData> list = activity.listResponse.getData();
			activity.messages.addAll(list);
			activity.adapter.setList(activity.messages);
		} else {
			LogUtil.verbose("butcher", "刷新");
			if (activity.listResponse.getSuccess()) {
				activity.totalPages = activity.listResponse.getPage().getPageCount(); // 获取总页数的。

				if (activity.totalPages > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.messages.clear();
					// messages now refers to the response's own list, and clear() above emptied
					// the previous list object.
					activity.messages = activity.listResponse.getData();
					activity.adapter.setList(activity.messages);

				} else {
					activity.listView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
			}

		}
		if (!activity.hasMorePages(activity.listResponse.getPage())) {
			activity.listView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onError(int code, String msg) {
		activity.finishLoading();
		activity.listView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
	}
}
