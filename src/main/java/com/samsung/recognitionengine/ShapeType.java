/*
 * Maps each recognizable shape kind to the integer that native calls use. swigValue gives the
 * integer for a constant, and swigToEnum maps an integer back, throwing for values that match no
 * constant. Values are assigned at class load by the constructors through a running counter.
 */
package com.samsung.recognitionengine;

public enum ShapeType {
  /**
   * The explicit 0 resets the counter to 1, so each following constant takes the next integer:
   * Circle is 1, Ellipse 2, and so on down to ShapeType_ShapesCount at 72.
   */
  ShapeType_Unknown(0),
  ShapeType_Circle,
  ShapeType_Ellipse,
  ShapeType_Rect,
  ShapeType_Star4,
  ShapeType_Star5,
  ShapeType_Star6,
  ShapeType_Cross,
  ShapeType_LShape,
  ShapeType_Chevron,
  ShapeType_Hexagon,
  ShapeType_Elongated_Hexagon,
  ShapeType_Triangle,
  ShapeType_Parallelogram,
  ShapeType_Line,
  ShapeType_Arc,
  ShapeType_Angle,
  ShapeType_CubicBezierCurve,
  ShapeType_Arrow,
  ShapeType_DoubleArrow,
  ShapeType_LeftArrow,
  ShapeType_LeftRightArrow,
  ShapeType_ConcaveArrow,
  ShapeType_Moon,
  ShapeType_Diamond,
  ShapeType_Square,
  ShapeType_Trapezium,
  ShapeType_Isosceles_Trapezium,
  ShapeType_RightAngled_Trapezium,
  ShapeType_Pentagon,
  ShapeType_Pentagon_Equilateral,
  ShapeType_ConcaveFlag,
  ShapeType_Heptagon,
  ShapeType_SandGlass,
  ShapeType_Triangle_Equilateral,
  ShapeType_Triangle_Isosceles,
  ShapeType_Triangle_RightAngled,
  ShapeType_Triangle_RightAngled_Isosceles,
  ShapeType_Table,
  ShapeType_SmileHappy,
  ShapeType_SmileSad,
  ShapeType_SmileDisappointed,
  ShapeType_SmileSurprised,
  ShapeType_SmileConfused,
  ShapeType_PieChart,
  ShapeType_ChartAxis,
  ShapeType_Radical,
  ShapeType_Summation,
  ShapeType_Integral,
  ShapeType_Sigma,
  ShapeType_Pentagram,
  ShapeType_Hexagram,
  ShapeType_Infinity,
  ShapeType_Heart,
  ShapeType_Pie,
  ShapeType_Chord,
  ShapeType_LeftBrace,
  ShapeType_RightBrace,
  ShapeType_Cone,
  ShapeType_Sphere,
  ShapeType_Ellipsoid,
  ShapeType_Tetrahedron,
  ShapeType_ColumnChart,
  ShapeType_BarChart,
  ShapeType_PyramidChartVertical,
  ShapeType_PyramidChartHorizontal,
  ShapeType_LineChart,
  ShapeType_Cylinder,
  ShapeType_Cube,
  ShapeType_LeftSquareBracket,
  ShapeType_RightSquareBracket,
  ShapeType_FlowchartTerminator,
  ShapeType_ShapesCount;

  public final int swigValue() {
    return swigValue;
  }

  public static ShapeType swigToEnum(int swigValue) {
    // Fast path: since every value here equals its ordinal, swigValues[swigValue] is checked
    // directly; the loop below covers any constant whose value differs from its position.
    ShapeType[] swigValues = ShapeType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ShapeType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Negative or out-of-range integers coming back from native code end here, for example 73.
    throw new IllegalArgumentException("No enum " + ShapeType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ShapeType() {
    // Takes the current counter and advances it; this constructor gives every constant without an
    // explicit value its integer.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ShapeType(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter past the explicit value, so the next constant without one continues from
    // here.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ShapeType(ShapeType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Copies another constant's integer and continues the counter after it, as the int constructor
    // does.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because Java bars enum constructors from touching the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
