/*
 * Native growable list of shape types reached through a long pointer, used to say which shapes a
 * ShapeRecognizer may report. Elements cross the boundary as integers: add and set send swigValue,
 * and get converts back with ShapeType.swigToEnum. Ownership and release follow the single-delete
 * pattern of the other wrappers.
 */
package com.samsung.recognitionengine;

public class ShapeTypeVector {
  private long nativePtr;
  protected boolean owner;

  protected ShapeTypeVector(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(ShapeTypeVector obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    // A zero pointer means already released or never owned; the native delete runs only for owning
    // wrappers.
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_ShapeTypeVector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public ShapeTypeVector() {
    this(RecognitionEngineJNI.new_ShapeTypeVector__SWIG_0(), true);
  }

  public ShapeTypeVector(long count) {
    this(RecognitionEngineJNI.new_ShapeTypeVector__SWIG_1(count), true);
  }

  public long size() {
    return RecognitionEngineJNI.ShapeTypeVector_size(nativePtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.ShapeTypeVector_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    RecognitionEngineJNI.ShapeTypeVector_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.ShapeTypeVector_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.ShapeTypeVector_clear(nativePtr, this);
  }

  public void add(ShapeType x) {
    // Stores only the integer, so no native pointer or ownership link to the enum exists; a null x
    // throws NullPointerException before any native call.
    RecognitionEngineJNI.ShapeTypeVector_add(nativePtr, this, x.swigValue());
  }

  public ShapeType get(int i) {
    // An integer stored natively that matches no constant makes swigToEnum throw
    // IllegalArgumentException.
    return ShapeType.swigToEnum(RecognitionEngineJNI.ShapeTypeVector_get(nativePtr, this, i));
  }

  public void set(int i, ShapeType val) {
    RecognitionEngineJNI.ShapeTypeVector_set(nativePtr, this, i, val.swigValue());
  }

}
