/*
 * Builds a side menu of four text entries. A tap on an entry becomes an Intent for a different
 * activity, which is started through launch after the menu is collapsed. The view is inflated once
 * and cached in rootView. Later onCreateView calls return that same view with its click listeners
 * already attached.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AboutUsActivity;
import com.alralix.hjms.activity.GeneralQuestionsActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.PersonalInfoActivity;
import com.alralix.hjms.activity.SuggestionActivity;

/**
 * 左侧菜单：个人信息、常见问题、意见反馈、关于我们（首页左上角打开）
 */
public class MenuLeftFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Returning the cached view skips inflating the layout again and registering the four
		// listeners again.
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_menu_left, container, false);
		findView(R.id.tv_menu_personal_info).setOnClickListener(this);
		findView(R.id.tv_menu_questions).setOnClickListener(this);
		findView(R.id.tv_menu_suggestion).setOnClickListener(this);
		findView(R.id.tv_menu_about_us).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Each handled id replaces this null with an Intent for its activity.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_menu_personal_info:
			intent = new Intent(hostActivity, PersonalInfoActivity.class);
			break;
		case R.id.tv_menu_questions:
			intent = new Intent(hostActivity, GeneralQuestionsActivity.class);
			break;
		case R.id.tv_menu_suggestion:
			intent = new Intent(hostActivity, SuggestionActivity.class);
			break;
		case R.id.tv_menu_about_us:
			intent = new Intent(hostActivity, AboutUsActivity.class);
			break;
		}
		// 打开页面前先收起菜单
		((MainActivity) hostActivity).showContent();
		// hostActivity must be a MainActivity, because the cast on the line above throws
		// ClassCastException otherwise.
		launch(intent);
	}
}
