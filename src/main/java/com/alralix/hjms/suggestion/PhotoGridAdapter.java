/*
 * Grid adapter for picking photos: it maps grid positions to PhotoItems, shifting them by one when
 * a camera cell leads the grid, and builds square cells a third of the screen wide. Each photo
 * cell is recycled through a PhotoHolder, shows a placeholder until ImageLoader fills it, and in
 * multi mode carries a check icon. Tapping the icon runs toggleSelected, which edits selectedPaths
 * in tap order, enforces maxNum and notifies the listener; getSelectedPaths hands that same list
 * to the caller.
 */
package com.alralix.hjms.suggestion;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alralix.hjms.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片格子。可在最前面放一个"拍照"格；多选模式下每格右上角有勾选框，最多选 maxNum 张，
 * 选中的路径按勾选顺序保存，每次变化通知 OnSelectChangeListener。
 */
public class PhotoGridAdapter extends BaseAdapter {

    /**
     * 勾选的图片有变化时调用。
     */
    public interface OnSelectChangeListener {
        void onSelectChanged();
    }

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    private Context context;
    private List<PhotoItem> photos;
    /**
     * Paths, not items, kept in the order they were checked; the contains check in toggleSelected
     * keeps each path in the list at most once.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private boolean showCamera;
    private int selectMode = PhotoPickerActivity.MODE_SINGLE;
    /**
     * Starts at 0, so in multi mode every new check is refused until setMaxNum gives a limit.
     */
    private int maxNum;
    private OnSelectChangeListener selectChangeListener;
    private int imageSize;

    public PhotoGridAdapter(Context context, List<PhotoItem> photos) {
        this.context = context;
        this.photos = photos;
        // Three columns with 4dp taken off the width for spacing: if the screen is 1080px wide and
        // 4dp is 12px, each cell is (1080 - 12) / 3 = 356px square.
        imageSize = (ImageUtils.getDisplayWidth(context) - ImageUtils.dpToPx(context, 4.0F)) / 3;
    }

    public void setPhotos(List<PhotoItem> photos) {
        this.photos = photos;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public int getCount() {
        // The camera cell adds one slot: 20 photos give 21 positions when showCamera is on.
        return photos.size() + (showCamera ? 1 : 0);
    }

    /**
     * 拍照格返回 null。
     */
    @Override
    public PhotoItem getItem(int position) {
        // Position 0 is the camera cell, so position 5 maps to photos.get(4);
        // PhotoItemClickListener relies on the null to tell the camera cell apart.
        if (showCamera) {
            return position == 0 ? null : photos.get(position - 1);
        }
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the camera TextView and the photo FrameLayout in separate recycle
        // pools, so a convertView handed to the photo branch always carries a PhotoHolder tag.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            if (convertView == null) {
                TextView cameraView = new TextView(context);
                cameraView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
                cameraView.setGravity(Gravity.CENTER);
                cameraView.setBackgroundColor(Color.DKGRAY);
                cameraView.setTextColor(Color.WHITE);
                cameraView.setText(R.string.attach_take_pic);
                convertView = cameraView;
            }
            return convertView;
        }
        PhotoHolder holder;
        if (convertView == null) {
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
            holder = new PhotoHolder();
            holder.imageView = new SquareImageView(context);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.imageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            holder.checkView = new ImageView(context);
            int padding = ImageUtils.dpToPx(context, 6.0F);
            holder.checkView.setPadding(padding, padding, padding, padding);
            cell.addView(holder.checkView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.RIGHT));
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }
        final PhotoItem item = getItem(position);
        // Reset to the placeholder first so a recycled cell does not show its previous photo while
        // the new one loads.
        holder.imageView.setImageResource(R.mipmap.ic_photo_loading);
        ImageLoader.getInstance().displayImage(item.getPath(), holder.imageView, imageSize, imageSize);
        if (selectMode == PhotoPickerActivity.MODE_MULTI) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.checkView.setImageResource(selectedPaths.contains(item.getPath())
                    ? R.mipmap.all_check_selected : R.mipmap.all_check_unselected);
            // Set on every bind because a recycled cell now shows a different item; the previous
            // listener would toggle the previous item's path.
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelected(item, (ImageView) v);
                }
            });
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void toggleSelected(PhotoItem item, ImageView checkView) {
        if (selectedPaths.contains(item.getPath())) {
            selectedPaths.remove(item.getPath());
            checkView.setImageResource(R.mipmap.all_check_unselected);
        } else {
            // At the limit nothing is added, the icon stays unchecked and the listener is not
            // called; with maxNum 9 the tenth check only shows the toast.
            if (selectedPaths.size() >= maxNum) {
                Toast.makeText(context, "最多只能选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedPaths.add(item.getPath());
            checkView.setImageResource(R.mipmap.all_check_selected);
        }
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged();
        }
    }

    private class PhotoHolder {
        private ImageView imageView;
        private ImageView checkView;
    }
}
