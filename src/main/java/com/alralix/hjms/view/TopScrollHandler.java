/*
 * Polls the view's scroll position, posting itself again after 1 ms while the position keeps
 * changing and stopping once two reads agree; each read is passed to scrollListener if one is set.
 */
package com.alralix.hjms.view;

import android.os.Handler;
import android.os.Message;

class TopScrollHandler extends Handler {
    final TopScrollView owner;

    TopScrollHandler(TopScrollView topScrollView) {
        super();
        owner = topScrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int i = owner.getScrollY();
        if (owner.scrollPosition != i) {
            owner.scrollPosition = i;
            owner.handler.sendMessageDelayed(owner.handler.obtainMessage(), 1L);
        }
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrolled(i);
        }
    }
}
