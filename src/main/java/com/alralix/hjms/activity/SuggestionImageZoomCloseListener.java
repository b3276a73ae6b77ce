/*
 * Hides the zoom container when the enlarged image is tapped and clears the image from the
 * activity's current zoomImageView.
 */
package com.alralix.hjms.activity;

import android.view.View;

class SuggestionImageZoomCloseListener implements android.view.View.OnClickListener {
    final SuggestionImageItemClickListener listener;

    SuggestionImageZoomCloseListener(SuggestionImageItemClickListener suggestionImageItemClickListener) {
        listener = suggestionImageItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // Clearing the drawable releases the shown image.
        listener.activity.imagesContainer.setVisibility(View.GONE);
        listener.activity.zoomImageView.setImageDrawable(null);
    }
}
