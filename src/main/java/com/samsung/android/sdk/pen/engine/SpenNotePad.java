/*
 * Implements a zoom pad: a dimmed overlay that marks a movable, resizable region of the canvas,
 * plus a floating pad. The pad is a RelativeLayout added to the parent, with a title bar of
 * navigation buttons above a ZoomView where pen input is written at pad scale. The region sits at
 * panX/panY relative to the screen start, is handleHeight tall and handleHeight times aspectRatio
 * wide. Most changes to it run clampPan, then adjustPan, then updatePad, which keep it on the
 * canvas, ask the listener to scroll the canvas at a view edge, move the pad off the region and
 * hand the ZoomView bitmap to the listener to render. Touches are classified on ACTION_DOWN in
 * handleTouch; those on the pad content are shifted into content coordinates and sent to the
 * ZoomView and, for eraser-style input, to the listener. The host sets sizes, screen start and
 * pan/zoom, calls start to build and attach the layout, stop to detach it and close to release
 * everything, while PanHandler steps the region on its own.
 */
package com.samsung.android.sdk.pen.engine;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.samsung.android.sdk.pen.EraserSettingInfo;
import com.samsung.android.sdk.pen.PenSettingInfo;
import com.samsung.android.sdk.pen.RemoverSettingInfo;
import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.util.SpenScreenCodecDecoder;
import com.samsung.audio.SmpsManager;
import com.samsung.hapticfeedback.HapticEffect;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The view covers the canvas area: it dims everything outside the magnified region and draws the
 * region's border and resize handle, while the pad controls live in a separate layout added to the
 * parent view.
 */
class SpenNotePad extends View
{
	/**
	 * Callbacks to the host; onInterceptTouch returning true consumes an event before any pad
	 * handling, and onPanChanged asks the host to scroll the canvas to the given pan offset.
	 */
	public interface PadListener
	{
		/**
		 * rectSrc is the region in canvas-view coordinates (screen start removed) and both scales
		 * are handleHeight divided by the pad content height.
		 */
		void onPadUpdated(Bitmap bitmap, RectF rectSrc, float scaleX, float scaleY);
		void onTouchDispatched(MotionEvent event, float x, float y, float scaleX, float scaleY);
		void onClose();
		void onStop();

		void onPanChanged(float x, float y);
		void onObjectSelected(SpenObjectBase spenObjectBase);

		/**
		 * onPostTouch is called after pad handling, but its result does not change what
		 * onTouchEvent returns.
		 */
		boolean onInterceptTouch(MotionEvent event);
		boolean onPostTouch(MotionEvent event);
		void onLayoutUpdate();
		void onOverflow(float x, float y);
		void onStrokeFinished(SpenObjectBase spenObjectBase);
	}

	/**
	 * Codes accepted by moveByDirection; any other value makes it return without moving or
	 * redrawing.
	 */
	private static final int BUTTON_ENTER = 8;

    private static final int DIRECTION_DOWN = 11;

    private static final int DIRECTION_UP = 10;

	/**
	 * Despite its name this value is only used as a float tolerance in the comparisons of
	 * moveByDirection.
	 */
	private static final float DIM_ALPHA_FACTOR = 0.0001f;
	/**
	 * The dim colour is black at alpha 0x33, painted over the four areas around the magnified
	 * region.
	 */
	private static final int COLOR_DIM_BACKGROUND = 0x33000000;
	private static final int COLOR_BORDER = 0xFF0B8BD6;

    private static final int DEFAULT_SCALE = 2;

    private static final int DIRECTION_LEFT = 6;

    private static final int DIRECTION_RIGHT = 7;

    /**
     * Full pen class names matched against PenSettingInfo.name to choose a pen sound and a
     * thickness divisor.
     */
    private static final String PEN_BRUSH = "com.samsung.android.sdk.pen.pen.preload.Brush";

    private static final String PEN_CHINESE_BRUSH = "com.samsung.android.sdk.pen.pen.preload.ChineseBrush";

    private static final String PEN_FOUNTAIN = "com.samsung.android.sdk.pen.pen.preload.FountainPen";

    private static final String PEN_INK = "com.samsung.android.sdk.pen.pen.preload.InkPen";

    private static final String PEN_MAGIC = "com.samsung.android.sdk.pen.pen.preload.MagicPen";

    private static final String PEN_MARKER = "com.samsung.android.sdk.pen.pen.preload.Marker";

    private static final String PEN_OBLIQUE = "com.samsung.android.sdk.pen.pen.preload.ObliquePen";

    private static final String PEN_PENCIL = "com.samsung.android.sdk.pen.pen.preload.Pencil";

    /**
     * touchState values are chosen on ACTION_DOWN by handleTouch from where the touch lands;
     * STATE_IDLE and STATE_CLOSE cause no action on later move or up events.
     */
    private static final int STATE_CLOSE = 4;

    private static final int STATE_IDLE = 0;

    private static final int STATE_MOVE_PAD = 3;

    private static final int STATE_PAN = 1;

    private static final int STATE_RESIZE_HEIGHT = 2;

    private static final int STATE_RESIZE_WIDTH = 5;

    private static final int STATE_TOUCH_PAD = 9;
    public static final String TAG = "ZoomPad";
	/**
	 * handleSize is in dp and handleOffset in pixels; both are replaced in calculateLayout
	 * according to screen size.
	 */
	private int handleSize = 17;
	private int handleOffset = 7;
	private int minHeight = 30;
	/**
	 * Both limits become a fraction of the content height in calculateLayout; setHandleHeight
	 * accepts heights from minHeight times zoom up to maxHeight times 3.5 times zoom.
	 */
	private float maxHeight = 30.0f;
	private int viewWidth;
	/**
	 * Bottom handle bitmap size in dp; calculateLayout rescales it once while keeping its width to
	 * height ratio.
	 */
	private int handleBitmapWidth = 31;
	private int handleBitmapHeight = 34;
	/**
	 * Title bar button size in dp; the title strip is buttonHeight times density pixels tall.
	 */
	private int buttonWidth = 113;
	private int buttonHeight = 49;
	private int lineWidth = 1;
	private int lineHeight = 26;
	int viewHeight;
	/**
	 * Set at the end of start and cleared at the start of stop, so start and stop each run at most
	 * once per cycle.
	 */
	boolean started;
	private int touchState = STATE_IDLE;
	private Resources spenResources = null;

	PadListener listener;
	PanHandler panHandler = null;

	private int contentWidth = 0;
	private int contentHeight = 0;

	/**
	 * Maps a MotionEvent tool type to an action code: 2 draws a stroke, 3 erases, 4 removes, and 5
	 * is only dispatched to the listener; unmapped tool types read as 0 and do nothing.
	 */
	private SparseIntArray toolTypeActions = new SparseIntArray(10);
	private boolean isLargeScreen = true;

	/**
	 * True only while stroke input is being fed to the ZoomView; any programmatic move of the
	 * region clears it.
	 */
	private boolean touchActive = false;
	/**
	 * Set while two or more pointers are down, which stops eraser-style events reaching the
	 * listener.
	 */
	private boolean multiTouch = false;
	/**
	 * The touch flag from setTouchEnabled; it gates height resizing, handle drawing and
	 * setHandleHeight, not pen input.
	 */
	private boolean enabled = true;

	/**
	 * These flags only take effect when createControlLayout next runs, choosing dim icons and no
	 * pressed state for disabled buttons.
	 */
	boolean moveLeftEnabled = true;
	boolean moveRightEnabled = true;
	boolean enterEnabled = true;
	boolean moveUpEnabled = true;
	boolean moveDownEnabled = true;

	/**
	 * Top-left of the magnified region relative to the screen start, in view pixels.
	 */
	float panX = 0.0f;
	float panY = 0.0f;
	/**
	 * Lowest allowed pad top, 40 dp once calculateLayout has run.
	 */
	private float minTopY = 0.0f;
	/**
	 * Region height in view pixels; zero until calculateLayout, which calculateLayout uses to tell
	 * it has not run yet.
	 */
	float handleHeight = 0.0f;
	/**
	 * Pad width divided by pad content height, so the region has the same shape as the area it is
	 * shown in.
	 */
	private float aspectRatio = 0.0f;
	/**
	 * Recorded by adjustPan only when allowClose is true; ENTER returns the region to savedPanX
	 * and the canvas to savedScrollX.
	 */
	private float savedPanX = 0.0f;
	private float savedPanY = 0.0f;
	private float savedScrollX;

	/**
	 * Offset of the canvas inside this view; view coordinates are pan plus screen start.
	 */
	private int screenStartX = 0;
    private int screenStartY = 0;
	/**
	 * Canvas scroll offset and its maximum, floored in setPanAndZoom, with zoomScale the canvas
	 * zoom.
	 */
	float panOffsetX = 0.0f;
	float panOffsetY = 0.0f;
	float zoomScale = 1.0f;
	float maxPanX = 0.0f;
	float maxPanY = 0.0f;
	/**
	 * Snapshot of the maximum pan taken when the zoom changes; onLayout compares against it to
	 * detect a new maximum at the same zoom.
	 */
	float lastZoomMaxX = 0.0f;
	float lastZoomMaxY = 0.0f;
	float lastZoom = 1.0f;

	private Context context;
	/**
	 * Previous touch position in view pixels, used by handleTouch to compute drag deltas.
	 */
	private PointF lastTouchPoint = null;
	private HapticEffect hapticEffect = null;
	/**
	 * Previous content-relative touch position, used to drive haptics by distance.
	 */
	private float lastTouchX = 0, lastTouchY = 0;

	private boolean penSoundEnabled = false;
	private boolean touchInside = true;

	private SmpsManager penSound = null;
	/**
	 * Pen sound indices obtained in registerPenSound; -1 until then, and activePenIndex survives
	 * unregistering so the sound can be restored.
	 */
	private int inkPenIndex = -1;
	private int pencilPenIndex = -1;
	private int brushPenIndex = -1;
	private int eraserPenIndex = -1;
	private int activePenIndex = -1;

	/**
	 * Rebuilt on every onDraw from the current region corner.
	 */
	RectF handleRect = new RectF();
	/**
	 * Pad bounds in view pixels; titleRect is its top strip and contentRect the writing area whose
	 * left edge sits titleOffset from the pad left.
	 */
	RectF padRect;
	RectF titleRect;
	RectF contentRect;
	/**
	 * Owned by the pad once set: stop recycles it, and adjustPan crops it to the region while zoom
	 * is at most 1.
	 */
	private Bitmap previewBitmap;
	/**
	 * Slots 0 title background, 1 bottom handle, 2 corner handle, 3 pressed corner handle; onDraw
	 * uses slots 2 and 3.
	 */
	private Bitmap[] bitmaps;
	ZoomView zoomView;
	private RelativeLayout controlLayout;
	private ViewGroup parentView;
	private Paint dimPaint;
	private Paint handlePaint;
	private Paint borderPaint;
	private final float density;
	/**
	 * Distance from the pad left to the content left edge, kept between half and four fifths of
	 * the title width.
	 */
	private float titleOffset;
	/**
	 * Copy of the previous eraser-style event inside the content area; null when no such gesture
	 * is in progress.
	 */
	private MotionEvent lastEvent = null;

	public SpenNotePad(Context context)
	{
		super(context);

		this.context = context;
		// Display density used throughout to turn dp sizes into pixels.
		density = context.getResources().getDisplayMetrics().density;
		bitmaps = new Bitmap[4];

		dimPaint = new Paint();
		dimPaint.setColor(COLOR_DIM_BACKGROUND);
		handlePaint = new Paint();
		handlePaint.setAntiAlias(true);

		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * density);
		borderPaint.setColor(COLOR_BORDER);

		lastTouchPoint = new PointF(0, 0);

		padRect = new RectF();
		titleRect = new RectF();
		contentRect = new RectF();

		// The handler holds the pad only weakly, so queued messages do not keep a closed pad
		// alive.
		this.panHandler = new SpenNotePad.PanHandler(this);

		try
		{
			// When the SDK resource package is not installed, spenResources stays null and every
			// bitmap, drawable and string lookup returns null.
			spenResources = context.getPackageManager().getResourcesForApplication("com.samsung.android.sdk.spen30");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		// tool type -> touch action
		toolTypeActions.put(MotionEvent.TOOL_TYPE_FINGER, MotionEvent.TOOL_TYPE_FINGER);
		// Stylus maps to action 2, so stylus input draws strokes, while finger input maps to 1,
		// which no branch handles.
		toolTypeActions.put(MotionEvent.TOOL_TYPE_STYLUS, MotionEvent.TOOL_TYPE_STYLUS);
		// The eraser end of a pen maps to action 3, the eraser path.
		toolTypeActions.put(MotionEvent.TOOL_TYPE_ERASER, 3);
		// Mouse input draws like the stylus.
		toolTypeActions.put(MotionEvent.TOOL_TYPE_MOUSE, MotionEvent.TOOL_TYPE_STYLUS);
		
		// The ZoomView exists from construction so setters called before start still reach it.
		zoomView = new ZoomView(this.context, density);
		zoomView.setListener(new NotePadStrokeListener(this));
	}

	/**
	 * Converts view pixels to canvas coordinates: subtract the screen start, divide by zoom, add
	 * the pan offset; a left of 300 with screen start 20, zoom 2 and pan offset 100 gives 240.
	 */
	void mapRect(RectF dst, RectF src)
	{
		dst.left = (src.left - screenStartX) / zoomScale + panOffsetX;
		dst.right = (src.right - screenStartX) / zoomScale + panOffsetX;
		dst.top = (src.top - screenStartY) / zoomScale + panOffsetY;
		dst.bottom = (src.bottom - screenStartY) / zoomScale + panOffsetY;
	}
	
	/**
	 * Stops first, so the layout is removed and onClose fires, then frees everything; afterwards
	 * onTouchEvent returns false and onDraw draws nothing.
	 */
	public void close() 
	{
        Log.v(TAG, "close");

        stop();
        
        if (toolTypeActions != null)
        {
        	toolTypeActions.clear();
        	toolTypeActions = null;
        }
        
		if (zoomView != null)
		{
			zoomView.close();
			zoomView = null;
		}
		
		if (bitmaps != null)
		{
            for (Bitmap spenNotePad : bitmaps)
            {
                if (spenNotePad != null && (!spenNotePad.isRecycled()))
                {
                    spenNotePad.recycle();
                }
            }
			bitmaps = null;
		}

		releaseView(controlLayout);

		controlLayout = null;
        padRect = null;
        titleRect = null;
        contentRect = null;
        handleRect = null;
        listener = null;
        lastTouchPoint = null;
        parentView = null;
        dimPaint = null;
        borderPaint = null;
        handlePaint = null;
        panHandler = null;
        spenResources = null;
        context = null;
    }
	
	/**
	 * Computes pad and handle geometry once from display metrics; it returns early once
	 * handleHeight is non-zero and padRect non-empty, so later calls are cheap.
	 */
	private void calculateLayout()
	{
		if (handleHeight != 0 && !padRect.isEmpty())
		{
			return;
		}
		
		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		
		int pixelWidth = 0;
		int pixelHeight = 0;
		
		// Uses portrait dimensions, the shorter side as width, so the result does not depend on
		// current orientation.
		if (metrics.widthPixels > metrics.heightPixels)
		{
			pixelWidth = metrics.heightPixels;
			pixelHeight = metrics.widthPixels;
		}
		else
		{
			pixelWidth = metrics.widthPixels;
			pixelHeight = metrics.heightPixels;
		}

		int padWidth = 0;
		int padHeight = 0;

		// Screen diagonal in inches from pixel counts and dpi; 1600 by 2560 pixels at 300 dpi
		// gives about 10.1 inches, a large screen.
		double diagonal = Math.sqrt(Math.pow((double)(metrics.widthPixels / metrics.xdpi), 2) + Math.pow((double)(metrics.heightPixels / metrics.ydpi), 2));

		int width = (int)(pixelWidth / density);

		if (diagonal > 8.0)
		{
			// large screen
			isLargeScreen = true;

			// Large screens get an 800 by 234 dp pad; small ones 360 by 150 dp.
			padWidth = (int)(400 * 2 * density);
			padHeight = (int)(234 * density);
			buttonWidth = 113;
			buttonHeight = 49;
		}
		else
		{
			// small screen
			isLargeScreen = false;

			padWidth = (int)(360 * density);
			padHeight = (int)(150 * density);
			buttonWidth = 50;
			buttonHeight = 34;
		}

		// The pad starts on the bottom edge, its left at half the difference between the long and
		// short sides; start later calls clampPadBounds to pull it into the view.
		padRect.set((pixelHeight - pixelWidth) / 2.0f, pixelHeight - padHeight, (pixelHeight - pixelWidth) / 2.0f + padWidth, pixelHeight);

		lineHeight = lineHeight * buttonHeight / buttonHeight;
		lineWidth = 1;

		// Rescales the handle bitmap, keeping its shape; on a small screen at density 2, (300 -
		// 50) / 5 / 2 times 31/34 gives width 22 and then height 24.
		int newHandleWidth = (int)((float)(padHeight - buttonWidth) / 5 / density * handleBitmapWidth / handleBitmapHeight);
		handleBitmapHeight = (int)((float)newHandleWidth * handleBitmapHeight / handleBitmapWidth);
		handleBitmapWidth = newHandleWidth;

		if (zoomView != null)
		{
			zoomView.setHandleBitmapSize(handleBitmapWidth, handleBitmapHeight);
		}

		// The title strip is one button tall.
		titleRect.set(padRect.left, padRect.top, padRect.right, padRect.top + buttonHeight * density);

		Log.d(TAG, "initialize[" + buttonWidth + " " + buttonHeight + " " + handleBitmapWidth + " " + handleBitmapHeight  + "]");
		Log.d(TAG, "initialize[" + padRect.left + " " + padRect.top + " " + padRect.right + " " + padRect.bottom  + "]");

		// Content starts four fifths across the title, leaving the content area the rightmost
		// fifth until the user drags its edge.
		titleOffset = titleRect.width() * 4.0f / 5.0f;
		contentRect.set(titleRect.left + titleOffset, titleRect.bottom, titleRect.right, padRect.bottom);

		// The smallest region is the content height divided by 3.5; with a 300 px pad and 68 px
		// title that is 66.
		minHeight = (int)((padRect.height() - titleRect.height()) / 3.5);
		maxHeight = (float)((padRect.height() - titleRect.height()) / 3.5);

		// The region starts at its minimum height.
		handleHeight = minHeight;
		minTopY = 40 * density;

		if (isLargeScreen)
		{
			handleSize = 25;
			handleOffset = (int)(7 * density);
		}
		else
		{
			handleSize = 17;
			handleOffset = (int)(4 * density);
		}
		
		// With a 720 px wide pad and 232 px of content the ratio is about 3.1, so a 66 px tall
		// region is about 205 px wide.
		aspectRatio = padRect.width() / (padRect.height() - titleRect.height()) ;

		if (zoomView != null)
		{
			zoomView.setRatio(handleHeight, aspectRatio);
		}

		// Button sizes may have changed, so any earlier control layout is released and rebuilt.
		if (controlLayout != null)
		{
			releaseView(controlLayout);
		}

		controlLayout = createControlLayout();
    }

	/**
	 * Does nothing if already started; contentWidth and contentHeight give the canvas content size
	 * used to decide whether the canvas can scroll.
	 */
	public void start(ViewGroup parent, int aWidth, int aHeight)
	{
		Log.v(TAG, "start");

		if (started)
		{
			return;
		}

		parentView = parent;

		// Must run before addView, because it builds controlLayout.
		calculateLayout();

		parentView.addView(controlLayout);
		// Bitmaps are reloaded on every start; without the SDK resource package they are null and
		// onDraw skips the handle.
		bitmaps[0] = loadBitmap("zoompad_bg", (int)titleRect.width(), (int)titleRect.height());
		bitmaps[1] = loadBitmap("zoompad_handle_bottom", handleBitmapWidth, handleBitmapHeight);

		if (isLargeScreen)
		{
			bitmaps[2] = loadBitmap("zoompad_selected_handle_normal", handleSize, handleSize);
			bitmaps[3] = loadBitmap("zoompad_selected_handle_press", handleSize, handleSize);
		}
		else
		{
			bitmaps[2] = loadBitmap("zoompad_selected_handle_normal_hd", handleSize, handleSize);
			bitmaps[3] = loadBitmap("zoompad_selected_handle_press_hd", handleSize, handleSize);
		}

		zoomView.setBitmaps(bitmaps);

		// getViewRect reads these, so they are set before the pan is clamped and adjusted.
		contentWidth = aWidth;
		contentHeight = aHeight;

		// adjustPan with allowClose moves the pad off the region and records the starting position
		// that ENTER returns to.
		clampPan();
		adjustPan(true, 0);

		// Positions the pad inside the view and pushes its margins to the control layout.
		clampPadBounds();

		zoomView.setTitleRect(new RectF(0, 0, titleRect.width(), titleRect.height()));

		RectF rect = new RectF(contentRect);

		// The ZoomView is a child of the control layout placed at padRect, so its rects are
		// pad-relative.
		rect.offset(-padRect.left, -padRect.top);
		zoomView.setContentRect(rect);

		// The ZoomView spans the pad width and the height below the title.
		zoomView.setLayoutSize((int)padRect.width(), (int)(padRect.height() - titleRect.height()));
		updatePad();

		invalidate();
		// Haptics and pen sound are acquired here and released in stop.
		initHapticFeedback();
		registerPenSound();

		started = true;
	}

	/**
	 * Does nothing if not started; the pad can be started again later, unlike after close.
	 */
	public void stop()
	{
		Log.v(TAG, "stop");
		if (!started)
		{
			return;
		}

		// Cleared first so a second call returns early.
		started = false;
		touchActive = false;

		// The preview bitmap was handed over by setPreviewBitmap and is recycled here.
		if (previewBitmap != null)
		{
			previewBitmap.recycle();
			previewBitmap = null;
		}

		// Still runs so the listener gets a final pad update before the layout is removed.
		updatePad();

		if (parentView != null)
		{
			parentView.removeView(controlLayout);
		}

		// onClose comes after the control layout has left the parent.
		if (listener != null)
		{
			listener.onClose();
		}

		releaseHapticFeedback();
		unregisterPenSound();
	}

	/**
	 * HapticEffect throws NoClassDefFoundError when its class is absent at runtime; hapticEffect
	 * then stays null and touch handling skips haptics.
	 */
	private void initHapticFeedback()
	{
		Log.d(TAG, "initHapticFeedback() - Start");

		// Creates the effect at most once while it is held.
		if (hapticEffect == null)
		{
			try
			{
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				hapticEffect = new HapticEffect(context, metrics.widthPixels, metrics.heightPixels);
			}
			catch (java.lang.NoClassDefFoundError e)
			{
				hapticEffect = null;
				Log.d("TAG", "Haptic Effect NoClassDefFoundError");
			}
		}

		Log.d(TAG, "initHapticFeedback() - End");
	}

	/**
	 * Releases the haptic device so the next start creates a fresh one.
	 */
	private void releaseHapticFeedback()
	{
		Log.d(TAG, "releaseHapticFeedback() - Start");

		if (hapticEffect != null)
		{
			hapticEffect.closeDevice();
			hapticEffect = null;
		}

		Log.d(TAG, "releaseHapticFeedback() - End");
	}

	/**
	 * Reading SmpsManager.isSupport throws NoClassDefFoundError where the class is absent, which
	 * disables pen sound; called from start and when the window gains focus.
	 */
	private void registerPenSound()
	{
        Log.d(TAG, "registerPensoundSolution() - Start");

		try
		{
			penSoundEnabled = SmpsManager.isSupport;
		}
		catch (NoClassDefFoundError e)
		{
			Log.d(TAG, "Smps is disabled in this model");
			penSoundEnabled = false;
			return;
		}

        // The manager is created only once while held, so repeated focus gains do not create
        // another.
        if (penSoundEnabled && penSound == null)
        {
            penSound = new SmpsManager(context);

            if (penSound != null)
            {
            	// Sound indices for ink, pencil, brush and eraser, queried by type numbers 1 to 4.
            	inkPenIndex = penSound.getPenIndex(1);
            	pencilPenIndex = penSound.getPenIndex(2);
            	brushPenIndex = penSound.getPenIndex(3);
            	eraserPenIndex = penSound.getPenIndex(4);

                // A pen chosen earlier through setPenSettingInfo is restored; otherwise the ink
                // sound is used.
                if (activePenIndex != -1)
                {
            		penSound.setActivePen(activePenIndex);
                }
                else if (inkPenIndex != -1)
                {
            		penSound.setActivePen(inkPenIndex);
            	}
            }
        }
        
        Log.d(TAG, "registerPensoundSolution() - End");
    }

	/**
	 * Called from stop and on focus loss; activePenIndex is kept for the next registration.
	 */
	private void unregisterPenSound()
	{
        Log.d(TAG, "unregisterPensoundSolution() - Start");

        if (penSoundEnabled && penSound != null)
        {
        	penSound.onDestroy();
        	penSound = null;
        }

        Log.d(TAG, "unregisterPensoundSolution() - End");
    }

	/**
	 * Returns the divisor that turns a pen size into a sound thickness; unknown names give 0,
	 * which setPenSettingInfo takes as no thickness update.
	 */
	private int getPenCategory(String penName)
	{
		if (penName.equals(PEN_BRUSH) || penName.equals(PEN_CHINESE_BRUSH))
		{
			return 80;
		}
		else if (penName.equals(PEN_FOUNTAIN) || penName.equals(PEN_PENCIL))
		{
			return 32;
		}
		else if (penName.equals(PEN_INK) || penName.equals(PEN_OBLIQUE))
		{
			return 64;
		}
		else if (penName.equals(PEN_MAGIC) || penName.equals("Eraser"))
		{
			return 100;
		}
		else if (penName.equals(PEN_MARKER))
		{
			return 108;
		}

		return 0;
	}

	/**
	 * Pen sound follows window focus: it is released when the window loses focus and acquired
	 * again when it returns.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
        Log.d(TAG, "onWindowFocusChanged() - Start");
        if (hasFocus)
        {
            Log.d(TAG,"onWindowFocusChanged() - hasWindowFocus : true");
            registerPenSound();
        }
        else
        {
            Log.d(TAG,"onWindowFocusChanged() - hasWindowFocus : false");
            unregisterPenSound();
        }
        Log.d(TAG, "onWindowFocusChanged() - End");
    }
	
	/**
	 * Reports whether the pad is started, not the touch flag set by setTouchEnabled.
	 */
	@Override
	@ViewDebug.ExportedProperty
	public boolean isEnabled()
	{
		return started;
	}

	/**
	 * Does nothing while touch is disabled; heights out of range are ignored without error.
	 */
	public void setHandleHeight(float height)
	{
		if (!enabled)
		{
			return;
		}

		// Ensures minHeight and maxHeight are computed before the range check.
		calculateLayout();

		// With minHeight 66, maxHeight 66.3 and zoom 1, heights from 66 to about 232 are accepted.
		if (height < minHeight * zoomScale || height > maxHeight * 3.5 * zoomScale)
		{
			return;
		}

		touchActive = false;
		// clampPan may still shrink the height to fit the pad and view widths.
		handleHeight = height;
		clampPan();
		adjustPan(false, 0);
		updatePad();
		zoomView.setRatio(handleHeight, aspectRatio);

		invalidate();
	}

	public float getHandleHeight()
	{
		return handleHeight;
	}

	/**
	 * Moves the region to (x, y), relative to the screen start; points outside the display size
	 * are ignored.
	 */
	public void setPanPosition(float x, float y)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		touchActive = false;
		int pixelWidth = metrics.widthPixels;
		int pixelHeight = metrics.heightPixels;
		
		// Each early return leaves the pan unchanged but touchActive already cleared.
		if (x < 0)
		{
			return;
		}
		
		if (x > pixelWidth)
		{
			return;
		}
		
		if (y < 0)
		{
			return;
		}
		
		if (y > pixelHeight)
		{
			return;
		}
		
		panX = x;
		panY = y;
		
		if (panY < 0)
		{
			panY = 0;			
		}
		
		// Keeps the region above the bottom margin; with viewHeight 1000, screenStartY 50,
		// handleHeight 100 and y 900, 1050 exceeds 950 so panY becomes 800.
		if (panY + screenStartY + handleHeight > viewHeight - screenStartY && viewHeight != 0)
		{
			panY = viewHeight - screenStartY - screenStartY - handleHeight;
			
		}
		
		clampPan();
		adjustPan(false, 0);
		updatePad();
		invalidate();
	}

	/**
	 * Places the pad's top-left at (x, y) in view pixels.
	 */
	public void movePad(float x, float y)
	{
		calculateLayout();
		touchActive = false;

		// The offset is the difference from the current corner, so padRect keeps its size.
		float offsetX = x - padRect.left;
		float offsetY = y - padRect.top;
		
		padRect.offset(offsetX, offsetY);

		// Pulls the pad back inside the view and updates the title, content and layout params.
		clampPadBounds();
		invalidate();
	}

	/**
	 * Called by the host when the canvas scrolls or zooms; the pad stores floored values while the
	 * ZoomView gets the exact ones.
	 */
	public void setPanAndZoom(float offsetX, float offsetY, float maxX, float maxY, float zoom)
	{
        Log.v(TAG, "setPanAndZoom");

        panOffsetX = (float)Math.floor(offsetX);
		panOffsetY = (float)Math.floor(offsetY);
		maxPanX = (float)Math.floor(maxX);
		maxPanY = (float)Math.floor(maxY);
		zoomScale = zoom;

		if (zoomView != null)
        {
			zoomView.setPanAndZoom(offsetX, offsetY, zoom);
        }

		// The max snapshot is taken only when zoom changes, so onLayout can tell when the maximum
		// moved at the same zoom.
		if (lastZoom != zoomScale)
		{
			lastZoom = zoomScale;
			lastZoomMaxX = maxPanX;
			lastZoomMaxY = maxPanY;
		}
	}

	/**
	 * onLayout also sets these and recenters the pad only when they differ, so setting the same
	 * size here first skips that recentering.
	 */
	public void setScreenSize(int width, int height)
	{
        Log.v(TAG, "setScreenSize");

        viewWidth = width;
		viewHeight = height;
	}

	/**
	 * Added to the pan to get view coordinates, and passed to the ZoomView.
	 */
	public void setScreenStart(int x, int y)
	{
        Log.v(TAG, "setScreenStart");

        screenStartX = x;
        screenStartY = y;

        if (zoomView != null)
        {
			zoomView.setScreenStart(x, y);
        }
    }

	public void setPadBitmaps(ArrayList<Bitmap> bitmaps)
	{
		if (zoomView != null)
        {
			zoomView.setBitmapList(bitmaps);
        }
	}

	/**
	 * Overrides the action for one tool type; see toolTypeActions for the action codes.
	 */
	public void setToolTypeAction(int toolType, int toolTypeAction)
    {
		Log.v(TAG, "setToolTypeAction");

		toolTypeActions.put(toolType, toolTypeAction);	        
    }

	/**
	 * The ZoomView always receives the info, including null; the pen sound is updated only when it
	 * is active.
	 */
	public void setPenSettingInfo(PenSettingInfo info)
	{
        Log.v(TAG, "setPenSettingInfo");

        if (zoomView != null)
        {
            zoomView.setPenSettingInfo(info);
        }

        if (info == null)
        {
            return;
        }
        
        if (penSoundEnabled && penSound != null)
        {
	    	// Ink, pencil, fountain and oblique pens share the ink sound.
	    	if (info.name.equals(PEN_INK) || info.name.equals(PEN_PENCIL) ||
	    			info.name.equals(PEN_FOUNTAIN) || info.name.equals(PEN_OBLIQUE))
	    	{
	    		activePenIndex = inkPenIndex;
	    	}			
	    	else if (info.name.equals(PEN_BRUSH) || info.name.equals(PEN_CHINESE_BRUSH))
	    	{
	    		activePenIndex = brushPenIndex;
	    	}
	    	else if (info.name.equals(PEN_MARKER) || info.name.equals(PEN_MAGIC))
	    	{
	    		// Marker and magic pen use the pencil sound; any other name keeps the previous
	    		// active sound.
	    		activePenIndex = pencilPenIndex;
	    	}

	    	// The choice is remembered in activePenIndex so eraser input and re-registration can
	    	// return to it.
	    	penSound.setActivePen(activePenIndex);
	    	int penCategory = getPenCategory(info.name);

	    	// Pens whose category is 0 keep their previous thickness.
	    	if (penCategory != 0)
	    	{
	    		penSound.setThickness(info.size / penCategory);
	    	}
        }
    }

	public void setEraserSettingInfo(EraserSettingInfo info)
	{
        Log.v(TAG, "setEraserSettingInfo");

        if (zoomView != null)
        {
            zoomView.setEraserSettingInfo(info);
        }
	}

	public void setRemoverSettingInfo(RemoverSettingInfo info)
	{
        Log.v(TAG, "setRemoverSettingInfo");

        if (zoomView != null)
        {
			zoomView.setRemoverSettingInfo(info);
        }
	}

	/**
	 * A null bitmap is ignored, so this cannot clear the preview; the pad recycles the bitmap in
	 * stop.
	 */
	public void setPreviewBitmap(Bitmap bitmap)
	{
		if (bitmap != null)
		{
			previewBitmap = bitmap;
		}
	}

	/**
	 * Only gates height resizing, handle drawing and setHandleHeight; pen input still reaches the
	 * pad.
	 */
	public void setTouchEnabled(boolean aEnabled)
	{
		enabled = aEnabled;
	}

	/**
	 * The flags are always stored, but the layout is rebuilt only while the pad is not started.
	 */
	public void setButtonsEnabled(boolean canMoveLeft, boolean canMoveRight, boolean canEnter, boolean canMoveUp, boolean canMoveDown)
	{
		moveLeftEnabled = canMoveLeft;
		moveRightEnabled = canMoveRight;
		enterEnabled = canEnter;
		moveUpEnabled = canMoveUp;
		moveDownEnabled = canMoveDown;

		if (started)
		{
			return;
		}

		if (controlLayout != null)
		{
			releaseView(controlLayout);
		}

		controlLayout = createControlLayout();
	}

	/**
	 * Moves the pad off the region if they overlap, then asks the listener to render the region
	 * into the ZoomView bitmap.
	 */
	public void updatePad()
    {
		Log.v(TAG, "updatePad");

		// Overlap is tested against the region grown by density pixels on each side (2 * density /
		// 2).
		if (getPadRect().intersects(panX + screenStartX - 2 * density / 2, panY + screenStartY - 2 * density / 2, panX + screenStartX + handleHeight * aspectRatio + 2 * density / 2, panY + screenStartY + handleHeight + 2 * density / 2))
		{
			float height = this.padRect.height();
			
			// First choice: just below the region.
			padRect.top = panY + screenStartY + handleHeight + 2 * density / 2;
			padRect.bottom = padRect.top + height;
			
			// If that passes the view bottom, just above it instead.
			if (padRect.bottom > viewHeight)
			{
				padRect.bottom = panY + screenStartY - 2 * density / 2;
				padRect.top = padRect.bottom - height;				
			}

			clampPadBounds();
			
			// Still overlapping, so the pad is tried to the left of the region, then to the right.
			if (getPadRect().intersects(panX + screenStartX - 2 * density / 2, panY + screenStartY - 2 * density / 2, panX + screenStartX + handleHeight * aspectRatio + 2 * density / 2, panY + screenStartY + handleHeight + 2 * density / 2))
			{
				float width = this.padRect.width();
				
				padRect.right = panX + screenStartX - 2 * density / 2;
				padRect.left = padRect.right - width;

				if (padRect.left < 0)
				{
					padRect.left = panX + screenStartX + handleHeight * aspectRatio + 2 * density / 2;
					padRect.right = padRect.left + width;
				}

				clampPadBounds();
				
				if (getPadRect().intersects(panX + screenStartX - 2 * density / 2, panY + screenStartY - 2 * density / 2, panX + screenStartX + handleHeight * aspectRatio + 2 * density / 2, panY + screenStartY + handleHeight + 2 * density / 2))
				{
					// Last resort: the side with more free space; if the room left of the region
					// exceeds the room right of it the pad goes to the left edge, else to the
					// right edge.
					if (panX + screenStartX > viewWidth - (panX + screenStartX) - handleHeight * aspectRatio)
					{
						padRect.left = 0;
						padRect.right = width + padRect.left;
					}
					else
					{
						padRect.right = viewWidth;
						padRect.left = padRect.right - width;
					}
				}
				
				clampPadBounds();
			}
		}

		// Rendering needs both the listener and the ZoomView.
		if (this.listener != null && zoomView != null)
        {			
			Bitmap bitmap = zoomView.getBitmap();

			if (bitmap == null)
			{
                Log.v(TAG, "updatePad bitmap is null");
				return;
			}

			// The bitmap is cleared so the listener draws onto a transparent surface.
			bitmap.eraseColor(Color.TRANSPARENT);

			RectF rect = getVisibleRectF();

			// The listener gets the region in canvas-view coordinates, without the screen start.
			rect.offset(-screenStartX, -screenStartY);

			// Both scales map pad content pixels to region pixels; a 100 px region over 232 px of
			// content gives about 0.43.
			listener.onPadUpdated(bitmap, rect, handleHeight / (padRect.height() - titleRect.height()), handleHeight / (padRect.height() - titleRect.height()));
			// Tells the ZoomView that its bitmap now holds fresh content.
			zoomView.onBitmapUpdated();
		}
    }
	
    /**
     * Lighter redraw used during drags, passing the current region in view coordinates.
     */
    public void refreshZoomView()
    {
    	if (zoomView != null)
    	{
    		zoomView.refresh(true, getVisibleRectF());
    	}
    }

	public void setListener(final PadListener listener)
	{
		this.listener = listener;
	}

	/**
	 * On a size change the pad is recentered on the bottom edge; otherwise a new maximum pan at
	 * the same zoom is re-sent to the host.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		int width = right - left;
		int height = bottom - top;

		if (viewWidth != width || viewHeight != height)
		{
			Log.d(TAG, "onLayout w=" + width + " h=" + height);

			viewWidth = width;
			viewHeight = height;

			float w = padRect.width();
			float h = padRect.height();

			// Keeps the pad size, horizontally centered and touching the bottom.
			padRect.set((viewWidth - w) / 2, viewHeight - h, (viewWidth - w) / 2 + w, viewHeight);

			// Posting defers LayoutUpdateRunnable until after the current layout pass.
			new Handler().postDelayed(new LayoutUpdateRunnable(this), 0L);
		}
		else if ((lastZoomMaxX !=  maxPanX || lastZoomMaxY != maxPanY) && listener != null)
		{
			// Updating the snapshot first keeps this branch from repeating on the next layout.
			lastZoomMaxX = maxPanX;
			lastZoomMaxY = maxPanY;
			listener.onPanChanged(panOffsetX, panOffsetY);
			updatePad();
		}
	}
	
	/**
	 * Dims the four areas around the region, so only the region stays clear, then draws the corner
	 * handle and the region border.
	 */
	@Override
    protected void onDraw(Canvas canvas)
	{
		// Both are null after close.
		if (handleRect == null || bitmaps == null)
		{
			return;
		}

		// Top band, then left and right of the region, then the bottom band.
		canvas.drawRect(0 , 0, viewWidth, panY + screenStartY, dimPaint);
		canvas.drawRect(0, panY + screenStartY, panX + screenStartX, panY + screenStartY + handleHeight, dimPaint);
		canvas.drawRect(panX + screenStartX + handleHeight * aspectRatio, panY + screenStartY, viewWidth, panY + screenStartY + handleHeight, dimPaint);
		canvas.drawRect(0, panY + screenStartY + handleHeight, viewWidth, viewHeight, dimPaint);

		// The handle is a handleSize dp square ending at the region's bottom-right corner; on a
		// large screen at density 2 that is 50 px.
		handleRect.set((int)(panX + screenStartX + handleHeight * aspectRatio - handleSize * density), (int)(panY + screenStartY + handleHeight - handleSize * density), (int)(panX + screenStartX + handleHeight * aspectRatio), (int)(panY + screenStartY + handleHeight));
		// Shifted up and left by handleOffset so it sits inside the corner.
		handleRect.offset(-handleOffset, -handleOffset);

		if (enabled)
		{
			// The pressed bitmap shows while the height is being dragged.
			if (touchState != STATE_RESIZE_HEIGHT)
			{
				if (bitmaps[2] != null)
				{
					canvas.drawBitmap(bitmaps[2], null, handleRect, handlePaint);
				}
			}
			else
			{
				if (bitmaps[3] != null)
				{
					canvas.drawBitmap(bitmaps[3], null, handleRect, handlePaint);
				}
			}
		}

		// The border is drawn around the region, whose rect is rounded outward.
		canvas.drawRect(getVisiblePadRect(), borderPaint);

        super.onDraw(canvas);				
    }
	
	/**
	 * Returns the content bounds in view pixels for the current scroll and zoom; adjustPan scrolls
	 * the canvas only when these do not fit in the view.
	 */
	private RectF getViewRect()
	{
        RectF r1 = new RectF(0, 0, contentWidth, contentHeight);
        RectF r2 = new RectF();
        
        // Content 2000 px wide with panOffsetX 100 at zoom 1.5 gives left -150 and right 2850.
        r2.left = (r1.left - this.panOffsetX) * this.zoomScale;
        r2.right = (r1.right - this.panOffsetX) * this.zoomScale;
        r2.top = (r1.top - this.panOffsetY) * this.zoomScale;
        r2.bottom = (r1.bottom - this.panOffsetY) * this.zoomScale;
        return r2;
    }

	/**
	 * Handles the navigation buttons and auto-pan; requires a listener and a handler, and stops
	 * any auto-pan first.
	 */
	void moveByDirection(int direction)
	{
		if (listener == null ||	panHandler == null)
		{
			return;
		}

		touchActive = false;

		panHandler.setPanning(false, 0);
		panHandler.removeMessages(PanHandler.MSG_PAN);

		// Left and right move the region by half its width.
		int halfWidth = (int)(handleHeight * aspectRatio / 2);
		boolean isEnter = false;

		switch (direction)
		{
			case DIRECTION_LEFT:
			{
				// At the left end of a row with the canvas scrolled fully left, the region wraps
				// to the right end of the row above and the canvas scrolls to its right end.
				if (panX <= 0 && Math.abs(panOffsetX - 0) < DIM_ALPHA_FACTOR && Math.abs(panY - panOffsetY) > DIM_ALPHA_FACTOR)
				{
					listener.onPanChanged(maxPanX, panOffsetY);
					panY = panY - handleHeight - 2 * density;
					panX = (float)Math.ceil(viewWidth - screenStartX - screenStartX - handleHeight * aspectRatio);
				}
				else
				{
					// Otherwise step left; adjustPan scrolls the canvas if the region leaves the
					// view.
					panX -= halfWidth;
				}

	            break;
			}
			
			case DIRECTION_RIGHT:
			{
				// At the right end with the canvas fully right, the region wraps to the start of
				// the next row unless it is already at the bottom.
				if (panX + screenStartX + handleHeight * aspectRatio >= viewWidth - screenStartX && panOffsetX == maxPanX)
				{
					if ((int)(panY + screenStartY + handleHeight) != viewHeight - screenStartY || panOffsetY != maxPanY)
					{
						panY = panY + handleHeight + 2 * density;
						panX = 0;
						listener.onPanChanged(0, panOffsetY);
					}
				}
				else
				{
					panX += halfWidth;
				}
				
				break;
			}
			
			// Moves to the next row at the saved column and restores the saved canvas scroll, much
			// like a carriage return.
			case BUTTON_ENTER:
			{				
				Log.d(TAG, "STATE_BTN_ENTER=[" + savedPanX + ", " + savedPanY + "]");
				isEnter = true;
				
				// Nothing moves when the region is already at the bottom with the canvas fully
				// down.
				if ((int)(panY + screenStartY + handleHeight) != viewHeight - screenStartY || panOffsetY != maxPanY)
				{
					panY = panY + handleHeight + 2 * density;
					panX = savedPanX;
					listener.onPanChanged(savedScrollX, panOffsetY);
				}
				
				break;
			}
			
			// Up and down move by one region height plus a 2 dp gap.
			case DIRECTION_UP:
			{
				panY = panY - handleHeight - 2 * density;
				break;
			}
			
			case DIRECTION_DOWN:
			{
				panY = panY + handleHeight + 2 * density;
				break;
			}

			default:
			{
				return;
			}
		}

		clampPan();
		// Only ENTER lets adjustPan move the pad and record a new saved position.
		adjustPan(isEnter, 0);
		updatePad();
		
		Log.d(TAG, "direction = " + direction + " [" + panX + ", " + panY + "]");

		invalidate();
	}

	/**
	 * Keeps the region valid: handle height within limits and the region inside the scrollable
	 * canvas; without a view size it only floors the pan.
	 */
	void clampPan()
	{
		if (viewWidth != 0 && viewHeight != 0)
		{
			// Height is raised to minHeight, then lowered so the width fits the pad and the view
			// minus both margins.
			if (handleHeight < minHeight)
			{
				handleHeight = minHeight;
			}

			if (handleHeight * aspectRatio > padRect.width())
			{
				handleHeight = padRect.width() / aspectRatio;
			}

			if (handleHeight * aspectRatio > viewWidth - screenStartX * 2)
			{
				handleHeight = (viewWidth - screenStartX * 2) / aspectRatio;
			}

			// The region may not start left of the canvas origin; with panOffsetX 50 at zoom 2,
			// panX stops at -100.
			if (panX * -1 > panOffsetX * zoomScale && panOffsetX != 0)
			{
				panX = (float)Math.floor(panOffsetX * zoomScale) * -1;
			}

			if (panY * -1 > Math.floor(panOffsetY * zoomScale) && panOffsetY != 0)
			{
				panY = (float)Math.floor(panOffsetY * zoomScale) * -1;
			}

			// Right limit is the view width plus the unscrolled distance at zoom; with viewWidth
			// 1000, maxPanX 300, panOffsetX 100 and zoom 2, a 200 px wide region stops at panX
			// 1200.
			if (panX + handleHeight * aspectRatio > viewWidth + (maxPanX - panOffsetX) * zoomScale && panOffsetX != maxPanX)
			{
				panX = (float)Math.ceil(viewWidth + (maxPanX - panOffsetX) * zoomScale - handleHeight * aspectRatio);
			}

			if (panY + handleHeight > viewHeight + (maxPanY - panOffsetY) * zoomScale && panOffsetY != maxPanY)
			{
				panY =(float)(Math.ceil(viewHeight + (maxPanY - panOffsetY) * zoomScale - handleHeight));
			}

			// When the canvas is fully left, a negative panX is reset to 0.
			if (panX + screenStartX < screenStartX && panOffsetX == 0)
			{
				panX = 0;
			}

			// When the canvas is fully scrolled, the region stays inside the view less both screen
			// margins.
			if (panX + screenStartX + handleHeight * aspectRatio > viewWidth - screenStartX && panOffsetX == maxPanX)
			{
				panX = (float)Math.ceil(viewWidth - screenStartX - screenStartX - handleHeight * aspectRatio);
			}

			if (panY + screenStartY < screenStartY && panOffsetY == 0)
			{
				panY = 0;
			}

			if (panY + screenStartY + handleHeight > viewHeight - screenStartY && panOffsetY == maxPanY)
			{
				panY = (float)Math.ceil(viewHeight - screenStartY - screenStartY - handleHeight);
			}
		}
		else
		{
			// Without a view size nothing is clamped, only rounded down.
			panX = (float)Math.floor(panX);
			panY = (float)Math.floor(panY);
		}

		return;
	}

	/**
	 * After a move, scrolls the canvas when the region reaches a view edge; with allowClose it
	 * also moves the pad off the region and saves the position for ENTER. It calls the listener
	 * whenever the content is larger than the view.
	 */
	void adjustPan(boolean allowClose, float panYOffset)
	{
		// Before the view is measured only the pan is rounded down.
		if (viewWidth == 0 || viewHeight == 0)
		{
			panX = (float)Math.floor(panX);
			panY = (float)Math.floor(panY);
			return;
		}

		// Same pad relocation as in updatePad: below, above, left, right, then the roomier side.
		if (allowClose && getPadRect().intersects(panX + screenStartX - 2 * density / 2, panY + screenStartY - 2 * density / 2, panX + screenStartX + handleHeight * aspectRatio + 2 * density / 2, panY + screenStartY + handleHeight + 2 * density / 2))
		{
			float height = this.padRect.height();
			
			padRect.top = panY + screenStartY + handleHeight + 2 * density / 2;
			padRect.bottom = padRect.top + height;
			
			if (padRect.bottom > viewHeight)
			{
				padRect.bottom = panY + screenStartY - 2 * density / 2;
				padRect.top = padRect.bottom - height;				
			}

			clampPadBounds();
			
			if (getPadRect().intersects(panX + screenStartX - 2 * density / 2, panY + screenStartY - 2 * density / 2, panX + screenStartX + handleHeight * aspectRatio + 2 * density / 2, panY + screenStartY + handleHeight + 2 * density / 2))
			{
				float width = this.padRect.width();
				
				padRect.right = screenStartX + panX - 2 * density / 2;
				padRect.left = padRect.right - width;

				if (padRect.left < 0)
				{
					padRect.left = screenStartX + panX + handleHeight * aspectRatio + 2 * density / 2;
					padRect.right = padRect.left + width;
				}

				clampPadBounds();
				
				if (getPadRect().intersects(panX + screenStartX - 2 * density / 2, panY + screenStartY - 2 * density / 2, panX + screenStartX + handleHeight * aspectRatio + 2 * density / 2, panY + screenStartY + handleHeight + 2 * density / 2))
				{
					if (panX + screenStartX > viewWidth - (panX + screenStartX) - handleHeight * aspectRatio)
					{
						padRect.left = 0;
						padRect.right = width + padRect.left;
					}
					else
					{
						padRect.right = viewWidth;
						padRect.left = padRect.right - width;
					}
				}
				
				clampPadBounds();
			}
		}

		RectF r1 = new RectF(0, 0, viewWidth, viewHeight);
		
		// If all content is visible the canvas cannot scroll, so the pan is left as is.
		if (!r1.contains(getViewRect()))
		{
			// panYOffset is the horizontal scroll step; 0 means half the region width, e.g. 155 px
			// for a 100 px tall region at ratio 3.1.
			if (panYOffset == 0)
			{
				panYOffset = (int)(handleHeight * aspectRatio / 2);
			}

			// Past the left edge: scroll the canvas left by one step and pin the region to the
			// left.
			if (panX + screenStartX < screenStartX)
			{
				listener.onPanChanged(panOffsetX - panYOffset, panOffsetY);
				panX = 0;
			}

			// Past the right edge: scroll right and pin the region to the right margin.
			if (panX + screenStartX + handleHeight * aspectRatio > viewWidth - screenStartX)
			{
				listener.onPanChanged(panOffsetX + panYOffset, panOffsetY);
				panX = (float)Math.ceil(viewWidth - screenStartX - screenStartX - handleHeight * aspectRatio);
			}

			// Past the top: scroll up by one region height and pin the region to the top.
			if (panY + screenStartY < screenStartY)
			{
				listener.onPanChanged(panOffsetX, panOffsetY - handleHeight);
				panY = 0;
			}

			if (panY + screenStartY + handleHeight > viewHeight - screenStartY)
			{
				// If the listener updates panOffsetY through setPanAndZoom during the call, panY
				// shifts by the opposite amount, keeping the region over the same content.
				panY = panY + panOffsetY;
				listener.onPanChanged(panOffsetX, panOffsetY + handleHeight + 2 * density);
				panY = panY - panOffsetY;

				// When the canvas cannot scroll further, the region is clamped to the bottom
				// margin.
				if (panY + screenStartY + handleHeight > viewHeight - screenStartY && panOffsetY == maxPanY)
				{
					panY = (float)Math.ceil(viewHeight - screenStartY - screenStartY - handleHeight);
				}
			}
		}

		// Whole pixels keep the region rect and crop offsets exact.
		panX = (float)Math.floor(panX);
		panY = (float)Math.floor(panY);

		// Saved position is what ENTER returns to.
		if (allowClose)
		{
			savedScrollX = panOffsetX;
			savedPanX = panX;
			savedPanY = panY;
		}

		// Crops the preview at the region; Bitmap.createBitmap throws IllegalArgumentException if
		// the region exceeds the preview bounds.
		if (previewBitmap != null && zoomScale <= 1)
		{
			Bitmap bitmap = Bitmap.createBitmap(previewBitmap, (int)panX, (int)panY, (int)(handleHeight * aspectRatio), (int)handleHeight);
			zoomView.setPreviewBitmap(bitmap);
		}
	}

	/**
	 * Shifts the pad, keeping its size, back inside the view, then rebuilds its title and content
	 * rects and the layout params to match.
	 */
	void clampPadBounds()
	{
		float width = padRect.width();
		float height = padRect.height();
		
		// Each check moves both edges so the width and height are kept.
		if (padRect.left < 0)
		{
			padRect.left = 0;
			padRect.right = width;
		}
		
		if (padRect.right > viewWidth)
		{
			padRect.right = viewWidth;
			padRect.left = viewWidth - width;
		}
		
		if (padRect.top < 0)
		{
			padRect.top = 0;
			padRect.bottom = height;
		}
		
		// The minTopY rule overrides the top-zero rule, and the bottom rule runs last so it wins
		// on a very short view.
		if (padRect.top < minTopY)
		{
			padRect.top = minTopY;
			padRect.bottom = minTopY + height;
		}
		
		if (padRect.bottom > viewHeight)
		{
			padRect.bottom = viewHeight;
			padRect.top = viewHeight - height;
		}

		// titleOffset is kept, so the content edge stays where the user dragged it.
		titleRect.set(padRect.left, padRect.top, padRect.right, padRect.top + buttonHeight * density);
		contentRect.set(titleRect.left + titleOffset, titleRect.bottom, titleRect.right, padRect.bottom);

		if (zoomView != null)
		{
			// The ZoomView gets the content rect relative to the pad.
			RectF rect = new RectF(contentRect);

			rect.offset(-padRect.left, -padRect.top);
			zoomView.setContentRect(rect);
		}

		// Margins are rounded up to match padRect in whole pixels.
		if (controlLayout != null)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)Math.ceil(padRect.width()), (int)Math.ceil(padRect.height()));
			params.leftMargin = (int)Math.ceil(padRect.left);
			params.topMargin = (int)Math.ceil(padRect.top);
			controlLayout.setLayoutParams(params);
		}
	}

	/**
	 * Rect of the magnified region in view pixels, rounded outward so the border covers fractional
	 * edges.
	 */
	Rect getVisiblePadRect()
	{
		Rect rect = new Rect();
		
		rect.left = (int)Math.floor(panX + screenStartX);
		rect.top = (int)Math.floor(panY + screenStartY);
		rect.right = (int)Math.ceil(panX + screenStartX + handleHeight * aspectRatio);
		rect.bottom = (int)Math.ceil(panY + screenStartY + handleHeight);
		
		return rect;
	}
	
	/**
	 * Float version of the same region, used for rendering and refresh.
	 */
	public RectF getVisibleRectF()
	{
		RectF rect = new RectF();
		
		rect.left = (float)Math.floor(panX + screenStartX);
		rect.top = (float)Math.floor(panY + screenStartY);
		rect.right = (float)Math.ceil(panX + screenStartX + handleHeight * aspectRatio);
		rect.bottom = (float)Math.ceil(panY + screenStartY + handleHeight);
		
		return rect;
	}
	
	/**
	 * Returns the live rect, so changes by the caller move the pad.
	 */
	public RectF getPadRect()
	{
		return padRect;		
	}
	
	/**
	 * Full pad width below the title, not the narrower contentRect.
	 */
	public RectF getContentBounds()
	{
		return new RectF(padRect.left, titleRect.bottom, padRect.right, padRect.bottom);
	}

	/**
	 * True only during stroke input on the pad content.
	 */
	public boolean isTouchingPad()
	{
        return touchActive && touchState == STATE_TOUCH_PAD;
    }

	/**
	 * Consumes every event once the pad is built and a listener is set; after close or without a
	 * listener events pass through.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
        if (toolTypeActions == null || zoomView == null || this.listener == null)
		{
			return false;
		}

		// Before start, events are swallowed without handling.
		if (!started)
        {
            return true;
        }
		
		if (this.listener.onInterceptTouch(event))
		{
            return true;
		}

		RectF r1 = null;
		// Updates touchState first, since the ACTION_DOWN classification decides whether this
		// event is pad input.
		handleTouch(event);

		int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Content area in content coordinates: full pad width below the title.
		r1 = new RectF(0, 0, padRect.width(), padRect.height() - titleRect.height());

		if (touchState == STATE_TOUCH_PAD)
		{
			// Event coordinates become relative to the content top-left.
			event.offsetLocation(-padRect.left, -(padRect.top + titleRect.height()));

			// The action is chosen from the tool type of the first pointer only.
			int toolAction = this.toolTypeActions.get(event.getToolType(0));
			float x = event.getX();
			float y = event.getY();

			// Single-pointer draw, erase or remove input gets sound and haptics with coordinates
			// clamped to the content.
			if (event.getPointerCount() < 2 && (toolAction == 2 || toolAction == 3 || toolAction == 4))
			{
				// Eraser and remover switch to the eraser sound on down and back to the pen on up.
				if (penSoundEnabled && penSound != null && (toolAction == 3 || toolAction == 4))
				{
					if (action == MotionEvent.ACTION_DOWN)
					{
						penSound.setActivePen(eraserPenIndex);
					}
					else if (action == MotionEvent.ACTION_UP)
					{
						penSound.setActivePen(activePenIndex);
					}
				}

				// Any clamping marks the touch as outside the content.
				float x1 = event.getX();
				float y1 = event.getY();

				if (x1 < r1.left)
				{
					x1 = r1.left;
					touchInside = false;
				}
				else if (x1 > r1.left + r1.width())
				{
					x1 = r1.left + r1.width();
					touchInside = false;
				}

				if (y1 < r1.top)
				{
					y1 = r1.top;
					touchInside = false;
				}
				else if (y1 > r1.top + r1.height())
				{
					y1 = r1.top + r1.height();
					touchInside = false;
				}

				// The sound engine sees the clamped position; the original is restored below.
				event.setLocation(x1, y1);

				// Inside the content the sound follows the touch and haptics play by the distance
				// moved.
				if (touchInside)
				{
					if (penSoundEnabled && penSound != null)
					{
						penSound.generateSound(event);
					}

					if (action == MotionEvent.ACTION_DOWN)
					{
						lastTouchX = x;
						lastTouchY = y;
					}
					else if(action == MotionEvent.ACTION_MOVE)
					{
						if (hapticEffect != null)
						{
							hapticEffect.playEffectByDistance(lastTouchX, lastTouchY, x, y);
						}

						lastTouchX = x;
						lastTouchY = y;
					}
					else if (action == MotionEvent.ACTION_UP)
					{
						if (hapticEffect != null)
						{
							hapticEffect.stopAllEffect();
						}
					}
				}
				else
				{
					// a touch leaving the pad ends the pen sound
					if (penSoundEnabled && penSound != null)
					{
						// The real action is kept and restored after the sound engine has seen a
						// faked up.
						int previousAction = event.getAction();

						event.setAction(MotionEvent.ACTION_UP);
						penSound.generateSound(event);
						event.setAction(previousAction);
					}
				}

				// Later handlers see the unclamped coordinates.
				event.setLocation(x, y);

				// Reset so the next event is judged on its own.
				touchInside = true;
			}

			if (event.getPointerCount() >= 2)
			{
				multiTouch = true;
			}
			else
			{
				multiTouch = false;
			}

			// Stroke input goes to the ZoomView for every event, even outside the content.
			if (toolAction == 2)
			{
				touchActive = true;
				zoomView.onStrokeTouch(event);
			}
			else
			{
				touchActive = false;

				// Eraser-style input reaches the ZoomView and listener only inside the content.
				if (toolAction == 3 || toolAction == 4 || toolAction == 5)
				{
					if (r1.contains(event.getX(), event.getY()))
					{
						// A move entering the content with no previous event becomes a down, e.g.
						// an eraser dragged in from the title starts a fresh gesture.
						if (action == MotionEvent.ACTION_MOVE && this.lastEvent == null)
						{
							event.setAction(MotionEvent.ACTION_DOWN);
						}

						if (toolAction == 3)
						{
							zoomView.onEraserTouch(event);
						}
						else if (toolAction == 4)
						{
							zoomView.onRemoverTouch(event);
						}

						// The listener gets the region origin in view pixels and the pad-to-region
						// scale.
						if (!multiTouch)
						{
							listener.onTouchDispatched(event, screenStartX + panX, screenStartY + panY,
									handleHeight / (padRect.height() - titleRect.height()), handleHeight / (padRect.height() - titleRect.height()));
						}

						// Ending events trigger a full update; others only refresh the ZoomView.
						if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
						{
							updatePad();
						}
						else
						{
							refreshZoomView();
						}

						// MotionEvent.obtain made a copy, so the old copy is recycled before being
						// replaced.
						if (this.lastEvent != null)
						{
							this.lastEvent.recycle();
						}

						// Cleared on up or cancel so the next move into the content starts a new
						// gesture.
						this.lastEvent = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) ? null : MotionEvent.obtain(event);
					}
					else if (this.lastEvent != null && (this.lastEvent.getAction() == MotionEvent.ACTION_MOVE
						|| event.getAction() == MotionEvent.ACTION_CANCEL))
					{
						// the touch left the pad: finish it with an up event
						event.setAction(MotionEvent.ACTION_UP);

						if (toolAction == 3)
						{
							zoomView.onEraserTouch(event);
						}
						else if (toolAction == 4)
						{
							zoomView.onRemoverTouch(event);
						}

						if (!multiTouch)
						{
							listener.onTouchDispatched(event, screenStartX + panX, screenStartY + panY,
									handleHeight / (padRect.height() - titleRect.height()), handleHeight / (padRect.height() - titleRect.height()));
						}

						this.lastEvent = null;
						updatePad();
					}
				}
			}
		}
		
		// The event is consumed whatever onPostTouch returns.
		if (this.listener != null && this.listener.onPostTouch(event))
		{
			return true;
		}

		return true;
	}
	
	/**
	 * Classifies a touch on ACTION_DOWN, applies drags on move and settles the region on release;
	 * the return value is not used by onTouchEvent.
	 */
	private boolean handleTouch(MotionEvent event)
	{
		if (zoomView == null)
		{
			return false;
		}

		RectF r1 = new RectF();
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		float x = event.getX();
		float y = event.getY();
		// Deltas are computed for every action but only used on ACTION_MOVE.
		float deltaX = lastTouchPoint.x - x;
		float deltaY = lastTouchPoint.y - y;

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
			{
				lastTouchPoint.x = x;
	            lastTouchPoint.y = y;

	            if (padRect.contains(x, y))
	            {
	            	if (titleRect.contains(x, y))
	            	{
		            	// A band 140 px wide at the title centre drags the pad; the width is not
		            	// scaled by density.
		            	r1.set(titleRect.left + titleRect.width() / 2 - 70, titleRect.top, titleRect.left + titleRect.width() / 2 + 70, titleRect.bottom);

		            	if (r1.contains(x, y))
		            	{
		            		touchState = STATE_MOVE_PAD;
		            	}
		            	else
		            	{
		            		// The rightmost four button widths of the title give STATE_CLOSE;
		            		// other title touches stay idle.
		            		r1.set(titleRect.right - buttonWidth * 4 * density, titleRect.top, titleRect.right, titleRect.bottom);

		            		if (r1.contains(x, y))
		            		{
		            			touchState = STATE_CLOSE;
		            		}
		            		else
		            		{
		            			touchState = STATE_IDLE;
		            		}
		            	}
				    }
	            	else
	            	{
	            		// Below the title the touch is pad input, except at the content
	            		// bottom-left corner, which drags the content edge.
	            		touchState = STATE_TOUCH_PAD;

						r1.set(contentRect.left - (int)(handleBitmapWidth / 2.0f * density), contentRect.bottom - (int)(handleBitmapHeight * density), contentRect.left + (int)(handleBitmapWidth / 2.0f * density), contentRect.bottom);

						if (r1.contains(x, y))
						{
							touchState = STATE_RESIZE_WIDTH;
						}
	            	}
	            }
	            else
	            {
	            	// Off the pad, a touch inside the region pans it, and one at its bottom-right
	            	// handle resizes it.
	            	Rect r2 = getVisiblePadRect();

	            	if (r2.contains((int)x, (int)y))
	            	{
	            		touchState = STATE_PAN;

	            		// The handle hit area extends handleSize dp in each direction from the
	            		// corner, shifted like the drawn handle.
	            		r1.set((int)(panX + screenStartX + handleHeight * aspectRatio - handleSize * density), (int)(panY + screenStartY + handleHeight - handleSize * density), (int)(panX + screenStartX + handleHeight * aspectRatio + handleSize * density), (int)(panY + screenStartY + handleHeight + handleSize * density));
						r1.offset(-handleOffset, -handleOffset);

						if (r1.contains(x, y))
						{
							touchState = STATE_RESIZE_HEIGHT;
						}
	            	}
	            	else
	            	{
	            		touchState = STATE_IDLE;
	            	}
	            }

	            Log.d(TAG, "State=" + touchState);
				break;
			}

			// Including pointer-up means a second finger lifting also ends the drag.
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_CANCEL:
			{
				// Only drag states are settled; pad input and idle touches pass through.
				if (touchState != STATE_PAN && touchState != STATE_MOVE_PAD
						&& touchState != STATE_RESIZE_WIDTH && touchState != STATE_RESIZE_HEIGHT)
				{
					break;
				}

				// The ZoomView ratio is updated once at the end of a resize, not on every move.
				if (touchState == STATE_RESIZE_HEIGHT)
				{
					zoomView.setRatio(handleHeight, aspectRatio);
				}

				panX = (float)Math.floor(panX);
				panY = (float)Math.floor(panY);

				// Only a finished pan may move the pad off the region and save the ENTER position.
				adjustPan(touchState == STATE_PAN, 0);				
				updatePad();

				// Reset so later moves do nothing until the next down.
				touchState = STATE_IDLE;
				invalidate();
				break;
			}

			case MotionEvent.ACTION_MOVE:
			{
	            // The region follows the finger and clampPan keeps it on the canvas.
	            if (touchState == STATE_PAN)
	            {
	            	panX = panX - deltaX;
	        		panY = panY - deltaY;
	            	clampPan();
	            }
	            else if (touchState == STATE_RESIZE_HEIGHT)
				{
					// Height drags are ignored while touch is disabled.
					if (enabled)
					{
						// New height is the finger y minus the region top in view pixels; y 500,
						// panY 300 and screenStartY 50 give 150.
						handleHeight = event.getY() - panY - screenStartY;
						handleHeight = (float)Math.floor(handleHeight);

						clampPan();
					}
				}
	            else if (touchState == STATE_MOVE_PAD)
	            {
					// The pad follows the finger, kept inside the view.
					padRect.offset(-deltaX, -deltaY);
					clampPadBounds();
				}
				else if (touchState == STATE_RESIZE_WIDTH)
				{
					// The content edge follows the finger horizontally, held between half and four
					// fifths of the title width.
					titleOffset -= deltaX;

					if (titleOffset < titleRect.width() / 2)
					{
						titleOffset = titleRect.width() / 2;
					}

					if (titleOffset > titleRect.width() * 4.0f / 5.0f)
					{
						titleOffset = titleRect.width() * 4.0f / 5.0f;
					}

					// Only the left edge changes; the ZoomView gets the rect relative to the pad.
					contentRect.left = titleRect.left + titleOffset;
					r1.set(contentRect);
					r1.offset(-padRect.left, -padRect.top);
					zoomView.setContentRect(r1);
				}

	            // Updated after applying the delta so the next move measures from here.
	            lastTouchPoint.x = x;
	            lastTouchPoint.y = y;

	         	if (touchState == STATE_PAN || touchState == STATE_MOVE_PAD || touchState == STATE_RESIZE_WIDTH ||
	         			touchState == STATE_RESIZE_HEIGHT)
				{
					invalidate();

	         		// Panning and resizing change what the region covers, so the ZoomView is
	         		// refreshed.
	         		if (touchState == STATE_PAN || touchState == STATE_RESIZE_HEIGHT)
					{
						refreshZoomView();
					}
				}

	            break;
			}

            default:
            {
                break;
            }
		}

		return true;
	}

	/**
	 * Builds the pad layout: the ZoomView first, then six transparent buttons with press and focus
	 * states, then icons and separators on top.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private RelativeLayout createControlLayout()
	{
		RelativeLayout layout = new RelativeLayout(context);

		// Added first so the buttons and icons draw over it.
		if (zoomView != null)
		{
			layout.addView(zoomView);
		}

		int width = (int)padRect.width();
		
		// Each icon later reuses its button's params object, so icon and button share the same
		// box.
		RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams((int)(buttonWidth * density), (int)(buttonHeight * density));

		ImageButton btnLeft = new ImageButton(context);
		paramsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsLeft.leftMargin = 0;
		btnLeft.setLayoutParams(paramsLeft);
		btnLeft.setFocusable(true);
		btnLeft.setContentDescription(getStringResource("string_move_left"));

        // Below Jelly Bean the deprecated setter is used and the enabled flags are ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
            btnLeft.setBackgroundDrawable(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
		}
        else
        {
            if (moveLeftEnabled)
            {
                btnLeft.setBackground(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
            }
            else
            {
                btnLeft.setBackground(createStateDrawable(null, null, "zoompad_menu_focus", buttonWidth, buttonHeight));
            }
        }

		RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams((int)(buttonWidth * density), (int)(buttonHeight * density));

		ImageButton btnRight = new ImageButton(context);
		paramsRight.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Left, right and enter sit at 0, 1 and 2 button widths from the pad's left edge.
		paramsRight.leftMargin = (int)(buttonWidth * density);
		btnRight.setLayoutParams(paramsRight);
		btnRight.setFocusable(true);
		btnRight.setContentDescription(getStringResource("string_move_right"));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			btnRight.setBackgroundDrawable(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
		}
		else
		{
			if (moveRightEnabled)
			{
				btnRight.setBackground(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
			}
			else
			{
				btnRight.setBackground(createStateDrawable(null, null, "zoompad_menu_focus", buttonWidth, buttonHeight));
			}
		}

		RelativeLayout.LayoutParams paramsEnter = new RelativeLayout.LayoutParams((int)(buttonWidth * density), (int)(buttonHeight * density));

		ImageButton btnEnter = new ImageButton(context);
		paramsEnter.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsEnter.leftMargin = (int)(buttonWidth * 2 * density);
		btnEnter.setLayoutParams(paramsEnter);
		btnEnter.setFocusable(true);
		btnEnter.setContentDescription(getStringResource("string_enter"));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			btnEnter.setBackgroundDrawable(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
		}
		else
		{
			if (enterEnabled)
			{
				btnEnter.setBackground(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
			}
			else
			{
				btnEnter.setBackground(createStateDrawable(null, null, "zoompad_menu_focus", buttonWidth, buttonHeight));
			}
		}

		RelativeLayout.LayoutParams paramsUp = new RelativeLayout.LayoutParams((int)(buttonWidth * density), (int)(buttonHeight * density));

		ImageButton btnUp = new ImageButton(context);
		paramsUp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Up, down and close sit at 3, 2 and 1 button widths from the pad's right edge.
		paramsUp.leftMargin = (int)(width - buttonWidth * 3 * density);
		btnUp.setLayoutParams(paramsUp);
		btnUp.setFocusable(true);
		btnUp.setContentDescription(getStringResource("string_move_up"));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			btnUp.setBackgroundDrawable(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
		}
		else
		{
			if (moveUpEnabled)
			{
				btnUp.setBackground(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
			}
			else
			{
				btnUp.setBackground(createStateDrawable(null, null, "zoompad_menu_focus", buttonWidth, buttonHeight));
			}
		}

		RelativeLayout.LayoutParams paramsDown = new RelativeLayout.LayoutParams((int)(buttonWidth * density), (int)(buttonHeight * density));

		ImageButton btnDown = new ImageButton(context);
		paramsDown.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsDown.leftMargin = (int)(width - buttonWidth * 2 * density);
		btnDown.setLayoutParams(paramsDown);
		btnDown.setFocusable(true);
		btnDown.setContentDescription(getStringResource("string_move_down"));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			btnDown.setBackgroundDrawable(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
		}
		else
		{
			if (moveDownEnabled)
			{
				btnDown.setBackground(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
			}
			else
			{
				btnDown.setBackground(createStateDrawable(null, null, "zoompad_menu_focus", buttonWidth, buttonHeight));
			}
		}

		RelativeLayout.LayoutParams paramsClose = new RelativeLayout.LayoutParams((int)(buttonWidth * density), (int)(buttonHeight * density));

		ImageButton btnClose = new ImageButton(context);
		paramsClose.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsClose.leftMargin = (int)(width - buttonWidth * density);
		btnClose.setLayoutParams(paramsClose);
		btnClose.setFocusable(true);
		btnClose.setContentDescription(getStringResource("string_close"));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			btnClose.setBackgroundDrawable(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
		}
		else
		{
			btnClose.setBackground(createStateDrawable(null, "zoompad_menu_press", "zoompad_menu_focus", buttonWidth, buttonHeight));
		}

		// Separator lines between button groups, added only on large screens.
		RelativeLayout.LayoutParams paramsLeftLine = new RelativeLayout.LayoutParams((int)(lineWidth * density), (int)(lineHeight * density));
		paramsLeftLine.leftMargin = (int)(buttonWidth * density);
		paramsLeftLine.topMargin = buttonHeight - lineHeight;

		RelativeLayout.LayoutParams paramsRightLine = new RelativeLayout.LayoutParams((int)(lineWidth * density), (int)(lineHeight * density));
		paramsRightLine.leftMargin = (int)(width - buttonWidth * density - lineWidth);
		paramsRightLine.topMargin = buttonHeight - lineHeight;

		RelativeLayout.LayoutParams paramsMiddleLine = new RelativeLayout.LayoutParams((int)(lineWidth * density), (int)(lineHeight * density));
		paramsMiddleLine.leftMargin = (int)(buttonWidth * 2 * density + lineWidth);
		paramsMiddleLine.topMargin = buttonHeight - lineHeight;

		RelativeLayout.LayoutParams paramsEndLine = new RelativeLayout.LayoutParams((int)(lineWidth * density), (int)(lineHeight * density));
		paramsEndLine.leftMargin = (int)(width - buttonWidth * 2 * density - lineWidth * 2);
		paramsEndLine.topMargin = buttonHeight - lineHeight;

		// Buttons go in before the icons, so each icon draws over its button.
		layout.addView(btnLeft);
		layout.addView(btnRight);
		layout.addView(btnUp);
		layout.addView(btnDown);
		layout.addView(btnEnter);
		layout.addView(btnClose);

		ImageView iconLeft = new ImageView(context);
        iconLeft.setLayoutParams(paramsLeft);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            iconLeft.setBackgroundDrawable(loadDrawable("zoompad_menu_left", buttonWidth, buttonHeight));
        }
        else
        {
            iconLeft.setBackground(loadDrawable((moveLeftEnabled) ? "zoompad_menu_left" : "zoompad_menu_left_dim", buttonWidth, buttonHeight));
        }

        ImageView iconRight = new ImageView(context);
        iconRight.setLayoutParams(paramsRight);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            iconRight.setBackgroundDrawable(loadDrawable("zoompad_menu_right", buttonWidth, buttonHeight));
        }
        else
        {
            iconRight.setBackground(loadDrawable((moveRightEnabled) ? "zoompad_menu_right" : "zoompad_menu_right_dim", buttonWidth, buttonHeight));
        }

        ImageView iconUp = new ImageView(context);
        iconUp.setLayoutParams(paramsUp);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            iconUp.setBackgroundDrawable(loadDrawable("zoompad_menu_up", buttonWidth, buttonHeight));
        }
        else
        {
            iconUp.setBackground(loadDrawable((moveUpEnabled) ? "zoompad_menu_up" : "zoompad_menu_up_dim", buttonWidth, buttonHeight));
        }

        ImageView iconDown = new ImageView(context);
        iconDown.setLayoutParams(paramsDown);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            iconDown.setBackgroundDrawable(loadDrawable("zoompad_menu_down", buttonWidth, buttonHeight));
        }
        else
        {
            iconDown.setBackground(loadDrawable((moveDownEnabled) ? "zoompad_menu_down" : "zoompad_menu_down_dim", buttonWidth, buttonHeight));
        }

        ImageView iconEnter = new ImageView(context);
        iconEnter.setLayoutParams(paramsEnter);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            iconEnter.setBackgroundDrawable(loadDrawable("zoompad_menu_enter", buttonWidth, buttonHeight));
        }
        else
        {
            iconEnter.setBackground(loadDrawable((enterEnabled) ? "zoompad_menu_enter" : "zoompad_menu_enter_dim", buttonWidth, buttonHeight));
        }

        ImageView iconClose = new ImageView(context);
        iconClose.setLayoutParams(paramsClose);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            iconClose.setBackgroundDrawable(loadDrawable("zoompad_menu_close", buttonWidth, buttonHeight));
        }
        else
        {
            iconClose.setBackground(loadDrawable("zoompad_menu_close", buttonWidth, buttonHeight));
        }

        ImageView lineLeft = new ImageView(context);
        lineLeft.setLayoutParams(paramsLeftLine);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            lineLeft.setBackgroundDrawable(loadDrawable("zoompad_menu_line", lineWidth, lineHeight));
        }
        else
        {
            lineLeft.setBackground(loadDrawable("zoompad_menu_line", lineWidth, lineHeight));
        }

        ImageView lineMiddle = new ImageView(context);
        lineMiddle.setLayoutParams(paramsMiddleLine);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            lineMiddle.setBackgroundDrawable(loadDrawable("zoompad_menu_line", lineWidth, lineHeight));
        }
        else
        {
            lineMiddle.setBackground(loadDrawable("zoompad_menu_line", lineWidth, lineHeight));
        }

        ImageView lineEnd = new ImageView(context);
        lineEnd.setLayoutParams(paramsEndLine);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            lineEnd.setBackgroundDrawable(loadDrawable("zoompad_menu_line", lineWidth, lineHeight));
        }
        else
        {
            lineEnd.setBackground(loadDrawable("zoompad_menu_line", lineWidth, lineHeight));
        }

        ImageView lineRight = new ImageView(context);
        lineRight.setLayoutParams(paramsRightLine);
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            lineRight.setBackgroundDrawable(loadDrawable("zoompad_menu_line", lineWidth, lineHeight));
        }
        else
        {
            lineRight.setBackground(loadDrawable("zoompad_menu_line", lineWidth, lineHeight));
        }
        
        layout.addView(iconLeft);

        if (isLargeScreen)
        {
        	layout.addView(lineLeft);
        }
        
        layout.addView(iconRight);
        layout.addView(iconUp);

        if (isLargeScreen)
        {
        	layout.addView(lineMiddle);
        	layout.addView(lineEnd);
        }
        
        layout.addView(iconDown);
        layout.addView(iconEnter);

        if (isLargeScreen)
        {
        	layout.addView(lineRight);
        }
        
        layout.addView(iconClose);

		// Each listener holds this pad; the button actions run through moveByDirection and the
		// other pad methods.
		btnLeft.setOnClickListener(new MoveLeftClickListener(this));
		btnRight.setOnClickListener(new MoveRightClickListener(this));
		btnUp.setOnClickListener(new MoveUpClickListener(this));
		btnDown.setOnClickListener(new MoveDownClickListener(this));
		btnEnter.setOnClickListener(new EnterClickListener(this));
		btnClose.setOnClickListener(new ResetClickListener(this));

		return layout;
	}
	
	/**
	 * StateListDrawable uses the first matching state set, so the order here decides priority; a
	 * null name skips that state, and a null idle leaves a resting button transparent.
	 */
	StateListDrawable createStateDrawable(String idle, String press, String focus, int width, int height)
	{
		StateListDrawable stateListDrawable = new StateListDrawable();

		if (idle != null)
		{
			// Idle applies only when not pressed, selected or focused.
			stateListDrawable.addState(new int[] { -android.R.attr.state_pressed, -android.R.attr.state_selected, -android.R.attr.state_focused }, loadDrawable(idle, width, height));
		}
		
		if (press != null)
		{
			// Pressed is listed before focused, so a focused button shows the pressed image while
			// touched.
			stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, loadDrawable(press, width, height));
		}
		
		if (focus != null)
		{
			stateListDrawable.addState(new int[] { android.R.attr.state_focused }, loadDrawable(focus, width, height));
		}
		
		// Selected reuses the pressed image.
		if (press != null)
		{
			stateListDrawable.addState(new int[] { android.R.attr.state_selected }, loadDrawable(press, width, height));
		}

		return stateListDrawable;
	}

	/**
	 * Loads a drawable as a bitmap scaled to w by h dp; a drawable of the same name in the app
	 * takes precedence over the SDK resource package.
	 */
	Bitmap loadBitmap(String name, int w, int h)
	{
		int id;
		Bitmap bitmap = null;

		// Returns null whenever the SDK resources are missing, even if the app has the drawable.
		if (context == null || spenResources == null)
		{
			return null;
		}
		
		// getIdentifier returns 0 when the app has no such drawable, which selects the SDK lookup.
		id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());			
		
		if (id == 0)
		{
			int spenLibId = spenResources.getIdentifier(name, "drawable", "com.samsung.android.sdk.spen30");

			if (spenLibId != 0)
			{
				Drawable drawable =  decodeScaledDrawable(spenResources, spenLibId, w, h);

				if (drawable != null)
				{
					if (drawable instanceof BitmapDrawable)
					{
						bitmap = ((BitmapDrawable) drawable).getBitmap();
					}
					else
					{
						bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(bitmap);
						drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
						drawable.draw(canvas);
					}
				}
				else
				{
					bitmap = null;
				}
			}
			else
			{
				bitmap = null;
			}
		}
		else
		{
			Drawable drawable = decodeScaledDrawable(context.getResources(), id, w, h);

			if (drawable != null)
			{
				if (drawable instanceof BitmapDrawable)
				{
					bitmap = ((BitmapDrawable) drawable).getBitmap();
				}
				else
				{
					bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					drawable.draw(canvas);
				}
			}
			else
			{
				bitmap = null;
			}
		}

		return bitmap;
	}

	/**
	 * Same lookup order as loadBitmap but returns the scaled drawable itself, or null when neither
	 * package has the name.
	 */
	Drawable loadDrawable(String name, int w, int h)
	{
		int id;

		if (context == null || spenResources == null)
		{
			return null;
		}

		Drawable sourceDrawable;

		id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		
		if (id == 0)
		{
			int spenLibId = spenResources.getIdentifier(name, "drawable", "com.samsung.android.sdk.spen30");

			if (spenLibId != 0)
			{
				sourceDrawable = decodeScaledDrawable(spenResources, spenLibId, w, h);
			}
			else
			{
				return null;
			}
		}
		else
		{
			sourceDrawable = decodeScaledDrawable(context.getResources(), id, w, h);
		}

		return sourceDrawable;
	}
	
	/**
	 * Strings come only from the SDK resource package and are used as button content descriptions;
	 * a missing name gives null.
	 */
	String getStringResource(String name)
	{
		if (spenResources == null) 
		{
			return null;
		}
		
		String value = null;

		try
		{
			int id = spenResources.getIdentifier(name, "string", "com.samsung.android.sdk.spen30");

			if (id != 0)
			{
				value = spenResources.getString(id);
			}
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * Rounds to the nearest pixel; 31 dp at density 1.5 gives 47.
	 */
	int dpToPx(float dp)
    {
        return Math.round(dp * density);
    }

	/**
	 * Decodes a raw resource and scales it to w by h dp; a 60 px source drawn at 25 dp on density
	 * 2 is scaled by 50/60.
	 */
	Drawable decodeScaledDrawable(Resources res, int resId, int w, int h)
    {
		InputStream stream = res.openRawResource(resId);
		Bitmap bm;

		// The stream is closed in finally, so it is released even if decoding throws.
		try
		{
			bm = SpenScreenCodecDecoder.decodeStream(stream);
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		// A failed decode gives null, which callers treat as no image.
		if (bm == null)
		{
			return null;
		}

        int origWidth = bm.getWidth();
        int origHeight = bm.getHeight();
        int newWidth = dpToPx(w);
        int newHeight = dpToPx(h);

        Matrix matrix = new Matrix();

        float scaleX = newWidth / (float)origWidth;
        float scaleY = newHeight / (float)origHeight;

        matrix.postScale(scaleX, scaleY);

        // The filtered createBitmap returns a new scaled bitmap.
        Bitmap scaledBitmap = Bitmap.createBitmap(bm, 0, 0, origWidth, origHeight, matrix, true);

        return new BitmapDrawable(res, scaledBitmap);
    }

	/**
	 * Recursively clears backgrounds and images so views drop their drawables; children are
	 * released before their parent removes them.
	 */
	@SuppressLint("NewApi")
	void releaseView(View target)
	{
		if (target != null)
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			{
				target.setBackgroundDrawable(null);
			}
			else
			{
				target.setBackground(null);
			}

			// Any remaining background is detached from its callback.
			if (target.getBackground() != null)
			{
				target.getBackground().setCallback(null);
			}

            View child;
            if (target instanceof ViewGroup)
			{
				// Children are released first, while they are still attached.
				for (int index = 0; index < ((ViewGroup) target).getChildCount(); index++)
				{
					child = ((ViewGroup) target).getChildAt(index);
					releaseView(child);
				}
				
				// AdapterView does not support removeAllViews, so its adapter is cleared instead.
				if (!(target instanceof AdapterView))
				{
					((ViewGroup) target).removeAllViews();
				}
				else
				{
					((AdapterView) target).setAdapter(null);
					target = null;
				}
			}

			if (target instanceof SeekBar)
			{
				((SeekBar) target).setProgressDrawable(null);
			}

			if (target instanceof ImageView)
			{
				((ImageView) target).setImageDrawable(null);
				((ImageView) target).setImageBitmap(null);
			}

			if (target instanceof ImageButton)
			{
				((ImageButton) target).setImageDrawable(null);
				((ImageButton) target).setImageBitmap(null);
			}
		}
	}
	
	/**
	 * Steps the region right on MSG_PAN messages; the weak reference lets a closed pad be
	 * collected while messages are queued.
	 */
	static class PanHandler extends Handler
	{
		private static final int MSG_PAN = 1;
		private static final int DELAY_MS = 600;

		/**
		 * Speed only grows while panning and resets to zero when panning stops.
		 */
		private boolean panning = false;
		private final WeakReference<SpenNotePad> padRef;
		private float panSpeed;

		PanHandler(SpenNotePad pad)
		{
			this.padRef = new WeakReference<SpenNotePad>(pad);
		}

		public void setPanning(boolean panning, float speed)
		{
			this.panning = panning;

			if (this.panning)
			{
				if (this.panSpeed < speed)
				{
					this.panSpeed = speed;
				}
			}
			else
			{
				this.panSpeed = 0;
			}
		}

		public boolean isPanning()
		{
			return this.panning;
		}

		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what != MSG_PAN)
			{
				return;
			}

			SpenNotePad pad = padRef.get();

			if (pad == null)
			{
				return;
			}

			float f;

			// Steps need the listener to scroll the canvas.
			if (pad.listener == null)
			{
				return;
			}

			// At the right end with the canvas fully right, the step acts like ENTER and moves to
			// the next row.
			if (pad.panX + pad.screenStartX + pad.handleHeight * pad.aspectRatio >= pad.viewWidth - pad.screenStartX
				&& pad.panOffsetX == pad.maxPanX)
			{
				pad.moveByDirection(BUTTON_ENTER);
			}
			else
			{
				// Advances by the speed minus a tenth of the pad width, scaled to the region;
				// speed 200, pad width 800 and region width 200 give 30 px.
				pad.panX = (pad.panX + (panSpeed -  pad.padRect.width() / 10) * (pad.handleHeight * pad.aspectRatio) / pad.padRect.width());
				
				// Each message makes one step and clears panning, so auto-pan continues only while
				// setPanning keeps setting it.
				panning = false;
				// Overshoot past the view's right edge, passed to adjustPan as its scroll step; 0
				// makes it use half the region width.
				f = pad.panX + pad.handleHeight * pad.aspectRatio - pad.viewWidth;
				
				Log.d("ZoomPad", "move panning" + f);
				pad.clampPan();
				pad.adjustPan(false, f);
				pad.updatePad();
				pad.invalidate();
			}
		}
	}
}
