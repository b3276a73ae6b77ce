/*
 * Classifies ink strokes as simple shapes and does the follow-up geometry on a recognized Shape:
 * resampling it into a polyline, reading anchor points, snapping it to an axis and comparing two
 * shapes. recognize() concatenates every gesture's points, measures the drawn length and the
 * bounding box, then uses simplify() to find corners; bounds(), distance() and distanceToSegment()
 * are the shared helpers underneath. No state is kept between calls, but adjustToAxis() changes
 * the passed Shape's points in place.
 */
package com.samsung.recognitionengine;

import com.samsung.recognitionengine.RecognitionEngineJNI.Pt;
import com.samsung.recognitionengine.RecognitionEngineJNI.Shape;
import com.samsung.recognitionengine.RecognitionEngineJNI.Vec;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The geometry behind ShapeInfo and ShapeRecognizer. recognize() classifies the gestures as a
 * whole: a nearly straight open path is a line, an open path with one corner an angle; a closed
 * path is simplified to its corners and read as a triangle, a rectangle (a square when its sides
 * are equal) or, with more corners, a circle or an ellipse.
 */
final class ShapeGeometry {
  /**
   * Types drawn as open paths; isClosed() treats every type outside this set, including ones added
   * to ShapeType later, as closed. Unknown is listed, so it counts as open.
   */
  private static final EnumSet<ShapeType> OPEN = EnumSet.of(ShapeType.ShapeType_Unknown, ShapeType.ShapeType_Line,
      ShapeType.ShapeType_Arc, ShapeType.ShapeType_Angle, ShapeType.ShapeType_CubicBezierCurve, ShapeType.ShapeType_Arrow,
      ShapeType.ShapeType_DoubleArrow, ShapeType.ShapeType_Radical, ShapeType.ShapeType_Integral,
      ShapeType.ShapeType_LeftBrace, ShapeType.ShapeType_RightBrace, ShapeType.ShapeType_LeftSquareBracket,
      ShapeType.ShapeType_RightSquareBracket, ShapeType.ShapeType_ChartAxis);

  /**
   * Types outside this set are reported as complex by isComplex(); arrows, braces and the chart
   * axis are such types.
   */
  private static final EnumSet<ShapeType> SIMPLE = EnumSet.of(ShapeType.ShapeType_Unknown, ShapeType.ShapeType_Circle,
      ShapeType.ShapeType_Ellipse, ShapeType.ShapeType_Rect, ShapeType.ShapeType_Square, ShapeType.ShapeType_Triangle,
      ShapeType.ShapeType_Triangle_Equilateral, ShapeType.ShapeType_Triangle_Isosceles,
      ShapeType.ShapeType_Triangle_RightAngled, ShapeType.ShapeType_Triangle_RightAngled_Isosceles,
      ShapeType.ShapeType_Line, ShapeType.ShapeType_Arc, ShapeType.ShapeType_Angle, ShapeType.ShapeType_Diamond,
      ShapeType.ShapeType_Parallelogram, ShapeType.ShapeType_Trapezium, ShapeType.ShapeType_Isosceles_Trapezium,
      ShapeType.ShapeType_RightAngled_Trapezium, ShapeType.ShapeType_Pentagon, ShapeType.ShapeType_Pentagon_Equilateral,
      ShapeType.ShapeType_Hexagon, ShapeType.ShapeType_Heptagon, ShapeType.ShapeType_CubicBezierCurve);

  private ShapeGeometry() {
  }

  /**
   * Strips the enum prefix, so ShapeType_Square becomes "Square".
   */
  static String typeName(int type) {
    return ShapeType.swigToEnum(type).name().substring("ShapeType_".length());
  }

  static boolean isClosed(int type) {
    return !OPEN.contains(ShapeType.swigToEnum(type));
  }

  static boolean isComplex(int type) {
    return !SIMPLE.contains(ShapeType.swigToEnum(type));
  }

  /**
   * Returns null when there are fewer than two points, the ink has no extent, or no rule below
   * fits.
   */
  static Shape recognize(List<Vec<Pt>> gestures) {
    ArrayList<Pt> all = new ArrayList<>();
    float length = 0.f;
    for (Vec<Pt> gesture : gestures) {
      for (int i = 0; i < gesture.size(); i++) {
        if (i > 0) {
          // Length is summed only within each gesture, so the jump between one gesture's end and
          // the next's start is not counted, although the merged point list runs across it.
          length += distance(gesture.get(i - 1), gesture.get(i));
        }
        all.add(gesture.get(i));
      }
    }
    if (all.size() < 2) {
      return null;
    }
    float[] box = bounds(all);
    float diagonal = (float) Math.hypot(box[2] - box[0], box[3] - box[1]);
    if (diagonal < 1e-3f || length < 1e-3f) {
      return null;
    }
    Shape shape = new Shape();
    // The result always claims every input gesture, as indices 0 to n-1.
    shape.gestures = new int[gestures.size()];
    for (int i = 0; i < shape.gestures.length; i++) {
      shape.gestures[i] = i;
    }
    Pt first = all.get(0);
    Pt last = all.get(all.size() - 1);
    float gap = distance(first, last);
    // Tolerance is 8% of the diagonal; for a 100 by 100 box (diagonal about 141) interior points
    // nearer than about 11.3 to the chord are dropped.
    List<Pt> corners = simplify(all, 0.08f * diagonal);
    // Closed when the ends meet within 20% of the diagonal and the ink is long enough to go round.
    // A square of side 100 drawn in one stroke has length 400 against 1.5 * 141 = 212 and gap near
    // 0, so it passes.
    if (gap < 0.2f * diagonal && length > 1.5f * diagonal) {
      // A closed stroke's start and end both survive simplification as the same corner; dropping
      // the last one makes a square come out as 4 corners, not 5.
      if (corners.size() > 1 && distance(corners.get(0), corners.get(corners.size() - 1)) < 0.2f * diagonal) {
        corners.remove(corners.size() - 1);
      }
      float width = box[2] - box[0];
      float height = box[3] - box[1];
      if (corners.size() == 3) {
        shape.type = ShapeType.ShapeType_Triangle.swigValue();
        shape.points = RecognitionEngineJNI.copyPoints(corners);
      } else if (corners.size() == 4) {
        // Square when width and height differ by under 15% of the larger side: 100 by 110 is a
        // square, 100 by 120 a rectangle.
        boolean square = Math.abs(width - height) < 0.15f * Math.max(width, height);
        shape.type = (square ? ShapeType.ShapeType_Square : ShapeType.ShapeType_Rect).swigValue();
        shape.points = RecognitionEngineJNI.copyPoints(corners);
      } else {
        boolean round = Math.abs(width - height) < 0.2f * Math.max(width, height);
        shape.type = (round ? ShapeType.ShapeType_Circle : ShapeType.ShapeType_Ellipse).swigValue();
        // Circles and ellipses are stored as the four mid-edge points of the box (left, top,
        // right, bottom), from which bounds() in generatePoints() gets the same box back.
        shape.points = new Vec<>();
        shape.points.add(new Pt(box[0], (box[1] + box[3]) / 2));
        shape.points.add(new Pt((box[0] + box[2]) / 2, box[1]));
        shape.points.add(new Pt(box[2], (box[1] + box[3]) / 2));
        shape.points.add(new Pt((box[0] + box[2]) / 2, box[3]));
      }
      // Gap stays under 20% of the diagonal here, so relevance falls between 81 and 100.
      shape.relevance = Math.max(0, 100 - (int) (100 * gap / diagonal));
      return shape;
    }
    // Ratio of the end-to-end distance to the drawn length; 1 for a perfectly straight stroke.
    float straightness = gap / length;
    if (straightness > 0.9f) {
      shape.type = ShapeType.ShapeType_Line.swigValue();
      shape.points.add(first.copy());
      shape.points.add(last.copy());
      shape.angle = (float) Math.toDegrees(Math.atan2(last.y - first.y, last.x - first.x));
      shape.relevance = (int) (100 * straightness);
      return shape;
    }
    // Three corners on an open path are start, one bend and end; straightness is at most 0.9 here,
    // so relevance is at least 10.
    if (corners.size() == 3) {
      shape.type = ShapeType.ShapeType_Angle.swigValue();
      shape.points = RecognitionEngineJNI.copyPoints(corners);
      shape.relevance = (int) (100 * (1.f - straightness));
      return shape;
    }
    return null;
  }

  /** Keeps the points that stand farther than tolerance from the line between their neighbours. */
  static List<Pt> simplify(List<Pt> points, float tolerance) {
    // Expects a non-empty list; the end points are always kept and the recursion marks the rest,
    // and the output keeps the input order.
    boolean[] keep = new boolean[points.size()];
    keep[0] = true;
    keep[points.size() - 1] = true;
    simplify(points, 0, points.size() - 1, tolerance, keep);
    ArrayList<Pt> result = new ArrayList<>();
    for (int i = 0; i < keep.length; i++) {
      if (keep[i]) {
        result.add(points.get(i));
      }
    }
    return result;
  }

  /**
   * Splits at the point farthest from the chord from a to b and recurses on both halves while that
   * distance exceeds tolerance; index stays -1 when from and to are adjacent.
   */
  private static void simplify(List<Pt> points, int from, int to, float tolerance, boolean[] keep) {
    float farthest = 0.f;
    int index = -1;
    Pt a = points.get(from);
    Pt b = points.get(to);
    for (int i = from + 1; i < to; i++) {
      float d = distanceToSegment(points.get(i), a, b);
      if (d > farthest) {
        farthest = d;
        index = i;
      }
    }
    if (index >= 0 && farthest > tolerance) {
      keep[index] = true;
      simplify(points, from, index, tolerance, keep);
      simplify(points, index, to, tolerance, keep);
    }
  }

  static Vec<Vec<Pt>> generatePoints(Shape shape, int count) {
    Vec<Vec<Pt>> polyline = new Vec<>();
    Vec<Pt> out = new Vec<>();
    polyline.add(out);
    // With no points or too few samples, the shape's own points are returned unchanged as the only
    // polyline.
    if (shape.points.isEmpty() || count < 2) {
      out.addAll(RecognitionEngineJNI.copyPoints(shape.points));
      return polyline;
    }
    ShapeType type = ShapeType.swigToEnum(shape.type);
    if (type == ShapeType.ShapeType_Circle || type == ShapeType.ShapeType_Ellipse) {
      float[] box = bounds(shape.points);
      float cx = (box[0] + box[2]) / 2;
      float cy = (box[1] + box[3]) / 2;
      float rx = (box[2] - box[0]) / 2;
      float ry = (box[3] - box[1]) / 2;
      // Runs to count inclusive, so count + 1 points come back and the last repeats the first,
      // closing the loop.
      for (int i = 0; i <= count; i++) {
        double t = 2 * Math.PI * i / count;
        out.add(new Pt(cx + rx * (float) Math.cos(t), cy + ry * (float) Math.sin(t)));
      }
      return polyline;
    }
    ArrayList<Pt> path = new ArrayList<>(shape.points);
    // Closed shapes get their first point appended so the final edge is walked too.
    if (isClosed(shape.type)) {
      path.add(shape.points.get(0));
    }
    float total = 0.f;
    for (int i = 1; i < path.size(); i++) {
      total += distance(path.get(i - 1), path.get(i));
    }
    // Samples the path at count equal steps, so corners may fall between samples; they are kept
    // by adding each corner the step passes.
    float step = total / (count - 1);
    out.add(path.get(0).copy());
    float travelled = 0.f;
    float next = step;
    for (int i = 1; i < path.size(); i++) {
      Pt a = path.get(i - 1);
      Pt b = path.get(i);
      float segment = distance(a, b);
      // The next < total guard stops float drift from adding an extra sample on top of the end
      // point.
      while (segment > 0.f && next <= travelled + segment && next < total) {
        float f = (next - travelled) / segment;
        out.add(new Pt(a.x + (b.x - a.x) * f, a.y + (b.y - a.y) * f));
        next += step;
      }
      travelled += segment;
      out.add(b.copy());
    }
    return polyline;
  }

  static boolean same(Shape a, Shape b) {
    // Points are compared in order with a tolerance of 1e-3, so the same corners listed in another
    // order do not match.
    if (a.type != b.type || a.points.size() != b.points.size()) {
      return false;
    }
    for (int i = 0; i < a.points.size(); i++) {
      if (distance(a.points.get(i), b.points.get(i)) > 1e-3f) {
        return false;
      }
    }
    return true;
  }

  static Vec<Pt> anchorPoints(Shape shape, int anchor) {
    Vec<Pt> out = new Vec<>();
    if (shape.points.isEmpty()) {
      return out;
    }
    float[] box = bounds(shape.points);
    if (anchor == AnchorPoint.AnchorPoint_Center.swigValue()) {
      out.add(new Pt((box[0] + box[2]) / 2, (box[1] + box[3]) / 2));
    } else if (anchor == AnchorPoint.AnchorPoint_BoundingBox.swigValue()) {
      // Box corners are emitted as (minX, minY), (maxX, minY), (maxX, maxY), (minX, maxY).
      out.add(new Pt(box[0], box[1]));
      out.add(new Pt(box[2], box[1]));
      out.add(new Pt(box[2], box[3]));
      out.add(new Pt(box[0], box[3]));
    } else {
      out.addAll(RecognitionEngineJNI.copyPoints(shape.points));
    }
    return out;
  }

  /**
   * Turns the shape onto the nearest axis when its angle lies within toleranceAngle of it. A
   * line's angle is taken from its end points.
   */
  static void adjustToAxis(Shape shape, float toleranceAngle) {
    if (shape.points.isEmpty()) {
      return;
    }
    float angle = shape.angle;
    if (shape.type == ShapeType.ShapeType_Line.swigValue() && shape.points.size() >= 2) {
      Pt a = shape.points.get(0);
      Pt b = shape.points.get(shape.points.size() - 1);
      angle = (float) Math.toDegrees(Math.atan2(b.y - a.y, b.x - a.x));
    }
    // With an angle of 87 the nearest axis is 90 and delta is 3; with a tolerance of 5 the points
    // are rotated by 3 degrees about the box centre, giving exactly 90.
    float axis = Math.round(angle / 90.f) * 90.f;
    float delta = axis - angle;
    if (Math.abs(delta) > toleranceAngle) {
      return;
    }
    float[] box = bounds(shape.points);
    float cx = (box[0] + box[2]) / 2;
    float cy = (box[1] + box[3]) / 2;
    double r = Math.toRadians(delta);
    float cos = (float) Math.cos(r);
    float sin = (float) Math.sin(r);
    // Points are changed in place, so anything else holding this Shape sees the rotated
    // coordinates.
    for (Pt p : shape.points) {
      float dx = p.x - cx;
      float dy = p.y - cy;
      p.x = cx + dx * cos - dy * sin;
      p.y = cy + dx * sin + dy * cos;
    }
    shape.angle = axis;
  }

  static float[] bounds(List<Pt> points) {
    // For an empty list the box stays at these extremes, so callers check for emptiness first.
    float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
    for (Pt p : points) {
      box[0] = Math.min(box[0], p.x);
      box[1] = Math.min(box[1], p.y);
      box[2] = Math.max(box[2], p.x);
      box[3] = Math.max(box[3], p.y);
    }
    return box;
  }

  static float distance(Pt a, Pt b) {
    return (float) Math.hypot(a.x - b.x, a.y - b.y);
  }

  private static float distanceToSegment(Pt p, Pt a, Pt b) {
    float dx = b.x - a.x;
    float dy = b.y - a.y;
    float lengthSquared = dx * dx + dy * dy;
    if (lengthSquared == 0.f) {
      return distance(p, a);
    }
    // Projects p onto the segment and clamps t to [0, 1], so points past either end are measured
    // to that end point.
    float t = Math.max(0.f, Math.min(1.f, ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared));
    return (float) Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy));
  }
}
