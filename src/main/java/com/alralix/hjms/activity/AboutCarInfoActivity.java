/*
 * Shows a help page about car booking in a WebView under a header with a back arrow, on a plain
 * Activity with its own swipe-back layout instead of the app's base class. The header back arrow
 * and the hardware back key behave alike: step back in the page history if possible, otherwise
 * finish with a slide-right transition.
 */
package com.alralix.hjms.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.SwipeBackLayout;

public class AboutCarInfoActivity extends Activity implements
		View.OnClickListener, ApiPaths {

	private WebView webView;
	private TextView tvTitle;
	private ImageView ivBack;// 返回键

	private PreferenceHelper hostBridge;
	public HjmsApp app;
	protected SwipeBackLayout swipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.general_questions);
		hostBridge = new PreferenceHelper(HjmsApp.getAppContext(), "getHost");
		initViews();
		initWebView();
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v
	 *            The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键
		case R.id.iv_header_left:
			// Example: after one link is followed in the page, the first tap returns to the help
			// page and the second closes the screen.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
			break;
		}
	}

	// 返回键：网页能后退则后退，否则关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled; the method returns false for every key, including back
		// after it has been handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		}
		return false;
	}

	// 初始化布局控件
	private void initViews() {
		webView = (WebView) findViewById(R.id.wv_general);
		tvTitle = (TextView) findViewById(R.id.tv_header_middle);
		ivBack = (ImageView) findViewById(R.id.iv_header_left);

		app = HjmsApp.getInstance();
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getDecorView().setBackgroundDrawable(null);
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
				R.layout.base, null);
		swipeBackLayout.attachToActivity(this);
		app.addActivity(this);
		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setText("如何玩转约车看房");
	}

	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript is enabled and the cache is bypassed, so each load fetches the page from the
		// network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl("http://www.agency.example/admin/module/EstateHtml/houseCar.html");

		webView.setWebViewClient(new AboutCarWebViewClient(this));
	}

}
