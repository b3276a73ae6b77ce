/*
 * Declares a loading indicator that takes a cancel listener, can chain other LoadingDialog
 * callbacks, reports whether it is showing, and triggers forced upgrade or logout.
 */
package com.alralix.hjms.callback;

import android.content.DialogInterface;

/**
 * 请求时的加载框，以及请求结果要求的强制升级（showForcedUpgrade）和强制退出登录（forceLogout）。
 */
public interface LoadingDialog {
    void setOnCancelListener(DialogInterface.OnCancelListener cancelListener);

    void addCallback(LoadingDialog callback);

    void removeCallback(LoadingDialog callback);

    boolean isShowing();

    void showForcedUpgrade();

    void forceLogout();
}
