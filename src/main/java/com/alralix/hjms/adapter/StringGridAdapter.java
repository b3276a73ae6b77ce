/*
 * Shows each string of its list as the text of a grid cell, inflating the layout once per cell and
 * reusing the cached text view on recycled cells.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;

import java.util.List;

public class StringGridAdapter extends BaseListAdapter<String> {

    public StringGridAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected View getItemView(View convertView, int position) {
        ViewHolder holder;
        // New cells inflate the layout and store a holder in the tag, while recycled cells read
        // that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gridview_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.ItemText);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.text.setText(items.get(position));
        return convertView;
    }

    private class ViewHolder {
        private TextView text;
    }

}
