/*
 * Supplies the rows of a first-level menu list, one label per FirstClassItem. The row at
 * selectedIndex gets highlight text on a white background, while the rest use the unselected
 * colors. Callers move the highlight through setSelectedIndex.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.FirstClassItem;

import java.util.List;

public class LeftMenuAdapter extends BaseAdapter {
    private Context context;
    private int selectedIndex = 0;
    private List<FirstClassItem> items;

    public LeftMenuAdapter(Context context, List<FirstClassItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LeftMenuViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.left_listview_item, null);
            holder = new LeftMenuViewHolder();

            holder.labelView = (TextView) view.findViewById(R.id.left_item_name);

            view.setTag(holder);
        } else {
            holder = (LeftMenuViewHolder) view.getTag();
        }

        // Text and background colors are set on every bind, so a recycled row drops a previous
        // highlight. With the default index 0, only the first row starts highlighted.
        if (position == selectedIndex) {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.house_list_commission_color));
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.labelView.setTextColor(context.getResources().getColor(R.color.house_list_title_color));
            view.setBackgroundColor(context.getResources().getColor(R.color.house_list_unselected));
        }
        holder.labelView.setText(items.get(position).getName());

        return view;
    }

    /**
     * Only stores the index; the new highlight shows when rows are next bound, since no redraw is
     * requested here.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private class LeftMenuViewHolder {
        TextView labelView;
    }
}
