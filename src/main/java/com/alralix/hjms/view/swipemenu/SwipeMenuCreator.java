package com.alralix.hjms.view.swipemenu;

/**
 * The menu creator under the names create / createMenu; a creator fills the menu in one of them.
 */
public interface SwipeMenuCreator extends b_2 {

    default void create(SwipeMenu menu) {
    }

    default void createMenu(SwipeMenu menu) {
    }

    @Override
    default void a(SwipeMenu menu) {
        create(menu);
        createMenu(menu);
    }
}
