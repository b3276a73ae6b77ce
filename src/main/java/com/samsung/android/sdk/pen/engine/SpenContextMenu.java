/*
 * Builds and runs a floating, sideways-scrolling menu of items that sits in a given parent view
 * over an anchor rect. The constructor assembles one hidden root row: left arrow, the list with
 * its two edge shades, then right arrow. The adapter turns each ContextMenuItem into an
 * icon-and-label view whose click goes through MenuItemClickListener. show() attaches the root to
 * the parent if needed, positions it with place() and starts the hide timer; hide() and close()
 * stop timers, and close() also detaches the root. Hide and scroll-back run as java.util.Timer
 * tasks that are handed this menu, and a new Timer is made for each start.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;

/**
 * A row of menu items shown over an anchor rect in the parent view. The items lie in a list that
 * scrolls sideways between two arrow buttons; a click reports the item id to the callback. The
 * menu hides itself mTimerDelay ms after it was shown or last touched (0 keeps it up).
 */
public class SpenContextMenu {

    public interface ContextMenuCallback {
        void onSelected(int itemId);
    }

    /**
     * An icon that shows its hover image while the pen hovers over it (state 1) and its normal
     * image otherwise (state 2).
     */
    public static class CustomImageView extends ImageView {
        private final Drawable normal;
        private final Drawable hover;

        public CustomImageView(Context context, Drawable normal, Drawable hover) {
            super(context);
            this.normal = normal;
            this.hover = hover;
            setImageDrawable(normal);
        }

        /**
         * Any state other than 1 shows the normal image, and so does state 1 when no hover image
         * was given.
         */
        public void setHoverState(int state) {
            setImageDrawable(state == 1 && this.hover != null ? this.hover : this.normal);
        }
    }

    /**
     * The view of one menu item: its icon over its label. The view id is the item id.
     */
    public static class ContextMenuItemView extends LinearLayout {
        final SpenContextMenu menu;
        final CustomImageView icon;

        ContextMenuItemView(Context context, SpenContextMenu menu, ContextMenuItem item) {
            super(context);
            this.menu = menu;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // 8 dp at the sides and half that above and below; at density 2.0 this is 16 px and 8
            // px.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding / 2, padding, padding / 2);
            setId(item.itemId);
            setEnabled(item.enabled);
            setClickable(true);
            if (item.icon != null) {
                // A state list uses its first matching entry, so the pressed and selected images
                // go in before the empty state set, which matches any state and serves as the
                // fallback.
                StateListDrawable states = new StateListDrawable();
                if (item.pressedIcon != null) {
                    states.addState(new int[]{android.R.attr.state_pressed}, item.pressedIcon);
                }
                if (item.selectedIcon != null) {
                    states.addState(new int[]{android.R.attr.state_selected}, item.selectedIcon);
                }
                states.addState(new int[0], item.icon);
                // The whole state list is the normal image; while state 1 is set, hoverIcon
                // replaces it, so the pressed and selected images do not show then.
                this.icon = new CustomImageView(context, states, item.hoverIcon);
                this.icon.setEnabled(item.enabled);
                this.icon.setOnHoverListener(new ImageHoverStateListener(this));
                addView(this.icon);
                // Hover listeners are set only when the item has an icon; a label-only item gets
                // none.
                setOnHoverListener(new ImageHoverDispatchListener(this, this.icon));
            } else {
                // The field is final, so it must be set to null here when there is no icon.
                this.icon = null;
            }
            if (item.label != null) {
                TextView label = new TextView(context);
                label.setText(item.label);
                // Disabled labels are white at half alpha (0x80).
                label.setTextColor(item.enabled ? 0xFFFFFFFF : 0x80FFFFFF);
                label.setGravity(Gravity.CENTER);
                addView(label);
            }
            setOnClickListener(new MenuItemClickListener(this));
        }

        // A disabled item takes no click.
        @Override
        public boolean performClick() {
            return isEnabled() && super.performClick();
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the item's own id, not its position.
            return items.get(position).itemId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a fresh view from the item's current fields, so a change made by
            // setItemEnabled shows once the list asks for views again.
            ContextMenuItemView view = new ContextMenuItemView(context, SpenContextMenu.this, items.get(position));
            // These listeners are replaced every time position 0 is built, so they always hold the
            // newest first-item view.
            if (position == 0) {
                // The arrows light up under the pen, also when it hovers over the list's edges.
                mPrimaryButton.setOnHoverListener(new ContextMenuHoverListener(view));
                mSecondaryButton.setOnHoverListener(new SecondaryHoverStateListener(view));
                leftIndicator.setOnHoverListener(new HoverDispatchListener(view));
                rightIndicator.setOnHoverListener(new SecondaryHoverDispatchListener(view));
            }
            return view;
        }
    }

    /**
     * A shade at one edge of the list, drawn while the list can still scroll toward that edge.
     */
    private class EdgeIndicator extends View {
        private final boolean left;
        private final Paint paint = new Paint();

        EdgeIndicator(Context context, boolean left) {
            super(context);
            this.left = left;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Checked only at draw time, so a shade appears or goes when the indicator is redrawn,
            // as scrollBy triggers through invalidate().
            boolean show = this.left ? listView.canScrollLeft() : listView.canScrollRight();
            if (show) {
                // The dark end, black at alpha 0x80, lies at the outer edge: x 0 for the left
                // shade and the full width for the right one, fading to transparent toward the
                // list.
                int from = this.left ? 0x80000000 : 0;
                int to = this.left ? 0 : 0x80000000;
                this.paint.setShader(new LinearGradient(0, 0, getWidth(), 0, from, to, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, getWidth(), getHeight(), this.paint);
            }
        }
    }

    final Context context;
    final ArrayList<ContextMenuItem> items;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    ContextMenuCallback mListener;
    View mMenuView;
    CustomImageView mPrimaryButton;
    CustomImageView mSecondaryButton;
    SpenHorizontalListView listView;
    SpenHorizontalListView mScroller;
    View leftIndicator;
    View rightIndicator;
    /**
     * Cleared by show() and set by hide().
     */
    boolean mClickBlocked = false;
    /**
     * True only while scrollBy moves the list.
     */
    boolean ignoreScroll = false;
    /**
     * When true and the list is past its start, the next show() slides it back and clears this
     * flag.
     */
    boolean scrolled = false;
    /**
     * Hide delay in ms; 0 or less never starts the hide timer.
     */
    int mTimerDelay = 0;
    /**
     * Reset to 0 before each scroll-back timer starts.
     */
    float mScrollStep = 0.0f;
    Timer mScrollTimer = null;

    private final ViewGroup parent;
    private final Rect anchor = new Rect();
    /**
     * One-shot timer that ends in a hide; null when none is pending.
     */
    private Timer hideTimer = null;
    private boolean showing = false;

    public SpenContextMenu(Context context, ViewGroup parent, ArrayList<ContextMenuItem> items, ContextMenuCallback listener) {
        this.context = context;
        this.parent = parent;
        this.items = items;
        this.mListener = listener;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE0303030);
        background.setCornerRadius(6 * density);
        root.setBackground(background);
        // Starts hidden; show() makes it visible.
        root.setVisibility(View.GONE);
        this.mMenuView = root;

        this.listView = new SpenHorizontalListView(context);
        // The same object as listView, under a second name.
        this.mScroller = this.listView;
        this.listView.setAdapter(new ItemAdapter());
        this.listView.setScrollListener(new ContextMenuScrollListener(this));
        this.listView.setOnTouchListener(new ContextMenuTouchListener(this));

        // White arrows that turn light blue in their hover image.
        this.mPrimaryButton = new CustomImageView(context, arrow(density, true, 0xFFFFFFFF), arrow(density, true, 0xFF6EC6FF));
        this.mSecondaryButton = new CustomImageView(context, arrow(density, false, 0xFFFFFFFF), arrow(density, false, 0xFF6EC6FF));
        this.mPrimaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left arrow moves back by one visible list width, and the right arrow moves
                // forward by the same amount.
                scrollBy(-listView.getWidth());
            }
        });
        this.mSecondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollBy(listView.getWidth());
            }
        });
        this.leftIndicator = new EdgeIndicator(context, true);
        this.rightIndicator = new EdgeIndicator(context, false);

        int edge = (int) (12 * density);
        FrameLayout middle = new FrameLayout(context);
        middle.addView(this.listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 12 dp shades sit over the list's two edges inside the same frame.
        middle.addView(this.leftIndicator, new FrameLayout.LayoutParams(edge, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        middle.addView(this.rightIndicator, new FrameLayout.LayoutParams(edge, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        root.addView(this.mPrimaryButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the list all the room left after the two arrows.
        root.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        root.addView(this.mSecondaryButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The root and the list each get their own touch listener instance on this menu.
        root.setOnTouchListener(new ContextMenuTouchListener(this));
    }

    // A small triangle pointing left or right.
    private static Drawable arrow(final float density, final boolean left, final int color) {
        return new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                android.graphics.Path path = new android.graphics.Path();
                float cx = b.exactCenterX();
                float cy = b.exactCenterY();
                // Half-width 4 dp and half-height 6 dp: at density 2.0 this gives an arrow 16 px
                // wide and 24 px tall, centred in 32 px bounds.
                float size = 4 * density;
                // The tip is on the side the arrow points to; the base is the opposite vertical
                // edge.
                path.moveTo(left ? cx - size : cx + size, cy);
                path.lineTo(left ? cx + size : cx - size, cy - size * 1.5f);
                path.lineTo(left ? cx + size : cx - size, cy + size * 1.5f);
                path.close();
                this.paint.setColor(color);
                canvas.drawPath(path, this.paint);
            }

            @Override
            public int getIntrinsicWidth() {
                return (int) (16 * density);
            }

            @Override
            public int getIntrinsicHeight() {
                return (int) (16 * density);
            }

            @Override
            public void setAlpha(int alpha) {
                this.paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(android.graphics.ColorFilter colorFilter) {
                this.paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return android.graphics.PixelFormat.TRANSLUCENT;
            }
        };
    }

    /**
     * The menu is placed above the anchor, or below it when there is no room above.
     */
    public void setRect(Rect rect) {
        // The rect is kept, so a later show() uses it; place() runs now only while the menu is
        // showing.
        this.anchor.set(rect);
        if (this.showing) {
            place();
        }
    }

    /**
     * Hides the menu after the given time in ms; 0 keeps it up until hide().
     */
    public void setDelay(int delay) {
        this.mTimerDelay = delay;
    }

    public void setItemEnabled(int itemId, boolean enabled) {
        // Every item with this id changes if several share it; an unknown id changes nothing but
        // still triggers a layout.
        for (ContextMenuItem item : this.items) {
            if (item.itemId == itemId) {
                item.enabled = enabled;
            }
        }
        this.listView.dataChanged = true;
        this.listView.requestLayout();
    }

    public boolean isShowing() {
        return this.showing;
    }

    public void show() {
        // Added to the parent only on the first show or after close() removed it.
        if (this.mMenuView.getParent() == null) {
            this.parent.addView(this.mMenuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.showing = true;
        this.mClickBlocked = false;
        this.mMenuView.setVisibility(View.VISIBLE);
        // Brought to front so it draws above the parent's other children.
        this.mMenuView.bringToFront();
        // Placed after it becomes visible, from the anchor last given to setRect.
        place();
        // A menu scrolled by hand the last time comes back to its first item.
        if (this.scrolled && this.listView.getScrollPosition() > 0) {
            this.scrolled = false;
            startScrollBack();
        }
        if (this.mTimerDelay > 0) {
            restartTimer(this.mTimerDelay);
        }
    }

    public void hide() {
        this.showing = false;
        this.mClickBlocked = true;
        // Any pending hide is dropped.
        cancelTimer();
        this.mMenuView.setVisibility(View.GONE);
    }

    /**
     * Hides the menu for good and takes it out of the parent.
     */
    public void close() {
        hide();
        // Outside startScrollBack, the scroll-back timer is stopped only here.
        if (this.mScrollTimer != null) {
            this.mScrollTimer.cancel();
            this.mScrollTimer = null;
        }
        if (this.mMenuView.getParent() != null) {
            this.parent.removeView(this.mMenuView);
        }
    }

    private void place() {
        // The width is bounded by the parent once the parent has been laid out; while the parent's
        // width is 0, the menu measures at its natural size and is not clamped.
        int widthSpec = this.parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(this.parent.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.mMenuView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = this.mMenuView.getMeasuredWidth();
        int height = this.mMenuView.getMeasuredHeight();
        // Centred on the anchor, then kept inside the parent: an anchor centre of 500 and a width
        // of 300 give 350, and a parent 600 wide clamps that to 300. A menu wider than the parent
        // goes to 0.
        float x = this.anchor.centerX() - width / 2.0f;
        if (this.parent.getWidth() > 0) {
            x = Math.max(0, Math.min(x, this.parent.getWidth() - width));
        }
        // Above the anchor when it fits: a top of 100 and a height of 120 give -20, so the menu
        // goes to the anchor's bottom instead.
        float y = this.anchor.top - height;
        if (y < 0) {
            y = this.anchor.bottom;
        }
        this.mMenuView.setX(x);
        this.mMenuView.setY(y);
    }

    private void scrollBy(int dx) {
        // ignoreScroll is true exactly while this move runs.
        this.ignoreScroll = true;
        this.listView.setScrollPosition(this.listView.getScrollPosition() + dx);
        this.ignoreScroll = false;
        // Both shades are redrawn, since the move can change which edges are still reachable.
        this.leftIndicator.invalidate();
        this.rightIndicator.invalidate();
        // An arrow press counts as activity and pushes the hide back by the full delay.
        if (this.mTimerDelay > 0) {
            restartTimer(this.mTimerDelay);
        }
    }

    // Slides the list back to its start in ten steps of 20 ms.
    private void startScrollBack() {
        // A scroll-back in progress is stopped first, so two tasks never run at once.
        if (this.mScrollTimer != null) {
            this.mScrollTimer.cancel();
        }
        this.mScrollStep = 0.0f;
        // The task gets the start offset and a tenth of it: from 300 px it gets 300 and 30,
        // running first at once and then every 20 ms.
        float start = this.listView.getScrollPosition();
        this.mScrollTimer = new Timer();
        this.mScrollTimer.schedule(new ScrollTimerTask(this, start, start / 10.0f), 0L, 20L);
    }

    void restartTimer(int delay) {
        // Only the latest call's task can fire; a cancelled Timer cannot schedule again, so a new
        // one is made.
        cancelTimer();
        this.hideTimer = new Timer();
        this.hideTimer.schedule(new DelayedHideTask(this), delay);
    }

    private void cancelTimer() {
        if (this.hideTimer != null) {
            this.hideTimer.cancel();
            this.hideTimer = null;
        }
    }

    /**
     * Hides only while still showing, so a timeout that arrives after hide() or close() does
     * nothing.
     */
    void handleTimeout() {
        if (this.showing) {
            hide();
        }
    }
}
