/*
 * Radio group listener that switches the pager between the two tabs and shows the underline under
 * the chosen one. The first tab maps to page 0 and the second to page 1.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.alralix.hjms.R;

/**
 * 约车看房：切换"约车记录"和"约车明细"两页，并移动选中的下划线。
 */
class CarTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

	final AboutCarActivity activity;

	CarTypeCheckListener(AboutCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's current checked id rather than the checkedId argument; when nothing
		// matches, the default case leaves the page and lines unchanged.
		switch (group.getCheckedRadioButtonId()) {
			case R.id.rb_about_car:
				activity.line1.setVisibility(View.VISIBLE);
				activity.line2.setVisibility(View.INVISIBLE);
				activity.viewPager.setCurrentItem(0);
				break;
			case R.id.rb_about_car_detail:
				activity.line1.setVisibility(View.INVISIBLE);
				activity.line2.setVisibility(View.VISIBLE);
				activity.viewPager.setCurrentItem(1);
				break;
			default:
				break;
		}
	}
}
