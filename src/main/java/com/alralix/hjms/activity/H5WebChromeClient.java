/*
 * Copies the page title reported by the WebView into the activity's title view, skipping a title
 * equal to the literal text "null".
 */
package com.alralix.hjms.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class H5WebChromeClient extends WebChromeClient {
    final H5Activity activity;

    H5WebChromeClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!title.equals("null")) {
            activity.titleView.setText(title);
        }
    }

}
