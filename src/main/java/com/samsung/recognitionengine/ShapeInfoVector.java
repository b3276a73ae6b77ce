/*
 * Native growable list of ShapeInfo records reached through a long pointer. Size, capacity,
 * reserve, clear, add, get and set each forward nativePtr to a RecognitionEngineJNI call. get
 * hands back a ShapeInfo that does not own its native memory, while the vector itself frees its
 * storage once in release.
 */
package com.samsung.recognitionengine;

public class ShapeInfoVector {
  private long nativePtr;
  protected boolean owner;

  protected ShapeInfoVector(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(ShapeInfoVector obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    // Only the first release on an owning vector deletes the native list; afterwards nativePtr is
    // 0.
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_ShapeInfoVector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public ShapeInfoVector() {
    this(RecognitionEngineJNI.new_ShapeInfoVector__SWIG_0(), true);
  }

  public ShapeInfoVector(long count) {
    this(RecognitionEngineJNI.new_ShapeInfoVector__SWIG_1(count), true);
  }

  public long size() {
    return RecognitionEngineJNI.ShapeInfoVector_size(nativePtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.ShapeInfoVector_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    RecognitionEngineJNI.ShapeInfoVector_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.ShapeInfoVector_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.ShapeInfoVector_clear(nativePtr, this);
  }

  public void add(ShapeInfo x) {
    // Only the native pointer of x is handed over; x keeps its own owner flag and still releases
    // its own native object.
    RecognitionEngineJNI.ShapeInfoVector_add(nativePtr, this, ShapeInfo.getPtr(x), x);
  }

  public ShapeInfo get(int i) {
    // owner is false, so releasing or finalizing the returned ShapeInfo never deletes the native
    // element; the vector keeps responsibility for that memory.
    return new ShapeInfo(RecognitionEngineJNI.ShapeInfoVector_get(nativePtr, this, i), false);
  }

  public void set(int i, ShapeInfo val) {
    RecognitionEngineJNI.ShapeInfoVector_set(nativePtr, this, i, ShapeInfo.getPtr(val), val);
  }

}
