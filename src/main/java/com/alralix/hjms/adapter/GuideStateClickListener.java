/*
 * Handles a tap on one EvaluationAdapter row's guide-state control. It records the row in
 * adapter.selectedIndex and creates a single GuideStateDialog kept in adapter.levelHolder on first
 * use, sized full-width and centred. It then loads the tapped row's state code into that dialog
 * and shows it. The chosen state comes back through GuideStateSelectListener.
 */
package com.alralix.hjms.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alralix.hjms.view.GuideStateDialog;

class GuideStateClickListener implements View.OnClickListener {
    final EvaluationAdapter adapter;
    final int position;

    GuideStateClickListener(EvaluationAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = this.position;
        if (adapter.levelHolder == null) {
            adapter.levelHolder = new GuideStateDialog(adapter.context, adapter.guideStates,
                    adapter.items.get(this.position).getGuideStateCode());
            Window mWindow = adapter.levelHolder.getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);
            mWindow.setGravity(Gravity.CENTER);
            adapter.levelHolder.setCancelable(true);
            // The back key can close the dialog, but touches outside it do not.
            adapter.levelHolder.setCanceledOnTouchOutside(false);
        }
        adapter.levelHolder.setStateCode(adapter.items.get(adapter.selectedIndex).getGuideStateCode());
        adapter.levelHolder.setOnStateSelectListener(new GuideStateSelectListener(this));
        adapter.levelHolder.show();
    }
}
