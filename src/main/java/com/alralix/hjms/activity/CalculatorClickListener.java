/*
 * On click, opens the house calculator screen, passing the current estate's price and the
 * activity's sale area as extras named housePrice and houseArea.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;

class CalculatorClickListener implements android.view.View.OnClickListener {
    final SpecialModelDetailActivity activity;

    CalculatorClickListener(SpecialModelDetailActivity specialModelDetailActivity) {
        activity = specialModelDetailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The price is read from the holder at click time, so it reflects whichever estate the
        // holder has then.
        intent.putExtra("housePrice", activity.houseListHolder.getEstate().getPrice());
        intent.putExtra("houseArea", activity.saleAreaValue);
        intent.setClass(activity.context, HouseCalculatorActivity.class);
        activity.launch(intent);
    }
}
