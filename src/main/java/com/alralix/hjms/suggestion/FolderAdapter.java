/*
 * Feeds a list of photo folders into an AdapterView, showing each folder's first photo as a
 * thumbnail, its name, its photo count and a check mark when it is selected. Rows are recycled
 * through a ViewHolder kept in each view's tag. Thumbnails load asynchronously through the shared
 * ImageLoader at a 90 dp square size.
 */
package com.alralix.hjms.suggestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

    List<PhotoFolder> folders;
    Context context;
    int imageSize;

    public FolderAdapter(Context context, List<PhotoFolder> folders) {
        this.folders = folders;
        this.context = context;
        // Computed once, so every row requests the same square thumbnail size from ImageLoader.
        imageSize = ImageUtils.dpToPx(context, 90.0F);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the folder list does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_floder_layout, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview_floder_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.textview_floder_name);
            holder.countView = (TextView) convertView.findViewById(R.id.textview_photo_num);
            holder.checkView = (ImageView) convertView.findViewById(R.id.imageview_floder_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The check mark and placeholder are reset on every bind because a recycled row may still
        // show the previous folder's state or thumbnail.
        holder.checkView.setVisibility(View.GONE);
        holder.imageView.setImageResource(R.mipmap.ic_photo_loading);
        PhotoFolder floder = folders.get(position);
        if (floder.isSelected()) {
            holder.checkView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(floder.getName());
        holder.countView.setText(floder.getPhotoList().size() + "张");
        // Each folder needs at least one photo, since the thumbnail path comes from index 0 of its
        // list.
        ImageLoader.getInstance().displayImage(floder.getPhotoList().get(0).getPath(), holder.imageView, imageSize,imageSize);
        return convertView;
    }

    public int getPhotoCount(int position) {
        return folders.get(position).getPhotoList().size();
    }

    private class ViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView countView;
        private ImageView checkView;
    }
}
