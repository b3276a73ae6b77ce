/*
 * Shows several selected objects on a page and lets the base control move, scale and rotate them
 * one by one or as a single frame. GroupObject stands in for the set: its b() merges each child's
 * rotated view-space box into frameRect, and its a(float) and a(RectF, boolean) map a change of
 * that frame back onto every child in page coordinates. setGroup() only flips a flag; the object
 * list is swapped on the next onDraw() through syncObjectList(), which also paints a cached
 * backdrop bitmap. Each conversion first resets coordinateInfo and passes it to
 * listener.onRequestCoordinateInfo. In STYLE_TEXT the control stays hidden and edits go through
 * SpenTextBox views that close() shuts.
 */
package com.samsung.android.sdk.pen.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectTextBox;
import com.samsung.android.sdk.pen.document.SpenPageDoc;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Selection control for several objects. While grouping is on (groupState.grouped), the children are wrapped in
 * one GroupObject pseudo-object, so the base control moves, scales and rotates them as a single frame.
 */
@SuppressLint({"ViewConstructor"})
public class SpenControlList extends SpenControlBase {
    private static final boolean U = true;
    // Accumulated flip flags. flip(int, SpenObjectBase) XORs each request into this value.
    int flipFlags;
    // The frame's offset from the first child's centre (frameOffset) and the frame size (frameWidth, frameHeight) are kept
    // divided by coordinateInfo.zoomRatio. rebuildFrame() and onSizeChanged() multiply them by coordinateInfo.zoomRatio again to rebuild the frame.
    private float frameHeight;
    private float frameWidth;
    // One shared instance is used for every pageToView/viewToPage call here. Each method that uses
    // it resets it and asks listener again first, so no value from an earlier call is relied on.
    private SpenControlBase.CoordinateInfo coordinateInfo;
    // Created in init() and never replaced, so the one GroupObject and its cached frame last
    // across grouping toggles.
    private GroupState groupState;
    private Matrix rotationMatrix = null;
    private final PointF frameOffset = new PointF();
    // Cached backdrop bitmap. onDraw builds it once, and recycleBackdrop() drops it so it is rebuilt.
    private Bitmap backdrop = null;
    // One adapter serves all boxes opened in onAttachedToWindow(), so every box reports back to
    // this control.
    private final SpenTextBox.TextBoxListener textBoxListener = new ControlListTextBoxListener(this);
    // Boxes opened by onAttachedToWindow(). updateRects() keeps them following their objects, and
    // close() shuts and empties them; both check the field for null first.
    private ArrayList<SpenTextBox> textBoxes = null;

    // Pseudo-object of type 4 standing for the whole group. It keeps a frame frameRect in the form
    // produced by pageToView(..., coordinateInfo) and an angle rotationAngle. Rotation and resize are passed on to the children;
    // most setters do nothing.
    private class GroupObject extends SpenObjectBase {
        /**
         * The very list passed to setChildren(), not a copy. It must be set before any method
         * below walks it, because each one reads children.size() or iterates it.
         */
        private ArrayList<SpenObjectBase> children = null;
        /**
         * Final and changed only in place, so rebuildFrame() and onSizeChanged() can overwrite it
         * from the outer class.
         */
        private final RectF frameRect = new RectF();
        /**
         * Angle last applied to the children by a(float). j() reports it, and drawBackdrop() turns
         * the frame outline by it.
         */
        private float rotationAngle = 0.0f;
        /**
         * Starts true so that the first b() call computes frameRect from the children.
         */
        private boolean frameNotComputed = true;

        public GroupObject() {
            // The base gets the same TYPE_CONTAINER value that a() reports.
            super(TYPE_CONTAINER);
        }

        @Override
        public int a() {
            return TYPE_CONTAINER;
        }

        @Override
        public void t() {
        }

        @Override
        public boolean u() {
            return true;
        }

        @Override
        public void a(float degree) {
            // Only the change from the last applied angle rotationAngle is used. Changes below 1e-4 degrees
            // are ignored, and rotationAngle stays as it is.
            if (this.children.size() > 0) {
                // For example, with rotationAngle at 30 and degree at 45, every child turns by 15
                // about the frame centre and rotationAngle becomes 45.
                float deltaAngle = degree - this.rotationAngle;
                if (Math.abs(deltaAngle) >= 1.0E-4f) {
                    SpenControlList.this.coordinateInfo.reset();
                    if (SpenControlList.this.listener != null) {
                        SpenControlList.this.listener.onRequestCoordinateInfo(SpenControlList.this.coordinateInfo);
                    }
                    RectF objRect = new RectF();
                    RectF objRectTemp = new RectF();
                    RectF rect = new RectF();
                    // The pivot is the centre of frameRect. frameRect itself is not moved by a
                    // rotation; only the children move.
                    float originalX = this.frameRect.centerX();
                    float originalY = this.frameRect.centerY();
                    Iterator it = this.children.iterator();
                    // rotate every child around the group centre by the angle delta
                    while (it.hasNext()) {
                        SpenObjectBase item = (SpenObjectBase) it.next();
                        // centerDegree is the value the child's j() returns, and it is used as
                        // that child's present angle.
                        float centerDegree = item.j();
                        float newDegree = centerDegree + deltaAngle;
                        SpenControlList.this.pageToView(objRectTemp, item.b(), SpenControlList.this.coordinateInfo);
                        // These are the child's corners as shown: its top-left and bottom-right
                        // turned by centerDegree about the child's own centre.
                        PointF leftTop = SpenControlList.this.rotatePoint(objRectTemp.centerX(), objRectTemp.centerY(), centerDegree, objRectTemp.left, objRectTemp.top);
                        PointF rightBottom = SpenControlList.this.rotatePoint(objRectTemp.centerX(), objRectTemp.centerY(), centerDegree, objRectTemp.right, objRectTemp.bottom);
                        // Turning by -centerDegree and then by newDegree about the same pivot adds
                        // up to a single turn of deltaAngle about the group centre.
                        PointF pointF2 = SpenControlList.this.rotatePoint(originalX, originalY, -centerDegree, leftTop.x, leftTop.y);
                        PointF pointF = SpenControlList.this.rotatePoint(originalX, originalY, -centerDegree, rightBottom.x, rightBottom.y);
                        PointF Pl = SpenControlList.this.rotatePoint(originalX, originalY, newDegree, pointF2.x, pointF2.y);
                        PointF Pr = SpenControlList.this.rotatePoint(originalX, originalY, newDegree, pointF.x, pointF.y);
                        // A rotation keeps the midpoint of a box's diagonal at the box centre, so
                        // the midpoint of the two moved corners is the child's new centre.
                        float centerX = (Pl.x + Pr.x) / 2.0f;
                        float centerY = (Pl.y + Pr.y) / 2.0f;
                        // Undoing newDegree about that new centre gives the upright box that lands
                        // on the moved corners once it is turned by newDegree.
                        PointF offl = SpenControlList.this.rotatePoint(centerX, centerY, -newDegree, Pl.x, Pl.y);
                        PointF offr = SpenControlList.this.rotatePoint(centerX, centerY, -newDegree, Pr.x, Pr.y);
                        rect.set(offl.x, offl.y, offr.x, offr.y);
                        SpenControlList.this.viewToPage(objRect, rect, SpenControlList.this.coordinateInfo);
                        // The upright box goes back through viewToPage and is passed to the
                        // child's a(RectF, false), and only then does its a(float) receive
                        // newDegree.
                        item.a(objRect, false);
                        item.a(newDegree);
                    }
                    // rotationAngle is updated only after every child has been moved.
                    this.rotationAngle = degree;
                    // Refresh the cached offset and size against the first child. children must not be
                    // empty here.
                    RectF apt = this.children.get(0).b();
                    RectF ret = new RectF();
                    SpenControlList.this.pageToView(ret, apt, SpenControlList.this.coordinateInfo);
                    SpenControlList.this.frameOffset.x = this.frameRect.centerX() - ret.centerX();
                    SpenControlList.this.frameOffset.y = this.frameRect.centerY() - ret.centerY();
                    // Dividing by zoomRatio keeps the offset independent of zoom. For example, a
                    // 20-pixel offset at zoomRatio 2 is stored as 10, and rebuildFrame() turns it
                    // back into 20 at the same zoom.
                    SpenControlList.this.frameOffset.x = SpenControlList.this.frameOffset.x / SpenControlList.this.coordinateInfo.zoomRatio;
                    SpenControlList.this.frameOffset.y = SpenControlList.this.frameOffset.y / SpenControlList.this.coordinateInfo.zoomRatio;
                    SpenControlList.this.frameWidth = this.frameRect.width();
                    SpenControlList.this.frameHeight = this.frameRect.height();
                    SpenControlList.this.frameWidth = SpenControlList.this.frameWidth / SpenControlList.this.coordinateInfo.zoomRatio;
                    SpenControlList.this.frameHeight = SpenControlList.this.frameHeight / SpenControlList.this.coordinateInfo.zoomRatio;
                }
            }
        }

        @Override
        public float j() {
            return this.rotationAngle;
        }

        @Override
        public void a(RectF rect, boolean onlySetter) {
            // A target with zero width or zero height is ignored, and neither the children nor
            // frameRect change.
            if (rect.right != rect.left && rect.bottom != rect.top) {
                boolean xInvert = false;
                boolean yInvert = false;
                float scaleX;
                float scaleY;
                SpenControlList.this.coordinateInfo.reset();
                if (SpenControlList.this.listener != null) {
                    SpenControlList.this.listener.onRequestCoordinateInfo(SpenControlList.this.coordinateInfo);
                }
                // src is the current frame from b(), turned back into view space. b() may rebuild
                // frameRect from the children before returning it.
                RectF prevComputedRect = b();
                RectF src = new RectF();
                SpenControlList.this.pageToView(src, prevComputedRect, SpenControlList.this.coordinateInfo);
                RectF dst = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                RectF dstTemp = new RectF();
                SpenControlList.this.pageToView(dstTemp, dst, SpenControlList.this.coordinateInfo);
                // Nothing happens unless at least one edge of the target moved by 1e-4 or more in
                // view space.
                if (Math.abs(dstTemp.left - src.left) >= 1.0E-4f || Math.abs(dstTemp.top - src.top) >= 1.0E-4f || Math.abs(dstTemp.right - src.right) >= 1.0E-4f || Math.abs(dstTemp.bottom - src.bottom) >= 1.0E-4f) {
                    boolean sizeChanged;
                    // sizeChanged stays false for a pure move, which leaves the cached
                    // frameOffset, frameWidth and frameHeight as they are.
                    if (Math.abs(dstTemp.width() - src.width()) > 1.0E-4f || Math.abs(dstTemp.height() - src.height()) > 1.0E-4f) {
                        sizeChanged = true;
                    } else {
                        sizeChanged = false;
                    }
                    // A target dragged past its opposite edge is put back in order here, and the
                    // crossing is kept as a mirror along that axis.
                    if (dstTemp.left > dstTemp.right) {
                        float tmp = dstTemp.left;
                        dstTemp.left = dstTemp.right;
                        dstTemp.right = tmp;
                        xInvert = true;
                    }
                    if (dstTemp.top > dstTemp.bottom) {
                        float tmp = dstTemp.top;
                        dstTemp.top = dstTemp.bottom;
                        dstTemp.bottom = tmp;
                        yInvert = true;
                    }
                    if (src.left != dstTemp.left || src.top != dstTemp.top || src.right != dstTemp.right || src.bottom != dstTemp.bottom || xInvert || yInvert) {
                        // These are the factors from the old frame to the new one. For example, a
                        // src width of 100 and a dstTemp width of 150 give scaleX 1.5. A
                        // zero-width source gives 0.
                        if (src.right != src.left) {
                            scaleX = (dstTemp.right - dstTemp.left) / (src.right - src.left);
                        } else {
                            scaleX = 0.0f;
                        }
                        if (src.bottom != src.top) {
                            scaleY = (dstTemp.bottom - dstTemp.top) / (src.bottom - src.top);
                        } else {
                            scaleY = 0.0f;
                        }
                        RectF rectTemp = new RectF();
                        // scale and mirror each child inside the new group frame
                        for (int i = 0; i < this.children.size(); i++) {
                            SpenObjectBase child = this.children.get(i);
                            SpenControlList.this.pageToView(rectTemp, child.b(), SpenControlList.this.coordinateInfo);
                            // Each child keeps its offset from the frame's top-left corner, scaled
                            // by the same factors as the frame.
                            float offsetX = rectTemp.left - src.left;
                            float offsetY = rectTemp.top - src.top;
                            float width = rectTemp.right - rectTemp.left;
                            float height = rectTemp.bottom - rectTemp.top;
                            offsetX *= scaleX;
                            offsetY *= scaleY;
                            // A child whose e() returns 2 keeps its width and height, and only its
                            // position is scaled.
                            if (child.e() != 2) {
                                width *= scaleX;
                                height *= scaleY;
                            }
                            // When mirrored, the offset is measured from the far side of the new
                            // frame. For example, frame width 200, offsetX 30 and width 50 give
                            // offsetX 120.
                            if (xInvert) {
                                offsetX = ((dstTemp.right - dstTemp.left) - offsetX) - width;
                            }
                            if (yInvert) {
                                offsetY = ((dstTemp.bottom - dstTemp.top) - offsetY) - height;
                            }
                            rectTemp.left = offsetX + dstTemp.left;
                            rectTemp.top = offsetY + dstTemp.top;
                            rectTemp.right = rectTemp.left + width;
                            rectTemp.bottom = rectTemp.top + height;
                            // On each mirrored axis the child's rect is passed with its edges
                            // swapped, unlike frameRect.
                            if (yInvert) {
                                float tmpBottom = rectTemp.bottom;
                                rectTemp.bottom = rectTemp.top;
                                rectTemp.top = tmpBottom;
                            }
                            if (xInvert) {
                                float tmpRight = rectTemp.right;
                                rectTemp.right = rectTemp.left;
                                rectTemp.left = tmpRight;
                            }
                            RectF rectTemp2 = new RectF();
                            SpenControlList.this.viewToPage(rectTemp2, rectTemp, SpenControlList.this.coordinateInfo);
                            child.a(rectTemp2, false);
                        }
                        // frameRect always holds the normalised rect, never an inverted one.
                        this.frameRect.set(dstTemp);
                        if (sizeChanged) {
                            RectF ret = new RectF();
                            SpenControlList.this.pageToView(ret, this.children.get(0).b(), SpenControlList.this.coordinateInfo);
                            SpenControlList.this.frameOffset.x = this.frameRect.centerX() - ret.centerX();
                            SpenControlList.this.frameOffset.y = this.frameRect.centerY() - ret.centerY();
                            SpenControlList.this.frameOffset.x = SpenControlList.this.frameOffset.x / SpenControlList.this.coordinateInfo.zoomRatio;
                            SpenControlList.this.frameOffset.y = SpenControlList.this.frameOffset.y / SpenControlList.this.coordinateInfo.zoomRatio;
                            SpenControlList.this.frameWidth = this.frameRect.width();
                            SpenControlList.this.frameHeight = this.frameRect.height();
                            SpenControlList.this.frameWidth = SpenControlList.this.frameWidth / SpenControlList.this.coordinateInfo.zoomRatio;
                            SpenControlList.this.frameHeight = SpenControlList.this.frameHeight / SpenControlList.this.coordinateInfo.zoomRatio;
                        }
                        // The base class's a(RectF, boolean) receives the view-space frameRect,
                        // not the page-space rect the caller passed in.
                        super.a(this.frameRect, false);
                    }
                }
            }
        }

        /**
         * From here down to d(), the setters ignore their arguments and the lookups return fixed
         * values, so this pseudo-object keeps none of these attributes.
         */
        @Override
        public void b(boolean keep) {
        }

        @Override
        public void c(boolean visible) {
        }

        @Override
        public void a(boolean selected) {
        }

        @Override
        public boolean c() {
            return false;
        }

        @Override
        public void d(boolean lock) {
        }

        @Override
        public void e(boolean lock) {
        }

        @Override
        public void f(boolean lock) {
        }

        @Override
        public void a(int value) {
        }

        @Override
        public void a(SpenObjectBase sameGroupFrom) {
        }

        @Override
        public void g(String modifiedBy) {
        }

        @Override
        public void h(String modifiedName) {
        }

        @Override
        public void a(String key, String value) {
        }

        @Override
        public void a(String key, String[] value) {
        }

        @Override
        public void a(String key, byte[] value) {
        }

        @Override
        public void a(String key, int value) {
        }

        @Override
        public void b(String id, int updateTime) {
        }

        @Override
        public String c(String key) {
            return null;
        }

        @Override
        public int d(String key) {
            return -1;
        }

        @Override
        public boolean e(String key) {
            return false;
        }

        @Override
        public boolean f(String key) {
            return false;
        }

        @Override
        public boolean d() {
            return true;
        }

        @Override
        public boolean k() {
            // True only when every child's k() is true. An empty children list also gives true.
            boolean ret = false;
            for (int i = 0; i < this.children.size(); i++) {
                if (!this.children.get(i).k()) {
                    return ret;
                }
            }
            return true;
        }

        @Override
        public int e() {
            // Gives 2 if any child reports 2, and 1 otherwise, also for an empty list.
            for (int i = 0; i < this.children.size(); i++) {
                if (this.children.get(i).e() == 2) {
                    return 2;
                }
            }
            return 1;
        }

        @Override
        public boolean l() {
            return true;
        }

        @Override
        public boolean m() {
            return true;
        }

        @Override
        public boolean n() {
            // Same rule as k(): it needs every child's n() to be true, and an empty list passes.
            for (SpenObjectBase child : this.children) {
                if (!child.n()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String p() {
            return null;
        }

        @Override
        public String q() {
            return null;
        }

        @Override
        public void b(String createdBy, String text) {
        }

        @Override
        public void a(String desc) {
        }

        @Override
        public void b(String label) {
        }

        @Override
        public boolean equals(Object o) {
            // Only identity counts as equal, so two GroupObject instances never match. The
            // constant hashCode fits that rule.
            if (this == o) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return -1;
        }

        /**
         * These label and id lookups and setters also ignore their arguments and hold no data.
         */
        @Override
        public byte[] r(String label) {
            return null;
        }

        @Override
        public String[] o(String label) {
            return null;
        }

        @Override
        public String i(String label) {
            return null;
        }

        @Override
        public int l(String id) {
            return -1;
        }

        @Override
        public boolean j(String id) {
            return false;
        }

        @Override
        public boolean m(String id) {
            return false;
        }

        @Override
        public boolean p(String id) {
            return false;
        }

        @Override
        public boolean s(String id) {
            return false;
        }

        @Override
        public void k(String id) {
        }

        @Override
        public void n(String id) {
        }

        @Override
        public void q(String id) {
        }

        @Override
        public void t(String id) {
        }

        @Override
        public int x() {
            return -1;
        }

        @Override
        public RectF y() {
            return null;
        }

        @Override
        public float f() {
            // Takes the largest f() among children whose d() is true, or 0 when none of them
            // qualifies. A current value of 0 counts as unset, so any child value replaces it. For
            // example, children giving 3 and 7 yield 7.
            float value = 0.0f;
            for (SpenObjectBase child : this.children) {
                if (child.d()) {
                    float childValue = child.f();
                    if (value == 0.0f || value < childValue) {
                        value = childValue;
                    }
                }
            }
            return value;
        }

        @Override
        public float g() {
            // Same rule as f(), applied to each qualifying child's g().
            float value = 0.0f;
            for (SpenObjectBase child : this.children) {
                if (child.d()) {
                    float childValue = child.g();
                    if (value == 0.0f || value < childValue) {
                        value = childValue;
                    }
                }
            }
            return value;
        }

        /**
         * frameRect is recomputed on the first call, and again while touchState.handle is -1 and the angle is zero.
         * Otherwise the cached frame is returned.
         */
        @Override
        public RectF b() {
            SpenControlList.this.coordinateInfo.reset();
            if (SpenControlList.this.listener != null) {
                SpenControlList.this.listener.onRequestCoordinateInfo(SpenControlList.this.coordinateInfo);
            }
            // recompute the frame as the union of the rotated child bounds
            if (this.frameNotComputed || (SpenControlList.this.touchState.handle == -1 && Math.abs(this.rotationAngle - 0.0f) < 1.0E-4f)) {
                float origRotation;
                // frameRect starts empty, so RectF.union takes the first child's box as a whole instead of
                // stretching to the origin.
                this.frameRect.set(0.0f, 0.0f, 0.0f, 0.0f);
                for (int i = 0; i < this.children.size(); i++) {
                    // Each child's box is turned by its j() value, and its upright bounds in view
                    // space are merged in, so a rotated child lies fully inside the frame.
                    RectF objRect = this.children.get(i).b();
                    origRotation = this.children.get(i).j();
                    if (objRect != null) {
                        RectF rotatedRect = SpenControlList.this.getRotatedBounds(objRect, origRotation);
                        this.frameRect.union(rotatedRect);
                    }
                }
                this.frameNotComputed = false;
                // Recomputing needs at least one child, because children.get(0) throws on an empty list.
                RectF apt = this.children.get(0).b();
                RectF ret = new RectF();
                SpenControlList.this.pageToView(ret, apt, SpenControlList.this.coordinateInfo);
                SpenControlList.this.frameOffset.x = this.frameRect.centerX() - ret.centerX();
                SpenControlList.this.frameOffset.y = this.frameRect.centerY() - ret.centerY();
                SpenControlList.this.frameOffset.x = SpenControlList.this.frameOffset.x / SpenControlList.this.coordinateInfo.zoomRatio;
                SpenControlList.this.frameOffset.y = SpenControlList.this.frameOffset.y / SpenControlList.this.coordinateInfo.zoomRatio;
                SpenControlList.this.frameWidth = this.frameRect.width();
                SpenControlList.this.frameHeight = this.frameRect.height();
                SpenControlList.this.frameWidth = SpenControlList.this.frameWidth / SpenControlList.this.coordinateInfo.zoomRatio;
                SpenControlList.this.frameHeight = SpenControlList.this.frameHeight / SpenControlList.this.coordinateInfo.zoomRatio;
            }
            RectF prevComputedRect2 = new RectF();
            // frameRect stays in the pageToView(..., coordinateInfo) form. Callers get it back through viewToPage(..., coordinateInfo).
            SpenControlList.this.viewToPage(prevComputedRect2, this.frameRect, SpenControlList.this.coordinateInfo);
            return prevComputedRect2;
        }

        public void setChildren(ArrayList<SpenObjectBase> children) {
            this.children = children;
        }

        public ArrayList<SpenObjectBase> getChildren() {
            return this.children;
        }
    }

    // grouped is the grouping flag. changed records that grouped changed since the last syncObjectList(), so the object list is
    // swapped on the next draw.
    private class GroupState {
        protected boolean changed;
        private final GroupObject group = new GroupObject();
        protected boolean grouped = false;

        GroupState() {
            clearChanged();
        }

        /**
         * Setting the value that is already there leaves changed alone, so no list swap is queued.
         */
        void setGrouped(boolean set) {
            if (set != this.grouped) {
                this.grouped = set;
                this.changed = true;
            }
        }

        void clearChanged() {
            this.changed = false;
        }
    }

    // Rotates one point by deg degrees about (centerX, centerY). The matrix rotationMatrix is created once and
    // reused.
    private PointF rotatePoint(float centerX, float centerY, float deg, float ptx, float pty) {
        if (this.rotationMatrix == null) {
            this.rotationMatrix = new Matrix();
        }
        this.rotationMatrix.setRotate(deg, centerX, centerY);
        float[] points = new float[]{ptx, pty};
        this.rotationMatrix.mapPoints(points);
        return new PointF(points[0], points[1]);
    }

    // Returns the upright view-space box around origRect turned by degree about its own centre.
    // Below 0.001 degrees the converted rect is returned unturned. For example, a 10x10 box turned
    // by 90 degrees stays 10x10, but at 45 degrees it grows to about 14.1 on each side.
    protected RectF getRotatedBounds(RectF origRect, float degree) {
        this.coordinateInfo.reset();
        if (this.listener != null) {
            this.listener.onRequestCoordinateInfo(this.coordinateInfo);
        }
        RectF rect = new RectF();
        pageToView(rect, origRect, this.coordinateInfo);
        if (Math.abs(degree) < 0.001f) {
            return rect;
        }
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        PointF[] pts = new PointF[]{rotatePoint(centerX, centerY, degree, rect.left, rect.top), rotatePoint(centerX, centerY, degree, rect.right, rect.top), rotatePoint(centerX, centerY, degree, rect.left, rect.bottom), rotatePoint(centerX, centerY, degree, rect.right, rect.bottom)};
        float minX = pts[0].x;
        float minY = pts[0].y;
        float maxX = pts[0].x;
        float maxY = pts[0].y;
        // Starting from the first corner, the scan over all four corners finds the smallest and
        // largest x and y.
        for (int i = 0; i < pts.length; i++) {
            if (minX >= pts[i].x) {
                minX = pts[i].x;
            }
            if (maxX <= pts[i].x) {
                maxX = pts[i].x;
            }
            if (minY >= pts[i].y) {
                minY = pts[i].y;
            }
            if (maxY <= pts[i].y) {
                maxY = pts[i].y;
            }
        }
        rect.set(minX, minY, maxX, maxY);
        return rect;
    }

    public SpenControlList(Context context, SpenPageDoc pageDoc) {
        super(context, pageDoc);
        // init() and the field initialisers run only after super(context, pageDoc) returns, as
        // Java orders it.
        init();
    }

    private void init() {
        this.flipFlags = 0;
        this.groupState = new GroupState();
        // Grouping starts switched on. Because grouped changes from false to true, changed is set, and the
        // first draw swaps the list.
        this.groupState.setGrouped(true);
        this.textBoxes = new ArrayList<>();
        this.coordinateInfo = new SpenControlBase.CoordinateInfo();
    }

    public void setObject(ArrayList<SpenObjectBase> list) {
        // The same list instance goes to the base object list and to the group as its children, so
        // both see later changes to that list.
        setObjectList(list);
        this.groupState.group.setChildren(list);
    }

    public ArrayList<SpenObjectBase> getObject() {
        // Reads super.getObjectList() directly, passing over the override below that returns the
        // group's children while grouped.
        return super.getObjectList();
    }

    @Override
    public RectF getRect() {
        // Without grouping, the base rectangle is used. With grouping, it is the group frame
        // passed through pageToView(..., coordinateInfo).
        if (this.groupState == null || !this.groupState.grouped || this.groupState.group == null) {
            return super.getRect();
        }
        // b() hands back page form, so it is converted once more here to give the view-space
        // frame.
        RectF prevComputedRect = this.groupState.group.b();
        RectF rect = new RectF();
        this.coordinateInfo.reset();
        if (this.listener != null) {
            this.listener.onRequestCoordinateInfo(this.coordinateInfo);
        }
        pageToView(rect, prevComputedRect, this.coordinateInfo);
        return rect;
    }

    @Override
    protected void flip(int flags, SpenObjectBase rect) {
        // XOR makes a repeated flip cancel out. With flipFlags at 0, flag 2 gives 2, and flag 2 again
        // gives 0.
        this.flipFlags ^= flags;
        super.flip(flags, rect);
    }

    @Override
    protected void rebuildFrame() {
        // Rebuilds frameRect from the first child's centre plus the cached offset and size at the current
        // coordinateInfo.zoomRatio. For example, frameOffset.x of 5 with coordinateInfo.zoomRatio of 2 puts the centre 10 to the right of the child's
        // centre.
        if (this.groupState.group.children != null && this.groupState.group.children.size() > 0) {
            this.coordinateInfo.reset();
            if (this.listener != null) {
                this.listener.onRequestCoordinateInfo(this.coordinateInfo);
            }
            RectF apt = this.groupState.group.children.get(0).b();
            RectF ret = new RectF();
            pageToView(ret, apt, this.coordinateInfo);
            float centerX = ret.centerX() + (this.frameOffset.x * this.coordinateInfo.zoomRatio);
            float offsetY = ret.centerY() + (this.frameOffset.y * this.coordinateInfo.zoomRatio);
            float left = centerX - ((this.frameWidth / 2.0f) * this.coordinateInfo.zoomRatio);
            float right = left + (this.frameWidth * this.coordinateInfo.zoomRatio);
            float top = offsetY - ((this.frameHeight / 2.0f) * this.coordinateInfo.zoomRatio);
            this.groupState.group.frameRect.set(left, top, right, top + (this.frameHeight * this.coordinateInfo.zoomRatio));
            // The cached backdrop still shows the old frame, so it is dropped before updateRects()
            // and invalidate() repaint.
            recycleBackdrop();
            updateRects();
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Without children nothing runs here, not even super.onSizeChanged.
        if (this.groupState.group.children != null && this.groupState.group.children.size() > 0) {
            // The backdrop was made at the old canvas size, so it is freed before the base class
            // handles the new size.
            recycleBackdrop();
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            this.coordinateInfo.reset();
            if (this.listener != null) {
                this.listener.onRequestCoordinateInfo(this.coordinateInfo);
            }
            RectF apt = this.groupState.group.children.get(0).b();
            RectF ret = new RectF();
            pageToView(ret, apt, this.coordinateInfo);
            float centerX = ret.centerX() + (this.frameOffset.x * this.coordinateInfo.zoomRatio);
            float offsetY = ret.centerY() + (this.frameOffset.y * this.coordinateInfo.zoomRatio);
            float left = centerX - ((this.frameWidth / 2.0f) * this.coordinateInfo.zoomRatio);
            float right = left + (this.frameWidth * this.coordinateInfo.zoomRatio);
            float top = offsetY - ((this.frameHeight / 2.0f) * this.coordinateInfo.zoomRatio);
            this.groupState.group.frameRect.set(left, top, right, top + (this.frameHeight * this.coordinateInfo.zoomRatio));
            updateRects();
        }
    }

    @Override
    protected void release() {
        recycleBackdrop();
        super.release();
    }

    private void syncObjectList() {
        // Acts only once per change of grouped.
        if (this.groupState.changed) {
            this.groupState.clearChanged();
            if (this.groupState.grouped) {
                ArrayList<SpenObjectBase> list = new ArrayList();
                list.add(this.groupState.group);
                // The children are refreshed from the current base list before that list is
                // replaced by the one-element list holding the group.
                this.groupState.group.setChildren(super.getObjectList());
                setObjectList(list);
            } else {
                // Ungrouping puts the children back as the base object list.
                setObjectList(this.groupState.group.getChildren());
            }
            // The rectangles are refreshed once per swap, because the base list now holds
            // different objects.
            updateRects();
        }
    }

    // Paints the cached backdrop. The frame is drawn only when isFrameVisible() is true, turned by rotationAngle about the
    // frame centre, and each child is drawn on top.
    private void drawBackdrop(Canvas bmpCanvas) {
        ArrayList<SpenObjectBase> childrenList = this.groupState.group.getChildren();
        if (isFrameVisible()) {
            // translucent backdrop with the rotated group frame
            bmpCanvas.drawColor(1073741824);
            Rect boundsRect = new Rect();
            this.groupState.group.frameRect.round(boundsRect);
            bmpCanvas.save();
            bmpCanvas.rotate(this.groupState.group.rotationAngle, this.groupState.group.frameRect.centerX(), this.groupState.group.frameRect.centerY());
            bmpCanvas.drawRect(boundsRect, this.paints.get(3));
            bmpCanvas.restore();
        }
        Iterator it = childrenList.iterator();
        while (it.hasNext()) {
            drawObject(bmpCanvas, (SpenObjectBase) it.next());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // syncObjectList() runs first so the object list matches the grouping flag. Style 3 draws nothing here.
        syncObjectList();
        if (getStyle() != STYLE_TEXT) {
            if (this.groupState.grouped) {
                // Built once at canvas size and reused until recycleBackdrop() clears it.
                if (this.backdrop == null) {
                    // The size comes from the canvas at the first draw after a recycle.
                    // onSizeChanged() and rebuildFrame() free it, so the next draw builds a new
                    // one.
                    this.backdrop = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas bmpCanvas = new Canvas(this.backdrop);
                    drawBackdrop(bmpCanvas);
                }
                // It is drawn at the origin, under whatever super.onDraw paints next.
                canvas.drawBitmap(this.backdrop, 0.0f, 0.0f, null);
            }
            super.onDraw(canvas);
        }
    }

    public void setGroup(boolean set) {
        this.groupState.setGrouped(set);
        // Passes the change on to touchState after the grouping flag is set. The list itself is swapped on
        // the next draw.
        this.touchState.reset();
    }

    public boolean isGrouped() {
        return this.groupState.grouped;
    }

    @Override
    public ArrayList<SpenObjectBase> getObjectList() {
        // While grouped, callers see the real children instead of the wrapper list the base holds,
        // so onAttachedToWindow() walks actual objects.
        return this.groupState.grouped ? this.groupState.group.getChildren() : super.getObjectList();
    }

    // Called by close() and by the text box adapter when a box is hidden. Nothing is sent while
    // listener is null.
    protected void notifyTextEditFinished(SpenObjectTextBox text, boolean deleted) {
        if (this.listener != null) {
            ArrayList<SpenObjectBase> list = new ArrayList();
            list.add(text);
            this.listener.onTextEditFinished(list, deleted);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Style 3 hides the control and opens a SpenTextBox, wired to textBoxListener, for each object whose
        // a() is 2.
        if (getStyle() == STYLE_TEXT) {
            setVisibility(INVISIBLE);
            ArrayList<SpenObjectBase> list = getObjectList();
            for (SpenObjectBase object : list) {
                if (object.a() == SpenObjectBase.TYPE_TEXT_BOX) {
                    // Each box gets the parent ViewGroup and the page width and height from
                    // pageInfo.
                    SpenTextBox box = new SpenTextBox(getContext(), (ViewGroup) getParent(), this.pageInfo.getWidth(), this.pageInfo.getHeight());
                    box.setTextObject((SpenObjectTextBox) object);
                    box.setTextBoxListener(this.textBoxListener);
                    box.setEditing(true);
                    box.followObject(true);
                    this.textBoxes.add(box);
                    box.invalidate();
                }
            }
        }
        // super.onAttachedToWindow() runs in every style, after any boxes have been opened.
        super.onAttachedToWindow();
    }

    @Override
    public void close() {
        // Each open box's object is reported through notifyTextEditFinished(..., true) before box.close() runs. The list is
        // then cleared, so boxes are handled once.
        if (this.textBoxes != null) {
            Iterator it = this.textBoxes.iterator();
            while (it.hasNext()) {
                SpenTextBox box = (SpenTextBox) it.next();
                notifyTextEditFinished(box.getEditedObject(), true);
                box.close();
            }
            this.textBoxes.clear();
        }
        // The backdrop is freed before the base class closes.
        recycleBackdrop();
        super.close();
    }

    @Override
    public void updateRects() {
        // After the base class updates its rectangles, each open box is told to follow its object
        // again.
        super.updateRects();
        if (this.textBoxes != null) {
            for (SpenTextBox textBox : this.textBoxes) {
                textBox.followObject(true);
            }
        }
    }

    @Override
    protected void setListener(SpenControlBase.ControlListener listener) {
        // The listener is stored here before the base class gets it, because the adapter and the
        // coordinate requests read this field.
        this.listener = listener;
        super.setListener(listener);
    }

    protected void recycleBackdrop() {
        // Nothing happens when there is no backdrop. Otherwise its pixels are freed and the field
        // is cleared, so onDraw() builds a new one.
        if (this.backdrop != null) {
            this.backdrop.recycle();
            this.backdrop = null;
        }
    }
}
