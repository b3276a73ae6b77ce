/*
 * Applies a successful group rename to CustomerFragment. The new groupName replaces the stored
 * name and the tab label, the pager and tab strip are refreshed, and the header title shows the
 * new name.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.model.FragmentTab;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class RenameGroupCallback extends NetManager.ResultCallback<CreateGroupResponse> {
    final CustomerFragment fragment;

    RenameGroupCallback(CustomerFragment customerFragment) {
        fragment = customerFragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onResult(CreateGroupResponse createGroupResponse, ResponseInfo<String> responseInfo) {
        fragment.groupNameResponse = createGroupResponse;
        if (fragment.groupNameResponse.getSuccess()) {
            fragment.showToast("修改成功！");
            fragment.groupNames.set(fragment.viewPager.getCurrentItem(), fragment.groupName);
            fragment.groupTabs.get(fragment.selectedPageIndex).setFragmentTag(fragment.groupName);
            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.tabStrip.refresh();
            // Selecting selectedPageIndex again after notifyDataSetChanged keeps the renamed
            // group's page on screen.
            fragment.viewPager.setCurrentItem(fragment.selectedPageIndex);
            fragment.headerTitle.setText(fragment.groupName);
        } else {
            fragment.showToast(fragment.groupNameResponse.getMsg());
        }
    }
}
