package com.samsung.recognitionengine;

/**
 * Splits a run of recognized points into the simple shapes drawn along it: each pair of
 * neighbouring points becomes one line.
 */
public class ShapeInfoParser {

  public ShapeInfoVector parse(PointVector points) {
    ShapeInfoVector result = new ShapeInfoVector();
    int count = (int) points.size();
    if (count < 2) {
      return result;
    }
    for (int i = 0; i + 1 < count; i++) {
      PointVector segment = new PointVector();
      segment.add(points.get(i));
      segment.add(points.get(i + 1));
      result.add(new ShapeInfo(ShapeType.ShapeType_Line, segment));
    }
    return result;
  }

}
