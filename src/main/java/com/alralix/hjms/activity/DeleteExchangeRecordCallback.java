package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.score.ObjectResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * NetManager.ResultCallback for deleting exchange record.
 */
class DeleteExchangeRecordCallback extends NetManager.ResultCallback<ObjectResult> {
    /**
     * A reference to containing activity.
     */
    private final ExchangeRecordActivity activity;
    /**
     * The position of item to be removed.
     */
    private final int position;
    /**
     * The record to be removed, taken when the request is made.
     */
    private final Object record;

    /**
     * Constructor.
     *
     * @param activity
     * @param position
     */
    DeleteExchangeRecordCallback(ExchangeRecordActivity activity, int position) {
        this.activity = activity;
        // The record is taken when the request is made, so the reply removes that same record
        // even if other rows were removed in the meantime.
        this.position = position;
        this.record = activity.records.get(position);
    }

    @Override
    public void onSuccess(ObjectResult response, ResponseInfo<String> responseInfo) {
        if (response.getSuccess()) {
            activity.records.remove(record);
            // Removing the last record switches to the empty-state layout instead of updating the
            // adapter.
            if (activity.records.size() > 0) {
                activity.adapter.update(activity.records);
            } else {
                activity.listView.setVisibility(View.GONE);
                activity.noMessageLayout.setVisibility(View.VISIBLE);
            }
            // The success message is shown only after the list view is updated.
            activity.showTitle("删除成功！");

        }
    }

    /**
     * On error the record stays and no message is shown.
     */
    @Override
    public void onError(int errorNo, String strMsg) {
    }
}
