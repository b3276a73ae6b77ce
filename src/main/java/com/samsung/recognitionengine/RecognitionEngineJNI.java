/*
 * Implements every engine call the handle classes make. Each constructor registers a Java object
 * and returns its handle number. Other calls look the object up by that number and read or change
 * it. Each delete removes it together with its contents. Recognition and the shape geometry calls
 * are delegated to ShapeGeometry. Access to the handle table is synchronized, but the objects
 * found through it are not locked.
 */
package com.samsung.recognitionengine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * The engine behind the handle classes, kept in Java. A handle number names one object in a
 * table and every call works on that object; 0 is no object. Vectors hold their elements by
 * value: add and set store copies, get hands out the stored element itself (the handle classes
 * wrap it with owner false). delete drops an object and the elements it holds from the table.
 */
class RecognitionEngineJNI {
  /**
   * Two maps let put give one object the same handle every time; identity is needed because
   * vectors compare and hash by content, which would merge equal vectors and break as they change.
   */
  private static final HashMap<Long, Object> objects = new HashMap<>();
  private static final IdentityHashMap<Object, Long> handles = new IdentityHashMap<>();
  /**
   * Starts at 1 so that 0 keeps meaning no object.
   */
  private static long nextHandle = 1;

  static final class Pt {
    float x;
    float y;

    Pt(float x, float y) {
      this.x = x;
      this.y = y;
    }

    Pt copy() {
      return new Pt(x, y);
    }
  }

  static final class Touch {
    Pt pos = new Pt(0.f, 0.f);
    double timestamp;
    float pressure;
    float tilt;
    float orientation;
    /**
     * Earlier batch samples, oldest first; copy duplicates them deeply.
     */
    final ArrayList<Touch> history = new ArrayList<>();

    Touch copy() {
      Touch t = new Touch();
      t.pos = pos.copy();
      t.timestamp = timestamp;
      t.pressure = pressure;
      t.tilt = tilt;
      t.orientation = orientation;
      for (Touch h : history) {
        t.history.add(h.copy());
      }
      return t;
    }
  }

  /** A vector that also remembers the capacity reserved for it. */
  static final class Vec<T> extends ArrayList<T> {
    /**
     * Only recorded, never allocated. Example: reserve(10) with 3 items reports capacity 10; with
     * 12 items it reports 12.
     */
    long reserved;

    long capacity() {
      return Math.max(reserved, size());
    }
  }

  static final class Shape {
    int type;
    Vec<Pt> points = new Vec<>();
    int relevance;
    float angle;
    /**
     * Indexes into the recognizer's last input, used by the gesture lookups.
     */
    int[] gestures = new int[0];

    Shape copy() {
      Shape s = new Shape();
      s.type = type;
      s.points = copyPoints(points);
      s.relevance = relevance;
      s.angle = angle;
      s.gestures = gestures.clone();
      return s;
    }
  }

  static final class Recognizer {
    Vec<Integer> enabled = new Vec<>();
    /**
     * Kept after recognize so gesture indexes can be turned back into points later.
     */
    List<Vec<Pt>> lastInput = new ArrayList<>();
  }

  static final class Result {
    final Vec<Shape> shapes = new Vec<>();
  }

  // ---- handle table ----

  static synchronized long put(Object o) {
    // null maps to handle 0 and is not stored.
    if (o == null) {
      return 0;
    }
    Long handle = handles.get(o);
    if (handle == null) {
      handle = nextHandle++;
      objects.put(handle, o);
      handles.put(o, handle);
    }
    return handle;
  }

  @SuppressWarnings("unchecked")
  static synchronized <T> T get(long handle) {
    // An unknown, deleted or 0 handle gives null.
    return (T) objects.get(handle);
  }

  static synchronized void delete(long handle) {
    // Contents are unregistered too, so handles got through get on this object stop resolving.
    forget(objects.remove(handle));
  }

  /**
   * Walks the object's contents: list elements, a touch's position and history, a shape's points
   * and a result's shapes. Objects that were never registered are still walked so their contents
   * are removed.
   */
  private static synchronized void forget(Object o) {
    if (o == null) {
      return;
    }
    Long handle = handles.remove(o);
    if (handle != null) {
      objects.remove(handle);
    }
    if (o instanceof List) {
      for (Object element : (List<?>) o) {
        forget(element);
      }
    } else if (o instanceof Touch) {
      forget(((Touch) o).pos);
      forget(((Touch) o).history);
    } else if (o instanceof Shape) {
      forget(((Shape) o).points);
    } else if (o instanceof Result) {
      forget(((Result) o).shapes);
    }
  }

  static Vec<Pt> copyPoints(List<Pt> points) {
    Vec<Pt> copy = new Vec<>();
    for (Pt p : points) {
      copy.add(p.copy());
    }
    return copy;
  }

  /**
   * The same filler object fills every slot; callers pass only boxed numbers, which are never
   * changed.
   */
  private static <T> Vec<T> vec(long count, T filler) {
    Vec<T> v = new Vec<>();
    for (long i = 0; i < count; i++) {
      v.add(filler);
    }
    return v;
  }

  // ---- Point2, PointVector, Polyline ----

  static long new_Point2(float x, float y) {
    return put(new Pt(x, y));
  }

  static void delete_Point2(long ptr) {
    delete(ptr);
  }

  static float Point2_getX(long ptr, Point2 self) {
    return RecognitionEngineJNI.<Pt>get(ptr).x;
  }

  static float Point2_getY(long ptr, Point2 self) {
    return RecognitionEngineJNI.<Pt>get(ptr).y;
  }

  static long new_PointVector() {
    return put(new Vec<Pt>());
  }

  static void delete_PointVector(long ptr) {
    delete(ptr);
  }

  static long PointVector_size(long ptr, PointVector self) {
    return RecognitionEngineJNI.<Vec<Pt>>get(ptr).size();
  }

  static void PointVector_add(long ptr, PointVector self, long x, Point2 point) {
    // A copy is stored, so later changes to the added point leave the vector unchanged.
    RecognitionEngineJNI.<Vec<Pt>>get(ptr).add(RecognitionEngineJNI.<Pt>get(x).copy());
  }

  static long PointVector_get(long ptr, PointVector self, int i) {
    // Returns a handle to the stored point itself, so its wrapper reads the live element.
    return put(RecognitionEngineJNI.<Vec<Pt>>get(ptr).get(i));
  }

  static void PointVector_set(long ptr, PointVector self, int i, long x, Point2 point) {
    Vec<Pt> v = get(ptr);
    // The old element is unregistered first, so handles to it stop resolving before it is
    // replaced.
    forget(v.get(i));
    v.set(i, RecognitionEngineJNI.<Pt>get(x).copy());
  }

  static long new_Polyline() {
    return put(new Vec<Vec<Pt>>());
  }

  static void delete_Polyline(long ptr) {
    delete(ptr);
  }

  static long Polyline_size(long ptr, Polyline self) {
    return RecognitionEngineJNI.<Vec<Vec<Pt>>>get(ptr).size();
  }

  static void Polyline_add(long ptr, Polyline self, long x, PointVector points) {
    // The points are copied, so the gesture is independent of the given vector.
    RecognitionEngineJNI.<Vec<Vec<Pt>>>get(ptr).add(copyPoints(RecognitionEngineJNI.<Vec<Pt>>get(x)));
  }

  static long Polyline_get(long ptr, Polyline self, int i) {
    return put(RecognitionEngineJNI.<Vec<Vec<Pt>>>get(ptr).get(i));
  }

  // ---- TouchPoint ----

  private static Touch touch(float x, float y, double timestamp, float pressure) {
    Touch t = new Touch();
    t.pos = new Pt(x, y);
    t.timestamp = timestamp;
    t.pressure = pressure;
    return t;
  }

  private static Pt pt(long ptr) {
    return RecognitionEngineJNI.<Pt>get(ptr);
  }

  static long new_TouchPoint__SWIG_0() {
    return put(new Touch());
  }

  static long new_TouchPoint__SWIG_1(long pos, Point2 point, double timestamp, float pressure) {
    // Only x and y are taken; the touch gets its own position object.
    return put(touch(pt(pos).x, pt(pos).y, timestamp, pressure));
  }

  static long new_TouchPoint__SWIG_2(long pos, Point2 point, double timestamp) {
    return new_TouchPoint__SWIG_1(pos, point, timestamp, 1.f);
  }

  static long new_TouchPoint__SWIG_3(long pos, Point2 point) {
    // Defaults are timestamp 0 and pressure 1.
    return new_TouchPoint__SWIG_1(pos, point, 0.0, 1.f);
  }

  static long new_TouchPoint__SWIG_4(float x, float y, double timestamp, float pressure) {
    return put(touch(x, y, timestamp, pressure));
  }

  static long new_TouchPoint__SWIG_5(float x, float y, double timestamp) {
    return put(touch(x, y, timestamp, 1.f));
  }

  static long new_TouchPoint__SWIG_6(float x, float y) {
    return put(touch(x, y, 0.0, 1.f));
  }

  static void delete_TouchPoint(long ptr) {
    delete(ptr);
  }

  private static Touch tp(long ptr) {
    return RecognitionEngineJNI.<Touch>get(ptr);
  }

  static boolean TouchPoint_equals(long ptr, TouchPoint self, long other, TouchPoint rhs) {
    // Equal means equal position; timestamp, pressure, tilt and orientation are ignored.
    return tp(ptr).pos.x == tp(other).pos.x && tp(ptr).pos.y == tp(other).pos.y;
  }

  static float TouchPoint_getPressure(long ptr, TouchPoint self) {
    return tp(ptr).pressure;
  }

  static double TouchPoint_getTimestamp(long ptr, TouchPoint self) {
    return tp(ptr).timestamp;
  }

  static long TouchPoint_getPoint(long ptr, TouchPoint self) {
    // Gives a handle to the touch's own position: setPoint changes are seen through it, but after
    // addBatch it still holds the old position.
    return put(tp(ptr).pos);
  }

  static float TouchPoint_getX(long ptr, TouchPoint self) {
    return tp(ptr).pos.x;
  }

  static float TouchPoint_getY(long ptr, TouchPoint self) {
    return tp(ptr).pos.y;
  }

  static float TouchPoint_getTilt(long ptr, TouchPoint self) {
    return tp(ptr).tilt;
  }

  static float TouchPoint_getOrientation(long ptr, TouchPoint self) {
    return tp(ptr).orientation;
  }

  static void TouchPoint_setPoint(long ptr, TouchPoint self, long pos, Point2 point) {
    tp(ptr).pos.x = pt(pos).x;
    tp(ptr).pos.y = pt(pos).y;
  }

  static void TouchPoint_setTimestamp(long ptr, TouchPoint self, double timestamp) {
    tp(ptr).timestamp = timestamp;
  }

  static void TouchPoint_setPressure(long ptr, TouchPoint self, float pressure) {
    tp(ptr).pressure = pressure;
  }

  static void TouchPoint_setTilt(long ptr, TouchPoint self, float tilt) {
    tp(ptr).tilt = tilt;
  }

  static void TouchPoint_setOrientation(long ptr, TouchPoint self, float orientation) {
    tp(ptr).orientation = orientation;
  }

  /**
   * A batch sample becomes the current one and the previous current sample moves into the
   * history, as with MotionEvent batching.
   */
  private static void addBatch(long ptr, long pos, double timestamp, float pressure, float tilt, float orientation) {
    Touch t = tp(ptr);
    // The current sample, including tilt and orientation, is kept in history. Example: after two
    // addBatch calls history grows by 2 and the current sample is the second one.
    Touch previous = touch(t.pos.x, t.pos.y, t.timestamp, t.pressure);
    previous.tilt = t.tilt;
    previous.orientation = t.orientation;
    t.history.add(previous);
    t.pos = pt(pos).copy();
    t.timestamp = timestamp;
    t.pressure = pressure;
    t.tilt = tilt;
    t.orientation = orientation;
  }

  static void TouchPoint_addBatch__SWIG_0(long ptr, TouchPoint self, long pos, Point2 point, double timestamp, float pressure, float tilt, float orientation) {
    addBatch(ptr, pos, timestamp, pressure, tilt, orientation);
  }

  static void TouchPoint_addBatch__SWIG_1(long ptr, TouchPoint self, long pos, Point2 point, double timestamp, float pressure, float tilt) {
    addBatch(ptr, pos, timestamp, pressure, tilt, 0.f);
  }

  static void TouchPoint_addBatch__SWIG_2(long ptr, TouchPoint self, long pos, Point2 point, double timestamp, float pressure) {
    addBatch(ptr, pos, timestamp, pressure, 0.f, 0.f);
  }

  static void TouchPoint_addBatch__SWIG_3(long ptr, TouchPoint self, long pos, Point2 point, double timestamp) {
    addBatch(ptr, pos, timestamp, 1.f, 0.f, 0.f);
  }

  static void TouchPoint_addBatch__SWIG_4(long ptr, TouchPoint self, long pos, Point2 point) {
    // With no timestamp the current one is kept, whereas addHistoricalPoint without one uses 0.
    addBatch(ptr, pos, tp(ptr).timestamp, 1.f, 0.f, 0.f);
  }

  private static void addHistorical(long ptr, long pos, double timestamp, float pressure, float tilt, float orientation) {
    // Appends a past sample without changing the current one.
    Touch h = touch(pt(pos).x, pt(pos).y, timestamp, pressure);
    h.tilt = tilt;
    h.orientation = orientation;
    tp(ptr).history.add(h);
  }

  static void TouchPoint_addHistoricalPoint__SWIG_0(long ptr, TouchPoint self, long pos, Point2 point, double timestamp, float pressure, float tilt, float orientation) {
    addHistorical(ptr, pos, timestamp, pressure, tilt, orientation);
  }

  static void TouchPoint_addHistoricalPoint__SWIG_1(long ptr, TouchPoint self, long pos, Point2 point, double timestamp, float pressure, float tilt) {
    addHistorical(ptr, pos, timestamp, pressure, tilt, 0.f);
  }

  static void TouchPoint_addHistoricalPoint__SWIG_2(long ptr, TouchPoint self, long pos, Point2 point, double timestamp, float pressure) {
    addHistorical(ptr, pos, timestamp, pressure, 0.f, 0.f);
  }

  static void TouchPoint_addHistoricalPoint__SWIG_3(long ptr, TouchPoint self, long pos, Point2 point, double timestamp) {
    addHistorical(ptr, pos, timestamp, 1.f, 0.f, 0.f);
  }

  static void TouchPoint_addHistoricalPoint__SWIG_4(long ptr, TouchPoint self, long pos, Point2 point) {
    addHistorical(ptr, pos, 0.0, 1.f, 0.f, 0.f);
  }

  static long TouchPoint_getHistorySize(long ptr, TouchPoint self) {
    return tp(ptr).history.size();
  }

  private static Touch historical(long ptr, long idx) {
    // The index is narrowed to int; an index outside the history throws from the list.
    return tp(ptr).history.get((int) idx);
  }

  static long TouchPoint_getHistoricalPoint(long ptr, TouchPoint self, long idx) {
    return put(historical(ptr, idx).pos);
  }

  static float TouchPoint_getHistoricalX(long ptr, TouchPoint self, long idx) {
    return historical(ptr, idx).pos.x;
  }

  static float TouchPoint_getHistoricalY(long ptr, TouchPoint self, long idx) {
    return historical(ptr, idx).pos.y;
  }

  static double TouchPoint_getHistoricalTimestamp(long ptr, TouchPoint self, long idx) {
    return historical(ptr, idx).timestamp;
  }

  static float TouchPoint_getHistoricalPressure(long ptr, TouchPoint self, long idx) {
    return historical(ptr, idx).pressure;
  }

  static float TouchPoint_getHistoricalTilt(long ptr, TouchPoint self, long idx) {
    return historical(ptr, idx).tilt;
  }

  static float TouchPoint_getHistoricalOrientation(long ptr, TouchPoint self, long idx) {
    return historical(ptr, idx).orientation;
  }

  static void TouchPoint_setHistoricalPoint(long ptr, TouchPoint self, long idx, long pos, Point2 point) {
    // Stores a copy, so a handle got earlier from getHistoricalPoint keeps the old point.
    historical(ptr, idx).pos = pt(pos).copy();
  }

  // ---- Stroke (vector of TouchPoint) and Signature (vector of Stroke) ----

  static long new_Stroke__SWIG_0() {
    return put(new Vec<Touch>());
  }

  /**
   * Filled with default touches: position 0,0 and all other values 0.
   */
  static long new_Stroke__SWIG_1(long count) {
    Vec<Touch> v = new Vec<>();
    for (long i = 0; i < count; i++) {
      v.add(new Touch());
    }
    return put(v);
  }

  static void delete_Stroke(long ptr) {
    delete(ptr);
  }

  private static Vec<Touch> stroke(long ptr) {
    return RecognitionEngineJNI.<Vec<Touch>>get(ptr);
  }

  static long Stroke_size(long ptr, Stroke self) {
    return stroke(ptr).size();
  }

  static long Stroke_capacity(long ptr, Stroke self) {
    return stroke(ptr).capacity();
  }

  static void Stroke_reserve(long ptr, Stroke self, long n) {
    stroke(ptr).reserved = n;
  }

  static boolean Stroke_isEmpty(long ptr, Stroke self) {
    return stroke(ptr).isEmpty();
  }

  static void Stroke_clear(long ptr, Stroke self) {
    // Forgetting a copy of the list unregisters only the elements; forgetting the vector itself
    // would also drop its own handle.
    forget(new ArrayList<>(stroke(ptr)));
    stroke(ptr).clear();
  }

  static void Stroke_add(long ptr, Stroke self, long x, TouchPoint point) {
    // Deep copy, history included.
    stroke(ptr).add(tp(x).copy());
  }

  static long Stroke_get(long ptr, Stroke self, int i) {
    return put(stroke(ptr).get(i));
  }

  static void Stroke_set(long ptr, Stroke self, int i, long x, TouchPoint point) {
    forget(stroke(ptr).get(i));
    stroke(ptr).set(i, tp(x).copy());
  }

  private static Vec<Touch> copyStroke(Vec<Touch> source) {
    Vec<Touch> copy = new Vec<>();
    for (Touch t : source) {
      copy.add(t.copy());
    }
    return copy;
  }

  static long new_Signature__SWIG_0() {
    return put(new Vec<Vec<Touch>>());
  }

  static long new_Signature__SWIG_1(long count) {
    Vec<Vec<Touch>> v = new Vec<>();
    for (long i = 0; i < count; i++) {
      v.add(new Vec<Touch>());
    }
    return put(v);
  }

  static void delete_Signature(long ptr) {
    delete(ptr);
  }

  private static Vec<Vec<Touch>> signature(long ptr) {
    return RecognitionEngineJNI.<Vec<Vec<Touch>>>get(ptr);
  }

  static long Signature_size(long ptr, Signature self) {
    return signature(ptr).size();
  }

  static long Signature_capacity(long ptr, Signature self) {
    return signature(ptr).capacity();
  }

  static void Signature_reserve(long ptr, Signature self, long n) {
    signature(ptr).reserved = n;
  }

  static boolean Signature_isEmpty(long ptr, Signature self) {
    return signature(ptr).isEmpty();
  }

  static void Signature_clear(long ptr, Signature self) {
    forget(new ArrayList<>(signature(ptr)));
    signature(ptr).clear();
  }

  static void Signature_add(long ptr, Signature self, long x, Stroke stroke) {
    // The stroke and its touches are copied, so later edits to the added stroke leave the
    // signature unchanged.
    signature(ptr).add(copyStroke(stroke(x)));
  }

  static long Signature_get(long ptr, Signature self, int i) {
    return put(signature(ptr).get(i));
  }

  static void Signature_set(long ptr, Signature self, int i, long x, Stroke stroke) {
    forget(signature(ptr).get(i));
    signature(ptr).set(i, copyStroke(stroke(x)));
  }

  // ---- SizeTVector, ShapeTypeVector ----

  static long new_SizeTVector__SWIG_0() {
    return put(new Vec<Long>());
  }

  static long new_SizeTVector__SWIG_1(long count) {
    return put(vec(count, 0L));
  }

  static void delete_SizeTVector(long ptr) {
    delete(ptr);
  }

  private static Vec<Long> sizes(long ptr) {
    return RecognitionEngineJNI.<Vec<Long>>get(ptr);
  }

  static long SizeTVector_size(long ptr, SizeTVector self) {
    return sizes(ptr).size();
  }

  static long SizeTVector_capacity(long ptr, SizeTVector self) {
    return sizes(ptr).capacity();
  }

  static void SizeTVector_reserve(long ptr, SizeTVector self, long n) {
    sizes(ptr).reserved = n;
  }

  static boolean SizeTVector_isEmpty(long ptr, SizeTVector self) {
    return sizes(ptr).isEmpty();
  }

  static void SizeTVector_clear(long ptr, SizeTVector self) {
    // No unregistering is needed: elements are plain numbers that get returns by value, never as
    // handles.
    sizes(ptr).clear();
  }

  static void SizeTVector_add(long ptr, SizeTVector self, long x) {
    sizes(ptr).add(x);
  }

  static long SizeTVector_get(long ptr, SizeTVector self, int i) {
    return sizes(ptr).get(i);
  }

  static void SizeTVector_set(long ptr, SizeTVector self, int i, long x) {
    sizes(ptr).set(i, x);
  }

  static long new_ShapeTypeVector__SWIG_0() {
    return put(new Vec<Integer>());
  }

  static long new_ShapeTypeVector__SWIG_1(long count) {
    // Each slot starts as the unknown shape type.
    return put(vec(count, ShapeType.ShapeType_Unknown.swigValue()));
  }

  static void delete_ShapeTypeVector(long ptr) {
    delete(ptr);
  }

  private static Vec<Integer> types(long ptr) {
    return RecognitionEngineJNI.<Vec<Integer>>get(ptr);
  }

  static long ShapeTypeVector_size(long ptr, ShapeTypeVector self) {
    return types(ptr).size();
  }

  static long ShapeTypeVector_capacity(long ptr, ShapeTypeVector self) {
    return types(ptr).capacity();
  }

  static void ShapeTypeVector_reserve(long ptr, ShapeTypeVector self, long n) {
    types(ptr).reserved = n;
  }

  static boolean ShapeTypeVector_isEmpty(long ptr, ShapeTypeVector self) {
    return types(ptr).isEmpty();
  }

  static void ShapeTypeVector_clear(long ptr, ShapeTypeVector self) {
    types(ptr).clear();
  }

  static void ShapeTypeVector_add(long ptr, ShapeTypeVector self, int x) {
    types(ptr).add(x);
  }

  static int ShapeTypeVector_get(long ptr, ShapeTypeVector self, int i) {
    return types(ptr).get(i);
  }

  static void ShapeTypeVector_set(long ptr, ShapeTypeVector self, int i, int x) {
    types(ptr).set(i, x);
  }

  // ---- ShapeInfo, ShapeInfoVector ----

  private static Shape shape(long ptr) {
    return RecognitionEngineJNI.<Shape>get(ptr);
  }

  static long new_ShapeInfo__SWIG_0() {
    return put(new Shape());
  }

  static long new_ShapeInfo__SWIG_1(int type, long points, PointVector vector, int relevance) {
    Shape s = new Shape();
    s.type = type;
    // Points are copied from the given vector.
    s.points = copyPoints(RecognitionEngineJNI.<Vec<Pt>>get(points));
    s.relevance = relevance;
    return put(s);
  }

  static long new_ShapeInfo__SWIG_2(int type, long points, PointVector vector) {
    // Relevance defaults to 100.
    return new_ShapeInfo__SWIG_1(type, points, vector, 100);
  }

  static long new_ShapeInfo__SWIG_3(long other, ShapeInfo rhs) {
    return put(shape(other).copy());
  }

  static void delete_ShapeInfo(long ptr) {
    delete(ptr);
  }

  static long ShapeInfo_clone(long ptr, ShapeInfo self) {
    return put(shape(ptr).copy());
  }

  static int ShapeInfo_getShapeType(long ptr, ShapeInfo self) {
    return shape(ptr).type;
  }

  static long ShapeInfo_getRecognizedPoints(long ptr, ShapeInfo self) {
    // A fresh copy on each call, so edits to the returned vector do not reach the shape.
    return put(copyPoints(shape(ptr).points));
  }

  static void ShapeInfo_setRecognizedPoints(long ptr, ShapeInfo self, long points, PointVector vector) {
    forget(shape(ptr).points);
    // The old points are unregistered first, so handles to them stop resolving.
    shape(ptr).points = copyPoints(RecognitionEngineJNI.<Vec<Pt>>get(points));
  }

  static int ShapeInfo_getRelevance(long ptr, ShapeInfo self) {
    return shape(ptr).relevance;
  }

  static String ShapeInfo_shapeTypeToString(long ptr, ShapeInfo self) {
    return ShapeGeometry.typeName(shape(ptr).type);
  }

  static boolean ShapeInfo_isComplexShape(long ptr, ShapeInfo self) {
    return ShapeGeometry.isComplex(shape(ptr).type);
  }

  static boolean ShapeInfo_isClosedShape(long ptr, ShapeInfo self) {
    return ShapeGeometry.isClosed(shape(ptr).type);
  }

  static float ShapeInfo_angle(long ptr, ShapeInfo self) {
    return shape(ptr).angle;
  }

  static void ShapeInfo_setAngle(long ptr, ShapeInfo self, float angle) {
    shape(ptr).angle = angle;
  }

  static void ShapeInfo_adjustToAxis__SWIG_0(long ptr, ShapeInfo self, float toleranceAngle) {
    ShapeGeometry.adjustToAxis(shape(ptr), toleranceAngle);
  }

  static void ShapeInfo_adjustToAxis__SWIG_1(long ptr, ShapeInfo self) {
    // Without a tolerance, 5 is used.
    ShapeGeometry.adjustToAxis(shape(ptr), 5.f);
  }

  static long ShapeInfo_generatePoints(long ptr, ShapeInfo self, long pointsCount) {
    // The count is narrowed to int before ShapeGeometry gets it.
    return put(ShapeGeometry.generatePoints(shape(ptr), (int) pointsCount));
  }

  static boolean ShapeInfo_equals(long ptr, ShapeInfo self, long other, ShapeInfo rhs) {
    return ShapeGeometry.same(shape(ptr), shape(other));
  }

  static long ShapeInfo_getAnchorPoints(long ptr, ShapeInfo self, int anchor) {
    return put(ShapeGeometry.anchorPoints(shape(ptr), anchor));
  }

  static long new_ShapeInfoVector__SWIG_0() {
    return put(new Vec<Shape>());
  }

  static long new_ShapeInfoVector__SWIG_1(long count) {
    Vec<Shape> v = new Vec<>();
    for (long i = 0; i < count; i++) {
      v.add(new Shape());
    }
    return put(v);
  }

  static void delete_ShapeInfoVector(long ptr) {
    delete(ptr);
  }

  private static Vec<Shape> shapes(long ptr) {
    return RecognitionEngineJNI.<Vec<Shape>>get(ptr);
  }

  static long ShapeInfoVector_size(long ptr, ShapeInfoVector self) {
    return shapes(ptr).size();
  }

  static long ShapeInfoVector_capacity(long ptr, ShapeInfoVector self) {
    return shapes(ptr).capacity();
  }

  static void ShapeInfoVector_reserve(long ptr, ShapeInfoVector self, long n) {
    shapes(ptr).reserved = n;
  }

  static boolean ShapeInfoVector_isEmpty(long ptr, ShapeInfoVector self) {
    return shapes(ptr).isEmpty();
  }

  static void ShapeInfoVector_clear(long ptr, ShapeInfoVector self) {
    forget(new ArrayList<>(shapes(ptr)));
    shapes(ptr).clear();
  }

  static void ShapeInfoVector_add(long ptr, ShapeInfoVector self, long x, ShapeInfo info) {
    // A copy is stored, so the vector does not share the given shape.
    shapes(ptr).add(shape(x).copy());
  }

  static long ShapeInfoVector_get(long ptr, ShapeInfoVector self, int i) {
    return put(shapes(ptr).get(i));
  }

  static void ShapeInfoVector_set(long ptr, ShapeInfoVector self, int i, long x, ShapeInfo info) {
    forget(shapes(ptr).get(i));
    shapes(ptr).set(i, shape(x).copy());
  }

  // ---- ShapeRecognizer, RecognitionResult ----

  private static Recognizer recognizer(long ptr) {
    return RecognitionEngineJNI.<Recognizer>get(ptr);
  }

  static long new_ShapeRecognizer__SWIG_0() {
    return put(new Recognizer());
  }

  static long new_ShapeRecognizer__SWIG_1(long enabledShapes, ShapeTypeVector vector) {
    Recognizer r = new Recognizer();
    // The enabled types are copied; an empty list lets recognize accept every type.
    r.enabled.addAll(types(enabledShapes));
    return put(r);
  }

  static void delete_ShapeRecognizer(long ptr) {
    delete(ptr);
  }

  static void ShapeRecognizer_setEnabledShapes(long ptr, ShapeRecognizer self, long enabledShapes, ShapeTypeVector vector) {
    recognizer(ptr).enabled.clear();
    recognizer(ptr).enabled.addAll(types(enabledShapes));
  }

  static long ShapeRecognizer_recognize(long ptr, ShapeRecognizer self, long gesture, Polyline polyline) {
    Recognizer r = recognizer(ptr);
    // Replaced on each call, so gesture lookups always refer to the latest input.
    r.lastInput = new ArrayList<>();
    for (Vec<Pt> points : RecognitionEngineJNI.<Vec<Vec<Pt>>>get(gesture)) {
      r.lastInput.add(copyPoints(points));
    }
    Result result = new Result();
    // At most one shape comes back, and only if its type is enabled; the result can be empty.
    Shape s = ShapeGeometry.recognize(r.lastInput);
    if (s != null && (r.enabled.isEmpty() || r.enabled.contains(s.type))) {
      result.shapes.add(s);
    }
    return put(result);
  }

  static long ShapeRecognizer_getGesturesForShapeInfo(long ptr, ShapeRecognizer self, long info, ShapeInfo shapeInfo) {
    Vec<Vec<Pt>> gestures = new Vec<>();
    List<Vec<Pt>> input = recognizer(ptr).lastInput;
    for (int index : shape(info).gestures) {
      // Indexes past the latest input are skipped, for example after a later recognize with fewer
      // gestures.
      if (index < input.size()) {
        gestures.add(copyPoints(input.get(index)));
      }
    }
    return put(gestures);
  }

  static long ShapeRecognizer_getIndexesOfGesturesForShapeInfo(long ptr, ShapeRecognizer self, long info, ShapeInfo shapeInfo) {
    Vec<Long> indexes = new Vec<>();
    for (int index : shape(info).gestures) {
      // Unlike getGesturesForShapeInfo, indexes are returned unchecked against the latest input.
      indexes.add((long) index);
    }
    return put(indexes);
  }

  static void delete_RecognitionResult(long ptr) {
    delete(ptr);
  }

  static long RecognitionResult_getShapeInfos(long ptr, RecognitionResult self) {
    // Copies on each call, so releasing the returned vector leaves the result's shapes intact.
    Vec<Shape> copy = new Vec<>();
    for (Shape s : RecognitionEngineJNI.<Result>get(ptr).shapes) {
      copy.add(s.copy());
    }
    return put(copy);
  }
}
