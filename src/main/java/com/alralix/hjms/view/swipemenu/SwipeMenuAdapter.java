/*
 * Hands the list a SwipeMenuLayout for each row. The first time, a fresh layout is built with a
 * menu filled by the helper's creator; after that, a recycled layout is shut and given the wrapped
 * adapter's view again. Counts, items, ids, view types and observers all go straight to the
 * wrapped adapter, so notifying that adapter refreshes the list.
 */
package com.alralix.hjms.view.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the screen's adapter so that each row view comes inside a SwipeMenuLayout with the menu
 * the creator made for it. Everything else is the wrapped adapter's.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    private final ListAdapter adapter;
    private final Context context;
    private final SwipeMenuHelper helper;

    SwipeMenuAdapter(Context context, ListAdapter adapter, SwipeMenuHelper helper) {
        this.context = context;
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // The menu built for this layout is kept. It still fits because getItemViewType and
        // getViewTypeCount are the wrapped adapter's, so the list hands back only views of the
        // same type.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            // Shut at once, with no animation, so that a row reused while its menu was open does
            // not show that menu at its new position.
            layout.closeMenuNow();
            // The old content view is offered to the wrapped adapter for reuse; setContentView
            // does nothing if the same view comes back.
            layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
        } else {
            View content = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(context);
            menu.setViewType(adapter.getItemViewType(position));
            helper.createMenu(menu);
            layout = new SwipeMenuLayout(content, menu, helper);
        }
        // The position is set on every call, because onMenuItemClick reports the layout's position
        // and a recycled layout now stands for another row.
        layout.setPosition(position);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
