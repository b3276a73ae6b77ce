/*
 * Shows a text object as a padded, bordered box in its parent and edits it through keys, the IME,
 * touch and a clipboard menu. setTextObject copies the object's text into an Editable that carries
 * a TextWatcher span. Every change, whether from onKeyDown, the InputConnection or the menu,
 * reaches onEditableChanged, which writes the whole string back to the object, resizes the box,
 * moves the cursor and handles, and then tells both listeners. updateTextBox turns the object's
 * page rect into view pixels with the pan and zoom the listener supplies and builds a
 * DynamicLayout inset by padding. scrollOffset shifts that layout up so the cursor line stays
 * inside the box. getCursorRect, getLineForVertical and getOffsetForHorizontal convert between
 * text offsets and box coordinates for the handles, the drawing and the tap mapping.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.Vibrator;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.sdk.pen.e_2;
import com.samsung.android.sdk.pen.document.SpenObjectTextBox;

import java.util.ArrayList;

/**
 * Edits the text of a SpenObjectTextBox in place over the page. The box lies at the object's
 * rect, grows downward with its text, takes keyboard and IME input into an Editable whose every
 * change goes back to the object, and offers a cursor handle, two selection handles and a
 * select all / cut / copy / paste menu.
 */
public class SpenTextBox extends FrameLayout {
    /**
     * Ids of the clipboard menu items, handled by onMenuItem.
     */
    private static final int MENU_SELECT_ALL = 1;
    private static final int MENU_CUT = 2;
    private static final int MENU_COPY = 3;
    private static final int MENU_PASTE = 4;
    /**
     * How long, in milliseconds, the cursor handle stays after onCursorHandleTouch last restarted
     * the timer.
     */
    private static final long CURSOR_HANDLE_TIMEOUT = 4000L;

    /**
     * What the box reports to the control that opened it.
     */
    interface TextBoxListener {
        // The box took a new size in view units.
        void onResized(float width, float height);

        // Editing started.
        void onEditStarted();

        // The text changed.
        void onTextChanged(SpenObjectTextBox text);

        // The cursor or the selection moved.
        void onSelectionChanged(SpenObjectTextBox text);

        // Fills in the current pan and zoom.
        void onRequestCoordinateInfo(SpenControlBase.CoordinateInfo info);

        // The box was hidden; empty is true when no text is left.
        void onHidden(SpenObjectTextBox text, boolean empty);

        // Editing ended.
        void onEditEnded();

        // Whether the box may take this key; false leaves it to the view system.
        boolean canHandleKey(int action, int keyCode);

        // Text went to the clipboard (false) or came from it (true).
        void onClipboardUsed(boolean isPaste);

        // An SDK text setting record (not sent by this box).
        void a(e_2 info);
    }

    /**
     * The cursor is the selection end of the editable text.
     */
    class TextController {
        int getCursorPosition() {
            return Selection.getSelectionEnd(editableText);
        }

        void setCursorPosition(int position) {
            // Only a collapsed cursor moves; with a range from 2 to 5 the call does nothing, so a
            // selection survives.
            if (Selection.getSelectionStart(editableText) == Selection.getSelectionEnd(editableText)) {
                Selection.setSelection(editableText, position);
            }
        }
    }

    static boolean hoverEnabled = true;

    SpenContextMenu contextMenu;
    Spannable editableText = null;
    TextController textController = null;
    TextBoxEditListener textSelectionListener = null;
    ResultReceiver imeCallback = null;
    View inputView;
    Vibrator vibrator;
    /**
     * Records whether the last applyCursor or applySelection came from a handle drag.
     */
    boolean handleDragging = false;
    boolean handleTouched = false;
    int savedHoverState = 0;

    private final ViewGroup parent;
    /**
     * Size limits that updateTextBox multiplies by zoom; zero or less means no limit.
     */
    private final int maxWidth;
    private final int maxHeight;
    private final float density;
    /**
     * Inner margin in pixels on every side of the text: 6dp, so 12 px at density 2.
     */
    private final int padding;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint();
    private final Paint selectionPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final ImageView cursorHandle;
    private final ImageView leftHandle;
    private final ImageView rightHandle;
    /**
     * Main-thread handler that runs hideCursorHandle after the timeout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SpenControlBase.CoordinateInfo coordinates = new SpenControlBase.CoordinateInfo();
    private final ImeVisibilityReceiver imeReceiver;
    private final Runnable hideCursorHandle = new Runnable() {
        @Override
        public void run() {
            cursorHandle.setVisibility(View.GONE);
        }
    };
    private SpenObjectTextBox textObject = null;
    private TextBoxListener listener = null;
    private Layout layout = null;
    private int layoutWidth = 0;
    /**
     * Pixels of layout scrolled above the top of the box; scrollToOffset keeps it between 0 and
     * the layout height minus the visible height.
     */
    private int scrollOffset = 0;
    private int hoverState = 0;
    private boolean editing = false;
    private boolean receiverRegistered = false;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged acts, once per edit, when the Editable already holds its new
            // text.
            onEditableChanged();
        }
    };

    public SpenTextBox(Context context, ViewGroup parent, int maxWidth, int maxHeight) {
        super(context);
        this.parent = parent;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.density = context.getResources().getDisplayMetrics().density;
        this.padding = (int) (6 * this.density);
        this.inputView = this;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A FrameLayout skips onDraw unless this is cleared. Children are not clipped because
        // handles hang below the cursor line and may reach past the box's bottom edge.
        setWillNotDraw(false);
        setClipChildren(false);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.textPaint.setColor(Color.BLACK);
        this.cursorPaint.setColor(0xFF0B8BD6);
        this.cursorPaint.setStrokeWidth(2 * this.density);
        this.selectionPaint.setColor(0x660B8BD6);
        this.backgroundPaint.setColor(0x40FFFFFF);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.density);
        this.borderPaint.setColor(0xFF0B8BD6);

        // The handles are children of the box and are placed in its coordinates, so they move with
        // it.
        this.cursorHandle = createHandle(context);
        this.leftHandle = createHandle(context);
        this.rightHandle = createHandle(context);
        this.cursorHandle.setOnTouchListener(new CursorHandleTouchListener(this));
        this.leftHandle.setOnTouchListener(new LeftHandleTouchListener(this));
        this.rightHandle.setOnTouchListener(new RightHandleTouchListener(this));
        setOnTouchListener(new TextBoxTouchListener(this));
        setOnHoverListener(new HoverStateListener(this));

        ArrayList<ContextMenuItem> items = new ArrayList<>();
        items.add(new ContextMenuItem(MENU_SELECT_ALL, "Select all", true));
        items.add(new ContextMenuItem(MENU_CUT, "Cut", true));
        items.add(new ContextMenuItem(MENU_COPY, "Copy", true));
        items.add(new ContextMenuItem(MENU_PASTE, "Paste", true));
        // The menu gets the parent, not the box, as its container.
        this.contextMenu = new SpenContextMenu(context, parent, items, new SpenContextMenu.ContextMenuCallback() {
            @Override
            public void onSelected(int itemId) {
                onMenuItem(itemId);
            }
        });
        this.imeReceiver = new ImeVisibilityReceiver(this);
        if (parent != null) {
            // WRAP_CONTENT is only a starting size; updateTextBox sets exact pixel sizes once a
            // text object is set.
            parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private ImageView createHandle(Context context) {
        ImageView handle = new ImageView(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(0xFF0B8BD6);
        // 18dp across, so 36 px at density 2.
        int size = (int) (18 * this.density);
        drawable.setSize(size, size);
        handle.setImageDrawable(drawable);
        handle.setVisibility(View.GONE);
        // The fixed layout width given here is what placeHandle reads to center the handle.
        addView(handle, new FrameLayout.LayoutParams(size, size));
        return handle;
    }

    /**
     * The text object to edit; its text becomes the editable text.
     */
    void setTextObject(SpenObjectTextBox text) {
        this.textObject = text;
        // The editable is a copy; edits reach the object only through onEditableChanged.
        Editable editable = Editable.Factory.getInstance().newEditable(text.getText());
        // Attached as a span so the Editable calls it on each change. It is inclusive at both ends
        // so it still covers text typed before the first or after the last character, even when
        // the text starts empty.
        editable.setSpan(this.textWatcher, 0, editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The cursor starts after the last character.
        Selection.setSelection(editable, editable.length());
        this.editableText = editable;
        this.textController = new TextController();
        // The font size is multiplied by the density only, not by zoom.
        this.textPaint.setTextSize(text.getFontSize() * this.density);
        // Dropping the old layout makes buildLayout create one over the new editable and text
        // size.
        this.layout = null;
        updateTextBox();
    }

    void setTextBoxListener(TextBoxListener listener) {
        this.listener = listener;
    }

    SpenObjectTextBox getEditedObject() {
        return this.textObject;
    }

    public SpenObjectTextBox getTextObject() {
        return this.textObject;
    }

    public void setTextBoxEditListener(TextBoxEditListener listener) {
        this.textSelectionListener = listener;
    }

    /**
     * Starts (true) or ends (false) editing: focus, keyboard and cursor.
     */
    void setEditing(boolean edit) {
        // Repeated calls with the same value do nothing, so the listeners hear each start and each
        // end once.
        if (edit == this.editing) {
            return;
        }
        this.editing = edit;
        if (edit) {
            setTextBoxShown(true);
            requestFocus();
            post(new ShowSoftInputRunnable(this));
            if (!this.receiverRegistered) {
                // Registered at most once, on the first start; ending editing keeps it, and only
                // close unregisters it.
                getContext().registerReceiver(this.imeReceiver, new IntentFilter("ResponseAxT9Info"));
                this.receiverRegistered = true;
            }
            if (this.listener != null) {
                this.listener.onEditStarted();
            }
            if (this.textSelectionListener != null) {
                this.textSelectionListener.onEditStateChanged(true);
            }
        } else {
            // Ending editing hides the keyboard but leaves the box visible.
            hideSoftInput();
            if (this.listener != null) {
                this.listener.onEditEnded();
            }
            if (this.textSelectionListener != null) {
                this.textSelectionListener.onEditStateChanged(false);
            }
        }
        updateHandles();
        invalidate();
    }

    public void setEditable(boolean edit) {
        setEditing(edit);
    }

    /**
     * Follows the object after it moved or the page panned; with fit the cursor is kept in view.
     */
    void followObject(boolean fit) {
        updateTextBox();
        if (fit && this.textController != null) {
            scrollToOffset(this.textController.getCursorPosition());
        }
    }

    /**
     * Closes the box: editing ends and the box leaves its parent.
     */
    void close() {
        // Editing ends first, so the listeners get onEditEnded before the box goes away.
        setEditing(false);
        // A pending hide of the cursor handle is dropped so it cannot run after close.
        this.handler.removeCallbacks(this.hideCursorHandle);
        this.contextMenu.close();
        if (this.receiverRegistered) {
            getContext().unregisterReceiver(this.imeReceiver);
            this.receiverRegistered = false;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void onEditableChanged() {
        if (this.textObject == null) {
            return;
        }
        // The whole string goes back on every edit; toString carries no spans from the editable.
        this.textObject.setText(this.editableText.toString());
        // The DynamicLayout follows the editable by itself, so only the box size, the cursor
        // scroll and the handles need recomputing.
        updateTextBox();
        updateCursor();
        updateHandles();
        if (this.listener != null) {
            this.listener.onTextChanged(this.textObject);
        }
        if (this.textSelectionListener != null) {
            this.textSelectionListener.onTextBoxChanged(this.textObject);
        }
    }

    private void buildLayout(int width) {
        // A new layout is made only when there is none or the width changed; text edits reflow the
        // existing DynamicLayout.
        if (this.editableText != null && (this.layout == null || this.layoutWidth != width)) {
            this.layoutWidth = width;
            // The width is at least 1 because a narrow box minus twice the padding can reach zero
            // or below: 20 px with 12 px padding gives -4.
            this.layout = new DynamicLayout(this.editableText, this.textPaint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }
    }

    /**
     * Places the box at its object's rect. The box grows downward to hold its text; a new size is
     * reported to the listener.
     */
    void updateTextBox() {
        if (this.textObject == null) {
            return;
        }
        // The values are reset and then filled by the listener; without a listener the reset
        // values are used.
        this.coordinates.reset();
        if (this.listener != null) {
            this.listener.onRequestCoordinateInfo(this.coordinates);
        }
        RectF rect = this.textObject.b();
        rect.sort();
        // Page to view is (page - pan) * zoom: left 100, panX 20 and zoom 1.5 put the box at x
        // 120.
        float left = (rect.left - this.coordinates.panX) * this.coordinates.zoomRatio;
        float top = (rect.top - this.coordinates.panY) * this.coordinates.zoomRatio;
        // The width follows the object's scaled width, is at least 48dp, and is at most maxWidth
        // scaled by zoom.
        int width = (int) Math.max(rect.width() * this.coordinates.zoomRatio, 48 * this.density);
        if (this.maxWidth > 0) {
            width = (int) Math.min(width, this.maxWidth * this.coordinates.zoomRatio);
        }
        buildLayout(width - 2 * this.padding);
        // The box is never shorter than its text plus padding, so it grows downward as lines are
        // added, up to the scaled maxHeight.
        int textHeight = this.layout.getHeight() + 2 * this.padding;
        int height = (int) Math.max(rect.height() * this.coordinates.zoomRatio, textHeight);
        if (this.maxHeight > 0) {
            height = (int) Math.min(height, this.maxHeight * this.coordinates.zoomRatio);
        }
        setX(left);
        setY(top);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params are set only when the size changed, which spares a relayout when an edit
        // keeps the same size.
        boolean resized = params == null || params.width != width || params.height != height;
        if (resized) {
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            }
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
        // onResized fires on every call where the box is taller than the object's scaled height.
        // An object 40 high at zoom 2 gives 80, so text needing 95 reports 95, while 80.3 stays
        // silent.
        if (height > rect.height() * this.coordinates.zoomRatio + 0.5f && this.listener != null) {
            this.listener.onResized(width, height);
        }
        updateHandles();
        invalidate();
    }

    static float[] getRelativePoint(SpenTextBox box, float rawX, float rawY) {
        // Null until a layout exists. Otherwise raw screen coordinates become box-local: raw (500,
        // 300) with the box at (420, 250) on screen gives (80, 50).
        if (box.layout == null) {
            return null;
        }
        int[] location = new int[2];
        box.getLocationOnScreen(location);
        return new float[]{rawX - location[0], rawY - location[1]};
    }

    static Rect getCursorRect(SpenTextBox box, int offset) {
        // Null without a layout or past the end of the text; a valid result is in box coordinates,
        // with padding and scroll included.
        if (box.layout == null || offset > box.editableText.length()) {
            return null;
        }
        int line = box.layout.getLineForOffset(offset);
        int x = (int) box.layout.getPrimaryHorizontal(offset) + box.padding;
        int top = box.layout.getLineTop(line) + box.padding - box.scrollOffset;
        int bottom = box.layout.getLineBottom(line) + box.padding - box.scrollOffset;
        // The cursor is 2dp wide but never under 1 px.
        return new Rect(x, top, x + (int) Math.max(1, 2 * box.density), bottom);
    }

    static int getLineForVertical(SpenTextBox box, float y) {
        // The inverse of getCursorRect's vertical mapping: the padding is removed and the scroll
        // added back to reach layout coordinates.
        return box.layout.getLineForVertical((int) (y - box.padding + box.scrollOffset));
    }

    static int getOffsetForHorizontal(SpenTextBox box, int line, float x) {
        return box.layout.getOffsetForHorizontal(line, x - box.padding);
    }

    /**
     * Brings the offset into view and returns how far its line moved on screen doing so.
     */
    static float getCursorDeltaY(SpenTextBox box, int offset) {
        int before = box.scrollOffset;
        box.scrollToOffset(offset);
        // Positive when the text moved down: scrollOffset 30 before and 10 after gives 20.
        return before - box.scrollOffset;
    }

    private void scrollToOffset(int offset) {
        if (this.layout == null) {
            return;
        }
        // Nothing is scrolled before the box has a height.
        int visible = getHeight() - 2 * this.padding;
        if (visible <= 0) {
            return;
        }
        int line = this.layout.getLineForOffset(Math.min(offset, this.editableText.length()));
        int top = this.layout.getLineTop(line);
        int bottom = this.layout.getLineBottom(line);
        // Takes the smallest move that shows the line. With 100 visible, scroll 0 and a line from
        // 150 to 180, the scroll becomes 80; a line above the view puts its top at the top.
        if (top < this.scrollOffset) {
            this.scrollOffset = top;
        } else if (bottom > this.scrollOffset + visible) {
            this.scrollOffset = bottom - visible;
        }
        // The result is kept in 0..layout height minus visible, so text shorter than the box never
        // scrolls.
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, Math.max(0, this.layout.getHeight() - visible)));
    }

    void applyCursor(int offset, boolean dragging) {
        // Any range collapses to this one offset, and updateCursor scrolls the text to it.
        Selection.setSelection(this.editableText, offset);
        this.handleDragging = dragging;
        updateCursor();
        updateHandles();
        if (this.listener != null) {
            this.listener.onSelectionChanged(this.textObject);
        }
    }

    void applySelection(int start, int end, boolean dragging) {
        // Unlike applyCursor, this does not scroll, and it also tells the text selection listener.
        Selection.setSelection(this.editableText, start, end);
        this.handleDragging = dragging;
        notifySelectionChanged(start, end);
        updateHandles();
        invalidate();
        if (this.listener != null) {
            this.listener.onSelectionChanged(this.textObject);
        }
    }

    void notifySelectionChanged(int start, int end) {
        if (this.textSelectionListener != null) {
            this.textSelectionListener.onSelectionChanged(start, end);
        }
    }

    void dismissPopups() {
        this.contextMenu.hide();
    }

    void resetSelection() {
        if (this.editableText != null) {
            // Collapses a range onto its end, where the cursor is.
            Selection.setSelection(this.editableText, Selection.getSelectionEnd(this.editableText));
            updateHandles();
            invalidate();
        }
    }

    void updateCursor() {
        if (this.textController != null) {
            scrollToOffset(this.textController.getCursorPosition());
        }
        invalidate();
    }

    /**
     * A cursor shows the cursor handle (for a while), a selection the two selection handles.
     */
    void updateHandles() {
        // No handles show outside editing or before a layout exists.
        if (this.layout == null || !this.editing) {
            this.cursorHandle.setVisibility(View.GONE);
            this.leftHandle.setVisibility(View.GONE);
            this.rightHandle.setVisibility(View.GONE);
            return;
        }
        int start = Selection.getSelectionStart(this.editableText);
        int end = Selection.getSelectionEnd(this.editableText);
        if (start == end) {
            this.leftHandle.setVisibility(View.GONE);
            this.rightHandle.setVisibility(View.GONE);
            placeHandle(this.cursorHandle, start);
            // Every refresh of a collapsed cursor restarts the timer that hides the cursor handle.
            onCursorHandleTouch();
        } else {
            this.cursorHandle.setVisibility(View.GONE);
            // Start may lie after end after a backward selection, so left and right take the
            // smaller and the larger offset.
            placeHandle(this.leftHandle, Math.min(start, end));
            placeHandle(this.rightHandle, Math.max(start, end));
        }
    }

    private void placeHandle(ImageView handle, int offset) {
        Rect cursor = getCursorRect(this, offset);
        if (cursor == null) {
            handle.setVisibility(View.GONE);
            return;
        }
        // The fixed layout width is used because the handle may not be measured yet.
        int size = handle.getLayoutParams().width;
        handle.setX(cursor.centerX() - size / 2.0f);
        // The handle hangs below the cursor line, centered on it.
        handle.setY(cursor.bottom);
        handle.setVisibility(View.VISIBLE);
    }

    void onCursorHandleTouch() {
        // Removing the pending run first means only the latest call counts, so the handle goes
        // 4000 ms after the last one.
        this.handler.removeCallbacks(this.hideCursorHandle);
        this.handler.postDelayed(this.hideCursorHandle, CURSOR_HANDLE_TIMEOUT);
    }

    void onImeShown() {
        post(new UpdateTextBoxRunnable(this));
    }

    void setTextBoxShown(boolean shown) {
        setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            this.contextMenu.hide();
            hideSoftInput();
            if (this.listener != null && this.textObject != null) {
                // empty is judged from the object's text, which onEditableChanged keeps equal to
                // the editable.
                this.listener.onHidden(this.textObject, this.textObject.getText().length() == 0);
            }
        }
    }

    int getHoverState() {
        return this.hoverState;
    }

    void setHoverState(int state) {
        this.hoverState = state;
        invalidate();
    }

    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void replaceSelection(CharSequence text) {
        Editable editable = (Editable) this.editableText;
        // Start and end are put in order and clamped at 0, since Selection returns -1 when there
        // is no selection; the text is then inserted at the start.
        int start = Math.min(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable));
        int end = Math.max(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable));
        editable.replace(Math.max(0, start), Math.max(0, end), text);
    }

    private void onMenuItem(int itemId) {
        if (this.editableText == null) {
            return;
        }
        int start = Math.min(Selection.getSelectionStart(this.editableText), Selection.getSelectionEnd(this.editableText));
        int end = Math.max(Selection.getSelectionStart(this.editableText), Selection.getSelectionEnd(this.editableText));
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        switch (itemId) {
            case MENU_SELECT_ALL:
                // Select all keeps the menu open by returning before the hide at the end; cut,
                // copy and paste hide it.
                applySelection(0, this.editableText.length(), false);
                this.contextMenu.show();
                return;
            case MENU_CUT:
            case MENU_COPY:
                // With no range selected, cut and copy do nothing.
                if (start < end && clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", this.editableText.subSequence(start, end).toString()));
                    if (itemId == MENU_CUT) {
                        // Cut copies first and then removes the range through the editable, so the
                        // watcher updates the object.
                        replaceSelection("");
                    }
                    if (this.listener != null) {
                        this.listener.onClipboardUsed(false);
                    }
                }
                break;
            case MENU_PASTE:
                if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                    // Only the first clip item is used, coerced to text; it replaces the range or
                    // is inserted at the cursor.
                    CharSequence text = clipboard.getPrimaryClip().getItemAt(0).coerceToText(getContext());
                    replaceSelection(text);
                    if (this.listener != null) {
                        this.listener.onClipboardUsed(true);
                    }
                }
                break;
            default:
                break;
        }
        this.contextMenu.hide();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input method framework that this view edits text, so a keyboard can attach to
        // it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Multi-line text, with no full-screen extract editor.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // A full editor connection over the same editable, so IME edits pass through the text
        // watcher like typed keys.
        return new BaseInputConnection(this, true) {
            @Override
            public Editable getEditable() {
                return (Editable) editableText;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without text, or when the listener refuses the key, the view system handles it.
        if (this.editableText == null || (this.listener != null && !this.listener.canHandleKey(event.getAction(), keyCode))) {
            return super.onKeyDown(keyCode, event);
        }
        Editable editable = (Editable) this.editableText;
        int start = Math.min(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable));
        int end = Math.max(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable));
        // Backspace removes a range, or else the character before the cursor; at offset 0 it
        // deletes nothing but is still consumed.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (start < end) {
                editable.delete(start, end);
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            replaceSelection("\n");
            return true;
        }
        // 0 means the key has no printable character, such as an arrow, so it falls through to the
        // view system.
        int unicode = event.getUnicodeChar();
        if (unicode != 0) {
            replaceSelection(String.valueOf((char) unicode));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down event was taken by TextBoxTouchListener; the tap ends here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && this.layout != null) {
            // The tap point maps to a line and then to an offset on that line, and the cursor
            // moves there.
            int line = getLineForVertical(this, event.getY());
            int offset = getOffsetForHorizontal(this, line, event.getX());
            setEditing(true);
            applyCursor(offset, false);
            onCursorHandleTouch();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performLongClick() {
        // The menu is anchored on the box's bounds in its parent, where the menu lives.
        this.contextMenu.setRect(new Rect((int) getX(), (int) getY(), (int) getX() + getWidth(), (int) getY() + getHeight()));
        this.contextMenu.show();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), this.backgroundPaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), this.borderPaint);
        if (this.layout == null) {
            return;
        }
        canvas.save();
        // Text and selection are clipped to the padded inner area and shifted up by scrollOffset.
        canvas.clipRect(this.padding, this.padding, getWidth() - this.padding, getHeight() - this.padding);
        canvas.translate(this.padding, this.padding - this.scrollOffset);
        int start = Selection.getSelectionStart(this.editableText);
        int end = Selection.getSelectionEnd(this.editableText);
        if (start != end) {
            Path selection = new Path();
            // The selection is painted before the text so the glyphs stay on top.
            this.layout.getSelectionPath(Math.min(start, end), Math.max(start, end), selection);
            canvas.drawPath(selection, this.selectionPaint);
        }
        this.layout.draw(canvas);
        canvas.restore();
        // The cursor is drawn after restore because getCursorRect already adds padding and scroll;
        // it shows only while editing with no range.
        if (this.editing && start == end) {
            Rect cursor = getCursorRect(this, end);
            if (cursor != null) {
                canvas.drawRect(cursor, this.cursorPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The handles are placed again once the new size is in effect.
        updateHandles();
    }
}
