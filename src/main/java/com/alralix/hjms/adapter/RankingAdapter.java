/*
 * Fills ranking rows with a position badge, an avatar, a name, a shop and a count. The first three
 * positions get medal backgrounds instead of a number. A display mode fixed at construction
 * decides whether the unit label is shown. setList swaps in a new list and refreshes the view, and
 * getList returns the list currently bound.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.GuideRankingItem;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 *  list适配器
 */
public class RankingAdapter extends BaseListAdapter<GuideRankingItem> implements ImageOptions{
	
	/**
	 * A value of 1 shows the unit label on every row, and any other value hides it.
	 */
	private int displayMode;

	public RankingAdapter(Context activity, List<GuideRankingItem> items,int displayMode) {
		super(activity, items);
		this.displayMode = displayMode;
	}
	
	/**
	 * 刷新数据
	 * @param list
	 */
	public void setList(List<GuideRankingItem> list){
		// Replaces the bound list reference instead of copying its entries, then asks the list
		// view to redraw.
		this.items = list;
		notifyDataSetChanged();
	}
	
	/**
	 * 获取列表
	 * @return
	 */
	public List<GuideRankingItem> getList(){
		return this.items;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		
		ViewHolder holder;
		// Recycled rows reuse the holder from their tag. New rows look up their children once and
		// store the holder in the tag.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}
		else{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.adapter_my_ranking_item, null);
			holder.rankText = (TextView) convertView.findViewById(R.id.tv_ranking_ranking);
			holder.headIcon = (RoundImageView) convertView.findViewById(R.id.iv_ranking_head_icon);
			holder.agentName = (TextView) convertView.findViewById(R.id.tv_ranking_agent_name);
			holder.workAddress = (TextView) convertView.findViewById(R.id.tv_ranking_agent_work_address);
			holder.houseNum = (TextView) convertView.findViewById(R.id.tv_ranking_trade_house_num);
			holder.tradeUnit = (TextView) convertView.findViewById(R.id.tv_ranking_trade_unit);
			convertView.setTag(holder);
		}

		if(1 == displayMode){
			holder.tradeUnit.setVisibility(View.VISIBLE);
		} else{
			holder.tradeUnit.setVisibility(View.GONE);
		}

		GuideRankingItem rankingItem = items.get(position);
		// Positions 0, 1 and 2 show medal images and clear their text, so a recycled row cannot
		// keep an old number.
		if(position==0){
			holder.rankText.setBackground(context.getResources().getDrawable(R.mipmap.ranking_first));
			holder.rankText.setText("");
		}else if(1 == position){
			holder.rankText.setBackground(context.getResources().getDrawable(R.mipmap.ranking_second));
			holder.rankText.setText("");
		}else if(2 == position){
			holder.rankText.setBackground(context.getResources().getDrawable(R.mipmap.ranking_third));
			holder.rankText.setText("");
		}else{
			holder.rankText.setBackground(context.getResources().getDrawable(R.mipmap.ranking_normal));
			// Addition runs left to right, so position 3 becomes 3 + 1 = 4 before it turns into
			// the text "4".
			holder.rankText.setText(position + 1 + "");
		}

		
		ImageLoader.getInstance().displayImage(rankingItem.getHeadPic(), holder.headIcon, myIconOptions);
		holder.agentName.setText(rankingItem.getUserName());
		holder.workAddress.setText(rankingItem.getShopName());
		holder.houseNum.setText(rankingItem.getGuideNum()+"");
		return convertView;
	}
	
	public class ViewHolder {
		private TextView rankText;
		private RoundImageView headIcon;
		private TextView agentName;
		private TextView workAddress;
		private TextView houseNum;
		private TextView tradeUnit;
	}
}
