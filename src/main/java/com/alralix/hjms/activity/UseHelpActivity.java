/*
 * Reuses WebViewActivity with a fixed help-page address and title in place of intent extras.
 */
package com.alralix.hjms.activity;

/**
 * 使用帮助（关于我们打开）
 */
public class UseHelpActivity extends WebViewActivity {

	@Override
	protected String getPageUrl() {
		return "http://portal.example/admin/module/EstateHtml/useHelp.html";
	}

	@Override
	protected String getPageTitle() {
		return "使用帮助";
	}
}
