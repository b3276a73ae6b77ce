/*
 * Handles the response to a customer-list page request for AboutOrderCarFragment and writes the
 * result straight into the fragment's fields. On success it either appends the page's customers to
 * the current list (load-more) or replaces the list and resets pageNo to 1. It then switches
 * between the list and the empty-message layout, pushes the items to the adapter, ends the refresh
 * and decides whether pull-to-load stays enabled. A failed response ends the refresh and shows the
 * server's message. A network error keeps whatever list is showing, or shows the empty layout when
 * there is none.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.orderca.OrderCarBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class AboutOrderCarCallback extends NetManager.ResultCallback<OrderCarBaseData> {
    final AboutOrderCarFragment fragment;
    /**
     * True when this request fetched a following page, so its rows are added to the current items
     * instead of replacing them.
     */
    final boolean loadMore;

    AboutOrderCarCallback(AboutOrderCarFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(OrderCarBaseData result, ResponseInfo<String> responseInfo) {
        fragment.response = result;
        if (fragment.response.success) {
            if (loadMore) {
                // Appends the page row by row into the existing list; getCustomerList() is fetched
                // again on each pass of the loop.
                for (int i = 0; i < fragment.response.getData().getCustomerList().size(); i++) {
                    fragment.items
                            .add(fragment.response.getData().getCustomerList().get(i));
                }
            } else {
                // A fresh load resets paging, and the response's own list object becomes items, so
                // later load-more pages are appended into that list.
                fragment.pageNo = 1;
                fragment.items = fragment.response.getData().getCustomerList();
            }

            // The response list may be null; an empty list lets the size checks and the adapter
            // update below run on both paths.
            if (fragment.items == null) {
                fragment.items = new ArrayList<>();
            }

            if (fragment.items.size() == 0) {
                fragment.listView.setVisibility(View.GONE);
                fragment.noMessageText.setText("\u5217\u8868\u4e3a\u7a7a,\u60f3\u4e86\u89e3\u66f4\u591a\uff1f\n\u8bf7\u70b9\u51fb\u4e0b\u65b9\u7684\u623f\u4e13\u8f66\u8be6\u60c5\u3002");
                fragment.noMessageLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.noMessageLayout.setVisibility(View.GONE);
            }

            fragment.adapter.update(fragment.items);
            fragment.finishRefresh();
            // pageNo is advanced only when hasNextPage reports another page; e.g. a fresh load
            // sets 1, and a further page raises it to 2.
            if (fragment.hasNextPage(fragment.response.getPage())) {
                fragment.pageNo++;
                fragment.listView.setPullLoadEnable(true);
            } else {
                // With no further page, an empty list hides pull-to-load completely, while a
                // non-empty list only disables it.
                if (fragment.items == null || fragment.items.size() == 0) {
                    fragment.listView.setPullLoadHide();
                    fragment.noMessageText.setText("\u5217\u8868\u4e3a\u7a7a,\u60f3\u4e86\u89e3\u66f4\u591a\uff1f\n\u8bf7\u70b9\u51fb\u4e0b\u65b9\u7684\u623f\u4e13\u8f66\u8be6\u60c5\u3002");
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
    public void onError(int errorCode, String msg) {
        // On error only visibility is adjusted, based on the items already held; pageNo and the
        // pull-to-load state are left unchanged.
        if (fragment.items == null || fragment.items.size() == 0) {
            fragment.listView.setVisibility(View.GONE);
            fragment.noMessageText.setText("\u5217\u8868\u4e3a\u7a7a,\u60f3\u4e86\u89e3\u66f4\u591a\uff1f\n\u8bf7\u70b9\u51fb\u4e0b\u65b9\u7684\u623f\u4e13\u8f66\u8be6\u60c5\u3002");
            fragment.noMessageLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.noMessageLayout.setVisibility(View.GONE);
        }
        fragment.finishRefresh();
    }
}
