/*
 * Control that manages exactly one container object. setObject records the container's attribute
 * and passes the base class a one-element list holding the container. getObject reads the first
 * element of that list back as a container.
 */
package com.samsung.android.sdk.pen.engine;

import android.annotation.SuppressLint;
import android.content.Context;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenPageDoc;

import java.util.ArrayList;

@SuppressLint({"ViewConstructor"})
public class ContainerControl extends SpenControlBase {
    public ContainerControl(Context context, SpenPageDoc pageDoc) {
        super(context, pageDoc);
    }

    public void setObject(SpenObjectContainer container) {
        // A null container is ignored, so the previous object list and attribute stay in place.
        if (container != null) {
            mContainerAttribute = container.getContainerAttribute();
            ArrayList<SpenObjectBase> objectList = new ArrayList<>();
            objectList.add(container);
            setObjectList(objectList);
        }
    }

    public SpenObjectContainer getObject() {
        ArrayList<SpenObjectBase> objectList = getObjectList();
        // Returns null when no list is set or it is empty; otherwise the first element is cast, so
        // it must be a container.
        if (objectList != null && objectList.size() != 0) {
            return (SpenObjectContainer) getObjectList().get(0);
        } else {
            return null;
        }
    }
}
