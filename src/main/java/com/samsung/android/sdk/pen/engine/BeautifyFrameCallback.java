/*
 * Turns a captured camera picture into two masked images for a stroke frame, one cut to the
 * original stroke shape and one to the beautified shape. The picture is decoded and prepared once.
 * For each shape, the stroke path is scaled from its own bounds onto the matching picture
 * rectangle, the picture is cropped to that rectangle, and the crop is clipped by the scaled path.
 * Each result is stored with the stroke-space bounds. On success the listener is notified and the
 * frame is released; any null bitmap ends in onCaptureFailed.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

class BeautifyFrameCallback implements CameraFrame.CaptureCallback {
    final StrokeFrame strokeFrame;

    BeautifyFrameCallback(StrokeFrame strokeFrame) {
        this.strokeFrame = strokeFrame;
    }

    @Override
    public void onComplete(byte[] data) {
        // Bitmaps left from an earlier preview or capture are freed before a new capture is
        // handled, so repeated captures do not pile up native memory.
        if (this.strokeFrame.previewBitmap != null) {
            this.strokeFrame.previewBitmap.recycle();
            this.strokeFrame.previewBitmap = null;
        }
        if (this.strokeFrame.frameBitmap != null) {
            this.strokeFrame.frameBitmap.recycle();
            this.strokeFrame.frameBitmap = null;
        }
        if (this.strokeFrame.maskBitmap != null) {
            this.strokeFrame.maskBitmap.recycle();
            this.strokeFrame.maskBitmap = null;
        }
        // This failure path returns before anything is allocated, so it does not call release.
        if (data == null) {
            Log.v("SpenStrokeFrame", "Camera onComplete arg0 is null");
            this.strokeFrame.onCaptureFailed(StrokeFrame.FAILED);
            return;
        }
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length, null);
        if (picture == null) {
            this.strokeFrame.release();
            Log.v("SpenStrokeFrame", "Camera onComplete Bitmap is null");
            this.strokeFrame.onCaptureFailed(StrokeFrame.FAILED);
            return;
        }
        // pictureRatio is shared state: the touch listener reads it to map taps into focus
        // coordinates.
        this.strokeFrame.pictureRatio = ((float) picture.getWidth()) / ((float) picture.getHeight());
        Bitmap preparedBitmap = this.strokeFrame.prepareBitmap(picture);
        RectF bounds = new RectF();
        this.strokeFrame.framePath = this.strokeFrame.toPath(this.strokeFrame.originalShape);
        this.strokeFrame.framePath.computeBounds(bounds, false);
        Path path = new Path();
        // mapRect gives where the stroke bounds fall in the picture. The matrix fills that
        // rectangle with the bounds, so the path is in the same pixel space as the crop.
        RectF targetRect = this.strokeFrame.mapRect(bounds);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, targetRect, Matrix.ScaleToFit.FILL);
        this.strokeFrame.framePath.transform(matrix, path);
        Bitmap croppedBitmap = this.strokeFrame.cropBitmap(preparedBitmap, targetRect);
        if (croppedBitmap == null) {
            picture.recycle();
            preparedBitmap.recycle();
            this.strokeFrame.release();
            Log.v("SpenStrokeFrame", "Camera onComplete Bitmap is null");
            this.strokeFrame.onCaptureFailed(StrokeFrame.FAILED);
            return;
        }
        // The crop's origin is targetRect's corner, and path was mapped into targetRect, so
        // clipping by it masks the crop to the stroke outline.
        Bitmap maskedBitmap = this.strokeFrame.clipBitmap(croppedBitmap, path);
        if (maskedBitmap == null) {
            croppedBitmap.recycle();
            picture.recycle();
            preparedBitmap.recycle();
            this.strokeFrame.release();
            this.strokeFrame.onCaptureFailed(StrokeFrame.FAILED);
            return;
        }
        croppedBitmap.recycle();
        // The image keeps stroke-space bounds, not picture pixels, so it lines up with the stroke
        // on the page.
        this.strokeFrame.originalImage.setRect(bounds, false);
        this.strokeFrame.originalImage.setImage(maskedBitmap);
        maskedBitmap.recycle();
        // The second pass repeats the steps for the beautified shape. It reuses preparedBitmap,
        // which is why that bitmap is only freed after this crop.
        this.strokeFrame.framePath = this.strokeFrame.toPath(this.strokeFrame.beautifiedShape);
        this.strokeFrame.framePath.computeBounds(bounds, false);
        path = new Path();
        targetRect = this.strokeFrame.mapRect(bounds);
        matrix = new Matrix();
        matrix.setRectToRect(bounds, targetRect, Matrix.ScaleToFit.FILL);
        this.strokeFrame.framePath.transform(matrix, path);
        croppedBitmap = this.strokeFrame.cropBitmap(preparedBitmap, targetRect);
        if (croppedBitmap == null) {
            picture.recycle();
            preparedBitmap.recycle();
            this.strokeFrame.release();
            Log.v("SpenStrokeFrame", "Camera onComplete Bitmap is null");
            this.strokeFrame.onCaptureFailed(StrokeFrame.FAILED);
            return;
        }
        // Neither the original picture nor the prepared one is needed after the second crop, so
        // both are freed before clipping.
        picture.recycle();
        preparedBitmap.recycle();
        maskedBitmap = this.strokeFrame.clipBitmap(croppedBitmap, path);
        if (maskedBitmap == null) {
            croppedBitmap.recycle();
            this.strokeFrame.release();
            Log.v("SpenStrokeFrame", "Beautify Stroke Frame ResultBitmap is null");
            this.strokeFrame.onCaptureFailed(StrokeFrame.FAILED);
            return;
        }
        croppedBitmap.recycle();
        this.strokeFrame.beautifiedImage.setRect(bounds, false);
        this.strokeFrame.beautifiedImage.setImage(maskedBitmap);
        maskedBitmap.recycle();
        // The finished frame object is shifted by 10 by 10 before being handed to the listener.
        this.strokeFrame.frameObject.moveBy(10.0f, 10.0f);
        this.strokeFrame.actionListener.onCompleted(this.strokeFrame.objectContainer, this.strokeFrame.frameObject);
        this.strokeFrame.activity.setRequestedOrientation(this.strokeFrame.previousOrientation);
        this.strokeFrame.release();
    }
}
