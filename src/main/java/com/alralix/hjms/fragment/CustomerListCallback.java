/*
 * Handles one page of customer report records for ReportRecordFragment. The append flag decides
 * whether the page replaces the fragment's records or is added to them. On success it posts the
 * total count to the handler, feeds the records to the adapter and shows either the list or the
 * empty layout. It then stops the loading indicator and advances the page counter or turns off
 * pull-to-load. An unsuccessful response stops loading and shows the server message; a transport
 * error only re-syncs visibility and stops loading.
 */
package com.alralix.hjms.fragment;

import android.os.Message;
import android.view.View;

import com.alralix.hjms.report.ReportRecordBaseData;
import com.alralix.hjms.report.ReportRecordBean;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class CustomerListCallback extends NetManager.ResultCallback<ReportRecordBaseData> {

    final ReportRecordFragment fragment;
    /**
     * True adds the page to the existing records; false resets the page counter and replaces the
     * records.
     */
    final boolean append;

    CustomerListCallback(ReportRecordFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // An error leaves records untouched, so earlier pages stay visible and the empty layout
        // appears only when nothing was loaded.
        if (fragment.records != null && fragment.records.size() != 0) {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.noMessageLayout.setVisibility(View.GONE);
        } else {
            fragment.listView.setVisibility(View.GONE);
            fragment.noMessageLayout.setVisibility(View.VISIBLE);
        }
        fragment.stopLoading();
    }

    @Override
    public void onSuccess(ReportRecordBaseData result,
                          ResponseInfo<String> entity) {
        fragment.pageData = result;
        if (fragment.pageData.success) {
            Message msg = new Message();
            msg.arg1 = 2;
            // The message pairs the total count (obj) with the current groupId (arg2), tagged arg1
            // = 2.
            msg.arg2 = fragment.groupId;
            msg.obj = fragment.pageData.getPage().getTotalCount();
            if (fragment.handler != null) {
                fragment.handler.sendMessage(msg);
            }
            if (append) {
                for (int i = 0; i < fragment.pageData
                        .getData().getCustomerList().size(); i++) {
                    fragment.records.add(fragment.pageData
                            .getData().getCustomerList().get(i));
                }
            } else {
                // A fresh load sets page to 1; if another page exists it is incremented below.
                // After the first page arrives, page is therefore 2, ready for the next load-more
                // request.
                fragment.page = 1;
                fragment.records = fragment.pageData.getData()
                        .getCustomerList();
            }
            // A replace can take a null list from the response, so an empty list is put in its
            // place before the size checks and adapter update.
            if (null == fragment.records) {
                fragment.records = new ArrayList<ReportRecordBean>();
            }

            if (fragment.records.size() == 0) {
                fragment.listView.setVisibility(View.GONE);
                fragment.noMessageLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.noMessageLayout.setVisibility(View.GONE);
            }
            fragment.adapter.update(fragment.records);

            fragment.stopLoading();
            // With no next page, an empty result hides the pull-to-load footer and shows the empty
            // layout. A non-empty result keeps the footer but disables loading more.
            if (fragment.hasNextPage(fragment.pageData.getPage())) {
                fragment.page++;
                fragment.listView.setPullLoadEnable(true);
            } else {
                if (fragment.records == null || fragment.records.size() == 0) {
                    fragment.listView.setPullLoadHide();
                    fragment.noMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.listView.setPullLoadEnable(false);
                    fragment.noMessageLayout.setVisibility(View.GONE);
                }
            }
        } else {
            fragment.stopLoading();
            fragment.showToast(fragment.pageData.msg);
        }
    }
}
