/*
 * Lists score rules, one row per rule. Each row shows the rule's name in the operation view, its
 * point reward in the score view and its description in the upper-limit view. Rows are recycled,
 * and their views are cached in a holder kept as the row's tag.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.score.ScoreRule;
import com.alralix.hjms.callback.BuildingFiles;

import java.util.List;

public class ScoreRuleAdapter extends BaseListAdapter<ScoreRule> implements BuildingFiles {
	//积分规则ListView适配器

	public ScoreRuleAdapter(Context context, List<ScoreRule> list) {
		super(context, list);
	}
	//积分规则ListView项视图
	@Override
	protected View getItemView(View convertView, int position) {
		ScoreRuleViewHolder holder;
		// Only a missing convertView triggers inflation; otherwise the cached holder is reused and
		// just the texts are rebound.
		if (convertView != null) {
			holder = (ScoreRuleViewHolder) convertView.getTag();
		} else {
			holder = new ScoreRuleViewHolder();
			convertView = View.inflate(context, R.layout.score_rule_item, null);
			holder.operationView = (TextView) convertView.findViewById(R.id.tv_operation);
			holder.scoreView = (TextView) convertView.findViewById(R.id.tv_rewards_score);
			holder.upperLimitView = (TextView) convertView.findViewById(R.id.tv_upper_limit);
			convertView.setTag(holder);
		}
		holder.operationView.setText(items.get(position).getName());
		holder.scoreView.setText(items.get(position).getPoint());
		holder.upperLimitView.setText(items.get(position).getDescription());

		return convertView;
	}

	private class ScoreRuleViewHolder {
		private TextView operationView;
		private TextView scoreView;
		private TextView upperLimitView;
	}
}
