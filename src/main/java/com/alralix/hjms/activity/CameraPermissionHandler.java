/*
 * Runs on its Looper's thread and, for message code 1, builds a fixed notice dialog on the
 * suggestion activity that cannot be dismissed by the user and then shows it;
 * CameraPermissionThread posts that code when its camera check fails.
 */
package com.alralix.hjms.activity;

import android.os.Handler;
import android.os.Message;

import com.alralix.hjms.R;
import com.alralix.hjms.view.ShakeDialog;

class CameraPermissionHandler extends Handler {
    final SuggestionActivity activity;

    CameraPermissionHandler(SuggestionActivity suggestionActivity) {
        activity = suggestionActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        // Any other code does nothing here and only reaches the base Handler below.
        default:
            break;

        case 1:
            // Stored on the activity so CameraPermissionDialogListener can dismiss this same
            // instance.
            activity.shakeDialog = new ShakeDialog(activity.context, R.layout.normal_dialog, new CameraPermissionDialogListener(this));
            activity.shakeDialog.setDismissible(false);
            activity.shakeDialog.setContentText("\u65E0\u6CD5\u6253\u5F00\u76F8\u673A\u8BF7\u8BBE\u7F6E\u5141\u8BB8\u9B54\u552E\u8BBF\u95EE\u76F8\u673A");
            activity.shakeDialog.setButtonTexts("\u597D\u7684", "");
            activity.shakeDialog.show();
            break;
        }
        super.handleMessage(message);
    }
}
