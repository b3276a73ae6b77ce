/*
 * Fills the group picker from the group list response. On success it rebuilds the activity's two
 * parallel lists and sets a header with the count. It then sets every row's checked state to
 * false, checks the row whose name equals groupName, and binds a GroupSelectAdapter over the
 * names. On failure it shows the server's message, and request errors are ignored.
 */
package com.alralix.hjms.activity;

import android.widget.ListView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.GroupSelectAdapter;
import com.alralix.hjms.model.CustomerGroup2;
import com.alralix.hjms.model.GroupListResponse;
import com.alralix.hjms.net.HttpRequest.ResultCallback;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

class GroupListCallback extends ResultCallback<GroupListResponse> {
    final SelectGroupActivity activity;

    GroupListCallback(SelectGroupActivity selectGroupActivity) {
        activity = selectGroupActivity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onResult(GroupListResponse groupListResponse, ResponseInfo<String> responseInfo) {
        // The response is stored on the activity first, and both lists are cleared even when the
        // response reports failure.
        activity.groupListResult = groupListResponse;
        activity.groupNames.clear();
        activity.groupIds.clear();
        if (activity.groupListResult.getSuccess()) {
            for (int i = 0; i < activity.groupListResult.getData().getGroupList().size(); i++) {
                // groupNames receives each group's id and groupIds its name; GroupSelectHandler
                // reads them in that same order, so both sides must change together.
                activity.groupNames.add(activity.groupListResult.getData().getGroupList().get(i).getGroupId());
                activity.groupIds.add(activity.groupListResult.getData().getGroupList().get(i).getGroupName());
            }

            // The header is the group count plus one, in parentheses with a fixed suffix; three
            // groups give (4, then the suffix and the closing parenthesis.
            activity.headerTitle.setText((new StringBuilder("(")).append(activity.groupListResult.getData().getGroupList().size() + 1).append("\u7EC4").append(")").toString());
            activity.groupListView = (ListView)activity.findViewById(R.id.lv_select_group);
            if (activity.checkedStates != null)
                activity.checkedStates = null;
            // Keys are row indexes 0 to size-1, one per group, so each adapter row has an entry.
            activity.checkedStates = new HashMap<>();
            for (int j = 0; j < activity.groupListResult.getData().getGroupList().size(); j++)
                activity.checkedStates.put(Integer.valueOf(j), Boolean.valueOf(false));

            // Pre-check the group the customer currently belongs to
            for (int k = 0; k < activity.groupListResult.getData().getGroupList().size(); k++)
                if (activity.groupName.equals(activity.groupListResult.getData().getGroupList().get(k).getGroupName()))
                    activity.checkedStates.put(Integer.valueOf(k), Boolean.valueOf(true));

            // The adapter gets the names list, the checked map and the activity's handler, whose
            // message codes GroupSelectHandler handles.
            activity.groupAdapter = new GroupSelectAdapter(activity, activity.groupIds, activity.checkedStates, activity.handler);
            activity.groupListView.setAdapter(activity.groupAdapter);
        } else {
            activity.showTitle(activity.groupListResult.getMsg());
        }
    }
}
