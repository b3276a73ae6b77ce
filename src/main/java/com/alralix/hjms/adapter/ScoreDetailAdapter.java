/*
 * Lists score history entries, each showing the rule name, the operation time, and a point text
 * formed by joining getRuleOpt's value in front of getConvertPoints' value. setList replaces the
 * backing list and refreshes the view; getList returns the list currently held.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.score.ScoreDetail;

import java.util.List;

public class ScoreDetailAdapter extends BaseListAdapter<ScoreDetail> {
	public ScoreDetailAdapter(Context context, List<ScoreDetail> list) {
		super(context, list);
	}
	
	public void setList(List<ScoreDetail> list) {
		// The given list object itself becomes the backing list, and notifyDataSetChanged makes
		// the view redraw from it.
		items = list;
		this.notifyDataSetChanged();
	}
	
	public List<ScoreDetail> getList() {
		return items;
	}
	
	@Override
	protected View getItemView(View convertView, int position) {
		ScoreDetailViewHolder holder;
		// A recycled row reuses the holder from its tag; a null convertView means a new row is
		// inflated and its three views are looked up once.
		if (convertView != null) {
			holder = (ScoreDetailViewHolder) convertView.getTag();
		} else {
			holder = new ScoreDetailViewHolder();
			convertView = View.inflate(context, R.layout.adapter_score_detail_item, null);
			holder.ruleNameView = (TextView) convertView.findViewById(R.id.tv_score_detail_item_rulerame);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_score_detail_item_time);
			holder.pointView = (TextView) convertView.findViewById(R.id.tv_score_detail_item_point);
			convertView.setTag(holder);
		}
		ScoreDetail detail = items.get(position);
		holder.ruleNameView.setText(detail.getRuleName());
		holder.pointView.setText(detail.getRuleOpt() + detail.getConvertPoints());
		holder.timeView.setText(detail.getOperationTime());
		return convertView;
	}

	public class ScoreDetailViewHolder {
		private TextView ruleNameView;
		private TextView pointView;
		private TextView timeView;
		
	}
}
