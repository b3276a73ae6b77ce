/*
 * When the year wheel stops scrolling, highlights the text at its settled index through
 * ChangeDateDialog.highlightSelected; scroll start does nothing. Unlike MonthScrollListener, it
 * does not record the index on the adapter.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class YearScrollListener implements OnWheelScrollListener {
    final ChangeDateDialog dialog;

    YearScrollListener(ChangeDateDialog changeDateDialog) {
        this.dialog = changeDateDialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) dialog.yearAdapter.getItemText(wheel.getCurrentItem());
        dialog.highlightSelected(currentText,dialog.yearAdapter);
    }
}
