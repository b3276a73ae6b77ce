/*
 * Touch listener for the context menu that clears the menu's click block on each press. During a
 * move it restarts the menu's timer, but only when the current delay exceeds 1000.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

class ContextMenuTouchListener implements View.OnTouchListener {
    final SpenContextMenu menu;

    ContextMenuTouchListener(SpenContextMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking strips the pointer index bits so only the action code is compared.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                menu.mClickBlocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (menu.mTimerDelay > 1000) {
                    menu.restartTimer(menu.mTimerDelay);
                }
        }

        // The event is never consumed, so the touched view still handles it.
        return false;
    }
}
