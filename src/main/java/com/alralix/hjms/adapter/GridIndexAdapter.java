/*
 * Fills grid cells with an icon and a caption from each GridViewItem. A cell is inflated only when
 * no recycled view is given, and its image and text views are cached in a holder.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.GridViewItem;

import java.util.List;

/**
 * 描述：GridView适配器
 *
 */
public class GridIndexAdapter extends BaseListAdapter<GridViewItem> {
    public GridIndexAdapter(Context context, List<GridViewItem> items) {
        super(context, items);
    }

    @Override
    protected View getItemView(View view, int position) {
        GridViewHolder holder;

        if (view == null) {
            holder = new GridViewHolder();
            view = inflater.inflate(R.layout.gridview_index, null);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_image);
            holder.textView = (TextView) view.findViewById(R.id.tv_text);

            view.setTag(holder);
        } else {
            holder = (GridViewHolder) view.getTag();
        }

        GridViewItem item = items.get(position);
        // The item's image id is used as a drawable resource for the image view's background, so
        // it must name a valid resource; the caption comes from the item's image name.
        holder.imageView.setBackgroundResource(item.getImageId());
        holder.textView.setText(item.getImageName());

        return view;
    }

    /**
     * GridView优化类
     *
     */
    private class GridViewHolder {
        private ImageView imageView;
        private TextView textView;
    }
}
