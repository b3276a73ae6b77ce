/*
 * Adjusts recognized shapes: correct returns its input unchanged except for moon shapes, whose
 * second point fixMoonShape recomputes.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.recognitionengine.Point2;
import com.samsung.recognitionengine.PointVector;
import com.samsung.recognitionengine.ShapeInfo;
import com.samsung.recognitionengine.ShapeType;

class ShapeCorrector {

  public static ShapeInfo correct(final ShapeInfo shape) {

    ShapeInfo outShape = shape;

    switch (outShape.getShapeType()) {
      case ShapeType_Moon:
        outShape = fixMoonShape(outShape);
        break;
      default:
        break;
    }

    return outShape;
  }

  private static ShapeInfo fixMoonShape(final ShapeInfo shape) {

    final PointVector points = shape.getRecognizedPoints();

    // Anything but a four-point moon throws IllegalArgumentException, and correct lets it reach
    // the caller.
    if (shape.getShapeType() == ShapeType.ShapeType_Moon && points.size() == 4) {
      float x;
      float y;

      final int relevance = shape.getRelevance();

      final Point2 firstPoint = points.get(0);
      final Point2 lastPoint = points.get(3);
      final Point2 topEdge = points.get(2);

      // Compute the midpoint of firstPoint and topEdge
      x = (firstPoint.getX() + topEdge.getX()) / 2.f;
      y = (firstPoint.getY() + topEdge.getY()) / 2.f;
      final Point2 middle = new Point2(x, y);

      // Compute the midpoint of middle and lastPoint
      x = (middle.getX() + lastPoint.getX()) / 2.f;
      y = (middle.getY() + lastPoint.getY()) / 2.f;
      final Point2 newMiddle = new Point2(x, y);

      // Index 1 becomes the midpoint of point 3 and the midpoint of points 0 and 2. For points
      // 0=(0,0), 2=(4,0) and 3=(2,4), the first midpoint is (2,0) and the new point is (2,2).
      points.set(1, newMiddle);

      // The type stays moon and the relevance is carried over unchanged.
      return new ShapeInfo(ShapeType.ShapeType_Moon, points, relevance);

    } else {
      throw new IllegalArgumentException();
    }
  }
}
