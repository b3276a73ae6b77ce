/*
 * Switches MessageListActivity between its notify and message tabs. Each case logs an analytics
 * event with MobclickAgent, hides or shows the search bar, and moves the pager to the page index
 * stored as that tab's tag.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.alralix.hjms.R;
import com.alralix.hjms.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class MessageTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MessageListActivity activity;

	MessageTabCheckListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's current checked id rather than the checkedId argument.
		switch (group.getCheckedRadioButtonId()) {
			case R.id.my_notify:
				if (null != activity.activity) {
					ToastUtil.dismiss(activity.activity);
				}
				MobclickAgent.onEvent(activity.context, "xxzx_tongzhi");
				activity.searchLayout.setVisibility(View.GONE);
				// The tag must hold an integer string, or parseInt throws NumberFormatException.
				activity.viewPager.selectPage(Integer.parseInt(activity.notifyTab.getTag().toString()), true);
				break;
			case R.id.my_message:
				MobclickAgent.onEvent(activity.context, "xxzx_liaotian");
				activity.searchLayout.setVisibility(View.VISIBLE);
				activity.viewPager.selectPage(Integer.parseInt(activity.chatTab.getTag().toString()), true);
				break;
			default:
				break;
		}

	}
}
