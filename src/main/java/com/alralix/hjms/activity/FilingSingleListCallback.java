/*
 * Rebuilds the FilingSingleCustomerActivity customer list from a server reply, following the same
 * steps as the batch filing list. Refreshing stops in both outcomes. On success the letters and
 * the non-alpha flag are reset, buildCustomerItems converts the data, and the letters are sorted
 * with "#" appended last when needed and passed to the side bar. The items are then sorted by the
 * pinyin comparator and bound to a new CustomerLetterAdapter. Otherwise the server message is
 * shown.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.adapter.CustomerLetterAdapter;
import com.alralix.hjms.model.DataListResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Collections;

class FilingSingleListCallback extends NetManager.ResultCallback<DataListResponse> {
    final FilingSingleCustomerActivity activity;

    FilingSingleListCallback(FilingSingleCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataListResponse result, ResponseInfo<String> info) {
        this.activity.stopRefreshing();
        this.activity.customerListData = result;
        if (this.activity.customerListData.getSuccess()) {
            // These are reset before buildCustomerItems and read after it, so letters and the flag
            // from a previous load do not carry over.
            this.activity.sortLetters.clear();
            this.activity.hasNonAlphaName = false;
            this.activity.customerInfos = this.activity.customerListData.getData().getDataList();
            this.activity.allCustomers = this.activity.buildCustomerItems(this.activity.customerInfos);
            this.activity.searchResults = this.activity.allCustomers;
            // Sorting is skipped once "#" is present, because natural String order would move "#"
            // to the front.
            if (!this.activity.sortLetters.contains("#")) {
                Collections.sort(this.activity.sortLetters);
            }

            // Example: letters [C, A] with hasNonAlphaName true end as [A, C, #].
            if (this.activity.hasNonAlphaName && !this.activity.sortLetters.contains("#")) {
                this.activity.sortLetters.add(this.activity.sortLetters.size(), "#");
            }

            this.activity.sideBar.setContainSortString(this.activity.sortLetters);
            // searchResults is the very same list as allCustomers at this point, so this sort
            // reorders both.
            Collections.sort(this.activity.searchResults, this.activity.pinyinComparator);
            this.activity.customerAdapter = new CustomerLetterAdapter(this.activity, this.activity.searchResults);
            this.activity.customerListView.setAdapter(this.activity.customerAdapter);
        } else {
            this.activity.showTitle(this.activity.customerListData.msg);
        }

    }

    @Override
    public void onError(int statusCode, String msg) {
        this.activity.stopRefreshing();
    }
}
