/*
 * Network callback for creating a customer group. On success it appends the new group to
 * CustomerFragment's tab, id and name lists, refreshes the pager and tab strip, closes the dialog
 * and jumps to the new tab. On failure it shows the server message.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.model.FragmentTab;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CreateGroupCallback extends NetManager.ResultCallback<CreateGroupResponse> {
    final CustomerFragment fragment;

    CreateGroupCallback(CustomerFragment customerFragment) {
        fragment = customerFragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // saveButton is made clickable again on both the error and the result path, so the user
        // can retry after a failure.
        fragment.saveButton.setClickable(true);
    }

    @Override
    public void onResult(CreateGroupResponse createGroupResponse, ResponseInfo<String> responseInfo) {
        fragment.groupNameResponse = createGroupResponse;
        if (fragment.groupNameResponse.getSuccess()) {
            fragment.selectedGroupId = fragment.groupNameResponse.getData().getGroupId();
            // The numeric group id becomes a string by appending it to an empty string, and that
            // string is the new page's group argument.
            CustomerGroupFragment groupFragment = CustomerGroupFragment.newInstance(fragment.tabHeight, (new StringBuilder()).append("").append(fragment.selectedGroupId).toString());
            // groupTabs, groupIds and groupNames are appended together, so one index addresses the
            // same group in all three lists.
            fragment.groupTabs.add(new FragmentTab(fragment.groupName, groupFragment));
            fragment.groupIds.add(fragment.selectedGroupId);
            fragment.groupNames.add(fragment.groupName);
            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.tabStrip.refresh();
            fragment.showToast("新建成功！");
            fragment.dialog.dismiss();
            // The last index is the group that was just appended, so the pager lands on the new
            // tab.
            fragment.viewPager.setCurrentItem(fragment.groupTabs.size() - 1);
        } else {
            fragment.showToast(fragment.groupNameResponse.msg);
        }
        fragment.saveButton.setClickable(true);
    }
}
