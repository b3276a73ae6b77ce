/*
 * Builds SpenObjectStroke objects from recognition-engine points, in a pen style taken from
 * ShapeConfig. createStroke makes a three-point stroke between two points, and applyStyle copies
 * the color, pen size and pen name onto it.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.graphics.PointF;
import android.os.SystemClock;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.Point2;
import com.samsung.recognitionengine.ShapeInfo;

class StrokeBuilder {

  protected ShapeInfo shape;
  private ShapeConfig style;

  StrokeBuilder(final ShapeConfig config, final ShapeInfo info) {

    this.style = config;
    this.shape = info;
  }

  protected void applyStyle(final SpenObjectStroke stroke) {

    stroke.setColor(style.getColor());
    stroke.setPenSize(style.getPenSize());
    stroke.setPenName(style.getPenName());
  }

  protected void addPoint(final SpenObjectStroke stroke, final Point2 point) {

    final float x = point.getX();
    final float y = point.getY();
    final float pressure = 1.0f;
    // Every point gets full pressure and the current uptime in milliseconds, cast to int.
    final int timeStamp = (int) SystemClock.uptimeMillis();

    stroke.addPoint(new PointF(x, y), pressure, timeStamp);
  }

  protected SpenObjectStroke createStroke(final Point2 pointA, final Point2 pointB) {

    final SpenObjectStroke stroke = new SpenObjectStroke();

    addPoint(stroke, pointA);
    // A midpoint is inserted between the ends, so A=(0,0) and B=(10,20) give the points (0,0),
    // (5,10) and (10,20).
    addPoint(stroke, new Point2((pointA.getX() + pointB.getX()) / 2, (pointA.getY() + pointB.getY()) / 2));
    addPoint(stroke, pointB);
    applyStyle(stroke);
    stroke.setCurveEnabled(false);

    return stroke;
  }
}
