/*
 * Keeps page loads inside the activity's WebView and ties a loading dialog to each load. The
 * dialog is shown when a page starts and dismissed when it finishes. If the network is down at
 * start, the activity is finished and a notice is shown instead. The dialog is created once and
 * stored on the activity, so later loads reuse it.
 */
package com.alralix.hjms.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alralix.hjms.R;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;

class H5WebViewClient extends WebViewClient {
    final H5Activity activity;

    H5WebViewClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView that the host handled the URL, and the host handles it
        // by loading it into this same view.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!NetManager.isNetworkAvailable(activity.context3)) { // 当前网络不可用
            activity.finish();
            activity.showTitle("当前网络不可用，请检查网络状态");
        } else { // 当前网络可用
            // Both branches need a live activity; the dialog is created only when none exists yet,
            // otherwise the stored one is reshown if hidden.
            if (activity.isActivityAlive(activity.context) && null == activity.loadingDialog) {
                activity.loadingDialog = ToastUtil.createLoadingDialog(activity.context3, activity
                        .getResources().getString(R.string.loading));
                activity.loadingDialog.show();
            } else if (activity.isActivityAlive(activity.context)) {
                if (!activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.isActivityAlive(activity.context) && null != activity.loadingDialog) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }

}
