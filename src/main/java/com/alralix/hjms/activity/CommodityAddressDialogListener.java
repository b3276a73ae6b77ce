/*
 * Handles shake dialog events for a commodity detail screen. Each event dismisses the activity's
 * shakeDialog. The show event then also opens ModifyAddressActivity to add an address for the
 * given goods id, waits for its result under request code 101, and plays a push-left transition.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.content.Intent;

import com.alralix.hjms.R;
import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class CommodityAddressDialogListener implements ShakeDialogListener {

    final CommodityDetailActivity activity;
    final String goodsId;
    final Context context;

    CommodityAddressDialogListener(CommodityDetailActivity activity, String goodsId,
                                   Context context) {
        this.activity = activity;
        this.goodsId = goodsId;
        this.context = context;
    }

    @Override
    public void onShake() {
        activity.shakeDialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog shakeDialog) {
        activity.shakeDialog.dismiss();

        // The intent is built from activity.context, but the launch below casts the separate
        // context field to CommodityDetailActivity. That field must hold such an activity, or a
        // ClassCastException is thrown.
        Intent intent = new Intent(activity.context, ModifyAddressActivity.class);
        // The three extras carry the caller name, an addAddress flag set to true and the goods id,
        // under keys the receiving screen reads.
        intent.putExtra("fromActivity", "CommodityDetailActivity");
        intent.putExtra("addAddress", true);
        intent.putExtra("goodsId", goodsId);
        ((CommodityDetailActivity) context).startActivityForResult(intent, 101);
        ((CommodityDetailActivity) context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    public void onDialogDismiss(ShakeDialog shakeDialog) {
        activity.shakeDialog.dismiss();
    }
}
