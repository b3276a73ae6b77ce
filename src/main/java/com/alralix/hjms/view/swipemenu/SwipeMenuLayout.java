/*
 * Lays the row's content view and a horizontal strip of menu item views side by side, both shifted
 * left by offset, so that the strip comes in from the right edge as the row slides.
 * SwipeMenuHelper drives it: swipe moves the row with the finger, then smoothOpenMenu or
 * smoothCloseMenu start a Scroller that computeScroll follows frame by frame. Each item click goes
 * back to the helper with that item's index. The menu width is the strip's measured width, so
 * swiping and placing depend on a measure having run first.
 */
package com.alralix.hjms.view.swipemenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.List;

/**
 * A row of a swipe-menu list: the adapter's row view, with the menu items lying hidden to its
 * right. Swiping left slides the row over and brings the menu into view.
 */
class SwipeMenuLayout extends ViewGroup {

    private View contentView;
    private final LinearLayout menuView;
    private final SwipeMenu menu;
    private final Scroller scroller;
    private int position;
    /** how far the row is slid left, from 0 (shut) to the menu width (open) */
    private int offset;

    SwipeMenuLayout(View contentView, final SwipeMenu menu, final SwipeMenuHelper helper) {
        super(menu.getContext());
        Context context = menu.getContext();
        this.menu = menu;
        scroller = new Scroller(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            // The index is copied into a final local so that each click listener reports its own
            // item.
            final int index = i;
            SwipeMenuItem item = items.get(i);
            View itemView = createItemView(context, item);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.onMenuItemClick(SwipeMenuLayout.this, menu, index);
                }
            });
            // Each item gets the pixel width its SwipeMenuItem sets and the full row height.
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The content is added before the menu and goes in at index 0, so it stays the first
        // child.
        setContentView(contentView);
        addView(menuView);
    }

    private View createItemView(Context context, SwipeMenuItem item) {
        View view;
        // A nonzero layout id takes the place of the icon and title. It is inflated against
        // menuView to get its layout params but is not attached there.
        if (item.getLayoutId() != 0) {
            view = LayoutInflater.from(context).inflate(item.getLayoutId(), menuView, false);
        } else {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            if (item.getIcon() != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(item.getIcon());
                box.addView(iconView);
            }
            if (item.getTitle() != null) {
                TextView titleView = new TextView(context);
                titleView.setText(item.getTitle());
                titleView.setGravity(Gravity.CENTER);
                // A title with no colour set (0) is drawn white.
                titleView.setTextColor(item.getTitleColor() != 0 ? item.getTitleColor() : Color.WHITE);
                if (item.getTitleSize() > 0) {
                    titleView.setTextSize(item.getTitleSize());
                }
                box.addView(titleView);
            }
            view = box;
        }
        if (item.getBackground() != null) {
            view.setBackground(item.getBackground());
        }
        return view;
    }

    View getContentView() {
        return contentView;
    }

    /** puts the adapter's row view in, replacing the one before */
    void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        // A view that still has another parent cannot be added here, so it is taken out of that
        // parent first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentView = view;
        addView(view, 0);
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    private int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    /** moves the row by dx pixels, positive to the right */
    void swipe(int dx) {
        // Example: with a 300-pixel menu and offset 100, a finger move of -50 (to the left) gives
        // offset 150; moves past either end are clamped to 0 or 300.
        offset = Math.max(0, Math.min(getMenuWidth(), offset - dx));
        placeChildren();
    }

    boolean isOpenEnough() {
        // A release past half the menu width opens it; exactly half or less shuts it.
        return offset > getMenuWidth() / 2;
    }

    boolean isOpen() {
        return offset > 0;
    }

    void smoothOpenMenu() {
        // The Scroller's x holds offset here, not a scroll position, and computeScroll copies it
        // back into offset. The slide lasts 200 ms.
        scroller.startScroll(offset, 0, getMenuWidth() - offset, 0, 200);
        postInvalidate();
    }

    void smoothCloseMenu() {
        scroller.startScroll(offset, 0, -offset, 0, 200);
        postInvalidate();
    }

    void closeMenuNow() {
        // forceFinished stops any open or close still running, so that computeScroll does not move
        // the row again after it is reset.
        scroller.forceFinished(true);
        offset = 0;
        placeChildren();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            placeChildren();
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // A fixed height in the content's layout params is kept; otherwise the content is measured
        // at its own height. The menu is then forced to whatever height results.
        int contentHeightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clamped because the menu's measured width can shrink between layouts, and offset must
        // stay within 0 and that width.
        offset = Math.min(offset, getMenuWidth());
        placeChildren();
    }

    private void placeChildren() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: with width 720, offset 300 and a 300-pixel menu, the content spans -300 to 420
        // and the menu 420 to 720.
        contentView.layout(-offset, 0, width - offset, height);
        menuView.layout(width - offset, 0, width - offset + getMenuWidth(), height);
    }
}
