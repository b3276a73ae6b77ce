/*
 * Renders a ranking list where row order is the rank. The first three rows get their own
 * background drawables and no text, and later rows get a common background with the 1-based rank
 * as text. Each row also shows the avatar, the name, the shop name and a whole-number value with
 * comma grouping. setList swaps the backing list and refreshes the view.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.AssistantRankingItem;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 业绩排行Adapter
 */
public class PerformanceRankingAdapter extends BaseListAdapter<AssistantRankingItem> implements ImageOptions {


    public PerformanceRankingAdapter(Context context, List<AssistantRankingItem> items) {
        super(context, items);
    }

    /**
     * Uses the caller's list directly as the backing list and asks the list view to redraw.
     */
    public void setList(List<AssistantRankingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes to it show up on the next redraw.
     */
    public List<AssistantRankingItem> getList() {
        return items;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        PerformanceViewHolder holder;
        // Reuses the holder from a recycled row; a new row is inflated and its views looked up
        // only when none is given.
        if (convertView != null) {
            holder = (PerformanceViewHolder) convertView.getTag();
        } else {
            holder = new PerformanceViewHolder();
            convertView = View.inflate(context, R.layout.adapter_ranking_performance_item, null);

            holder.rankingView = (TextView) convertView.findViewById(R.id.tv_ranking_performance_ranking);
            holder.headIconView = (RoundImageView) convertView.findViewById(R.id.iv_ranking_head_performance_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_ranking_performance_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_ranking_agent_performance_work_address);
            holder.tradeNumView = (TextView) convertView.findViewById(R.id.tv_ranking_performance_trade_num);
            convertView.setTag(holder);
        }
        AssistantRankingItem item = items.get(position);
        // Rank comes from position alone, so items must already be in ranking order. The top three
        // clear the text because a recycled row may still hold a number; position 3, for example,
        // shows "4".
        if(0 == position){
            holder.rankingView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ranking_first));
            holder.rankingView.setText("");
        }else if(1 == position){
            holder.rankingView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ranking_second));
            holder.rankingView.setText("");
        }else if(2 == position){
            holder.rankingView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ranking_third));
            holder.rankingView.setText("");
        }else {
            holder.rankingView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ranking_normal));
            holder.rankingView.setText((position+1)+"");
        }
        // The avatar is loaded through the global ImageLoader instance with the shared icon
        // options.
        ImageLoader.getInstance().displayImage(item.getHeadPic(), holder.headIconView, myIconOptions);
        holder.nameView.setText(item.getUserName());
        holder.addressView.setText(item.getShopName());
        holder.tradeNumView.setText(getDoubleFormat(item.getAssistantManualVal()));
        return convertView;
    }

    public class PerformanceViewHolder {
        private TextView rankingView,nameView, addressView, tradeNumView;
        private RoundImageView headIconView;
    }

    /**
     * Zero returns "0". Other values are rounded to whole numbers with comma grouping; 1234567.6
     * gives "1,234,568" and -1500 gives "-1,500". A null value throws NullPointerException when it
     * is unboxed for the zero test.
     */
    public String getDoubleFormat(Double value){
        String strResult;
        if(0.0 == value){
            strResult = "0";
        }else {
            DecimalFormat df = new DecimalFormat("#,###,###");
            strResult = df.format(value);
        }
        return strResult;
    }
}
