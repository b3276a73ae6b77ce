/*
 * Pages through House images, one per list item. Each page inflates the gallery layout and loads
 * the item's "_1200x900" URL variant through the ImageOptions loader. Tapping an image hands its
 * House to SpecialBigPictureClickListener.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.House;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

public class ImgShowSpecialAdapter extends PagerAdapter implements ImageOptions {

    private List<House> items;
    private LayoutInflater inflater;
    Context context;

    public ImgShowSpecialAdapter(Context context, List<House> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list shows no pages.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        House specialInfo = items.get(position);

        View convertView = inflater.inflate(R.layout.gallery_detail_image, null);
        ImageView realImg = (ImageView) convertView.findViewById(R.id.iv_gallery_image);
        // The page is attached before the image load starts, and the same root view is returned as
        // the key that isViewFromObject compares.
        container.addView(convertView);
        imageLoader
                .displayImage(ToastUtil.resizeUrl(specialInfo.getPathImgUrl(), "_1200x900"), realImg, buildingDetailOptions);
        realImg.setOnClickListener(new SpecialBigPictureClickListener(this, specialInfo));

        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

}
