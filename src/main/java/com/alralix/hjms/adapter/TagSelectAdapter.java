/*
 * Shows property labels as selectable items. The row at selectedPosition gets white text on one
 * background drawable, and every other row gets a different text colour on another drawable. The
 * selection starts at 0 and changes only through setPosition, after which the list must be
 * refreshed to show it.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.PropertyDic;

import java.util.List;

public class TagSelectAdapter extends BaseListAdapter<PropertyDic> {

    private int selectedPosition;

    public TagSelectAdapter(Context context, List<PropertyDic> items) {
        super(context, items);

    }

    /**
     * Only stores the index; visible rows restyle only after the list is refreshed.
     */
    public void setPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        TagViewHolder holder;
        if (convertView == null) {
            holder = new TagViewHolder();
            convertView = inflater.inflate(R.layout.more_select_item, null);

            holder.labelView = (TextView) convertView.findViewById(R.id.feature_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        holder.labelView.setText(items.get(position).getLabel());

        // Text colour and background are both set in each branch, because a recycled row may still
        // carry the other style. View.setBackground needs API 16 or later.
        if(position == selectedPosition) {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
            holder.labelView.setBackground(context.getResources().getDrawable(R.drawable.common_round_shape_blue));
        }else{
            holder.labelView.setTextColor(context.getResources().getColor(R.color.house_area_title_uncheck));
            holder.labelView.setBackground(context.getResources().getDrawable(R.drawable.round_shape_blue_cycle));
        }

        return convertView;
    }

    class TagViewHolder {
        TextView labelView;

    }
}
