/*
 * Caches child views in a SparseArray kept as the row view's tag. The first lookup of an id calls
 * findViewById, and later lookups return the stored view. The tag must be unset or already hold
 * such an array, or the cast fails.
 */
package com.alralix.hjms.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtils {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View convertView, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		// A missing child is searched for again on every call, because a stored null is read as
		// not cached.
		if (childView == null) {
			childView = convertView.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}

}
