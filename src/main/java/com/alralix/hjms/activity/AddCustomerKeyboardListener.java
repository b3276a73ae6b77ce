package com.alralix.hjms.activity;

import android.os.Message;

import com.alralix.hjms.view.ResizeLayout;

class AddCustomerKeyboardListener implements ResizeLayout.OnResizeListener {

    final AddCustomerActivity activity;

   AddCustomerKeyboardListener(AddCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        // The first reported height is kept as the reference; a smaller height means the keyboard is shown.
        if (activity.needRefresh) {
            activity.pendingIndex = h;
            activity.needRefresh = false;
        }
        // Heights equal to or above the reference count as keyboard hidden. With reference 1200,
        // height 700 gives state 2 and height 1200 gives 1.
        int state = h < activity.pendingIndex ? 2 : 1;
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = state;
        activity.priceHandler.sendMessage(msg);
    }
}
