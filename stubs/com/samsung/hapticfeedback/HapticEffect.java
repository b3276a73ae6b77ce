// Stands in for the Samsung Pen SDK (device SDK): the haptic feedback library; this device plays no effects.
package com.samsung.hapticfeedback;

import android.content.Context;

public class HapticEffect {
    public HapticEffect(Context context, int screenWidth, int screenHeight) {
    }

    public void playEffectByDistance(float fromX, float fromY, float toX, float toY) {
    }

    public void stopAllEffect() {
    }

    public void closeDevice() {
    }
}
