/*
 * Renders filter labels, drawing one position highlighted with white text on the
 * common_round_shape_blue background. Every other row uses the house_area_title_uncheck color on
 * the round_shape_blue_cycle background. Each bind sets both the color and the background, so
 * recycled rows lose the previous row's look.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.SysDic;

import java.util.List;

/**
 * 筛选标签适配器
 *
 */
public class MoreSelectAdapter extends BaseListAdapter<SysDic> {
    /**
     * Defaults to 0, so the first label is highlighted until setPosition is called; a negative or
     * out-of-range value highlights no row.
     */
    private int selectedPosition;

    public MoreSelectAdapter(Context context, List<SysDic> items) {
        super(context, items);
    }

    /**
     * Only stores the index; rows show the change when they are next bound, for example after the
     * caller calls notifyDataSetChanged.
     */
    public void setPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected View getItemView(View convertView, final int position) {
        MoreSelectViewHolder holder;
        if (convertView == null) {
            holder = new MoreSelectViewHolder();
            convertView = inflater.inflate(R.layout.more_select_item, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.feature_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (MoreSelectViewHolder) convertView.getTag();
        }
        holder.labelView.setText(items.get(position).getLabel());
        if (position == selectedPosition) {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
            holder.labelView.setBackground(context.getResources().getDrawable(R.drawable.common_round_shape_blue));
        } else {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.house_area_title_uncheck));
            holder.labelView.setBackground(context.getResources().getDrawable(R.drawable.round_shape_blue_cycle));
        }

        return convertView;
    }

    private class MoreSelectViewHolder {
        private TextView labelView;
    }
}
