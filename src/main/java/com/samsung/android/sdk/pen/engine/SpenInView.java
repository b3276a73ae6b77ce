/*
 * Turns taps on a page into a selection and keeps at most one control view over it. On an up
 * event, objectAt returns the visible object latest in the page's list whose sorted rect holds the
 * point. A new hit goes to updateSelection, which closes the old control, builds one by the
 * object's type, wires it to controlCallback and adds it as a full-size child; a miss posts
 * ResetRunnable. controlCallback forwards each control report to the listener from
 * setControlListener, invalidating first on object changes. showFrameTypes instead closes the
 * control and any open chooser and opens a FrameTypeControl menu, whose choices go to
 * frameListener.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectImage;
import com.samsung.android.sdk.pen.document.SpenObjectTextBox;
import com.samsung.android.sdk.pen.document.SpenPageDoc;

import java.util.ArrayList;

/**
 * The page view that selects objects. A tap selects the topmost object under it and puts a
 * control fitting its kind over it (a text box opens for editing); a tap on nothing clears the
 * selection. A stroke frame first shows a chooser between its original and beautified shape.
 * Page and view coordinates are the same here.
 */
class SpenInView extends FrameLayout {
    /**
     * Item ids of the frame chooser; the first two are passed on unchanged as the chosen frame
     * type.
     */
    private static final int FRAME_ORIGINAL = 0;
    private static final int FRAME_BEAUTIFIED = 1;
    private static final int FRAME_SELECT = 2;
    private static final int FRAME_CANCEL = 3;

    /**
     * The chooser over a stroke frame: its items report to the view's InViewSelectionListener.
     */
    class FrameTypeControl implements SpenContextMenu.ContextMenuCallback {
        private final SpenObjectContainer container;
        private final SpenContextMenu menu;

        FrameTypeControl(SpenObjectContainer container) {
            this.container = container;
            ArrayList<ContextMenuItem> items = new ArrayList<>();
            items.add(new ContextMenuItem(FRAME_ORIGINAL, "Original", true));
            items.add(new ContextMenuItem(FRAME_BEAUTIFIED, "Beautified", true));
            items.add(new ContextMenuItem(FRAME_SELECT, "Select", true));
            items.add(new ContextMenuItem(FRAME_CANCEL, "Cancel", true));
            this.menu = new SpenContextMenu(getContext(), SpenInView.this, items, this);
            Rect anchor = new Rect();
            // The menu is anchored on the frame's bounds rounded to whole pixels and shown at
            // once, so building a FrameTypeControl is what opens the chooser.
            container.b().round(anchor);
            this.menu.setRect(anchor);
            this.menu.show();
        }

        @Override
        public void onSelected(int itemId) {
            // Original and Beautified report the chosen type; Select reports onClosed with 1,
            // while Cancel and any other id report it with 0.
            if (itemId == FRAME_ORIGINAL || itemId == FRAME_BEAUTIFIED) {
                frameListener.onFrameTypeSelected(itemId, this.container);
            } else {
                frameListener.onClosed(itemId == FRAME_SELECT ? 1 : 0, this.container);
            }
        }

        SpenObjectBase getSelectedObject() {
            return this.container;
        }

        void close() {
            this.menu.close();
            // If showFrameTypes has already put a newer chooser in place, that one stays.
            if (selectControl == this) {
                selectControl = null;
            }
        }
    }

    /**
     * The control over the current selection, or null; updateSelection closes the old one before
     * setting a new one.
     */
    SpenControlBase controlView = null;
    FrameTypeControl selectControl = null;
    SelectionListener selectionListener = null;
    /**
     * The frame whose chooser showFrameTypes opened last.
     */
    SpenObjectContainer pendingSelection = null;
    int frameType = FRAME_ORIGINAL;

    private final SelectionListener frameListener = new InViewSelectionListener(this);
    /**
     * Every report is dropped when no listener was set through setControlListener.
     */
    private final SpenControlBase.ControlListener controlCallback = new SpenControlBase.ControlListener() {
        @Override
        public void onRequestCoordinateInfo(SpenControlBase.CoordinateInfo info) {
            if (controlListener != null) {
                controlListener.onRequestCoordinateInfo(info);
            }
        }

        @Override
        public void onObjectChanged(ArrayList<SpenObjectBase> objects) {
            // The page is redrawn even when no listener is set.
            invalidate();
            if (controlListener != null) {
                controlListener.onObjectChanged(objects);
            }
        }

        @Override
        public void onTextEditFinished(ArrayList<SpenObjectBase> objects, boolean closed) {
            if (controlListener != null) {
                controlListener.onTextEditFinished(objects, closed);
            }
        }

        @Override
        public void onMenuItemSelected(int itemId, ArrayList<SpenObjectBase> objects) {
            if (controlListener != null) {
                controlListener.onMenuItemSelected(itemId, objects);
            }
        }
    };
    private SpenControlBase.ControlListener controlListener = null;
    private SpenPageDoc pageDoc = null;
    private SpenObjectBase selectedObject = null;
    private ArrayList<ContextMenuItem> menuItems = null;

    SpenInView(Context context) {
        super(context);
        setFocusable(true);
        setOnFocusChangeListener(new FocusChangeListener(this));
    }

    public void setPageDoc(SpenPageDoc pageDoc) {
        this.pageDoc = pageDoc;
        post(new ResetRunnable(this));
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Hears what the controls report: moves, edits and chosen menu items.
     */
    public void setControlListener(SpenControlBase.ControlListener listener) {
        this.controlListener = listener;
    }

    /**
     * Items of the menu a tap on a selection shows.
     */
    public void setControlMenu(ArrayList<ContextMenuItem> items) {
        this.menuItems = items;
    }

    public SpenObjectBase getSelectedObject() {
        return this.selectedObject;
    }

    public SpenControlBase getControl() {
        return this.controlView;
    }

    void selectObject(SpenObjectBase object) {
        updateSelection(object, true);
    }

    /**
     * Makes the object the selection; null clears it. With refresh the view redraws at once.
     */
    void updateSelection(SpenObjectBase object, boolean refresh) {
        // The previous control is closed first, so selecting B while A is shown leaves only B's
        // control.
        closeControl();
        this.selectedObject = object;
        if (object != null) {
            SpenControlBase control;
            // Containers and images get their own controls; every other object, text boxes
            // included, is wrapped in a one-item list.
            if (object instanceof SpenObjectContainer) {
                ContainerControl container = new ContainerControl(getContext(), this.pageDoc);
                container.setObject((SpenObjectContainer) object);
                control = container;
            } else if (object instanceof SpenObjectImage) {
                SpenControlImage image = new SpenControlImage(getContext(), this.pageDoc);
                image.setObject((SpenObjectImage) object);
                control = image;
            } else {
                SpenControlList group = new SpenControlList(getContext(), this.pageDoc);
                ArrayList<SpenObjectBase> list = new ArrayList<>();
                list.add(object);
                group.setObject(list);
                if (object instanceof SpenObjectTextBox) {
                    group.setStyle(SpenControlBase.STYLE_TEXT);
                }
                control = group;
            }
            control.setListener(this.controlCallback);
            // menuItems is still null if setControlMenu was never called; it is passed on as it
            // is.
            control.setContextMenu(this.menuItems);
            // The touch that made the selection must not also drag it.
            control.setTouchEnabled(false);
            this.controlView = control;
            // Added at the view's full size, so the control's area covers the whole page view.
            addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            post(new EnableTouchRunnable(this));
        }
        // selectObject passes true; callers passing false leave control rects and drawing as they
        // are until they call refresh.
        if (refresh) {
            refresh();
        }
    }

    void closeControl() {
        if (this.controlView != null) {
            // The field is cleared before close(), so anything reached from close() already sees
            // no current control.
            SpenControlBase control = this.controlView;
            this.controlView = null;
            control.close();
        }
    }

    void refresh() {
        if (this.controlView != null) {
            // The control recomputes its rects first, so the invalidate that follows draws them in
            // their new place.
            this.controlView.updateRects();
        }
        invalidate();
    }

    void onFocusGained() {
        if (this.controlView != null) {
            // Regaining focus turns the control's touch off again and posts EnableTouchRunnable,
            // as updateSelection does for a new control.
            this.controlView.setTouchEnabled(false);
            post(new EnableTouchRunnable(this));
        }
    }

    /**
     * Shows the chooser between the frame's original (child 0) and beautified (child 1) shape.
     */
    public void showFrameTypes(SpenObjectContainer frame) {
        // The chooser replaces both the control and any earlier chooser; the frame is kept in
        // pendingSelection.
        closeControl();
        if (this.selectControl != null) {
            this.selectControl.close();
        }
        this.pendingSelection = frame;
        this.selectControl = new FrameTypeControl(frame);
    }

    public void clearSelection() {
        post(new ResetRunnable(this));
    }

    private SpenObjectBase objectAt(float x, float y) {
        if (this.pageDoc == null) {
            return null;
        }
        ArrayList<SpenObjectBase> objects = this.pageDoc.getObjectList();
        // The list is walked from its end, so where objects overlap, the one added later wins.
        for (int i = objects.size() - 1; i >= 0; i--) {
            RectF rect = objects.get(i).b();
            // Sorting makes a rect stored with left greater than right usable: left 50 and right
            // 10 become 10..50, and contains then works.
            rect.sort();
            if (objects.get(i).isVisible() && rect.contains(x, y)) {
                return objects.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Taking the down event is what makes the view receive the matching up.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            SpenObjectBase object = objectAt(event.getX(), event.getY());
            // Nothing under the point clears the selection; tapping the selected object again
            // keeps its control as it is.
            if (object == null) {
                post(new ResetRunnable(this));
            } else if (object != this.selectedObject) {
                selectObject(object);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
