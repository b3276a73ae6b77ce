// Stands in for the Samsung Pen SDK (device SDK): the pen sound library; this device has no pen sound.
package com.samsung.audio;

import android.content.Context;
import android.view.MotionEvent;

public class SmpsManager {
    public static boolean isSupport = false;

    public SmpsManager(Context context) {
    }

    public int getPenIndex(int penType) {
        return -1;
    }

    public void setActivePen(int index) {
    }

    public void setThickness(float thickness) {
    }

    public void generateSound(MotionEvent event) {
    }

    public void onDestroy() {
    }
}
