/*
 * Turns a closed stroke into a camera-backed picture frame. The constructor reads the stroke's
 * points and computes a beautified outline from them. It also builds a frame container holding two
 * images, with the beautified one hidden. start() locks the orientation, opens a CameraFrame and
 * lays a dimmed overlay with a hole and an outline along the stroke over the view rect. take()
 * hands a BeautifyFrameCallback to the camera, and the package-visible helpers turn a picture into
 * view-sized, cropped and path-clipped bitmaps. onCaptureFailed reports to the listener, restores
 * the orientation that start saved, and releases the camera, overlay and bitmaps.
 */
package com.samsung.android.sdk.pen.engine;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectImage;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.Point2;
import com.samsung.recognitionengine.PointVector;
import com.samsung.recognitionengine.Polyline;
import com.samsung.recognitionengine.RecognitionResult;
import com.samsung.recognitionengine.ShapeInfoVector;
import com.samsung.recognitionengine.ShapeRecognizer;

/**
 * A photo frame drawn by a closed stroke. The camera preview fills the view rect with everything
 * outside the stroke dimmed; a tap switches camera, a tap-and-hold drag sets focus or (upward)
 * zoom. take() shoots and cuts the picture twice: along the stroke as drawn (original) and along
 * its beautified shape, the recognized shape when there is one. Both images go into one frame
 * container that the listener gets; on failure it hears onCanceled with code 32.
 */
class StrokeFrame {
    /**
     * State passed to onCanceled when the camera cannot be opened, or when take runs with no
     * camera; cancel passes 0 instead.
     */
    static final int FAILED = 32;

    interface ActionListener {
        void onCompleted(SpenObjectContainer container, SpenObjectContainer frame);

        void onCanceled(int state, SpenObjectContainer container);
    }

    /**
     * Static, so every frame shares it: true opens the back camera in start, false the front one.
     */
    static boolean isDefaultCamera = true;

    ActionListener actionListener;
    Activity activity;
    /**
     * Requested orientation saved by start before locking, so that onCaptureFailed can put it
     * back.
     */
    int previousOrientation;
    CameraFrame camera = null;
    RectF viewRect;
    final Path touchPath = new Path();
    final PointF touchPoint = new PointF();
    int touchMode = 0;
    float touchStartY = 0.0f;
    int zoomBase = 0;
    int zoomLevel = 0;
    int lastZoomLevel = 0;
    float pictureRatio = 4.0f / 3.0f;
    /**
     * Built by makeOverlay and recycled and cleared by release.
     */
    Bitmap previewBitmap = null;
    Bitmap frameBitmap = null;
    Bitmap maskBitmap = null;
    SpenObjectContainer objectContainer;
    SpenObjectContainer frameObject;
    SpenObjectImage originalImage;
    SpenObjectImage beautifiedImage;
    /**
     * The stroke's points in parent coordinates; beautifiedShape is derived from them in the
     * constructor.
     */
    PointF[] originalShape;
    PointF[] beautifiedShape;
    Path framePath;

    private final ViewGroup parent;
    private ImageView overlay = null;

    /**
     * container holds the stroke; the stroke and viewRect are in the parent's coordinates.
     */
    StrokeFrame(Activity activity, ViewGroup parent, SpenObjectContainer container, SpenObjectStroke stroke, RectF viewRect,
                ActionListener listener) {
        this.activity = activity;
        this.parent = parent;
        this.objectContainer = container;
        this.viewRect = new RectF(viewRect);
        this.actionListener = listener;
        this.originalShape = stroke.B();
        this.beautifiedShape = beautify(this.originalShape);
        this.originalImage = new SpenObjectImage();
        this.beautifiedImage = new SpenObjectImage();
        // Only the original image is visible at first, even though both images sit in the frame
        // container.
        this.beautifiedImage.setVisible(false);
        this.frameObject = new SpenObjectContainer();
        this.frameObject.appendObject(this.originalImage);
        this.frameObject.appendObject(this.beautifiedImage);
        this.frameObject.setExtraData("STROKE_FRAME", 1);
    }

    /**
     * Opens the camera under the dimmed frame; false (and onCanceled) when there is no camera.
     */
    boolean start() {
        this.previousOrientation = this.activity.getRequestedOrientation();
        // Keeps the current orientation for the whole capture, so the view rect and the overlay
        // stay aligned with the screen.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        this.camera = new CameraFrame(this.activity, this.parent, this.viewRect);
        int type = isDefaultCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // On failure the listener already hears onCanceled(32) and release has run before false is
        // returned.
        if (!this.camera.start(type)) {
            onCaptureFailed(FAILED);
            return false;
        }
        this.frameObject.setExtraData("CAMERA_TYPE", this.camera.getCameraType());
        makeOverlay();
        return true;
    }

    // The preview overlay: maskBitmap dims outside the stroke, frameBitmap outlines it.
    private void makeOverlay() {
        // createBitmap rejects sizes of zero or less, and truncation can give zero; for example a
        // width of 0.6 becomes 0, then 1.
        int width = Math.max(1, (int) this.viewRect.width());
        int height = Math.max(1, (int) this.viewRect.height());
        Path path = toPath(this.originalShape);
        // Moves the path into the overlay's own origin: with the rect at (100, 200), a point at
        // (150, 260) lands on (50, 60).
        path.offset(-this.viewRect.left, -this.viewRect.top);
        this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.maskBitmap);
        // Semi-transparent black over the whole rect; the next steps clear the area inside the
        // stroke.
        canvas.drawColor(0x99000000);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR sets the pixels inside the closed path fully transparent, with anti-aliased edges.
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(path, clear);
        this.frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3.0f);
        outline.setColor(Color.WHITE);
        new Canvas(this.frameBitmap).drawPath(path, outline);
        // The mask is drawn first and the outline second, so the white line sits on top of the
        // dimmed edge.
        this.previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas preview = new Canvas(this.previewBitmap);
        preview.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
        preview.drawBitmap(this.frameBitmap, 0.0f, 0.0f, null);
        this.overlay = new ImageView(this.activity);
        this.overlay.setImageBitmap(this.previewBitmap);
        this.overlay.setOnTouchListener(new CameraTouchListener(this));
        // The overlay is sized to the view rect and moved to its corner in the parent's
        // coordinates.
        this.parent.addView(this.overlay, new ViewGroup.LayoutParams(width, height));
        this.overlay.setX(this.viewRect.left);
        this.overlay.setY(this.viewRect.top);
    }

    void take() {
        // There is no camera before start, or after release or a failure, so the request is
        // reported as FAILED.
        if (this.camera == null) {
            onCaptureFailed(FAILED);
            return;
        }
        this.camera.takePicture(new BeautifyFrameCallback(this));
    }

    void cancel() {
        onCaptureFailed(0);
    }

    // The recognized shape drawn through 64 points, else the stroke smoothed.
    private static PointF[] beautify(PointF[] shape) {
        // Stays null unless the recognizer returns a closed first shape; null selects the
        // smoothing fallback below.
        PointF[] result = null;
        Polyline gestures = new Polyline();
        PointVector points = new PointVector();
        for (PointF point : shape) {
            points.add(new Point2(point.x, point.y));
        }
        gestures.add(points);
        ShapeRecognizer recognizer = new ShapeRecognizer();
        RecognitionResult recognized = recognizer.recognize(gestures);
        ShapeInfoVector infos = recognized.getShapeInfos();
        // Only the first shape is considered; an open shape, or no shape at all, falls through to
        // smoothing.
        if (infos.size() > 0 && infos.get(0).isClosedShape()) {
            Polyline outline = infos.get(0).generatePoints(64L);
            PointVector line = outline.get(0);
            result = new PointF[(int) line.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = new PointF(line.get(i).getX(), line.get(i).getY());
            }
            // The outline exists only in this branch, so it is released here; the other recognizer
            // objects are released below whichever way it went.
            outline.release();
        }
        infos.release();
        recognized.release();
        recognizer.release();
        gestures.release();
        if (result == null) {
            // A three-point moving average that wraps at both ends: for the points (0,0), (3,0),
            // (3,3), the first result uses (3,3) as before, giving (2,1). An empty shape gives an
            // empty array.
            result = new PointF[shape.length];
            for (int i = 0; i < shape.length; i++) {
                PointF before = shape[(i + shape.length - 1) % shape.length];
                PointF after = shape[(i + 1) % shape.length];
                result[i] = new PointF((before.x + shape[i].x + after.x) / 3.0f, (before.y + shape[i].y + after.y) / 3.0f);
            }
        }
        return result;
    }

    Path toPath(PointF[] shape) {
        Path path = new Path();
        // An empty shape yields an empty path; close() joins the last point back to the first.
        if (shape.length > 0) {
            path.moveTo(shape[0].x, shape[0].y);
            for (int i = 1; i < shape.length; i++) {
                path.lineTo(shape[i].x, shape[i].y);
            }
            path.close();
        }
        return path;
    }

    /**
     * Turns the picture upright for the view and scales it to cover the view rect, cutting the
     * overflow evenly; the front camera's picture is mirrored.
     */
    Bitmap prepareBitmap(Bitmap picture) {
        Matrix matrix = new Matrix();
        boolean front = this.camera != null && this.camera.getCameraType() == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // True when exactly one of the picture and the rect is landscape; for example, a 4000x3000
        // picture with a 1080x1500 rect is turned.
        boolean turn = (picture.getWidth() > picture.getHeight()) != (this.viewRect.width() > this.viewRect.height());
        if (turn) {
            matrix.postRotate(front ? 270.0f : 90.0f);
        }
        if (front) {
            // postScale applies after the rotation, so the front picture is mirrored horizontally
            // in its upright orientation.
            matrix.postScale(-1.0f, 1.0f);
        }
        Bitmap upright = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        int width = Math.max(1, (int) this.viewRect.width());
        int height = Math.max(1, (int) this.viewRect.height());
        // Taking the larger factor makes the picture cover the rect. For example, a 3000x4000
        // picture in a 1080x1500 rect gives max(0.36, 0.375) = 0.375, so it is 1125 wide and the
        // translate moves it by -22.5 in x.
        float scale = Math.max((float) width / upright.getWidth(), (float) height / upright.getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate((width - upright.getWidth() * scale) / 2.0f, (height - upright.getHeight() * scale) / 2.0f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(upright, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        // createBitmap may return the source itself, and the caller's picture must not be recycled
        // here.
        if (upright != picture) {
            upright.recycle();
        }
        return result;
    }

    /**
     * From the parent's coordinates to those of the prepared picture.
     */
    RectF mapRect(RectF bounds) {
        // A plain offset is enough because prepareBitmap returns a bitmap exactly the size of the
        // view rect, with no scaling left to undo.
        RectF rect = new RectF(bounds);
        rect.offset(-this.viewRect.left, -this.viewRect.top);
        return rect;
    }

    /**
     * The part of the bitmap under rect; null when they do not overlap.
     */
    Bitmap cropBitmap(Bitmap bitmap, RectF rect) {
        Rect area = new Rect();
        // Rounded to whole pixels, then clipped to the bitmap; intersect returns false when the
        // two do not overlap.
        rect.round(area);
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || area.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }

    /**
     * The bitmap with everything outside the path made transparent; the path's bounds are taken
     * as the bitmap's corners.
     */
    Bitmap clipBitmap(Bitmap bitmap, Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, false);
        Path clip = new Path(path);
        // Aligns the path's top-left bound with (0,0), so the bitmap must already start at that
        // corner, for example a cropBitmap result of the mapped bounds.
        clip.offset(-bounds.left, -bounds.top);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default paint fills the path opaque, and that alpha becomes the mask; SRC_IN then
        // keeps the bitmap's pixels only where the mask is set.
        canvas.drawPath(clip, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return result;
    }

    void onCaptureFailed(int state) {
        if (this.actionListener != null) {
            // The listener gets the container that holds the stroke, not frameObject.
            this.actionListener.onCanceled(state, this.objectContainer);
        }
        this.activity.setRequestedOrientation(this.previousOrientation);
        release();
    }

    /**
     * Closes the camera and the overlay; safe to call more than once.
     */
    void release() {
        if (this.camera != null) {
            this.camera.release();
            // Nulling the camera makes a later take report FAILED, and makes a repeated release
            // skip this step.
            this.camera = null;
        }
        if (this.overlay != null) {
            // The bitmap is detached before the loop below recycles it, so the view is not left
            // holding a recycled bitmap.
            this.overlay.setImageBitmap(null);
            this.parent.removeView(this.overlay);
            this.overlay = null;
        }
        for (Bitmap bitmap : new Bitmap[]{this.previewBitmap, this.frameBitmap, this.maskBitmap}) {
            // The isRecycled check keeps a repeated release from recycling the same bitmap twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        this.previewBitmap = null;
        this.frameBitmap = null;
        this.maskBitmap = null;
    }
}
