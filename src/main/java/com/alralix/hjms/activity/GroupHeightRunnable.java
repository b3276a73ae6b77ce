/*
 * Once tabGroup has a nonzero height, that is after layout, applies it as a bottom margin and
 * stores it under groupHeight.
 */
package com.alralix.hjms.activity;

class GroupHeightRunnable implements Runnable {

	final MainActivity activity;

	GroupHeightRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.tabGroup.getHeight() != 0) {
			activity.applyBottomMargin(activity.tabGroup.getHeight());
			activity.groupStore.putInt("groupHeight",activity.tabGroup.getHeight());
		}
	}

}
