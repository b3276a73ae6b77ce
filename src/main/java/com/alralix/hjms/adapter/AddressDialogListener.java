/*
 * Handles the missing-address prompt opened by ScoreStoreAdapter.showAddressDialog. Every callback
 * first dismisses the adapter's current dialog. onDialogShow then opens ModifyAddressActivity,
 * with extras that mark an add-address request for this goods id, and starts it for a result from
 * the host activity.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.content.Intent;

import com.alralix.hjms.R;
import com.alralix.hjms.activity.ModifyAddressActivity;
import com.alralix.hjms.activity.ScoreStoreActivity;
import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class AddressDialogListener implements ShakeDialogListener {

    final String goodsId;  
    /**
     * Must be a ScoreStoreActivity, because onDialogShow casts it to start the activity and to set
     * the slide transition.
     */
    final Context context;
    final ScoreStoreAdapter owner;

    AddressDialogListener(ScoreStoreAdapter scoreStoreAdapter, String addressGoodsId, Context hostContext)
    {
        owner = scoreStoreAdapter;
        goodsId = addressGoodsId;
        context = hostContext;
    }

    @Override
    public void onShake()
    {
        owner.dialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog)
    {
        owner.dialog.dismiss();
        Intent intent = new Intent(owner.context, ModifyAddressActivity.class);
        intent.putExtra("fromActivity", "ScoreStoreActivity");
        intent.putExtra("addAddress", true);
        intent.putExtra("goodsId", goodsId);
        ((ScoreStoreActivity)context).startActivityForResult(intent, 101);
        ((ScoreStoreActivity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog)
    {
        owner.dialog.dismiss();
    }
}
