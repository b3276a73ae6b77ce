/*
 * Handles taps on the suggestion image grid. A tap on the cell after the last image hides the
 * keyboard and opens the add-image popup. A tap on an image shows it in a zoom view over the
 * screen, and tapping that view closes it. Either way, the tapped cell's delete icon then gets a
 * listener for that position.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alralix.hjms.R;
import com.alralix.hjms.view.ZoomImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

class SuggestionImageItemClickListener implements AdapterView.OnItemClickListener {
    final SuggestionActivity activity;

    SuggestionImageItemClickListener(SuggestionActivity suggestionActivity) {
        activity = suggestionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last grid cell is the "add image" button
        if (position == activity.imagePaths.size()) {
            // The keyboard is hidden using both the text field's and the grid's window tokens, and
            // then the popup is opened with the grid view passed in.
            InputMethodManager inputMethodManager = (InputMethodManager)activity.context.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(activity.inputText.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(activity.imageGridView.getWindowToken(), 0);
            activity.showPopupWindow(parent);
        } else {
            // A new full-screen ZoomImageView is added on
            // each tap.
            activity.imagesContainer.setVisibility(View.VISIBLE);
            activity.zoomImageView = new ZoomImageView(activity.context);
            // MATCH_PARENT in both directions makes the zoom view fill the container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.zoomImageView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage((new StringBuilder("file://")).append(activity.imagePaths.get(position)).toString(), activity.zoomImageView, activity.activityHelper);
            activity.imagesContainer.addView(activity.zoomImageView);
            // The close listener acts on activity.zoomImageView, which holds the view created most
            // recently here.
            activity.zoomImageView.setOnClickListener(new SuggestionImageZoomCloseListener(this));
        }
        ((ImageView)view.findViewById(R.id.iv_delete_icon)).setOnClickListener(new SuggestionImageDeleteListener(this, position));
    }
}
