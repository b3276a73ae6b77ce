/*
 * Declares progress, toast and Context calls shared by every MVP view.
 */
package com.alralix.hjms.mvp.view;

import android.content.Context;

/**
 * Base view.
 */
public interface BaseMvpView {

  void showProgress();

  void hideProgress();

  void showToast();

  Context getContext();
}
