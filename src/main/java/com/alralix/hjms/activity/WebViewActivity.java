/*
 * Hosts one page in a WebView. getPageUrl and getPageTitle default to the h5_url and h5_title
 * intent extras, and subclasses override them to fix both. onCreate sets the title before deciding
 * whether to load, and loads the URL only when a network is available.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.net.NetManager;

/**
 * 网页：首页轮播图、推客指南等链接。地址和标题由 h5_url、h5_title 传入
 */
public class WebViewActivity extends BaseActivity {

	protected WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_web_page, 1);
		setHeaderTitle(getPageTitle());
		webView = (WebView) findTypedView(R.id.wv_web_page);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接都在本页打开
		webView.setWebViewClient(new WebViewClient());
		// Without a network nothing is loaded, and nothing here retries once the network returns.
		if (!NetManager.isNetworkAvailable(this)) {
			showNetworkError();
		} else {
			webView.loadUrl(getPageUrl());
		}
	}

	protected String getPageUrl() {
		return getIntent().getStringExtra("h5_url");
	}

	protected String getPageTitle() {
		return getIntent().getStringExtra("h5_title");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 网页能后退则后退，否则关闭页面
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
