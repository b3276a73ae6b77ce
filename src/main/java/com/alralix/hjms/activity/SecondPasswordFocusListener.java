/*
 * Switches newPwdSection's background between two fixed ARGB color ints on each focus change of
 * the view it listens to.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 修改密码：新密码输入框获得焦点时下划线变蓝，失去焦点时恢复灰色。
 */
class SecondPasswordFocusListener implements View.OnFocusChangeListener
{
	final PersonalInfoPasswordActivity activity;

	SecondPasswordFocusListener(PersonalInfoPasswordActivity passwordActivity)
	{
		this.activity = passwordActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		// Each call sets a color outright, so repeated focus events leave the same state.
		if (hasFocus)
			this.activity.newPwdSection.setBackgroundColor(-14966807);
		else
			this.activity.newPwdSection.setBackgroundColor(-2500133);
	}
}
