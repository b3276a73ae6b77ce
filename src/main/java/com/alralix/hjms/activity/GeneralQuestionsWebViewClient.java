/*
 * Keeps link navigation inside the WebView: each clicked URL is loaded into the same view, and
 * returning true marks the navigation as handled.
 */
package com.alralix.hjms.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GeneralQuestionsWebViewClient extends WebViewClient {
	final GeneralQuestionsActivity activity;

	GeneralQuestionsWebViewClient(GeneralQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		return true;
	}

}
