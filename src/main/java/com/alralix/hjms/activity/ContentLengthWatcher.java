/*
 * Text watcher that shows the reminder content length after each edit; only afterTextChanged does
 * work.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 添加日程提醒：提醒内容每变一次，显示当前的字数。
 */
class ContentLengthWatcher implements TextWatcher {

	final ScheduleAddRemindActivity activity;

	ContentLengthWatcher(ScheduleAddRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The "" + prefix turns the int into text, because setText with a bare int would look up a
		// string resource instead.
		activity.checkNumText.setText("" + editable.length());
	}
}
