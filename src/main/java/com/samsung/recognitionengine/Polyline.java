package com.samsung.recognitionengine;

/**
 * Handle to an engine vector of PointVector, one entry per gesture. add stores a copy; get returns
 * a PointVector with owner false.
 */
public class Polyline {
  private long nativePtr;
  protected boolean owner;

  protected Polyline(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(Polyline obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_Polyline(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public Polyline() {
    this(RecognitionEngineJNI.new_Polyline(), true);
  }

  public long size() {
    return RecognitionEngineJNI.Polyline_size(nativePtr, this);
  }

  public void add(PointVector x) {
    RecognitionEngineJNI.Polyline_add(nativePtr, this, PointVector.getPtr(x), x);
  }

  public PointVector get(int i) {
    return new PointVector(RecognitionEngineJNI.Polyline_get(nativePtr, this, i), false);
  }

}
