/*
 * Click listener that asks the XListView to start loading more items.
 */
package com.alralix.hjms.view;

import android.view.View;

class XListViewFooterClickListener implements View.OnClickListener {
    final XListView listView;

    XListViewFooterClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
