/*
 * Applies a tapped sort option. It closes the sort popup, marks the row in the sort adapter,
 * writes the option name to both sort labels and resets the arrow. It then sets ascFlag and
 * myPoint from the option and its position, and reloads through onRefresh.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * 排序选择
 */
class ScoreStoreSortItemClickListener implements AdapterView.OnItemClickListener {
    final ScoreStoreActivity activity;
    final TextView textView;

    ScoreStoreSortItemClickListener(ScoreStoreActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap with no open popup (sortPopup already null) is ignored, so a second tap after the
        // first cannot apply a sort again.
        if (activity.sortPopup != null) {
            activity.sortPopup.dismiss();
            activity.sortPopup = null;
            activity.sortAdapter.setPosition(position);
            activity.sortText.setText(activity.sortOptions.get(position).getName());
            activity.sortActionText.setText(activity.sortOptions.get(position).getName());
            textView.setCompoundDrawables(null, null, activity.sortDownDrawable, null);
            // An option with an empty id clears ascFlag instead of passing an empty value.
            if (!TextUtils.isEmpty(activity.sortOptions.get(position).getId())) {
                activity.ascFlag = activity.sortOptions.get(position).getId();
            } else {
                activity.ascFlag = null;
            }
            //我的积分时，积分数前要传myPoint
            if (position == 3) {
                activity.myPoint = activity.pointsText.getText().toString();
            } else {
                activity.myPoint = null;
            }
            // Runs last, once ascFlag and myPoint hold the new option's values.
            activity.onRefresh();
        }
    }
}
