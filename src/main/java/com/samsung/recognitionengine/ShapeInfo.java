/*
 * Holds one shape record in native memory behind a long pointer: the shape type, recognized
 * points, relevance and angle. The constructors and copy get a new native object from
 * RecognitionEngineJNI and mark the wrapper as its owner. Every other method forwards nativePtr
 * and this to a matching native call. Point lists and polylines come back as new owning
 * PointVector or Polyline wrappers. release, called directly or from finalize, frees an owned
 * native object and then zeroes the shared pointer, so the native delete runs at most once.
 */
package com.samsung.recognitionengine;

public class ShapeInfo {
  /**
   * Address of the native object, or 0 after release; getPtr also yields 0 for a null wrapper,
   * which is what gets passed to native code.
   */
  private long nativePtr;
  /**
   * When true, release must delete the native object; a false value makes release only drop the
   * pointer.
   */
  protected boolean owner;

  protected ShapeInfo(long pointer, boolean memoryOwn) {
    owner = memoryOwn;
    nativePtr = pointer;
  }

  protected static long getPtr(ShapeInfo obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Delegates to copy, so the clone is a separate owning wrapper around the pointer
   * ShapeInfo_clone returns, not a Java field copy sharing nativePtr.
   */
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  protected void finalize() {
    release();
  }

  /**
   * Synchronized so a direct call and the finalizer cannot both delete; owner is cleared before
   * the delete, and nativePtr is zeroed either way, making repeat calls no-ops.
   */
  synchronized public void release() {
    if (nativePtr != 0) {
      if (owner) {
        owner = false;
        RecognitionEngineJNI.delete_ShapeInfo(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public ShapeInfo() {
    this(RecognitionEngineJNI.new_ShapeInfo__SWIG_0(), true);
  }

  public ShapeInfo(ShapeType shapeType, PointVector recognizedPoints, int relevance) {
    // Passing recognizedPoints next to its pointer keeps that Java wrapper reachable during the
    // native call, so its finalizer cannot free the points mid-construction.
    this(RecognitionEngineJNI.new_ShapeInfo__SWIG_1(shapeType.swigValue(), PointVector.getPtr(recognizedPoints), recognizedPoints, relevance), true);
  }

  public ShapeInfo(ShapeType shapeType, PointVector recognizedPoints) {
    this(RecognitionEngineJNI.new_ShapeInfo__SWIG_2(shapeType.swigValue(), PointVector.getPtr(recognizedPoints), recognizedPoints), true);
  }

  public ShapeInfo(ShapeInfo rhs) {
    this(RecognitionEngineJNI.new_ShapeInfo__SWIG_3(ShapeInfo.getPtr(rhs), rhs), true);
  }

  public ShapeInfo copy() {
    return new ShapeInfo(RecognitionEngineJNI.ShapeInfo_clone(nativePtr, this), true);
  }

  public ShapeType getShapeType() {
    return ShapeType.swigToEnum(RecognitionEngineJNI.ShapeInfo_getShapeType(nativePtr, this));
  }

  public PointVector getRecognizedPoints() {
    // The result is marked as owner, so it must be released (or finalized) on its own, independent
    // of this ShapeInfo.
    return new PointVector(RecognitionEngineJNI.ShapeInfo_getRecognizedPoints(nativePtr, this), true);
  }

  public void setRecognizedPoints(PointVector newPoints) {
    RecognitionEngineJNI.ShapeInfo_setRecognizedPoints(nativePtr, this, PointVector.getPtr(newPoints), newPoints);
  }

  public int getRelevance() {
    return RecognitionEngineJNI.ShapeInfo_getRelevance(nativePtr, this);
  }

  public String shapeTypeToString() {
    return RecognitionEngineJNI.ShapeInfo_shapeTypeToString(nativePtr, this);
  }

  public boolean isComplexShape() {
    return RecognitionEngineJNI.ShapeInfo_isComplexShape(nativePtr, this);
  }

  public boolean isClosedShape() {
    return RecognitionEngineJNI.ShapeInfo_isClosedShape(nativePtr, this);
  }

  public float getAngle() {
    return RecognitionEngineJNI.ShapeInfo_angle(nativePtr, this);
  }

  public void setAngle(float angle) {
    RecognitionEngineJNI.ShapeInfo_setAngle(nativePtr, this, angle);
  }

  public void adjustToAxis(float toleranceAngle) {
    RecognitionEngineJNI.ShapeInfo_adjustToAxis__SWIG_0(nativePtr, this, toleranceAngle);
  }

  public void adjustToAxis() {
    RecognitionEngineJNI.ShapeInfo_adjustToAxis__SWIG_1(nativePtr, this);
  }

  public Polyline generatePoints(long pointsCount) {
    // pointsCount is a long to match the native size type; the returned Polyline owns its native
    // memory.
    return new Polyline(RecognitionEngineJNI.ShapeInfo_generatePoints(nativePtr, this, pointsCount), true);
  }

  public boolean isSameShape(ShapeInfo rhs) {
    // Equality is decided by the native call; Java equals is not overridden here, and a null rhs
    // goes in as pointer 0.
    return RecognitionEngineJNI.ShapeInfo_equals(nativePtr, this, ShapeInfo.getPtr(rhs), rhs);
  }

  public PointVector getAnchorPoints(AnchorPoint pntDir) {
    return new PointVector(RecognitionEngineJNI.ShapeInfo_getAnchorPoints(nativePtr, this, pntDir.swigValue()), true);
  }

}
