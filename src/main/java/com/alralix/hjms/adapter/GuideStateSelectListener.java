/*
 * Forwards a state picked in GuideStateDialog to EvaluationAdapter by storing the picked index in
 * stateIndex and calling submitGuideState.
 */
package com.alralix.hjms.adapter;

import com.alralix.hjms.view.GuideStateDialog;

class GuideStateSelectListener implements GuideStateDialog.OnStateSelectListener {
    final GuideStateClickListener clickListener;

    GuideStateSelectListener(GuideStateClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onPositionSelected(int index) {
        // The chosen index is stored before submitting because GuideStateSubscriber later reads
        // stateIndex to look up the label it writes into the selected item.
        this.clickListener.adapter.stateIndex = index;
        this.clickListener.adapter.submitGuideState();
    }
}
