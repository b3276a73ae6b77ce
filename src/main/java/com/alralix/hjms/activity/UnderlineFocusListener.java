/*
 * Focus handler that gives passwordSection one colour while the watched view has focus and another
 * after it loses focus, the same two values NumberFocusListener uses.
 */
package com.alralix.hjms.activity;

import android.view.View;

class UnderlineFocusListener implements View.OnFocusChangeListener
{
	final PersonalInfoNumberActivity activity;

	UnderlineFocusListener(PersonalInfoNumberActivity numberActivity)
	{
		this.activity = numberActivity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		if (hasFocus)
			this.activity.passwordSection.setBackgroundColor(-14966807);
		else
			this.activity.passwordSection.setBackgroundColor(-2500133);
	}
}
