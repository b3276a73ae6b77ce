/*
 * Shows a fixed FAQ page in a WebView under a header titled for common questions. Both the header
 * back icon and the hardware back key step back through the page history first, and once there is
 * none they finish with a slide-right animation. The activity also registers itself with the
 * application instance and is attached to a SwipeBackLayout inflated from the base layout.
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

public class GeneralQuestionsActivity extends Activity implements View.OnClickListener, ApiPaths {

	protected SwipeBackLayout swipeBackLayout;
	public HjmsApp app;
	private PreferenceHelper hostStore;
	private WebView webView;
	private TextView titleView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_questions);
		hostStore = new PreferenceHelper(HjmsApp.getAppContext(), "getHost");
		initViews();
		initWebView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Mirrors the header back-icon branch in onClick so both back routes behave the same.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		}
		return false;
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.wv_general);
		titleView = (TextView) findViewById(R.id.tv_header_middle);
		backButton = (ImageView) findViewById(R.id.iv_header_left);
		app = HjmsApp.getInstance();
		// Both window backgrounds are cleared before the inflated base layout is attached to this
		// activity as a SwipeBackLayout.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getDecorView().setBackgroundDrawable(null);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.base, null);
		swipeBackLayout = (SwipeBackLayout) v;
		swipeBackLayout.attachToActivity(this);
		// Registers this activity with the application-wide instance fetched just above.
		app.addActivity(this);
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText("常见问题");
	}

	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every open fetch the page from the network rather than from the
		// WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl("http://portal.example/admin/module/EstateHtml/qalist.html");
		// GeneralQuestionsWebViewClient is given this activity and receives the page's navigation
		// events.
		webView.setWebViewClient(new GeneralQuestionsWebViewClient(this));
	}
}
