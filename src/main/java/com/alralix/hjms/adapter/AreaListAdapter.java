/*
 * Lists area names as text rows, drawing the row at the selected position in the header red and
 * every other row in the normal content color. The selection is set through setPosition and starts
 * at 0, so the first row is marked until it is changed. setPosition does not redraw anything; the
 * new colors appear the next time rows are bound.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.Area;

import java.util.List;

public class AreaListAdapter extends BaseListAdapter<Area> {

    public AreaListAdapter(Context context, List<Area> items) {
        super(context, items);
    }

    /**
     * Selected row index; a value outside the list marks no row. The getItemView parameter hides
     * this field, so the comparison there must use this.position.
     */
    private int position;
    public void setPosition(int position) {
        this.position = position;
    }
    @Override
    protected View getItemView(View convertView, final int position) {
        AutoSearchViewHolder holder;
        if (convertView == null) {
            holder = new AutoSearchViewHolder();
            convertView = inflater.inflate(R.layout.auto_seach_list_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.auto_content);
            convertView.setTag(holder);
        } else {
            holder = (AutoSearchViewHolder) convertView.getTag();
        }
        Area bean = items.get(position);

        holder.text.setText(bean.name);
        // Both branches set a color because a recycled view keeps whatever color it had last.
        if (position == this.position)
            holder.text.setTextColor(context.getResources().getColor(R.color.base_header_red));
        else
            holder.text.setTextColor(context.getResources().getColor(R.color.item_content_textColor));
        return convertView;
    }

    class AutoSearchViewHolder {
        TextView text;
    }
}
