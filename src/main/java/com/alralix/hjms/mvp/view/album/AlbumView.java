/*
 * Adds album screen calls to the base view and data callbacks: header title and right text,
 * selection count, switching between loading, empty and content states, and two click listeners.
 */
package com.alralix.hjms.mvp.view.album;

import android.view.View;

import com.alralix.hjms.mvp.view.BaseMvpView;
import com.alralix.hjms.mvp.view.MvpCallback;

public interface AlbumView extends BaseMvpView, MvpCallback {

  void showTitle(String title);

  void showRightText(String text);

  void showSelectedCount(int count);

  void showLoading();

  void hideLoading();

  void showEmptyView();

  void showContentView();

  void setPrimaryClickListener(View.OnClickListener listener);

  void setSecondaryClickListener(View.OnClickListener listener);
}
