/*
 * Native list of unsigned-size integers exposed as Java long values behind a long pointer. It is
 * returned, for example, as the gesture indexes from ShapeRecognizer. Every method forwards
 * nativePtr to RecognitionEngineJNI, and release deletes owned storage once.
 */
package com.samsung.recognitionengine;

public class SizeTVector {
  private long nativePtr;
  protected boolean owner;

  protected SizeTVector(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(SizeTVector obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    // Clearing owner before the delete and zeroing nativePtr afterwards keeps a second release, or
    // the finalizer, from deleting again.
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_SizeTVector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public SizeTVector() {
    this(RecognitionEngineJNI.new_SizeTVector__SWIG_0(), true);
  }

  public SizeTVector(long count) {
    this(RecognitionEngineJNI.new_SizeTVector__SWIG_1(count), true);
  }

  public long size() {
    return RecognitionEngineJNI.SizeTVector_size(nativePtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.SizeTVector_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    RecognitionEngineJNI.SizeTVector_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.SizeTVector_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.SizeTVector_clear(nativePtr, this);
  }

  public void add(long x) {
    RecognitionEngineJNI.SizeTVector_add(nativePtr, this, x);
  }

  public long get(int i) {
    // Index is an int while elements and size are long, so positions beyond Integer.MAX_VALUE
    // cannot be addressed through get or set.
    return RecognitionEngineJNI.SizeTVector_get(nativePtr, this, i);
  }

  public void set(int i, long val) {
    RecognitionEngineJNI.SizeTVector_set(nativePtr, this, i, val);
  }

}
