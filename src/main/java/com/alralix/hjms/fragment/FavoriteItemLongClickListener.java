/*
 * Long-pressing a favorites row opens the cancel dialog for it, with the position shifted down by
 * one to index favoriteEstates.
 */
package com.alralix.hjms.fragment;

import android.view.View;
import android.widget.AdapterView;

class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
	FavoriteItemLongClickListener(MyFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		fragment.showCancelFavoriteDialog(position - 1);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

	private final MyFavoriteFragment fragment;
}
