package com.alralix.hjms.view.swipemenu;

/**
 * Fills the swipe menu of a row with its items; a swipe-menu list asks it once per row view.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
