/*
 * Binds ranking entries to rows of adapter_my_ranking_item, showing rank, head picture, agent
 * name, shop and signed-deal count. The trade-unit view is shown only when the adapter was built
 * with showTradeUnit 1. setList swaps the whole list and asks the list to redraw, and getList
 * returns the list now in use.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.RankingItem;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 转红榜适配器
 */
public class SignRankingAdapter extends BaseListAdapter<RankingItem> implements ImageOptions {
	/**
	 * A value of 1 shows the trade-unit view on every row; any other value hides it. It is fixed
	 * at construction.
	 */
	private int	   showTradeUnit; 

	public class RankingHolder {
		private TextView		rankingView;
		private RoundImageView	headIcon;
		private TextView		agentNameView;
		private TextView		workAddressView;
		private TextView		tradeHouseNumView;
		private TextView		tradeUnitView;

	}

	public SignRankingAdapter(Context context, List<RankingItem> items,int showTradeUnit) {
		super(context, items);
		this.showTradeUnit = showTradeUnit;
	}

	/**
	 * Replaces the list reference rather than copying it; notifyDataSetChanged then makes the list
	 * view rebind its rows.
	 */
	public void setList(List<RankingItem> list) {
		this.items = list;
		notifyDataSetChanged();
	}

	public List<RankingItem> getList() {
		return this.items;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		RankingHolder holder = null;
		if (convertView != null) {
			holder = (RankingHolder) convertView.getTag();
		} else {
			holder = new RankingHolder();
			convertView = View.inflate(context, R.layout.adapter_my_ranking_item, null);
			holder.rankingView = (TextView) convertView.findViewById(R.id.tv_ranking_ranking);
			holder.headIcon = (RoundImageView) convertView.findViewById(R.id.iv_ranking_head_icon);
			holder.agentNameView = (TextView) convertView.findViewById(R.id.tv_ranking_agent_name);
			holder.workAddressView = (TextView) convertView.findViewById(R.id.tv_ranking_agent_work_address);
			holder.tradeHouseNumView = (TextView) convertView.findViewById(R.id.tv_ranking_trade_house_num);
			holder.tradeUnitView = (TextView) convertView.findViewById(R.id.tv_ranking_trade_unit);
			convertView.setTag(holder);
		}
		if (1 == showTradeUnit) {
			holder.tradeUnitView.setVisibility(View.VISIBLE);
		} else {
			holder.tradeUnitView.setVisibility(View.GONE);
		}
		RankingItem rankingItem = items.get(position);

		// The top three positions get medal backgrounds with empty text, which also clears a
		// number left on a recycled row.
		if (position == 0) {
			holder.rankingView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ranking_first));
			holder.rankingView.setText("");
		} else if (1 == position) {
			holder.rankingView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ranking_second));
			holder.rankingView.setText("");
		} else if (2 == position) {
			holder.rankingView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ranking_third));
			holder.rankingView.setText("");
		} else {
			holder.rankingView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ranking_normal));
			// Evaluated left to right, so position 3 gives 3 + 1 = 4 and then "4", not "31".
			holder.rankingView.setText(position + 1 + "");

		}

		ImageLoader.getInstance().displayImage(rankingItem.getHeadPic(), holder.headIcon, myIconOptions);
		holder.agentNameView.setText(rankingItem.getUserName());
		holder.workAddressView.setText(rankingItem.getShopName());
		// Appending "" passes a String, so the text overload of setText is used.
		holder.tradeHouseNumView.setText(rankingItem.getSignNum() + "");

		return convertView;
	}
}
