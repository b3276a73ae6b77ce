/*
 * Passes each edit of the message search box to messageFragment as a folder name with outer spaces
 * trimmed, so the fragment receives the text on every keystroke. The before and after hooks do
 * nothing.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MessageSearchWatcher implements TextWatcher {

	final MessageListActivity activity;

	MessageSearchWatcher(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		activity.messageFragment.setFolderName(s.toString().trim());
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
