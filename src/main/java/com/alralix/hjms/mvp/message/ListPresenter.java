/*
 * Minimal contract for list screens: one call for the first load and one to ask for more items.
 */
package com.alralix.hjms.mvp.message;

public interface ListPresenter {

    void loadData();

    void loadMore();
}
