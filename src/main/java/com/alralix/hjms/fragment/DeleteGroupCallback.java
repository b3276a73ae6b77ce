/*
 * On a successful delete-group response, removes the group at CustomerFragment.selectedPageIndex
 * from the tab, name and id lists. It then refreshes the pager and tab strip, closes the dialog,
 * confirms with a toast and returns to page 0.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.model.FragmentTab;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class DeleteGroupCallback extends NetManager.ResultCallback<CreateGroupResponse> {
    final CustomerFragment fragment;

    DeleteGroupCallback(CustomerFragment customerFragment) {
        fragment = customerFragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onResult(CreateGroupResponse createGroupResponse, ResponseInfo<String> responseInfo) {
        fragment.groupNameResponse = createGroupResponse;
        if (fragment.groupNameResponse.getSuccess()) {
            // If selectedPageIndex is out of range, the whole update is skipped, including the
            // dialog dismissal and the toast.
            if (fragment.groupTabs != null && fragment.selectedPageIndex < fragment.groupTabs.size()) {
                String fragmentTag = fragment.groupTabs.get(fragment.selectedPageIndex).getFragmentTag();
                fragment.groupTabs.remove(fragment.selectedPageIndex);
                // groupNames is removed by value, so the first entry equal to the tab's name goes.
                // groupTabs and groupIds are removed at the index.
                fragment.groupNames.remove(fragmentTag);
                fragment.groupIds.remove(fragment.selectedPageIndex);
                fragment.pagerAdapter.notifyDataSetChanged();
                fragment.tabStrip.refresh();
                fragment.dialog.dismiss();
                fragment.showToast((new StringBuilder()).append(fragmentTag).append("组删除成功,组成员已移至\"全部\"！").toString());
                // Page 0 is the all-customers page that the toast says the members were moved to.
                fragment.viewPager.setCurrentItem(0);
            }
        } else {
            fragment.showToast(fragment.groupNameResponse.getMsg());
        }
    }
}
