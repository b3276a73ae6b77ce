/*
 * Rebuilds a FilingCustomerActivity's customer list from a server reply. The refresh indicator is
 * stopped first in both outcomes. On success the activity builds list items from the data, and the
 * index letters are sorted with "#" placed last when needed and passed to the side bar. The items
 * are then sorted with the pinyin comparator and bound to a new adapter. A failed reply shows its
 * message instead.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.adapter.FilingCustomerAdapter;
import com.alralix.hjms.model.DataListResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Collections;

class FilingCustomerListCallback extends NetManager.ResultCallback<DataListResponse> {
    final FilingCustomerActivity activity;

    FilingCustomerListCallback(FilingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataListResponse result, ResponseInfo<String> info) {
        this.activity.finishListRefreshing();
        this.activity.customerListResponse = result;
        if (this.activity.customerListResponse.getSuccess()) {
            // sortLetters and hasOtherLetters are reset before buildCustomerItems runs and are
            // read after it, so no letters or flag from an earlier load carry over.
            this.activity.sortLetters.clear();
            this.activity.hasOtherLetters = false;
            this.activity.customerInfos = this.activity.customerListResponse.getData().getDataList();
            this.activity.allCustomers = this.activity.buildCustomerItems(this.activity.customerInfos);
            this.activity.displayedCustomers = this.activity.allCustomers;
            // Sorting is skipped when "#" is already present, because natural String order would
            // put "#" ahead of the letters.
            if (!this.activity.sortLetters.contains("#")) {
                Collections.sort(this.activity.sortLetters);
            }

            // Example: letters [B, A] with hasOtherLetters true end as [A, B, #], so "#" is the
            // last side-bar entry.
            if (this.activity.hasOtherLetters && !this.activity.sortLetters.contains("#")) {
                this.activity.sortLetters.add(this.activity.sortLetters.size(), "#");
            }

            this.activity.sideBar.setContainSortString(this.activity.sortLetters);
            // displayedCustomers is the same list object as allCustomers (assigned above), so this
            // sort reorders both.
            Collections.sort(this.activity.displayedCustomers, this.activity.pinyinComparator);
            this.activity.customerAdapter = new FilingCustomerAdapter(this.activity, this.activity.displayedCustomers);
            this.activity.customerListView.setAdapter(this.activity.customerAdapter);
        } else {
            this.activity.showTitle(this.activity.customerListResponse.msg);
        }

    }

    @Override
    public void onError(int statusCode, String msg) {
        this.activity.finishListRefreshing();
    }
}
