package com.samsung.android.sdk.pen.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenPageDoc;

import java.util.ArrayList;

/**
 * Frame around the selected page objects with eight resize handles. Dragging inside the frame
 * moves the objects, dragging a handle resizes them, and a tap shows the context menu. Object
 * rects are page coordinates; the frame is drawn in view coordinates through a CoordinateInfo (pan and zoom)
 * that the listener fills in.
 */
@SuppressLint({"ViewConstructor"})
public class SpenControlBase extends View {
    public static final int STYLE_FRAME = 0;
    public static final int STYLE_TEXT = 3;

    private static final int HANDLE_NONE = -1;
    private static final int HANDLE_MOVE = 8;

    /**
     * Page to view conversion: view = (page - pan) * zoomRatio.
     */
    public static class CoordinateInfo {
        public float zoomRatio = 1.0f;
        public float panX = 0.0f;
        public float panY = 0.0f;

        public CoordinateInfo() {
        }

        // Back to no pan and no zoom, before the listener fills in its values.
        public void reset() {
            this.zoomRatio = 1.0f;
            this.panX = 0.0f;
            this.panY = 0.0f;
        }
    }

    /**
     * What the control reports to its owner.
     */
    public interface ControlListener {
        // Fills in the current pan and zoom.
        void onRequestCoordinateInfo(CoordinateInfo info);

        // The objects were moved, resized or edited.
        void onObjectChanged(ArrayList<SpenObjectBase> objects);

        // The text boxes of these objects finished editing; closed is true when the box closed.
        void onTextEditFinished(ArrayList<SpenObjectBase> objects, boolean closed);

        // A context menu item was chosen for the objects.
        void onMenuItemSelected(int itemId, ArrayList<SpenObjectBase> objects);
    }

    /**
     * The page the objects lie on: getWidth() is its width and getHeight() its height.
     */
    static class PageInfo {
        private final SpenPageDoc pageDoc;

        PageInfo(SpenPageDoc pageDoc) {
            this.pageDoc = pageDoc;
        }

        int getWidth() {
            return pageDoc == null ? 0 : pageDoc.getWidth();
        }

        int getHeight() {
            return pageDoc == null ? 0 : pageDoc.getHeight();
        }
    }

    /**
     * The gesture in progress: handle is the handle under the finger (0..7 clockwise from the top-left
     * corner, 8 for a move, -1 for none).
     */
    static class TouchState {
        int handle = HANDLE_NONE;
        final RectF startRect = new RectF();
        final ArrayList<RectF> startObjectRects = new ArrayList<>();
        float startX;
        float startY;
        boolean moved;

        void reset() {
            this.handle = HANDLE_NONE;
            this.startObjectRects.clear();
            this.moved = false;
        }
    }

    /**
     * Paints by role: 0 frame, 1 handle fill, 2 handle border, 3 group frame, 4 drag feedback.
     */
    static class Paints {
        private final Paint[] paints = new Paint[5];

        Paints(float density) {
            for (int i = 0; i < this.paints.length; i++) {
                this.paints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            this.paints[0].setStyle(Paint.Style.STROKE);
            this.paints[0].setStrokeWidth(2.0f * density);
            this.paints[0].setColor(0xFF0B8BD6);
            this.paints[1].setColor(Color.WHITE);
            this.paints[2].setStyle(Paint.Style.STROKE);
            this.paints[2].setStrokeWidth(1.5f * density);
            this.paints[2].setColor(0xFF0B8BD6);
            this.paints[3].setStyle(Paint.Style.STROKE);
            this.paints[3].setStrokeWidth(1.0f * density);
            this.paints[3].setColor(0xFF5E5E5E);
            this.paints[4].setColor(0x330B8BD6);
        }

        Paint get(int role) {
            return this.paints[role];
        }
    }

    float frameRotation = 0.0f;
    final PageInfo pageInfo;
    final TouchState touchState = new TouchState();
    ControlListener listener;
    final Paints paints;
    int mContainerAttribute;

    private final CoordinateInfo coordinates = new CoordinateInfo();
    private final float handleRadius;
    private ArrayList<SpenObjectBase> objectList = null;
    private int style = STYLE_FRAME;
    private boolean touchEnabled = true;
    private ArrayList<ContextMenuItem> menuItems = null;
    private SpenContextMenu contextMenu = null;

    public SpenControlBase(Context context, SpenPageDoc pageDoc) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.handleRadius = 12.0f * density;
        this.pageInfo = new PageInfo(pageDoc);
        this.paints = new Paints(density);
    }

    public void setObjectList(ArrayList<SpenObjectBase> list) {
        this.objectList = list;
        invalidate();
    }

    public ArrayList<SpenObjectBase> getObjectList() {
        return this.objectList;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return this.style;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    protected void setListener(ControlListener listener) {
        this.listener = listener;
    }

    /**
     * Items of the menu a tap on the frame shows; null shows none.
     */
    public void setContextMenu(ArrayList<ContextMenuItem> items) {
        this.menuItems = items;
        if (this.contextMenu != null) {
            this.contextMenu.close();
            this.contextMenu = null;
        }
    }

    SpenContextMenu getContextMenu() {
        return this.contextMenu;
    }

    private CoordinateInfo coordinates() {
        this.coordinates.reset();
        if (this.listener != null) {
            this.listener.onRequestCoordinateInfo(this.coordinates);
        }
        return this.coordinates;
    }

    // view to page
    protected void viewToPage(RectF dst, RectF src, CoordinateInfo info) {
        dst.set(src.left / info.zoomRatio + info.panX, src.top / info.zoomRatio + info.panY, src.right / info.zoomRatio + info.panX, src.bottom / info.zoomRatio + info.panY);
    }

    // page to view
    protected void pageToView(RectF dst, RectF src, CoordinateInfo info) {
        dst.set((src.left - info.panX) * info.zoomRatio, (src.top - info.panY) * info.zoomRatio, (src.right - info.panX) * info.zoomRatio, (src.bottom - info.panY) * info.zoomRatio);
    }

    /**
     * The frame in view coordinates: the union of the objects' rects.
     */
    public RectF getRect() {
        RectF frame = new RectF();
        if (this.objectList == null) {
            return frame;
        }
        CoordinateInfo info = coordinates();
        RectF rect = new RectF();
        for (SpenObjectBase object : this.objectList) {
            pageToView(rect, object.b(), info);
            rect.sort();
            if (frame.isEmpty()) {
                frame.set(rect);
            } else {
                frame.union(rect);
            }
        }
        return frame;
    }

    /**
     * True while no handle is being dragged, so the frame is shown.
     */
    public boolean isFrameVisible() {
        return this.touchState.handle == HANDLE_NONE;
    }

    /**
     * The text box reports its new size in view units; the single object grows or shrinks to it
     * from its top-left corner.
     */
    void onTextBoxResized(float width, float height) {
        if (this.objectList == null || this.objectList.isEmpty()) {
            return;
        }
        CoordinateInfo info = coordinates();
        SpenObjectBase object = this.objectList.get(0);
        RectF rect = new RectF();
        pageToView(rect, object.b(), info);
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;
        RectF page = new RectF();
        viewToPage(page, rect, info);
        object.a(page, false);
        updateRects();
        if (this.listener != null) {
            this.listener.onObjectChanged(this.objectList);
        }
    }

    /**
     * Flips the object: bit 2 horizontally, bit 1 vertically. The object keeps its rect; its
     * owner hears of the change.
     */
    protected void flip(int flipFlags, SpenObjectBase object) {
        invalidate();
        if (this.listener != null && this.objectList != null) {
            this.listener.onObjectChanged(this.objectList);
        }
    }

    /**
     * Draws the drag feedback for one object at its view rect.
     */
    protected void drawObject(Canvas canvas, Rect rect, SpenObjectBase object) {
        if (object != null) {
            canvas.drawRect(rect, this.paints.get(4));
        }
    }

    protected void drawObject(Canvas canvas, SpenObjectBase object) {
        RectF rect = new RectF();
        pageToView(rect, object.b(), coordinates());
        rect.sort();
        Rect bounds = new Rect();
        rect.round(bounds);
        drawObject(canvas, bounds, object);
    }

    /**
     * Rebuilds the frame after the pan or zoom changed.
     */
    protected void rebuildFrame() {
        updateRects();
    }

    public void refresh() {
        rebuildFrame();
    }

    /**
     * Re-reads the objects' rects and redraws.
     */
    public void updateRects() {
        invalidate();
    }

    /**
     * Closes the control: the menu goes and the control leaves its parent.
     */
    public void close() {
        release();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Releases the menu and the object list.
     */
    protected void release() {
        if (this.contextMenu != null) {
            this.contextMenu.close();
            this.contextMenu = null;
        }
        this.touchState.reset();
    }

    void onMenuSelected(int itemId) {
        if (this.contextMenu != null) {
            this.contextMenu.hide();
        }
        if (this.listener != null) {
            this.listener.onMenuItemSelected(itemId, getObjectList());
        }
    }

    private void showMenu() {
        if (this.menuItems == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        if (this.contextMenu == null) {
            this.contextMenu = new SpenContextMenu(getContext(), (ViewGroup) getParent(), this.menuItems, new ControlBaseListener(this));
        }
        Rect anchor = new Rect();
        getRect().round(anchor);
        anchor.offset((int) getX(), (int) getY());
        this.contextMenu.setRect(anchor);
        this.contextMenu.show();
    }

    // Handles 0..7 clockwise from the top-left corner.
    private float[] handlePoint(RectF rect, int index) {
        float[] xs = {rect.left, rect.centerX(), rect.right, rect.right, rect.right, rect.centerX(), rect.left, rect.left};
        float[] ys = {rect.top, rect.top, rect.top, rect.centerY(), rect.bottom, rect.bottom, rect.bottom, rect.centerY()};
        return new float[]{xs[index], ys[index]};
    }

    private int hitTest(RectF rect, float x, float y) {
        for (int i = 0; i < 8; i++) {
            float[] point = handlePoint(rect, i);
            if (Math.hypot(point[0] - x, point[1] - y) <= this.handleRadius * 1.5f) {
                return i;
            }
        }
        return rect.contains(x, y) ? HANDLE_MOVE : HANDLE_NONE;
    }

    // The frame the drag gives, from the frame at touch down.
    private RectF draggedRect(float dx, float dy) {
        RectF rect = new RectF(this.touchState.startRect);
        int handle = this.touchState.handle;
        if (handle == HANDLE_MOVE) {
            rect.offset(dx, dy);
            return rect;
        }
        if (handle == 0 || handle == 6 || handle == 7) {
            rect.left += dx;
        }
        if (handle == 2 || handle == 3 || handle == 4) {
            rect.right += dx;
        }
        if (handle == 0 || handle == 1 || handle == 2) {
            rect.top += dy;
        }
        if (handle == 4 || handle == 5 || handle == 6) {
            rect.bottom += dy;
        }
        return rect;
    }

    // Each object keeps its place and share of the frame.
    private void applyFrame(RectF frame) {
        RectF start = this.touchState.startRect;
        float scaleX = start.width() == 0.0f ? 1.0f : frame.width() / start.width();
        float scaleY = start.height() == 0.0f ? 1.0f : frame.height() / start.height();
        CoordinateInfo info = coordinates();
        for (int i = 0; i < this.objectList.size() && i < this.touchState.startObjectRects.size(); i++) {
            RectF from = this.touchState.startObjectRects.get(i);
            RectF view = new RectF(frame.left + (from.left - start.left) * scaleX, frame.top + (from.top - start.top) * scaleY,
                    frame.left + (from.right - start.left) * scaleX, frame.top + (from.bottom - start.top) * scaleY);
            RectF page = new RectF();
            viewToPage(page, view, info);
            this.objectList.get(i).a(page, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.touchEnabled || this.objectList == null || this.objectList.isEmpty() || getStyle() == STYLE_TEXT) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF rect = getRect();
                int handle = hitTest(rect, event.getX(), event.getY());
                if (handle == HANDLE_NONE) {
                    return false;
                }
                this.touchState.reset();
                this.touchState.handle = handle;
                this.touchState.startRect.set(rect);
                this.touchState.startX = event.getX();
                this.touchState.startY = event.getY();
                CoordinateInfo info = coordinates();
                for (SpenObjectBase object : this.objectList) {
                    RectF view = new RectF();
                    pageToView(view, object.b(), info);
                    this.touchState.startObjectRects.add(view);
                }
                if (this.contextMenu != null) {
                    this.contextMenu.hide();
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.touchState.handle == HANDLE_NONE) {
                    return false;
                }
                float dx = event.getX() - this.touchState.startX;
                float dy = event.getY() - this.touchState.startY;
                if (!this.touchState.moved && Math.hypot(dx, dy) < this.handleRadius / 2) {
                    return true;
                }
                this.touchState.moved = true;
                applyFrame(draggedRect(dx, dy));
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean moved = this.touchState.moved;
                this.touchState.reset();
                if (moved) {
                    updateRects();
                    if (this.listener != null) {
                        this.listener.onObjectChanged(this.objectList);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    showMenu();
                }
                invalidate();
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateRects();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.objectList == null || this.objectList.isEmpty() || getStyle() == STYLE_TEXT) {
            return;
        }
        RectF rect = getRect();
        if (!this.touchState.moved) {
            canvas.save();
            canvas.rotate(this.frameRotation, rect.centerX(), rect.centerY());
            canvas.drawRect(rect, this.paints.get(0));
            for (int i = 0; i < 8; i++) {
                float[] point = handlePoint(rect, i);
                canvas.drawCircle(point[0], point[1], this.handleRadius / 2, this.paints.get(1));
                canvas.drawCircle(point[0], point[1], this.handleRadius / 2, this.paints.get(2));
            }
            canvas.restore();
        } else {
            for (SpenObjectBase object : this.objectList) {
                drawObject(canvas, object);
            }
            canvas.drawRect(rect, this.paints.get(3));
        }
    }
}
