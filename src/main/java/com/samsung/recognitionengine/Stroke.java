/*
 * Native list of TouchPoint objects reached through a long pointer; one stroke collects the
 * sampled points of a touch. Growth and access are forwarded to RecognitionEngineJNI. get returns
 * a TouchPoint that does not own its native memory, and release frees owned storage once.
 */
package com.samsung.recognitionengine;

public class Stroke {
  private long nativePtr;
  protected boolean owner;

  protected Stroke(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(Stroke obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    // Single-delete rule: owner is cleared before the native delete and nativePtr zeroed, so later
    // calls are no-ops.
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_Stroke(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public Stroke() {
    this(RecognitionEngineJNI.new_Stroke__SWIG_0(), true);
  }

  public Stroke(long count) {
    this(RecognitionEngineJNI.new_Stroke__SWIG_1(count), true);
  }

  public long size() {
    return RecognitionEngineJNI.Stroke_size(nativePtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.Stroke_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    RecognitionEngineJNI.Stroke_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.Stroke_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.Stroke_clear(nativePtr, this);
  }

  public void add(TouchPoint x) {
    // Only x's pointer crosses to native code; x keeps its own owner flag and release duty.
    RecognitionEngineJNI.Stroke_add(nativePtr, this, TouchPoint.getPtr(x), x);
  }

  public TouchPoint get(int i) {
    // owner is false, so the returned TouchPoint never deletes the element; the Stroke must stay
    // alive for it to be used.
    return new TouchPoint(RecognitionEngineJNI.Stroke_get(nativePtr, this, i), false);
  }

  public void set(int i, TouchPoint val) {
    RecognitionEngineJNI.Stroke_set(nativePtr, this, i, TouchPoint.getPtr(val), val);
  }

}
