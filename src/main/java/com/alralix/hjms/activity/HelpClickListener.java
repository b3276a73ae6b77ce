/*
 * Dismisses the help overlay on tap: it stores isHelp as true in firstHomeStore, hides
 * homeIknowLayout and shows mainLayout.
 */
package com.alralix.hjms.activity;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final MainActivity activity;

	HelpClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.firstHomeStore.putBoolean("isHelp", true);
		activity.homeIknowLayout.setVisibility(View.GONE);
		activity.mainLayout.setVisibility(View.VISIBLE);
	}
}
