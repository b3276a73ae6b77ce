/*
 * Receives the customer-count response for ReportRecordFragment and stores the parsed result on
 * the fragment. On success it posts the customer count list to the fragment's handler; on failure
 * it shows the server message as a toast. Transport errors are ignored.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

import com.alralix.hjms.report.ReportRecordCountBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerCountCallback extends NetManager.ResultCallback<ReportRecordCountBaseData> {

    final ReportRecordFragment fragment;

    CustomerCountCallback(ReportRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(ReportRecordCountBaseData result,
                          ResponseInfo<String> entity2) {
        fragment.countData = result;
        if (fragment.countData.success) {
            Message msg = new Message();
            // arg1 = 1 marks the count result, while CustomerListCallback posts its total count
            // with arg1 = 2.
            msg.arg1 = 1;
            msg.obj = fragment.countData.getData().getCustomerCountList();
            // If the handler is null, the message is dropped, but the stored countData is kept.
            if (fragment.handler != null) {
                fragment.handler.sendMessage(msg);
            }
        } else {
            fragment.showToast(fragment.countData.msg);
        }
    }

}
