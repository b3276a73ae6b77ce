/*
 * Runnable for the UI thread that closes the update checker's dialog, but only while the main
 * activity is alive and the dialog exists and is showing.
 */
package com.alralix.hjms.chat;

import android.content.Context;

import com.alralix.hjms.activity.MainActivity;

class DismissDialogTask implements Runnable {
    DismissDialogTask(UpdateChecker checker) {
        this.checker = checker;
    }

    final UpdateChecker checker;

    @Override
    public void run() {
        if (((MainActivity) checker.callback).isActivityAlive((Context) ((MainActivity) checker.callback)) && checker.dialog != null && checker.dialog.isShowing()) {
            checker.dialog.dismiss();
        }
    }
}
