/*
 * Reuses WebViewActivity with a fixed protocol-page address and title, so any h5_url or h5_title
 * extras are ignored.
 */
package com.alralix.hjms.activity;

/**
 * 用户协议（注册页、设置、关于我们打开）
 */
public class UserProtocolActivity extends WebViewActivity {

	@Override
	protected String getPageUrl() {
		return "http://portal.example/admin/module/EstateHtml/userProtocol.html";
	}

	@Override
	protected String getPageTitle() {
		return "用户协议";
	}
}
