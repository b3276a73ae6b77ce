/*
 * Turns a recognized shape's point list into a container of straight strokes, one per consecutive
 * pair of points, each built by the inherited createStroke.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.recognitionengine.PointVector;
import com.samsung.recognitionengine.ShapeInfo;

class LoopShapeConverter extends StrokeBuilder {

	public LoopShapeConverter(ShapeConfig config, ShapeInfo shape) {
		super(config, shape);
	}
	
	/**
	 * For n points it adds n-1 segments, plus a segment from the last point back to the first when
	 * the shape is closed. For example, 4 points give 4 strokes if closed and 3 if open. No points
	 * gives null.
	 */
	public SpenObjectBase buildLoopShape() {
		PointVector points = shape.getRecognizedPoints();
		int numberOfPoints = (int)points.size();
		if (numberOfPoints == 0) {
			return null;
		}
		SpenObjectContainer shapeContainer = new SpenObjectContainer();
		for (int i = 0; i < numberOfPoints-1; i++) {
			shapeContainer.b(createStroke(points.get(i), points.get(i+1)));
		}
		if (shape.isClosedShape()) {
			shapeContainer.b(createStroke(points.get(numberOfPoints-1), points.get(0)));
		}
		return shapeContainer;
	}
}
