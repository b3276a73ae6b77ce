/*
 * Opens the page named by the "url" extra in a WebView, with the "title" extra in the header. When
 * "fromType" is 1, it first saves the "recdId" extra in a preference store chosen by "recdType".
 * The page loads only if NetManager reports a network; otherwise the base network error is shown.
 * The back key steps through page history before falling back to the base handling. Resume and
 * pause are passed on to the WebView, and destroy dismisses loadingDialog while the activity is
 * alive and then destroys the WebView.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.PreferenceHelper;

public class H5Activity extends BaseActivity {

	private WebView webView;
	TextView titleView;
	private ImageView backButton;
	private ImageView shareButton;
	Context context3 = this;
	/**
	 * Dismissed in onDestroy if set and the activity is still alive.
	 */
	Dialog loadingDialog;
	/**
	 * Built at field time with this activity and attached to the WebView in onCreate.
	 */
	WebChromeClient chromeClient = new H5WebChromeClient(this);
	private PreferenceHelper newsStore;
	private PreferenceHelper agencyStore;
	private PreferenceHelper projectStore;
	private PreferenceHelper featuresStore;
	private RelativeLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5);
		webView = (WebView) findViewById(R.id.wv_news);
		titleView = (TextView) findTypedView(R.id.tv_header_middle);
		backButton = (ImageView) findTypedView(R.id.iv_header_left);
		shareButton = (ImageView) findTypedView(R.id.iv_share_button);
		shareButton.setVisibility(View.INVISIBLE);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String recdType = intent.getStringExtra("recdType");
		String title = intent.getStringExtra("title");
		// Defaults to -1, so only an explicit 1 records the recommendation.
		int fromType = intent.getIntExtra("fromType", -1);
		if (fromType == 1) {
			int recdId = intent.getIntExtra("recdId", 0);
			recordRecommendation(recdType, recdId);
		}
		// The title extra must be present or equals throws; the literal text "null" leaves the
		// header title unset.
		if (!title.equals("null")) {
			titleView.setText(title);
		}
		backButton.setOnClickListener(this);
		WebSettings settings = webView.getSettings();
		// 设置JavaScript是否可用
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置WebChromeClient
		webView.setWebChromeClient(chromeClient);
		// 设置WebViewClient
		webView.setWebViewClient(new H5WebViewClient(this));

		// With no network the page is never loaded, and nothing in this class retries.
		if (!NetManager.isNetworkAvailable(this)) {
			showNetworkError();
		} else {
			webView.loadUrl(url);
		}
	}

	/**
	 * Each of the four types uses a preference file named after the type and writes the id under
	 * "newid", so only the latest id per type is kept. An unknown type writes nothing, and a null
	 * type throws.
	 */
	private void recordRecommendation(String recdType, int recdId) {
		if (recdType.equals("RECD_NEWS")) {
			newsStore = new PreferenceHelper(context, "RECD_NEWS");
			newsStore.removeNow("newid");
			newsStore.putInt("newid", recdId);
		} else if (recdType.equals("RECD_PROJECT")) {
			projectStore = new PreferenceHelper(context, "RECD_PROJECT");
			projectStore.removeNow("newid");
			projectStore.putInt("newid", recdId);
		} else if (recdType.equals("RECD_AGENCY")) {
			agencyStore = new PreferenceHelper(context, "RECD_AGENCY");
			agencyStore.removeNow("newid");
			agencyStore.putInt("newid", recdId);
		} else if (recdType.equals("RECD_FEATURES")) {
			featuresStore = new PreferenceHelper(context, "RECD_FEATURES");
			featuresStore.removeNow("newid");
			featuresStore.putInt("newid", recdId);
		}
	}

	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back is consumed only while the WebView has history; any other key, or back on the first
		// page, goes to the base class.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回webView的上一页面
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onResume() {
		// The null check covers a call made before onCreate has bound the view.
		if (webView != null) {
			webView.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (webView != null) {
			webView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed only while isActivityAlive reports the context as alive.
		if (isActivityAlive(context)) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
		// The WebView is destroyed before super.onDestroy.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

}
