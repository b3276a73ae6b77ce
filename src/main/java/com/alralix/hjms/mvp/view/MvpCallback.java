/*
 * Callbacks for loaded data of any type, errors and empty results.
 */
package com.alralix.hjms.mvp.view;

public interface MvpCallback {

  <T> void onDataLoaded(T data);

  void showError();

  void showEmpty();
}
