package com.alralix.hjms.activity;

import android.os.Message;

import com.alralix.hjms.view.ResizeLayout;

/**
 * The ResizeLayout.OnResizeListener for change event of keyboard state.
 */
class ResizeKeyboardListener implements ResizeLayout.OnResizeListener {


  /**
   * A reference to containing activity.
   */
  private final EditCustomerActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  ResizeKeyboardListener(EditCustomerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLayoutChanged(int w, int h, int oldw, int oldh) {
    // remember the first height; 2 when the layout is smaller than that, else 1
    if (activity.flagEnabled) {
      // The first callback's height becomes the baseline. flagEnabled must start true, or a stale
      // pendingChange is compared.
      activity.pendingChange = h;
      activity.flagEnabled = false;
    }
    // With a baseline of 1200, h = 700 gives 2 and h = 1200 gives 1.
    int visibleHeight = (h < activity.pendingChange) ? 2 : 1;

    // The state goes to rangeHandler as what = 1, arg1 = 1 or 2.
    Message message = new Message();
    message.what = 1;
    message.arg1 = visibleHeight;
    activity.rangeHandler.sendMessage(message);

  }
}
