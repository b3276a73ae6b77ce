// Stands in for the Samsung Pen SDK (device SDK): a page with its size and its objects.
package com.samsung.android.sdk.pen.document;

import java.util.ArrayList;

public class SpenPageDoc {
    private final int width;
    private final int height;
    private final ArrayList<SpenObjectBase> objects = new ArrayList<>();

    public SpenPageDoc(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void appendObject(SpenObjectBase object) {
        objects.add(object);
    }

    public ArrayList<SpenObjectBase> getObjectList() {
        return objects;
    }
}
