package com.samsung.recognitionengine;

/**
 * Handle to an engine vector of Point2. add and set store copies; get returns a Point2 with owner
 * false that reads the stored point.
 */
public class PointVector {
  private long nativePtr;
  protected boolean owner;

  protected PointVector(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(PointVector obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_PointVector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public PointVector() {
    this(RecognitionEngineJNI.new_PointVector(), true);
  }

  public long size() {
    return RecognitionEngineJNI.PointVector_size(nativePtr, this);
  }

  public void add(Point2 x) {
    RecognitionEngineJNI.PointVector_add(nativePtr, this, Point2.getPtr(x), x);
  }

  public Point2 get(int i) {
    return new Point2(RecognitionEngineJNI.PointVector_get(nativePtr, this, i), false);
  }

  public void set(int i, Point2 val) {
    RecognitionEngineJNI.PointVector_set(nativePtr, this, i, Point2.getPtr(val), val);
  }

}
