/*
 * Runs StrokeFrame with native graphics, so JPEG encoding, decoding and getPixel work on real
 * pixels. PhotoCamera stands in for Robolectric's camera shadow, so takePicture hands over a
 * chosen JPEG at once. The test registers two cameras, starts the frame over a circular stroke and
 * taps the preview. It then takes a photo and inspects the container passed to onCompleted.
 */
package com.samsung.android.sdk.pen.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectImage;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The camera stroke frame. A tap on the preview switches to the front camera, and the photo
 * taken is cut to the drawn circle: opaque inside it, transparent in the corners of its bounds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StrokeFrameTest.PhotoCamera.class)
public class StrokeFrameTest {

    @Test
    public void tapSwitchesCameraAndPhotoIsCutToTheStroke() {
        // Facing 0 and 1 are CAMERA_FACING_BACK and CAMERA_FACING_FRONT, each registered under the
        // same number as its camera id.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        SpenObjectStroke circle = new SpenObjectStroke();
        // 36 points, 10 degrees apart, at radius 80 around 150,200, so the stroke spans x 70 to
        // 230 and y 120 to 280.
        for (int i = 0; i < 36; i++) {
            double a = Math.PI * i / 18;
            circle.addPoint(new PointF((float) (150 + 80 * Math.cos(a)), (float) (200 + 80 * Math.sin(a))), 1, i);
        }
        SpenObjectContainer[] done = new SpenObjectContainer[1];
        StrokeFrame frame = new StrokeFrame(activity, root, new SpenObjectContainer(), circle, new RectF(0, 0, 300, 400),
                new StrokeFrame.ActionListener() {
                    @Override public void onCompleted(SpenObjectContainer container, SpenObjectContainer f) { done[0] = f; }
                    // Any cancellation fails the test, with the state as the message.
                    @Override public void onCanceled(int state, SpenObjectContainer container) { throw new AssertionError(state); }
                });
        assertTrue(frame.start());

        // The tap lands on the circle's centre; the front camera's id is 1, matching its facing.
        root.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 200, 0));
        root.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 150, 200, 0));
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());

        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // 0xC0 in the blue channel leaves room for JPEG loss against the later check that blue
        // stays above 0x90.
        photo.eraseColor(0xFF2050C0);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        PhotoCamera.photo = jpeg.toByteArray();
        // No looper is idled afterwards, so the result is expected by the time take() returns.
        frame.take();

        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, done[0].d("CAMERA_TYPE"));
        SpenObjectImage original = (SpenObjectImage) done[0].getObject(0);
        // 70..230 by 120..280 with 10 added to each edge gives a 160 by 160 rectangle.
        assertEquals(new RectF(80, 130, 240, 290), original.b()); // the circle's bounds, moved by 10
        Bitmap cut = original.A();
        // Read against the 160 px bounds, 80,80 is the circle's centre and 3,3 a corner outside
        // it; >>> 24 takes the alpha byte without sign extension.
        assertEquals(0xFF, cut.getPixel(80, 80) >>> 24);
        assertTrue((cut.getPixel(80, 80) & 0xFF) > 0x90); // the photo's blue
        assertEquals(0, cut.getPixel(3, 3) >>> 24);
        assertEquals(0, root.getChildCount()); // preview and overlay gone
    }

    /** The camera of the shadow, shooting the photo set here instead of an empty one. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Static, because the test sets the photo before Robolectric creates the shadow for the
         * camera the frame opens.
         */
        static byte[] photo;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the shutter and JPEG callbacks run, on the calling thread; raw is skipped and
            // the Camera argument is null.
            shutter.onShutter();
            jpeg.onPictureTaken(photo, null);
        }
    }
}
