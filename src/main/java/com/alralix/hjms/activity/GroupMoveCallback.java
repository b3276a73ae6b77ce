/*
 * Handles the reply to a move-to-group request. On success it shows a message built around the
 * chosen groupName and closes the picker; otherwise it shows the server's message. Request errors
 * are ignored.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.HttpRequest.ResultCallback;
import com.lidroid.xutils.http.ResponseInfo;

class GroupMoveCallback extends ResultCallback<CreateGroupResponse> {
    final SelectGroupActivity activity;

    GroupMoveCallback(SelectGroupActivity selectGroupActivity) {
        activity = selectGroupActivity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onResult(CreateGroupResponse createGroupResponse, ResponseInfo<String> responseInfo) {
        activity.moveGroupResult = createGroupResponse;
        if (activity.moveGroupResult.getSuccess()) {
            // groupName is the value GroupSelectHandler last set, or whatever the activity held
            // before if no row was chosen.
            activity.showTitle((new StringBuilder("\u79FB\u52A8\u81F3\u201C")).append(activity.groupName).append("\u201D\u7EC4\u6210\u529F").toString());
            activity.finish();
        } else {
            activity.showTitle(activity.moveGroupResult.getMsg());
        }
    }
}
