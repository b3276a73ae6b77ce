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
 * Selection control for several objects. While grouping is on (ae.a), the children are wrapped in
 * one b_2 pseudo-object, so the base control moves, scales and rotates them as a single frame.
 */
@SuppressLint({"ViewConstructor"})
public class t extends SpenControlBase {
    private static final boolean U = true;
    // Accumulated flip flags. a(int, SpenObjectBase) XORs each request into this value.
    int T;
    // The frame's offset from the first child's centre (aa) and the frame size (ab, ac) are kept
    // divided by V.b. a() and onSizeChanged() multiply them by V.b again to rebuild the frame.
    private float ac;
    private float ab;
    private SpenControlBase.h V;
    private a_2 ae;
    private Matrix W = null;
    private final PointF aa = new PointF();
    // Cached backdrop bitmap. onDraw builds it once, and q() drops it so it is rebuilt.
    private Bitmap ad = null;
    private final SpenTextBox.j af = new u_2(this);
    private ArrayList<SpenTextBox> ag = null;

    // Pseudo-object of type 4 standing for the whole group. It keeps a frame o in the form
    // produced by b(..., V) and an angle m. Rotation and resize are passed on to the children;
    // most setters do nothing.
    private class b_2 extends SpenObjectBase {
        private ArrayList<SpenObjectBase> n = null;
        private final RectF o = new RectF();
        private float m = 0.0f;
        /**
         * Starts true so that the first b() call computes o from the children.
         */
        private boolean p = true;

        public b_2() {
            super(4);
        }

        @Override
        public int a() {
            return 4;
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
            // Only the change from the last applied angle m is used. Changes below 1e-4 degrees
            // are ignored, and m stays as it is.
            if (this.n.size() > 0) {
                float deltaAngle = degree - this.m;
                if (Math.abs(deltaAngle) >= 1.0E-4f) {
                    t.this.V.a();
                    if (t.this.M != null) {
                        t.this.M.a(t.this.V);
                    }
                    RectF objRect = new RectF();
                    RectF objRectTemp = new RectF();
                    RectF rect = new RectF();
                    float originalX = this.o.centerX();
                    float originalY = this.o.centerY();
                    Iterator it = this.n.iterator();
                    // rotate every child around the group centre by the angle delta
                    while (it.hasNext()) {
                        SpenObjectBase item = (SpenObjectBase) it.next();
                        float centerDegree = item.j();
                        float newDegree = centerDegree + deltaAngle;
                        t.this.b(objRectTemp, item.b(), t.this.V);
                        // These are the child's visible corners, taken from its own centre at its
                        // current angle. Turning them by -centerDegree and then by newDegree about
                        // the group centre nets a turn of deltaAngle. For example, a child at 30
                        // degrees in a 15 degree turn ends up at 45 degrees.
                        PointF leftTop = t.this.a(objRectTemp.centerX(), objRectTemp.centerY(), centerDegree, objRectTemp.left, objRectTemp.top);
                        PointF rightBottom = t.this.a(objRectTemp.centerX(), objRectTemp.centerY(), centerDegree, objRectTemp.right, objRectTemp.bottom);
                        PointF pointF2 = t.this.a(originalX, originalY, -centerDegree, leftTop.x, leftTop.y);
                        PointF pointF = t.this.a(originalX, originalY, -centerDegree, rightBottom.x, rightBottom.y);
                        PointF Pl = t.this.a(originalX, originalY, newDegree, pointF2.x, pointF2.y);
                        PointF Pr = t.this.a(originalX, originalY, newDegree, pointF.x, pointF.y);
                        float centerX = (Pl.x + Pr.x) / 2.0f;
                        float centerY = (Pl.y + Pr.y) / 2.0f;
                        // Un-rotate the moved corners about their new midpoint to get the upright
                        // rect that is stored together with newDegree.
                        PointF offl = t.this.a(centerX, centerY, -newDegree, Pl.x, Pl.y);
                        PointF offr = t.this.a(centerX, centerY, -newDegree, Pr.x, Pr.y);
                        rect.set(offl.x, offl.y, offr.x, offr.y);
                        t.this.a(objRect, rect, t.this.V);
                        item.a(objRect, false);
                        item.a(newDegree);
                    }
                    // m is updated only after every child has been moved.
                    this.m = degree;
                    // Refresh the cached offset and size against the first child. n must not be
                    // empty here.
                    RectF apt = ((SpenObjectBase) this.n.get(0)).b();
                    RectF ret = new RectF();
                    t.this.b(ret, apt, t.this.V);
                    t.this.aa.x = this.o.centerX() - ret.centerX();
                    t.this.aa.y = this.o.centerY() - ret.centerY();
                    t.this.aa.x = t.this.aa.x / t.this.V.b;
                    t.this.aa.y = t.this.aa.y / t.this.V.b;
                    t.this.ab = this.o.width();
                    t.this.ac = this.o.height();
                    t.this.ab = t.this.ab / t.this.V.b;
                    t.this.ac = t.this.ac / t.this.V.b;
                }
            }
        }

        @Override
        public float j() {
            return this.m;
        }

        @Override
        public void a(RectF rect, boolean onlySetter) {
            // Rectangles with zero width or zero height are ignored.
            if (rect.right != rect.left && rect.bottom != rect.top) {
                boolean xInvert = false;
                boolean yInvert = false;
                float scaleX;
                float scaleY;
                t.this.V.a();
                if (t.this.M != null) {
                    t.this.M.a(t.this.V);
                }
                RectF prevComputedRect = b();
                RectF src = new RectF();
                t.this.b(src, prevComputedRect, t.this.V);
                RectF dst = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                RectF dstTemp = new RectF();
                t.this.b(dstTemp, dst, t.this.V);
                // Nothing changes unless some edge moved by at least 1e-4.
                if (Math.abs(dstTemp.left - src.left) >= 1.0E-4f || Math.abs(dstTemp.top - src.top) >= 1.0E-4f || Math.abs(dstTemp.right - src.right) >= 1.0E-4f || Math.abs(dstTemp.bottom - src.bottom) >= 1.0E-4f) {
                    boolean sizeChanged;
                    // A pure move keeps the cached offset and size. Because the children move by
                    // the same amount, the offset from the first child does not change.
                    if (Math.abs(dstTemp.width() - src.width()) > 1.0E-4f || Math.abs(dstTemp.height() - src.height()) > 1.0E-4f) {
                        sizeChanged = true;
                    } else {
                        sizeChanged = false;
                    }
                    // A dragged handle can cross the opposite edge. The rect is normalised, and
                    // the crossing is recorded as mirroring on that axis.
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
                        // A zero-size source gives a scale of 0 rather than a division by zero,
                        // which collapses every child onto the frame's left or top edge.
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
                        for (int i = 0; i < this.n.size(); i++) {
                            SpenObjectBase child = (SpenObjectBase) this.n.get(i);
                            t.this.b(rectTemp, child.b(), t.this.V);
                            float offsetX = rectTemp.left - src.left;
                            float offsetY = rectTemp.top - src.top;
                            float width = rectTemp.right - rectTemp.left;
                            float height = rectTemp.bottom - rectTemp.top;
                            offsetX *= scaleX;
                            offsetY *= scaleY;
                            // Children whose e() is 2 keep their size and only have their offset
                            // scaled. With scaleX 2, an offset of 10 and a width of 20 become 20
                            // and 40; for such a child they become 20 and 20.
                            if (child.e() != 2) {
                                width *= scaleX;
                                height *= scaleY;
                            }
                            if (xInvert) {
                                // When mirrored, the offset is measured from the opposite edge.
                                // With a frame width of 100, an offset of 10 and a width of 20,
                                // the new offset is 70.
                                offsetX = ((dstTemp.right - dstTemp.left) - offsetX) - width;
                            }
                            if (yInvert) {
                                offsetY = ((dstTemp.bottom - dstTemp.top) - offsetY) - height;
                            }
                            rectTemp.left = offsetX + dstTemp.left;
                            rectTemp.top = offsetY + dstTemp.top;
                            rectTemp.right = rectTemp.left + width;
                            rectTemp.bottom = rectTemp.top + height;
                            // The edges are swapped back, so a mirrored child receives an inverted
                            // rect.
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
                            t.this.a(rectTemp2, rectTemp, t.this.V);
                            child.a(rectTemp2, false);
                        }
                        // o always holds the normalised rect, never an inverted one.
                        this.o.set(dstTemp);
                        if (sizeChanged) {
                            RectF ret = new RectF();
                            t.this.b(ret, ((SpenObjectBase) this.n.get(0)).b(), t.this.V);
                            t.this.aa.x = this.o.centerX() - ret.centerX();
                            t.this.aa.y = this.o.centerY() - ret.centerY();
                            t.this.aa.x = t.this.aa.x / t.this.V.b;
                            t.this.aa.y = t.this.aa.y / t.this.V.b;
                            t.this.ab = this.o.width();
                            t.this.ac = this.o.height();
                            t.this.ab = t.this.ab / t.this.V.b;
                            t.this.ac = t.this.ac / t.this.V.b;
                        }
                        super.a(this.o, false);
                    }
                }
            }
        }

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

        /**
         * True only if every child's k() is true. An empty group gives true.
         */
        @Override
        public boolean k() {
            boolean ret = false;
            for (int i = 0; i < this.n.size(); i++) {
                if (!((SpenObjectBase) this.n.get(i)).k()) {
                    return ret;
                }
            }
            return true;
        }

        /**
         * Reports 2 if any child reports 2, and 1 otherwise. a(RectF, boolean) relies on the
         * per-child value to decide which children keep their size.
         */
        @Override
        public int e() {
            for (int i = 0; i < this.n.size(); i++) {
                if (this.n.get(i).e() == 2) {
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
            for (SpenObjectBase child : this.n) {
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

        /**
         * Equality is by identity. The constant hash code is consistent with that.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return -1;
        }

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

        /**
         * With non-negative child values, this is the largest f() among children whose d() is
         * true. It is 0 when there are none. g() follows the same rule.
         */
        @Override
        public float f() {
            float value = 0.0f;
            for (SpenObjectBase child : this.n) {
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
            float value = 0.0f;
            for (SpenObjectBase child : this.n) {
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
         * o is recomputed on the first call, and again while K.b is -1 and the angle is zero.
         * Otherwise the cached frame is returned.
         */
        @Override
        public RectF b() {
            t.this.V.a();
            if (t.this.M != null) {
                t.this.M.a(t.this.V);
            }
            // recompute the frame as the union of the rotated child bounds
            if (this.p || (t.this.K.b == -1 && Math.abs(this.m - 0.0f) < 1.0E-4f)) {
                float origRotation;
                // o starts empty, so RectF.union takes the first child's box as a whole instead of
                // stretching to the origin.
                this.o.set(0.0f, 0.0f, 0.0f, 0.0f);
                for (int i = 0; i < this.n.size(); i++) {
                    RectF objRect = ((SpenObjectBase) this.n.get(i)).b();
                    origRotation = ((SpenObjectBase) this.n.get(i)).j();
                    if (objRect != null) {
                        RectF rotatedRect = t.this.a(objRect, origRotation);
                        this.o.union(rotatedRect);
                    }
                }
                this.p = false;
                // Recomputing needs at least one child, because n.get(0) throws on an empty list.
                RectF apt = ((SpenObjectBase) this.n.get(0)).b();
                RectF ret = new RectF();
                t.this.b(ret, apt, t.this.V);
                t.this.aa.x = this.o.centerX() - ret.centerX();
                t.this.aa.y = this.o.centerY() - ret.centerY();
                t.this.aa.x = t.this.aa.x / t.this.V.b;
                t.this.aa.y = t.this.aa.y / t.this.V.b;
                t.this.ab = this.o.width();
                t.this.ac = this.o.height();
                t.this.ab = t.this.ab / t.this.V.b;
                t.this.ac = t.this.ac / t.this.V.b;
            }
            RectF prevComputedRect2 = new RectF();
            // o stays in the b(..., V) form. Callers get it back through a(..., V).
            t.this.a(prevComputedRect2, this.o, t.this.V);
            return prevComputedRect2;
        }

        /**
         * Stores the given list itself, so later changes to that list change the group.
         */
        public void a(ArrayList<SpenObjectBase> children) {
            this.n = children;
        }

        public ArrayList<SpenObjectBase> z() {
            return this.n;
        }
    }

    // a is the grouping flag. b records that a changed since the last s(), so the object list is
    // swapped on the next draw.
    private class a_2 {
        protected boolean b;
        private final b_2 d = new b_2();
        protected boolean a = false;

        a_2() {
            a();
        }

        void a(boolean set) {
            if (set != this.a) {
                this.a = set;
                this.b = true;
            }
        }

        void a() {
            this.b = false;
        }
    }

    // Rotates one point by deg degrees about (centerX, centerY). The matrix W is created once and
    // reused.
    private PointF a(float centerX, float centerY, float deg, float ptx, float pty) {
        if (this.W == null) {
            this.W = new Matrix();
        }
        this.W.setRotate(deg, centerX, centerY);
        float[] points = new float[]{ptx, pty};
        this.W.mapPoints(points);
        return new PointF(points[0], points[1]);
    }

    // Axis-aligned box around origRect rotated by degree about its own centre. For example, a 10
    // by 20 rect at 90 degrees gives a 20 by 10 box with the same centre. Angles below 0.001
    // return the converted rect as it is.
    protected RectF a(RectF origRect, float degree) {
        this.V.a();
        if (this.M != null) {
            this.M.a(this.V);
        }
        RectF rect = new RectF();
        b(rect, origRect, this.V);
        if (Math.abs(degree) < 0.001f) {
            return rect;
        }
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        PointF[] pts = new PointF[]{a(centerX, centerY, degree, rect.left, rect.top), a(centerX, centerY, degree, rect.right, rect.top), a(centerX, centerY, degree, rect.left, rect.bottom), a(centerX, centerY, degree, rect.right, rect.bottom)};
        float minX = pts[0].x;
        float minY = pts[0].y;
        float maxX = pts[0].x;
        float maxY = pts[0].y;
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

    public t(Context context, SpenPageDoc pageDoc) {
        super(context, pageDoc);
        r();
    }

    private void r() {
        this.T = 0;
        this.ae = new a_2();
        // Grouping starts switched on. Because a changes from false to true, b is set, and the
        // first draw swaps the list.
        this.ae.a(true);
        this.ag = new ArrayList<>();
        this.V = new SpenControlBase.h();
    }

    // The same list becomes both the base object list and the group's children.
    public void setObject(ArrayList<SpenObjectBase> list) {
        setObjectList(list);
        this.ae.d.a(list);
    }

    public ArrayList<SpenObjectBase> getObject() {
        return super.getObjectList();
    }

    @Override
    public RectF getRect() {
        // Without grouping, the base rectangle is used. With grouping, it is the group frame
        // passed through b(..., V).
        if (this.ae == null || !this.ae.a || this.ae.d == null) {
            return super.getRect();
        }
        RectF prevComputedRect = this.ae.d.b();
        RectF rect = new RectF();
        this.V.a();
        if (this.M != null) {
            this.M.a(this.V);
        }
        b(rect, prevComputedRect, this.V);
        return rect;
    }

    @Override
    protected void a(int flags, SpenObjectBase rect) {
        // XOR makes a repeated flip cancel out. With T at 0, flag 2 gives 2, and flag 2 again
        // gives 0.
        this.T ^= flags;
        super.a(flags, rect);
    }

    @Override
    protected void a() {
        // Rebuilds o from the first child's centre plus the cached offset and size at the current
        // V.b. For example, aa.x of 5 with V.b of 2 puts the centre 10 to the right of the child's
        // centre.
        if (this.ae.d.n != null && this.ae.d.n.size() > 0) {
            this.V.a();
            if (this.M != null) {
                this.M.a(this.V);
            }
            RectF apt = ((SpenObjectBase) this.ae.d.n.get(0)).b();
            RectF ret = new RectF();
            b(ret, apt, this.V);
            float centerX = ret.centerX() + (this.aa.x * this.V.b);
            float offsetY = ret.centerY() + (this.aa.y * this.V.b);
            float left = centerX - ((this.ab / 2.0f) * this.V.b);
            float right = left + (this.ab * this.V.b);
            float top = offsetY - ((this.ac / 2.0f) * this.V.b);
            this.ae.d.o.set(left, top, right, top + (this.ac * this.V.b));
            // The cached bitmap is dropped so the next draw shows the moved frame.
            q();
            g();
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (this.ae.d.n != null && this.ae.d.n.size() > 0) {
            // The bitmap sized for the old canvas is dropped before the base class handles the new
            // size.
            q();
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            this.V.a();
            if (this.M != null) {
                this.M.a(this.V);
            }
            RectF apt = ((SpenObjectBase) this.ae.d.n.get(0)).b();
            RectF ret = new RectF();
            b(ret, apt, this.V);
            float centerX = ret.centerX() + (this.aa.x * this.V.b);
            float offsetY = ret.centerY() + (this.aa.y * this.V.b);
            float left = centerX - ((this.ab / 2.0f) * this.V.b);
            float right = left + (this.ab * this.V.b);
            float top = offsetY - ((this.ac / 2.0f) * this.V.b);
            this.ae.d.o.set(left, top, right, top + (this.ac * this.V.b));
            g();
        }
    }

    @Override
    protected void d() {
        q();
        super.d();
    }

    private void s() {
        // Acts only once per change of a.
        if (this.ae.b) {
            this.ae.a();
            if (this.ae.a) {
                ArrayList<SpenObjectBase> list = new ArrayList();
                list.add(this.ae.d);
                // The base list is read through super before setObjectList replaces it. The
                // overridden getObjectList would return the children instead.
                this.ae.d.a(super.getObjectList());
                setObjectList(list);
            } else {
                setObjectList(this.ae.d.z());
            }
            g();
        }
    }

    // Paints the cached backdrop. The frame is drawn only when l() is true, turned by m about the
    // frame centre, and each child is drawn on top.
    private void b(Canvas bmpCanvas) {
        ArrayList<SpenObjectBase> childrenList = this.ae.d.z();
        if (l()) {
            // translucent backdrop with the rotated group frame
            bmpCanvas.drawColor(1073741824);
            Rect boundsRect = new Rect();
            this.ae.d.o.round(boundsRect);
            bmpCanvas.save();
            bmpCanvas.rotate(this.ae.d.m, this.ae.d.o.centerX(), this.ae.d.o.centerY());
            bmpCanvas.drawRect(boundsRect, this.Q.a(3));
            bmpCanvas.restore();
        }
        Iterator it = childrenList.iterator();
        while (it.hasNext()) {
            a(bmpCanvas, (SpenObjectBase) it.next());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // s() runs first so the object list matches the grouping flag. Style 3 draws nothing here.
        s();
        if (getStyle() != 3) {
            if (this.ae.a) {
                // Built once at canvas size and reused until q() clears it.
                if (this.ad == null) {
                    this.ad = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas bmpCanvas = new Canvas(this.ad);
                    b(bmpCanvas);
                }
                canvas.drawBitmap(this.ad, 0.0f, 0.0f, null);
            }
            super.onDraw(canvas);
        }
    }

    public void setGroup(boolean set) {
        this.ae.a(set);
        // Passes the change on to K after the grouping flag is set. The list itself is swapped on
        // the next draw.
        this.K.a();
    }

    public boolean p() {
        return this.ae.a;
    }

    @Override
    public ArrayList<SpenObjectBase> getObjectList() {
        // While grouped, callers get the children rather than the single pseudo-object.
        return this.ae.a ? this.ae.d.z() : super.getObjectList();
    }

    protected void a(SpenObjectTextBox text, boolean deleted) {
        if (this.M != null) {
            ArrayList<SpenObjectBase> list = new ArrayList();
            list.add(text);
            this.M.a(list, deleted);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Style 3 hides the control and opens a SpenTextBox, wired to af, for each object whose
        // a() is 2.
        if (getStyle() == 3) {
            setVisibility(4);
            ArrayList<SpenObjectBase> list = getObjectList();
            for (SpenObjectBase object : list) {
                if (object.a() == 2) {
                    SpenTextBox box = new SpenTextBox(getContext(), (ViewGroup) getParent(), this.J.a(), this.J.b());
                    box.a((SpenObjectTextBox) object);
                    box.a(this.af);
                    box.g(true);
                    box.a(true);
                    this.ag.add(box);
                    box.invalidate();
                }
            }
        }
        super.onAttachedToWindow();
    }

    @Override
    public void h() {
        // Each open box's object is reported through a(..., true) before box.a() runs. The list is
        // then cleared, so boxes are handled once.
        if (this.ag != null) {
            Iterator it = this.ag.iterator();
            while (it.hasNext()) {
                SpenTextBox box = (SpenTextBox) it.next();
                a(box.g(), true);
                box.a();
            }
            this.ag.clear();
        }
        q();
        super.h();
    }

    @Override
    public void g() {
        super.g();
        if (this.ag != null) {
            for (SpenTextBox textBox : this.ag) {
                textBox.a(true);
            }
        }
    }

    @Override
    protected void setListener(SpenControlBase.a_2 listener) {
        this.M = listener;
        super.setListener(listener);
    }

    // Recycles the cached bitmap and nulls it so the next onDraw builds a new one.
    protected void q() {
        if (this.ad != null) {
            this.ad.recycle();
            this.ad = null;
        }
    }
}
