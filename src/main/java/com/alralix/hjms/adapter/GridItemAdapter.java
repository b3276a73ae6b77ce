/*
 * Shows strings in a grid and highlights each cell whose text equals an entry in the selected
 * list. A highlighted cell gets a selected background and white text.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;

import java.util.List;

public class GridItemAdapter extends BaseListAdapter<String> {
    /**
     * Compared by equals against each item. The list is kept by reference, so changes the caller
     * makes later show on the next bind.
     */
    private List<String> selectedItems;

    public GridItemAdapter(Context context, List<String> items, List<String> selectedItems) {
        super(context, items);
        this.selectedItems = selectedItems;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        GridItemHolder holder;
        if (convertView == null) {
            holder = new GridItemHolder();
            convertView = inflater.inflate(R.layout.gridview_item, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_gridview);
            holder.textView = (TextView) convertView.findViewById(R.id.ItemText);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));
        // Every selected entry is checked in turn. For items ["A","B"] and selected ["B"], only
        // position 1 is highlighted. Duplicate entries just apply the same style again.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (items.get(position).equals(selectedItems.get(i))) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.intention_selected));
                holder.textView.setTextColor(Color.WHITE);
            }
        }
        return convertView;
    }

    private class GridItemHolder {
        private RelativeLayout layout;
        private TextView textView;
    }

}
