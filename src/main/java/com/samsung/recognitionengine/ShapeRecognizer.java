/*
 * Native shape recognizer behind a long pointer. It is built with all defaults or with a
 * ShapeTypeVector of enabled shapes, which setEnabledShapes can later replace. recognize turns a
 * Polyline gesture into an owning RecognitionResult. The two lookup methods then map a ShapeInfo
 * back to gestures, either as a Polyline or as a SizeTVector of indexes. Every call passes
 * nativePtr and this through RecognitionEngineJNI.
 */
package com.samsung.recognitionengine;

public class ShapeRecognizer {
  private long nativePtr;
  protected boolean owner;

  protected ShapeRecognizer(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(ShapeRecognizer obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    release();
  }

  /**
   * Same single-delete rule as the other wrappers: owner is cleared first and nativePtr zeroed, so
   * later calls do nothing.
   */
  synchronized public void release() {
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_ShapeRecognizer(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public ShapeRecognizer() {
    this(RecognitionEngineJNI.new_ShapeRecognizer__SWIG_0(), true);
  }

  public ShapeRecognizer(ShapeTypeVector enabledShapes) {
    this(RecognitionEngineJNI.new_ShapeRecognizer__SWIG_1(ShapeTypeVector.getPtr(enabledShapes), enabledShapes), true);
  }

  public RecognitionResult recognize(Polyline inputGesture) {
    // The returned RecognitionResult owns its native memory; a null inputGesture is sent as
    // pointer 0.
    return new RecognitionResult(RecognitionEngineJNI.ShapeRecognizer_recognize(nativePtr, this, Polyline.getPtr(inputGesture), inputGesture), true);
  }

  public Polyline getGesturesForShapeInfo(ShapeInfo shapeInfo) {
    return new Polyline(RecognitionEngineJNI.ShapeRecognizer_getGesturesForShapeInfo(nativePtr, this, ShapeInfo.getPtr(shapeInfo), shapeInfo), true);
  }

  public SizeTVector getIndexesOfGesturesForShapeInfo(ShapeInfo shapeInfo) {
    // Each index is a long in the returned SizeTVector, which owns its native storage.
    return new SizeTVector(RecognitionEngineJNI.ShapeRecognizer_getIndexesOfGesturesForShapeInfo(nativePtr, this, ShapeInfo.getPtr(shapeInfo), shapeInfo), true);
  }

  public void setEnabledShapes(ShapeTypeVector vector) {
    RecognitionEngineJNI.ShapeRecognizer_setEnabledShapes(nativePtr, this, ShapeTypeVector.getPtr(vector), vector);
  }

}
