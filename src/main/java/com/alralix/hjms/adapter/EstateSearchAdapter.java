/*
 * Fills a single-text list with estate names from report buildings. The one row chosen through
 * setPosition is drawn in a highlight color, while the others use the normal content color.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.data.follow.ReportBuilding;

import java.util.List;

public class EstateSearchAdapter extends BaseListAdapter<ReportBuilding> {

    /**
     * Starts at 0, so the first row is highlighted until setPosition is called.
     */
    private int selectedPosition;

    public EstateSearchAdapter(Context context, List<ReportBuilding> items) {
        super(context, items);
    }

    /**
     * Only stores the index; rows pick up the new highlight the next time they are bound, since
     * nothing is notified here.
     */
    public void setPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        EstateViewHolder holder;
        if (convertView == null) {
            holder = new EstateViewHolder();

            convertView = inflater.inflate(R.layout.auto_seach_list_item,null);
            holder.contentView = (TextView) convertView.findViewById(R.id.auto_content);

            convertView.setTag(holder);
        }else {
            holder = (EstateViewHolder)convertView.getTag();
        }

        holder.contentView.setText(items.get(position).getEstateName());
        // Both branches set a color, so a recycled row that was highlighted loses the color when
        // it is rebound to another position.
        if (position == selectedPosition) {

            holder.contentView.setTextColor(context.getResources().getColor(R.color.base_header_red));
        } else {
            holder.contentView.setTextColor(context.getResources().getColor(R.color.item_content_textColor));
        }

        return convertView;
    }

    private class EstateViewHolder {
        private TextView contentView;
    }
}
