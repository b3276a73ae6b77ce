/*
 * Builds two confirmation dialogs on ShakeDialog with the normal_dialog layout, each paired with a
 * private listener class. The listener is made first and handed to the dialog, then the dialog is
 * stored back on the listener, because every callback dismisses through that field; show comes
 * only after that assignment. In both listeners only onDialogShow goes on to act, dialing the
 * number or opening the store page, while onShake and onDialogDismiss just close the dialog.
 */
package com.alralix.hjms.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.PersonalInfoStoreActivity;
import com.alralix.hjms.listener.ShakeDialogListener;
import com.alralix.hjms.view.ShakeDialog;

/**
 * 几处页面共用的提示框：拨打电话、绑定门店。样式与各页面自建的 ShakeDialog 相同。
 */
public class DialogHelper {

    /** 确认后直接拨号（ACTION_CALL，需要 CALL_PHONE 权限） */
    public static void showCallDialog(Context context, String phone) {
        CallListener listener = new CallListener(context, phone);
        ShakeDialog dialog = new ShakeDialog(context, R.layout.normal_dialog, listener);
        listener.dialog = dialog;
        dialog.setDismissible(false);
        dialog.setContentText("确定呼叫" + phone + "？");
        dialog.setButtonTexts("呼叫", "取消");
        dialog.show();
    }

    /** 未绑定门店：确认后去修改门店页 */
    public static void showBindStoreDialog(BaseFragmentActivity activity) {
        BindStoreListener listener = new BindStoreListener(activity);
        ShakeDialog dialog = new ShakeDialog(activity, R.layout.normal_dialog, listener);
        listener.dialog = dialog;
        dialog.setDismissible(false);
        dialog.setTitleText("提示");
        dialog.setContentText("对不起，您还没有绑定门店，请先到[个人信息]绑定门店。");
        dialog.setButtonTexts("绑定门店", "取消");
        dialog.show();
    }

    private static class CallListener implements ShakeDialogListener {
        final Context context;
        final String phone;
        ShakeDialog dialog;

        CallListener(Context context, String phone) {
            this.context = context;
            this.phone = phone;
        }

        @Override
        public void onShake() {
            dialog.dismiss();
        }

        @Override
        public void onDialogShow(ShakeDialog shakeDialog) {
            dialog.dismiss();
            // ACTION_CALL dials at once without the dialer's own confirm step; the dialog is
            // dismissed before the call screen opens.
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }

        @Override
        public void onDialogDismiss(ShakeDialog shakeDialog) {
            dialog.dismiss();
        }
    }

    private static class BindStoreListener implements ShakeDialogListener {
        final BaseFragmentActivity activity;
        ShakeDialog dialog;

        BindStoreListener(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onShake() {
            dialog.dismiss();
        }

        @Override
        public void onDialogShow(ShakeDialog shakeDialog) {
            dialog.dismiss();
            // Dismissed before navigating so the dialog is not left open over this activity.
            activity.launch(new Intent(activity, PersonalInfoStoreActivity.class));
        }

        @Override
        public void onDialogDismiss(ShakeDialog shakeDialog) {
            dialog.dismiss();
        }
    }
}
