/*
 * Builds a side menu with two text entries. Each opens a different message activity through
 * launch, after the menu is collapsed. The inflated view is cached in rootView and reused by later
 * onCreateView calls.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MessageHistoryActivity;
import com.alralix.hjms.activity.MessageListActivity;

/**
 * 右侧菜单：消息中心、系统消息（首页右上角消息图标打开）
 */
public class MenuRightFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// A cached view already has both listeners attached, so it is returned without inflating
		// again.
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_menu_right, container, false);
		findView(R.id.tv_menu_message_center).setOnClickListener(this);
		findView(R.id.tv_menu_system_message).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_menu_message_center:
			intent = new Intent(hostActivity, MessageListActivity.class);
			break;
		case R.id.tv_menu_system_message:
			intent = new Intent(hostActivity, MessageHistoryActivity.class);
			break;
		}
		// 打开页面前先收起菜单
		((MainActivity) hostActivity).showContent();
		// This relies on hostActivity being a MainActivity, since the cast above throws
		// ClassCastException otherwise.
		launch(intent);
	}
}
