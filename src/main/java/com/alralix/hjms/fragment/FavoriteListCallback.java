/*
 * Applies one page of the favorites list to the fragment. It stores the response as fragment.page.
 * It then either appends the page's items (refresh true) or replaces the list and resets pageNo to
 * 1. After that it updates the adapter, switches between the list and the empty view, ends
 * loading, and enables or hides pull-to-load-more depending on hasNextPage.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.data.favourite.FavouriteBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class FavoriteListCallback extends
		NetManager.ResponseCallback<FavouriteBaseData> {
	FavoriteListCallback(MyFavoriteFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(FavouriteBaseData result, ResponseInfo<String> info) {
		fragment.page = result;
		if (fragment.page.success) {
			if (refresh) {
				// The null check in the loop condition makes a page with no data append nothing.
				for (int i = 0; fragment.page.getData() != null
						&& i < fragment.page.getData().size(); i++) {
					fragment.favoriteEstates.add(fragment.page.getData().get(i));
				}
			} else {
				// pageNo is reset to 1 and then raised to 2 below if another page exists, so the
				// next load-more asks for page 2.
				fragment.pageNo = 1;
				fragment.favoriteEstates = fragment.page.getData();
			}
			// A null data list is replaced by an empty one so that the size checks and the adapter
			// update never see null.
			if (fragment.favoriteEstates == null)
				fragment.favoriteEstates = new ArrayList();
			fragment.adapter.update(fragment.favoriteEstates);
			if (fragment.favoriteEstates.size() == 0) {
				fragment.listView.setVisibility(View.GONE);
				fragment.noMessageViewLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.noMessageViewLayout.setVisibility(View.GONE);
			}
			fragment.finishLoading();
			// pageNo advances only when hasNextPage reports more pages. Otherwise the footer is
			// hidden for an empty list or disabled for a non-empty one.
			if (fragment.hasNextPage(fragment.page.getPage())) {
				fragment.pageNo++;
				fragment.listView.setPullLoadEnable(true);
			} else if (fragment.favoriteEstates == null
					|| fragment.favoriteEstates.size() == 0) {
				fragment.listView.setPullLoadHide();
				fragment.noMessageViewLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.listView.setPullLoadEnable(false);
				fragment.noMessageViewLayout.setVisibility(View.GONE);
			}
		} else {
			fragment.finishLoading();
			fragment.showToast(fragment.page.msg);
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		// On failure the current list is kept, and only the choice between the list and the empty
		// view is recomputed.
		if (fragment.favoriteEstates == null
				|| fragment.favoriteEstates.size() == 0) {
			fragment.listView.setVisibility(View.GONE);
			fragment.noMessageViewLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.noMessageViewLayout.setVisibility(View.GONE);
		}
		fragment.finishLoading();
	}

	private final MyFavoriteFragment fragment;
	private final boolean refresh;
}
