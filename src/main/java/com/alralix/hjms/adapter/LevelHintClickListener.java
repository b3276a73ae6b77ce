/*
 * On click, records an analytics event and asks the owning EvaluationAdapter to show its hint
 * popup just below the anchor label, using the label's position in its window.
 */
package com.alralix.hjms.adapter;

import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

class LevelHintClickListener implements View.OnClickListener
{
	final EvaluationAdapter owner;

	final TextView anchorView;

	LevelHintClickListener(EvaluationAdapter owner,TextView anchorView) {
		this.owner = owner;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.context, "khpj_pjsm");
		int offsetX[] = new int[2];
		//获取控件，anchor的位置
		anchorView.getLocationInWindow(offsetX);

		int popX =offsetX[0];
		// The y position is the anchor's top plus its height; for example, a top of 400 and a
		// height of 40 give 440.
		int popY = offsetX[1] + anchorView.getHeight();

		owner.showLevelWindow(v, popX, popY);
	}

}
