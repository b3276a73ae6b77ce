/*
 * Handles a click on a row's send button in ConfirmBuildingAdapter by passing the row index
 * captured at bind time to the adapter's sendListener.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class ConfirmBuildingSendListener implements View.OnClickListener{

    final ConfirmBuildingAdapter owner;
    final int index;

    ConfirmBuildingSendListener(ConfirmBuildingAdapter owner,
                                int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.sendListener.onMessageSelected(index);
    }
}
