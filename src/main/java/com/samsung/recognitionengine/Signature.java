/*
 * Native list of Stroke objects reached through a long pointer, with size, capacity, reserve,
 * clear, add, get and set each forwarded to RecognitionEngineJNI. get returns a Stroke that does
 * not own its native memory. The Signature frees its own storage once in release.
 */
package com.samsung.recognitionengine;

public class Signature {
  private long nativePtr;
  protected boolean owner;

  protected Signature(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(Signature obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    // Repeat calls see nativePtr 0 and do nothing; a non-owning Signature only drops its pointer.
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_Signature(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public Signature() {
    this(RecognitionEngineJNI.new_Signature__SWIG_0(), true);
  }

  public Signature(long count) {
    this(RecognitionEngineJNI.new_Signature__SWIG_1(count), true);
  }

  public long size() {
    return RecognitionEngineJNI.Signature_size(nativePtr, this);
  }

  public long capacity() {
    return RecognitionEngineJNI.Signature_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    RecognitionEngineJNI.Signature_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return RecognitionEngineJNI.Signature_isEmpty(nativePtr, this);
  }

  public void clear() {
    RecognitionEngineJNI.Signature_clear(nativePtr, this);
  }

  public void add(Stroke x) {
    // Hands only x's pointer to native code; x keeps its owner flag and still frees its own native
    // object.
    RecognitionEngineJNI.Signature_add(nativePtr, this, Stroke.getPtr(x), x);
  }

  public Stroke get(int i) {
    // With owner false, releasing the returned Stroke never deletes the element, so the Signature
    // alone is responsible for that memory.
    return new Stroke(RecognitionEngineJNI.Signature_get(nativePtr, this, i), false);
  }

  public void set(int i, Stroke val) {
    RecognitionEngineJNI.Signature_set(nativePtr, this, i, Stroke.getPtr(val), val);
  }

}
