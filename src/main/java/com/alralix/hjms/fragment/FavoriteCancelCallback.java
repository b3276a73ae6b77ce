/*
 * Receives the server's answer to cancelling one favorite, using the list position captured when
 * the request was made. On success it removes that entry, refreshes the adapter and reloads the
 * whole list once it is empty. Otherwise it shows the server message or a generic failure toast.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class FavoriteCancelCallback extends
		NetManager.ResponseCallback<StringDataResponse> {
	FavoriteCancelCallback(MyFavoriteFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onSuccess(StringDataResponse result, ResponseInfo<String> info) {
		if (result.getSuccess()) {
			// Removal uses the stored position, so favoriteEstates must not have been reordered or
			// reloaded while the request was pending.
			fragment.favoriteEstates.remove(position);
			fragment.adapter.notifyDataSetChanged();
			if (fragment.favoriteEstates.size() == 0)
				fragment.requestFavoriteList(false, true);
			fragment.showToast("已取消收藏");
		} else {
			fragment.showToast(result.getMsg());
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		fragment.showToast("取消收藏失败");
	}

	private final MyFavoriteFragment fragment;
	private final int position;
}
