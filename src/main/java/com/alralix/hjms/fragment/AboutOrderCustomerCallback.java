package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.orderca.OrderCarRecordDetailBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

/**
 * Callback for the customer list loaded in AboutOrderCarDetailFragment.
 */
class AboutOrderCustomerCallback extends NetManager.ResultCallback<OrderCarRecordDetailBaseData> {

    private final AboutOrderCarDetailFragment fragment;
    private final boolean isLoadMore;

    AboutOrderCustomerCallback(AboutOrderCarDetailFragment fragment, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(OrderCarRecordDetailBaseData result, ResponseInfo<String> responseInfo) {
        fragment.response = result;
        if (fragment.response.success) {
            if (isLoadMore) {
                for (int i = 0; i < fragment.response.getData().getCustomerList().size(); i++) {
                    fragment.items.add(fragment.response.getData().getCustomerList().get(i));
                }
            } else {
                fragment.pageNo = 1;
                fragment.items = fragment.response.getData().getCustomerList();
            }
            if (fragment.items == null) {
                fragment.items = new ArrayList<>();
            }
            if (fragment.items.size() == 0) {
                fragment.listView.setVisibility(View.GONE);
                fragment.noMessageLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.noMessageLayout.setVisibility(View.GONE);
            }
            fragment.adapter.update(fragment.items);
            fragment.finishRefresh();
            if (fragment.hasNextPage(fragment.response.getPage())) {
                fragment.pageNo++;
                fragment.listView.setPullLoadEnable(true);
            } else {
                if (fragment.items == null || fragment.items.size() == 0) {
                    fragment.listView.setPullLoadHide();
                    fragment.noMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.listView.setPullLoadEnable(false);
                    fragment.noMessageLayout.setVisibility(View.GONE);
                }
            }
        } else {
            fragment.finishRefresh();
            fragment.showToast(fragment.response.msg);
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        if (fragment.items == null || fragment.items.size() == 0) {
            fragment.listView.setVisibility(View.GONE);
            fragment.noMessageLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.noMessageLayout.setVisibility(View.GONE);
        }
        fragment.finishRefresh();
    }
}
