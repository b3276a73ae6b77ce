package com.alralix.hjms.view.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One item of a swipe menu: either a layout of its own, or an icon and a title, on a background
 * and at a width in pixels.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    private String title;
    private int titleColor;
    private int titleSize;
    private int width;
    private int layoutId;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** resId is a colour or drawable resource */
    public void setBackground(int resId) {
        background = context.getResources().getDrawable(resId, context.getTheme());
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setIcon(int resId) {
        icon = context.getResources().getDrawable(resId, context.getTheme());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getWidth() {
        return width;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
