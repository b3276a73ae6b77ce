/*
 * Maps each anchor choice to the integer the engine calls use, and swigToEnum maps an integer
 * back.
 */
package com.samsung.recognitionengine;

/**
 * Which points ShapeInfo.getAnchorPoints returns: the recognized vertices, the centre of their
 * bounds, or the four corners of their bounds.
 */
public enum AnchorPoint {
  /**
   * Only the first value is explicit; Center takes 1 and BoundingBox takes 2 from the running
   * counter.
   */
  AnchorPoint_Vertices(0),
  AnchorPoint_Center,
  AnchorPoint_BoundingBox;

  public final int swigValue() {
    return swigValue;
  }

  public static AnchorPoint swigToEnum(int swigValue) {
    AnchorPoint[] swigValues = AnchorPoint.class.getEnumConstants();
    // The value is tried as an index first, then found by scan; an unknown value throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AnchorPoint swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AnchorPoint.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AnchorPoint() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AnchorPoint(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is kept in a nested class because an enum constructor may not use its own enum's
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
