/*
 * Shows bedroom options as text chips. The chip at the selected position gets white text on a
 * filled blue shape, and every other chip gets the unchecked color on an outlined blue shape. The
 * selection is set through setPosition, starts at 0 and shows up the next time rows are bound,
 * since setPosition itself redraws nothing.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.BedroomItem;

import java.util.List;

public class RoomSelectAdapter extends BaseListAdapter<BedroomItem> {

    public RoomSelectAdapter(Context context, List<BedroomItem> items) {
        super(context, items);
    }

    /**
     * Selected chip index; a value outside the list marks no chip. The getItemView parameter hides
     * it, so the comparison there must use this.position.
     */
    private int position;
    public void setPosition(int position) {
        this.position = position;
    }
    @Override
    protected View getItemView(View convertView, final int position) {
        MoreSelectViewHolder holder;
        if (convertView == null) {
            holder = new MoreSelectViewHolder();
            convertView = inflater.inflate(R.layout.more_select_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.feature_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (MoreSelectViewHolder) convertView.getTag();
        }
        BedroomItem bean = items.get(position);
        holder.text.setText(bean.getName());
        // Both branches set the text color and the background because a recycled view keeps the
        // style of the chip it showed before.
        if (position == this.position){
            holder.text.setTextColor(context.getResources().getColor(R.color.white));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.common_round_shape_blue));
        }else {
            holder.text.setTextColor(context.getResources().getColor(R.color.house_area_title_uncheck));
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.round_shape_blue_cycle));
        }
        return convertView;
    }

    class MoreSelectViewHolder {
        TextView text;
    }
}
