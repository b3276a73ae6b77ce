/*
 * Removes the image at the stored position from the suggestion screen's image list, then resets
 * the adapter's data and redraws the grid.
 */
package com.alralix.hjms.activity;

import android.view.View;

class SuggestionImageDeleteListener implements android.view.View.OnClickListener {
    final SuggestionImageItemClickListener listener;
    final int position;

    SuggestionImageDeleteListener(SuggestionImageItemClickListener suggestionImageItemClickListener, int position) {
        listener = suggestionImageItemClickListener;
        // The index is fixed when the listener is created; the entry at that index at click time
        // is the one removed.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.activity.imagePaths.remove(position);
        listener.activity.imageAdapter.setData(listener.activity.imagePaths);
        listener.activity.imageAdapter.notifyDataSetChanged();
    }
}
