// Stands in for the Samsung Pen SDK (device SDK): a page object that groups other objects.
package com.samsung.android.sdk.pen.document;

import android.graphics.RectF;

import java.util.ArrayList;

public class SpenObjectContainer extends SpenObjectBase {
    private final ArrayList<SpenObjectBase> objects = new ArrayList<>();
    private int containerAttribute;

    public SpenObjectContainer() {
        super(TYPE_CONTAINER);
    }

    public void b(SpenObjectStroke stroke) {
        appendObject(stroke);
    }

    public void appendObject(SpenObjectBase object) {
        objects.add(object);
    }

    public SpenObjectBase getObject(int index) {
        return objects.get(index);
    }

    public ArrayList<SpenObjectBase> getObjectList() {
        return objects;
    }

    public int getContainerAttribute() {
        return containerAttribute;
    }

    public void setExtraData(String key, int value) {
        a(key, value);
    }

    // The rect is the union of the children's rects.
    @Override
    public RectF b() {
        RectF bounds = null;
        for (SpenObjectBase object : objects) {
            RectF rect = object.b();
            rect.sort();
            if (bounds == null) {
                bounds = rect;
            } else {
                bounds.union(rect);
            }
        }
        return bounds == null ? super.b() : bounds;
    }

    // Moves and scales the children from the old rect into the new one.
    @Override
    public void a(RectF rect, boolean onlySetter) {
        RectF old = b();
        float scaleX = old.width() == 0 ? 1 : rect.width() / old.width();
        float scaleY = old.height() == 0 ? 1 : rect.height() / old.height();
        for (SpenObjectBase object : objects) {
            RectF r = object.b();
            object.a(new RectF(rect.left + (r.left - old.left) * scaleX, rect.top + (r.top - old.top) * scaleY,
                    rect.left + (r.right - old.left) * scaleX, rect.top + (r.bottom - old.top) * scaleY), onlySetter);
        }
        super.a(rect, onlySetter);
    }

    @Override
    public void moveBy(float dx, float dy) {
        for (SpenObjectBase object : objects) {
            object.moveBy(dx, dy);
        }
        super.moveBy(dx, dy);
    }
}
