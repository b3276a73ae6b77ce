/*
 * Redraws a recognized shape as styled pen strokes. The shape's points are parsed back into one or
 * more shape descriptions, and each description is regenerated as a polyline. Every part of each
 * polyline becomes its own stroke in one container, with points and style set by the inherited
 * addPoint and applyStyle.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.Point2;
import com.samsung.recognitionengine.PointVector;
import com.samsung.recognitionengine.Polyline;
import com.samsung.recognitionengine.ShapeInfo;
import com.samsung.recognitionengine.ShapeInfoParser;
import com.samsung.recognitionengine.ShapeInfoVector;

class StrokeShapeConverter extends StrokeBuilder {

	public StrokeShapeConverter(ShapeConfig config, ShapeInfo shape) {
		super(config, shape);
	}
	
	/**
	 * Returns null when the parser finds no shapes. generatePoints is called with 50 for every
	 * shape, and the polyline it returns can hold several point lists. For example, two shapes
	 * whose polylines have 2 and 1 parts give 3 strokes in the container.
	 */
	public SpenObjectBase buildStrokeShape() {
		PointVector points = shape.getRecognizedPoints();
		ShapeInfoParser parser = new ShapeInfoParser();
		ShapeInfoVector result = parser.parse(points);
		int numberOfShapes = (int)result.size();
		if (numberOfShapes == 0) {
			return null;
		}
		SpenObjectContainer shapeContainer = new SpenObjectContainer();
		for (int i = 0; i < numberOfShapes; i++) {
			ShapeInfo s = result.get(i);
			Polyline polyline = s.generatePoints(50L);
			int strokeCount = (int)polyline.size();
			for (int j = 0; j < strokeCount; j++) {
				SpenObjectStroke shapeStroke = new SpenObjectStroke();
				PointVector ps = polyline.get(j);
				int pointCount = (int)ps.size();
				for (int k = 0; k < pointCount; k++) {
					Point2 p = ps.get(k);
					addPoint(shapeStroke, p);
				}
				applyStyle(shapeStroke);
				shapeStroke.h(true);
				shapeContainer.b(shapeStroke);
			}
		}
		return shapeContainer;
	}
}
