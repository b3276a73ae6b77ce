/*
 * Handles the clear-data prompt in settings. Its onDialogShow callback deletes the current user's
 * folder under the app cache directory, closes the prompt, refreshes the download size label and
 * shows a result dialog. The other two callbacks only close the prompt.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.util.CacheUtil;
import com.alralix.hjms.view.ShakeDialog;

class ClearDataDialogListener implements ShakeDialogListener {
    final SettingActivity activity;

    ClearDataDialogListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        activity.dialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        // The path is the cache directory, then /HuiJin2/, then the user id; for directory D and
        // id 42 it is D/HuiJin2/42, so only that user's folder is removed.
        CacheUtil.deleteFilesByPath((new StringBuilder(String.valueOf(HjmsApp.getInstance().getCacheDirectory()))).append("/HuiJin2/").append(HjmsApp.getInstance().getUserData().getUser().getId()).toString());
        activity.dialog.dismiss();
        // Read after the deletion, so the label reflects the emptied folder.
        activity.loadMessagesText.setText(SettingActivity.getDownloadCacheSizeText(activity.context));
        activity.confirmDialog = new ShakeDialog(activity.context, R.layout.normal_dialog, new ClearDataResultDialogListener(this));
        activity.confirmDialog.setDismissible(false);
        activity.confirmDialog.setContentText("\u6E05\u9664\u6210\u529F!");
        activity.confirmDialog.setButtonTexts("\u786E\u8BA4", "");
        activity.confirmDialog.show();
    }

    @Override
    public void onShake() {
        activity.dialog.dismiss();
    }
}
