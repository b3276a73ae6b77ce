/*
 * Checks camera availability on its own thread and closes the activity's progress dialog if it is
 * showing. It then either opens the camera directly or posts message code 1 to the activity's
 * handler, which shows the permission dialog.
 */
package com.alralix.hjms.activity;

import android.os.Message;

class CameraPermissionThread extends Thread {
    final SuggestionActivity activity;

    CameraPermissionThread(SuggestionActivity suggestionActivity) {
        activity = suggestionActivity;
    }

    @Override
    public void run() {
        super.run();
        if (!SuggestionActivity.isCameraAvailable()) {
            // The progress dialog is closed in both branches, so it does not stay up after the
            // check.
            if (activity.processDialog2 != null && activity.processDialog2.isShowing())
                activity.processDialog2.dismiss();
            Message message = new Message();
            message.what = 1;
            activity.handler.sendMessage(message);
        } else {
            if (activity.processDialog2 != null && activity.processDialog2.isShowing())
                activity.processDialog2.dismiss();
            activity.openCamera();
        }
    }
}
