/*
 * Receives the server reply to a share report and only writes its msg to the debug log, tagged by
 * whether success was set. Network errors are ignored.
 */
package com.alralix.hjms.share;

import android.util.Log;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class ShareRecordCallback extends NetManager.ResultCallback<StringDataResponse> {

    private ShareDialog dialog;

    ShareRecordCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(int statusCode, String errorResponse) {

    }

    @Override
    public void onResult(StringDataResponse response, ResponseInfo<String> res) {

        if (response.success) {
            Log.d("successrecord",response.msg);
        } else {
           Log.d("failrecord",response.msg);
        }

    }
}
