package com.samsung.recognitionengine;

/**
 * Owning handle to the shapes one recognize() call found.
 */
public class RecognitionResult {
  private long nativePtr;
  protected boolean owner;

  protected RecognitionResult(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(RecognitionResult obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  synchronized public void release() {
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_RecognitionResult(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * The returned vector is an owned copy, so it stays valid after this result is released.
   */
  public ShapeInfoVector getShapeInfos() {
    return new ShapeInfoVector(RecognitionEngineJNI.RecognitionResult_getShapeInfos(nativePtr, this), true);
  }

}
