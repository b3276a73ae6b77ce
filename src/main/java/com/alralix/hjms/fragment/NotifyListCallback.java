/*
 * Applies one page of notifications to the fragment. If refresh is true, the page's items are
 * appended. If it is false, the list is replaced and pageNo is reset to 1. Visibility, the
 * adapter, the loading state and the load-more footer are then updated, with the footer depending
 * on hasNextPage.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.bean.message.NotifyList;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class NotifyListCallback extends NetManager.ResponseCallback<NotifyList> {
	NotifyListCallback(NotifyListFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(NotifyList result, ResponseInfo<String> info) {
		fragment.page = result;
		if (fragment.page.success) {
			if (refresh) {
				for (int i = 0; i < fragment.page.getData().size(); i++) {
					fragment.messages.add(fragment.page.getData().get(i));
				}
			} else {
				fragment.pageNo = 1;
				fragment.messages = fragment.page.getData();
			}
			// A null list becomes an empty one so that the size checks and the adapter update
			// below can work on it.
			if (fragment.messages == null)
				fragment.messages = new ArrayList();
			if (fragment.messages.size() == 0) {
				fragment.listView.setVisibility(View.GONE);
				fragment.noMessageViewLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.noMessageViewLayout.setVisibility(View.GONE);
			}
			fragment.adapter.update(fragment.messages);
			fragment.finishLoading();
			// If more pages exist, pageNo advances and pull-to-load is enabled. If none exist and
			// the list is empty, the footer is hidden and the empty view is shown. Otherwise only
			// the empty view is hidden, and the load-more setting stays as it was.
			if (fragment.hasNextPage(fragment.page.getPage())) {
				fragment.pageNo++;
				fragment.listView.setPullLoadEnable(true);
			} else if (fragment.messages == null
					|| fragment.messages.size() == 0) {
				fragment.listView.setPullLoadHide();
				fragment.noMessageViewLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.noMessageViewLayout.setVisibility(View.GONE);
			}
		} else {
			fragment.finishLoading();
			fragment.showToast(fragment.page.msg);
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		// On failure the messages already loaded are kept, and only the choice between the list
		// and the empty view is recomputed.
		if (fragment.messages == null || fragment.messages.size() == 0) {
			fragment.listView.setVisibility(View.GONE);
			fragment.noMessageViewLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.noMessageViewLayout.setVisibility(View.GONE);
		}
		fragment.finishLoading();
	}

	private final NotifyListFragment fragment;
	private final boolean refresh;
}
