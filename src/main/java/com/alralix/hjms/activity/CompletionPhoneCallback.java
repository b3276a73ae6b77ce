/*
 * Handles the reply to a report submission from CompletionPhoneActivity. Success opens
 * ReportRecordActivity with viewpageId 1, sets result code 10 for the caller and finishes; failure
 * shows the server message.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CompletionPhoneCallback extends NetManager.ResultCallback<BaseResponse> {

    final CompletionPhoneActivity activity;

    CompletionPhoneCallback(CompletionPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse result, ResponseInfo<String> responseInfo) {
        if (result.success) {
            Intent intent = new Intent(activity.context, ReportRecordActivity.class);
            intent.putExtra("viewpageId", 1);
            activity.launch(intent);
            activity.setResult(10);
            activity.finish();
            // finish() does not end this method, so showTitle still runs after it.
            activity.showTitle("报备成功");
        }else{
            activity.showTitle(result.msg);
        }
    }

    /**
     * Network errors are ignored and the screen stays as it was.
     */
    @Override
    public void onError(int errorCode, String msg) {

    }
}
