package com.alralix.hjms.callback;

import android.content.DialogInterface;

/**
 * 请求时的加载框，以及请求结果要求的强制升级（show2）和强制退出登录（dismiss2）。
 */
public interface LoadingDialog {
    void setOnCancelListener(DialogInterface.OnCancelListener cancelListener);

    void addCallback(LoadingDialog callback);

    void removeCallback(LoadingDialog callback);

    boolean isShowing();

    void show2();

    void dismiss2();
}
