/*
 * Handles the confirmation dialog from ScoreStoreAdapter.showExchangeDialog: each callback
 * dismisses the adapter's current dialog, and onDialogShow also submits the exchange through
 * exchangeGoods with the id of the item now at the stored position and the saved address id.
 */
package com.alralix.hjms.adapter;

import com.alralix.hjms.bean.score.ScoreStore;
import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

class ExchangeDialogListener implements ShakeDialogListener {

    final ScoreStore goods;
    final ScoreStoreAdapter owner;
    final  String addressId;
    final int position;

    ExchangeDialogListener(ScoreStoreAdapter scoreStoreAdapter, int itemPosition, String deliveryAddressId, ScoreStore scoreStore)
    {
        owner = scoreStoreAdapter;
        position = itemPosition;
        addressId = deliveryAddressId;
        goods = scoreStore;
    }

    @Override
    public void onShake()
    {
        // owner.dialog is whichever dialog the adapter created last, because both show methods
        // overwrite it.
        owner.dialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog)
    {
        owner.dialog.dismiss();
         owner.exchangeGoods(owner.context, owner.items.get(position).getId(), addressId, goods);
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog)
    {
        owner.dialog.dismiss();
    }
}
