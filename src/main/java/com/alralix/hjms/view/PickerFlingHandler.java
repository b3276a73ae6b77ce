/*
 * Eases the owning picker's moveDistance toward zero by 2 per message, so 7 goes 5, 3, 1, then 0,
 * invalidating after each step.
 */
package com.alralix.hjms.view;

import android.os.Handler;
import android.os.Message;

class PickerFlingHandler extends Handler {
    final PickerView owner;

    PickerFlingHandler(PickerView pickerView) {
        super();
        owner = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Below 2 the offset snaps to 0; nulling scrollTask before notifySelected means later
        // messages find no task and do not notify again.
        if (Math.abs(owner.moveDistance) < 2.0F) {
            owner.moveDistance = 0.0F;
            if (owner.scrollTask != null) {
            	owner.scrollTask.cancel();
            	owner.scrollTask = null;
            	owner.notifySelected();
            }
        } else {
        	owner.moveDistance = owner.moveDistance - (owner.moveDistance / Math.abs(owner.moveDistance)) * 2.0F;
        }
        owner.invalidate();
    }
}
