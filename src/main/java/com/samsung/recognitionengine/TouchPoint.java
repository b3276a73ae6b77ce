/*
 * Represents one sampled touch in native memory behind a long pointer. It carries a position,
 * timestamp, pressure, tilt and orientation, plus a history of earlier samples addressed by a long
 * index. Constructors build owning native objects from a Point2 or from raw x and y, with trailing
 * values optional. Getters and setters forward nativePtr and this to RecognitionEngineJNI.
 * addBatch and addHistoricalPoint append samples, and the getHistorical methods read them back for
 * indexes below getHistorySize. Point2 results are non-owning views, while release deletes an
 * owned point once and zeroes the shared pointer.
 */
package com.samsung.recognitionengine;

public class TouchPoint {
  private long nativePtr;
  protected boolean owner;

  protected TouchPoint(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(TouchPoint obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    // After the first call nativePtr is 0, so manual release followed by finalize deletes only
    // once.
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_TouchPoint(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public TouchPoint() {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_0(), true);
  }

  public TouchPoint(Point2 pos, double timestamp, float pressure) {
    // Passing pos next to its pointer keeps the Point2 wrapper reachable during the native call; a
    // null pos is sent as pointer 0.
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_1(Point2.getPtr(pos), pos, timestamp, pressure), true);
  }

  public TouchPoint(Point2 pos, double timestamp) {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_2(Point2.getPtr(pos), pos, timestamp), true);
  }

  public TouchPoint(Point2 pos) {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_3(Point2.getPtr(pos), pos), true);
  }

  public TouchPoint(float xPos, float yPos, double timestamp, float pressure) {
    // Raw-coordinate variants need no Point2 wrapper; shorter overloads leave the omitted trailing
    // values to the native side.
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_4(xPos, yPos, timestamp, pressure), true);
  }

  public TouchPoint(float xPos, float yPos, double timestamp) {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_5(xPos, yPos, timestamp), true);
  }

  public TouchPoint(float xPos, float yPos) {
    this(RecognitionEngineJNI.new_TouchPoint__SWIG_6(xPos, yPos), true);
  }

  public boolean isSamePoint(TouchPoint rhs) {
    // Equality is decided natively; Java equals is not overridden, so HashSet or HashMap keys
    // compare TouchPoint wrappers by identity.
    return RecognitionEngineJNI.TouchPoint_equals(nativePtr, this, TouchPoint.getPtr(rhs), rhs);
  }

  public float getPressure() {
    return RecognitionEngineJNI.TouchPoint_getPressure(nativePtr, this);
  }

  public double getTimestamp() {
    return RecognitionEngineJNI.TouchPoint_getTimestamp(nativePtr, this);
  }

  public Point2 getPoint() {
    // The Point2 is built with owner false, so releasing it never frees native memory; it depends
    // on this TouchPoint not being released first.
    return new Point2(RecognitionEngineJNI.TouchPoint_getPoint(nativePtr, this), false);
  }

  public float getX() {
    return RecognitionEngineJNI.TouchPoint_getX(nativePtr, this);
  }

  public float getY() {
    return RecognitionEngineJNI.TouchPoint_getY(nativePtr, this);
  }

  public float getTilt() {
    return RecognitionEngineJNI.TouchPoint_getTilt(nativePtr, this);
  }

  public float getOrientation() {
    return RecognitionEngineJNI.TouchPoint_getOrientation(nativePtr, this);
  }

  public void setPoint(Point2 point) {
    RecognitionEngineJNI.TouchPoint_setPoint(nativePtr, this, Point2.getPtr(point), point);
  }

  public void setTimestamp(double timestamp) {
    RecognitionEngineJNI.TouchPoint_setTimestamp(nativePtr, this, timestamp);
  }

  public void setPressure(float pressure) {
    RecognitionEngineJNI.TouchPoint_setPressure(nativePtr, this, pressure);
  }

  public void setTilt(float tilt) {
    RecognitionEngineJNI.TouchPoint_setTilt(nativePtr, this, tilt);
  }

  public void setOrientation(float orientation) {
    RecognitionEngineJNI.TouchPoint_setOrientation(nativePtr, this, orientation);
  }

  public void addBatch(Point2 pos, double timestamp, float pressure, float tilt, float orientation) {
    // Each overload drops one trailing argument, from orientation down to timestamp; the
    // five-argument form passes every value explicitly.
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_0(nativePtr, this, Point2.getPtr(pos), pos, timestamp, pressure, tilt, orientation);
  }

  public void addBatch(Point2 pos, double timestamp, float pressure, float tilt) {
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_1(nativePtr, this, Point2.getPtr(pos), pos, timestamp, pressure, tilt);
  }

  public void addBatch(Point2 pos, double timestamp, float pressure) {
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_2(nativePtr, this, Point2.getPtr(pos), pos, timestamp, pressure);
  }

  public void addBatch(Point2 pos, double timestamp) {
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_3(nativePtr, this, Point2.getPtr(pos), pos, timestamp);
  }

  public void addBatch(Point2 pos) {
    RecognitionEngineJNI.TouchPoint_addBatch__SWIG_4(nativePtr, this, Point2.getPtr(pos), pos);
  }

  public void addHistoricalPoint(Point2 pos, double timestamp, float pressure, float tilt, float orientation) {
    // Same overload ladder as addBatch, but through the addHistoricalPoint native calls, taking
    // position plus up to four optional values.
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_0(nativePtr, this, Point2.getPtr(pos), pos, timestamp, pressure, tilt, orientation);
  }

  public void addHistoricalPoint(Point2 pos, double timestamp, float pressure, float tilt) {
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_1(nativePtr, this, Point2.getPtr(pos), pos, timestamp, pressure, tilt);
  }

  public void addHistoricalPoint(Point2 pos, double timestamp, float pressure) {
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_2(nativePtr, this, Point2.getPtr(pos), pos, timestamp, pressure);
  }

  public void addHistoricalPoint(Point2 pos, double timestamp) {
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_3(nativePtr, this, Point2.getPtr(pos), pos, timestamp);
  }

  public void addHistoricalPoint(Point2 pos) {
    RecognitionEngineJNI.TouchPoint_addHistoricalPoint__SWIG_4(nativePtr, this, Point2.getPtr(pos), pos);
  }

  public long getHistorySize() {
    // Valid indexes for the getHistorical methods and setHistoricalPoint run from 0 to this size
    // minus 1; an empty history gives 0.
    return RecognitionEngineJNI.TouchPoint_getHistorySize(nativePtr, this);
  }

  public Point2 getHistoricalPoint(long idx) {
    // Non-owning like getPoint: the returned Point2 must not outlive this TouchPoint, and
    // releasing it frees nothing.
    return new Point2(RecognitionEngineJNI.TouchPoint_getHistoricalPoint(nativePtr, this, idx), false);
  }

  public float getHistoricalX(long idx) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalX(nativePtr, this, idx);
  }

  public float getHistoricalY(long idx) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalY(nativePtr, this, idx);
  }

  public double getHistoricalTimestamp(long idx) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalTimestamp(nativePtr, this, idx);
  }

  public float getHistoricalPressure(long idx) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalPressure(nativePtr, this, idx);
  }

  public float getHistoricalTilt(long idx) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalTilt(nativePtr, this, idx);
  }

  public float getHistoricalOrientation(long idx) {
    return RecognitionEngineJNI.TouchPoint_getHistoricalOrientation(nativePtr, this, idx);
  }

  public void setHistoricalPoint(long idx, Point2 pos) {
    // Replaces only the position of the sample at idx through pos's pointer; pos keeps its own
    // ownership.
    RecognitionEngineJNI.TouchPoint_setHistoricalPoint(nativePtr, this, idx, Point2.getPtr(pos), pos);
  }

}
