/*
 * Opens the loan calculator screen and passes the estate price and sale area as the extras
 * housePrice and houseArea.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;

class HouseModelCalculatorClickListener implements View.OnClickListener {
    final HouseModelDetailActivity activity;

    HouseModelCalculatorClickListener(HouseModelDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // layoutInfo and its estate must already be loaded when the button is clicked.
        intent.putExtra("housePrice", activity.layoutInfo.getEstate().getPrice());
        intent.putExtra("houseArea", activity.saleArea);
        intent.setClass(activity.context, HouseCalculatorActivity.class);
        activity.launch(intent);
    }

}
