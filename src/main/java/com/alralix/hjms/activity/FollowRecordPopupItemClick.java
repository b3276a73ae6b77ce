/*
 * Applies a selection made in one of FollowRecordActivity's two filter popups. The label given at
 * construction decides which popup it was: the two follow labels mean a follow user, and any other
 * label means an estate. The chosen id is stored as a string, and the adapter highlight and both
 * matching labels are updated. An analytics event is then reported, the arrow is reset and the
 * record list is refreshed with the new filter.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;

class FollowRecordPopupItemClick implements AdapterView.OnItemClickListener {
    final FollowRecordActivity activity;
    final TextView label;
    final ImageView arrow;
    
    FollowRecordPopupItemClick(FollowRecordActivity activity, TextView label,
            ImageView arrow) {
        this.activity = activity;
        this.label = label;
        this.arrow = arrow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Clicks that arrive after the popup has already gone are ignored.
        if (activity.filterPopup != null) {
            activity.filterPopup.dismiss();
            // The reference is nulled here as well as in the dismiss listener, so it is cleared
            // whichever runs first.
            activity.filterPopup = null;
            if (label.getId() == R.id.tv_follow
                    || label.getId() == R.id.tv_follow_action) { // 跟进人popup
                // Adding "" turns the numeric id into a string. position indexes followUsers
                // directly, so that list must match the popup rows one to one.
                activity.creatorId = activity.followUsers.get(position).getUserId()
                        + "";
                activity.followUserAdapter.setPosition(position);
                activity.followTextView.setText(activity.followUsers.get(position)
                        .getUserName());
                activity.followActionText.setText(activity.followUsers
                        .get(position).getUserName());

                activity.reportPageEvent(activity, "PAGE_KHGJ", "EVENT_GJRSX");
            } else { // 楼盘popup
                activity.buildingTextView.setText(activity.estates.get(position)
                        .getEstateName());
                // position indexes estates directly, so row 0 is the selectedEstate that the
                // estate callback puts first.
                activity.estateId = activity.estates.get(position).getEstateId()
                        + "";
                activity.buildingActionText.setText(activity.estates.get(position)
                        .getEstateName());
                activity.estateAdapter.setPosition(position);

                activity.reportPageEvent(activity, "PAGE_KHGJ", "EVENT_GJLPSX");
            }
            arrow.setBackgroundDrawable(activity.downArrowDrawable);
            // The refresh reloads records with the new creatorId or estateId.
            activity.onRefresh();
        }
    }

}
