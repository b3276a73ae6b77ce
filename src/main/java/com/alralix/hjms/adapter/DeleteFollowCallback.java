/*
 * Handles the server reply to a follow-record delete that FilingDetailsAdapter.deleteItem sends.
 * On success it removes the record at the captured index and refreshes the adapter. On failure it
 * shows the server message.
 */
package com.alralix.hjms.adapter;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

class DeleteFollowCallback extends NetManager.ResultCallback<StringDataResponse> {
    final FilingDetailsAdapter owner;
    final int index;

    DeleteFollowCallback(FilingDetailsAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onSuccess(StringDataResponse result, ResponseInfo<String> response) {
        // When success is false the list is left unchanged and only getMsg is toasted.
        if (result.success) {
            // Removes by the index captured at click time. If the list changed while the request
            // was pending, this index can point at a different record.
            owner.items.remove(index);
            owner.update(owner.items);
        } else {
            ToastUtil.showToast(result.getMsg());
        }
    }

    @Override
    public void onError(int code, String msg) {

    }
}
