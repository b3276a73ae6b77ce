// Stands in for the Samsung Pen SDK (device SDK): base of page objects (type, rect, rotation, visibility, extra data).
package com.samsung.android.sdk.pen.document;

import android.graphics.RectF;

import java.util.HashMap;

public class SpenObjectBase {
    public static final int TYPE_STROKE = 1;
    public static final int TYPE_TEXT_BOX = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_CONTAINER = 4;

    private final int type;
    private final RectF rect = new RectF();
    private float rotation;
    private boolean visible = true;
    private final HashMap<String, Object> extra = new HashMap<>();

    public SpenObjectBase(int type) {
        this.type = type;
    }

    public int a() {
        return type;
    }

    public RectF b() {
        return new RectF(rect);
    }

    public void a(RectF rect, boolean onlySetter) {
        this.rect.set(rect);
    }

    public float j() {
        return rotation;
    }

    public void a(float degree) {
        rotation = degree;
    }

    public void moveBy(float dx, float dy) {
        rect.offset(dx, dy);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void c(boolean visible) {
        setVisible(visible);
    }

    public void a(String key, int value) {
        extra.put(key, value);
    }

    public int d(String key) {
        Object value = extra.get(key);
        return value instanceof Integer ? (Integer) value : -1;
    }

    public void a(String key, String value) {
        extra.put(key, value);
    }

    public String c(String key) {
        Object value = extra.get(key);
        return value instanceof String ? (String) value : null;
    }

    public void a(String key, String[] value) {
        extra.put(key, value);
    }

    public String[] o(String key) {
        Object value = extra.get(key);
        return value instanceof String[] ? (String[]) value : null;
    }

    public void a(String key, byte[] value) {
        extra.put(key, value);
    }

    public byte[] r(String key) {
        Object value = extra.get(key);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    public boolean e(String key) {
        return extra.containsKey(key);
    }

    public boolean f(String key) {
        return extra.remove(key) != null;
    }

    public void t() {
    }

    public boolean u() {
        return false;
    }

    public void a(boolean selected) {
    }

    public void b(boolean keep) {
    }

    public boolean c() {
        return false;
    }

    public void d(boolean lock) {
    }

    public void e(boolean lock) {
    }

    public void f(boolean lock) {
    }

    public void a(int value) {
    }

    public void a(SpenObjectBase sameGroupFrom) {
    }

    public void g(String modifiedBy) {
    }

    public void h(String modifiedName) {
    }

    public void b(String id, int updateTime) {
    }

    public boolean d() {
        return true;
    }

    public boolean k() {
        return true;
    }

    public int e() {
        return 1;
    }

    public boolean l() {
        return true;
    }

    public boolean m() {
        return true;
    }

    public boolean n() {
        return true;
    }

    public String p() {
        return null;
    }

    public String q() {
        return null;
    }

    public void b(String createdBy, String text) {
    }

    public void a(String desc) {
    }

    public void b(String label) {
    }

    public String i(String label) {
        return null;
    }

    public int l(String id) {
        return -1;
    }

    public boolean j(String id) {
        return false;
    }

    public boolean m(String id) {
        return false;
    }

    public boolean p(String id) {
        return false;
    }

    public boolean s(String id) {
        return false;
    }

    public void k(String id) {
    }

    public void n(String id) {
    }

    public void q(String id) {
    }

    public void t(String id) {
    }

    public int x() {
        return -1;
    }

    public RectF y() {
        return null;
    }

    public float f() {
        return 0.0f;
    }

    public float g() {
        return 0.0f;
    }
}
