/*
 * Focus listener that changes the current password underline color when the field gains or loses
 * focus.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 修改密码：当前密码输入框获得焦点时下划线变蓝，失去焦点时恢复灰色。
 */
class FirstPasswordFocusListener implements View.OnFocusChangeListener
{
	final PersonalInfoPasswordActivity activity;

	FirstPasswordFocusListener(PersonalInfoPasswordActivity passwordActivity)
	{
		this.activity = passwordActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		// setBackgroundColor takes a packed color int, so these negative literals are color
		// values, not resource ids.
		if (hasFocus)
			this.activity.currentPwdSection.setBackgroundColor(-14966807);
		else
			this.activity.currentPwdSection.setBackgroundColor(-2500133);
	}
}
