/*
 * Plain data holder for one context menu entry: an id, a label, up to four state icons and an
 * enabled flag. Its constructors fill smaller and smaller subsets of these and leave the rest at
 * their defaults.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.drawable.Drawable;

public class ContextMenuItem {
    /**
     * Stays -1 for items built with the no-argument constructor until a caller assigns an id.
     */
    public int itemId = -1;
    public String label = null;
    public Drawable icon = null;
    public Drawable pressedIcon = null;
    public Drawable hoverIcon = null;
    public Drawable selectedIcon = null;
    /**
     * Items are enabled unless a constructor is given false.
     */
    public boolean enabled = true;
    public ContextMenuItem() {
    }

    public ContextMenuItem(int itemId, Drawable icon, Drawable pressedIcon, Drawable hoverIcon, Drawable selectedIcon,
                           String label, boolean enabled) {
        this.itemId = itemId;
        this.icon = icon;
        this.pressedIcon = pressedIcon;
        this.hoverIcon = hoverIcon;
        this.selectedIcon = selectedIcon;
        this.label = label;
        this.enabled = enabled;
    }

    /**
     * Same as the full constructor except that pressedIcon stays null.
     */
    public ContextMenuItem(int itemId, Drawable icon, Drawable hoverIcon, Drawable selectedIcon, String label,
                           boolean enabled) {
        this.itemId = itemId;
        this.icon = icon;
        this.hoverIcon = hoverIcon;
        this.selectedIcon = selectedIcon;
        this.label = label;
        this.enabled = enabled;
    }

    /**
     * Only the normal icon is set; the pressed, hover and selected icons stay null.
     */
    public ContextMenuItem(int itemId, Drawable icon, String label, boolean enabled) {
        this.itemId = itemId;
        this.icon = icon;
        this.label = label;
        this.enabled = enabled;
    }

    /**
     * Creates a text-only item with every icon left null.
     */
    public ContextMenuItem(int itemId, String label, boolean enabled) {
        this.itemId = itemId;
        this.label = label;
        this.enabled = enabled;
    }
}
