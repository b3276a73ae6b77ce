// Stands in for the Samsung Pen SDK (device SDK): the installed pens; this device has none listed.
package com.samsung.android.sdk.pen.pen;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SpenPenManager {
    public SpenPenManager(Context context) {
    }

    public List<PenInfo> getPenInfoList() {
        return new ArrayList<>();
    }

    public PenRenderer createPen(PenInfo info) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        return new PenRenderer();
    }

    public void destroyPen(PenRenderer pen) {
    }

    public void close() {
    }
}
