/*
 * Drives the clear-cache prompt in the settings screen. Its onDialogShow callback deletes the
 * cache directory and the app cache, refreshes the size label, and shows a result dialog whose
 * listener closes it. The other two callbacks only close the prompt without clearing anything.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.R;
import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.util.CacheUtil;
import com.alralix.hjms.view.ShakeDialog;

class ClearCacheDialogListener implements ShakeDialogListener {
    final SettingActivity activity;

    ClearCacheDialogListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onDialogDismiss(ShakeDialog dialog) {
        activity.dialog.dismiss();
    }

    @Override
    public void onDialogShow(ShakeDialog dialog) {
        CacheUtil.deleteFilesByPath("/hjms/res/cache");
        CacheUtil.clearAppCache(activity.context);
        activity.dialog.dismiss();
        // Recomputed after both deletions, so the label shows the size left afterwards.
        activity.cacheDataText.setText(SettingActivity.getCacheSizeText(activity.context));
        // Kept in confirmDialog so ClearCacheResultDialogListener can dismiss this instance.
        activity.confirmDialog = new ShakeDialog(activity.context, R.layout.normal_dialog, new ClearCacheResultDialogListener(this));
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
