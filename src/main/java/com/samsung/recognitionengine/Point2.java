package com.samsung.recognitionengine;

/**
 * Handle to an engine point. It owns and releases its memory like the other handles; points got
 * from a TouchPoint or a PointVector are not owned.
 */
public class Point2 {
  private long nativePtr;
  protected boolean owner;

  protected Point2(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(Point2 obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_Point2(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public Point2(float x, float y) {
    this(RecognitionEngineJNI.new_Point2(x, y), true);
  }

  public float getX() {
    return RecognitionEngineJNI.Point2_getX(nativePtr, this);
  }

  public float getY() {
    return RecognitionEngineJNI.Point2_getY(nativePtr, this);
  }

}
