package com.alralix.hjms.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient for externalLinks
 */
class AboutCarWebViewClient extends WebViewClient {
  /**
   * A reference to containing activity.
   */
  private final AboutCarInfoActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  AboutCarWebViewClient(AboutCarInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // 跳转时刷新整个页面 
    view.loadUrl(url);
    // Loading the URL here and returning true keeps every navigation inside this WebView.
    return true;
  }
}
