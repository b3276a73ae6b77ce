/*
 * Records the group the user picked in the activity's groupId and groupName, from either of two
 * message codes.
 */
package com.alralix.hjms.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class GroupSelectHandler extends Handler {
    final SelectGroupActivity activity;

    GroupSelectHandler(SelectGroupActivity selectGroupActivity) {
        activity = selectGroupActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            break;

        case 10003: 
            // Code 10003 carries a list whose first item is the id and whose second is the name.
            List groupInfo = (List)message.obj;
            activity.groupId = (String)groupInfo.get(0);
            activity.groupName = (String)groupInfo.get(1);
            break;

        case 10000: 
            // Code 10000 carries a row index into the lists GroupListCallback fills, where
            // groupIds holds names and groupNames holds ids.
            int index = ((Integer)message.obj).intValue();
            activity.groupName = activity.groupIds.get(index);
            activity.groupId = activity.groupNames.get(index);
            break;
        }
    }
}
