/*
 * Pages through house type images, one per list item, each shown in a freshly inflated gallery
 * layout. The image comes either from a saved local bitmap or from a resized remote URL, and
 * tapping it hands the item to BigPictureClickListener. imageLoader and buildingDetailOptions come
 * from the ImageOptions interface.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.chat.bitmap.BitmapSaveHelper;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

public class ImgShowHTAdapter extends PagerAdapter implements ImageOptions {

    private List<HouseType> images;
    private LayoutInflater inflater;
    Context context;
    private String cacheKey;
    /**
     * Set once at construction; decides for every page whether the image is read through
     * BitmapSaveHelper or loaded over the network.
     */
    private Boolean useLocalBitmap;

    public ImgShowHTAdapter(Context context, List<HouseType> items, Boolean useLocalBitmap, String cacheKey) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.images = items;
        this.useLocalBitmap = useLocalBitmap;
        this.cacheKey = cacheKey;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        HouseType pics = images.get(position);

        View convertView = inflater.inflate(R.layout.gallery_detail_image, null);
        ImageView realImg = (ImageView) convertView
                .findViewById(R.id.iv_gallery_image);
        // The page is attached to the container before its image is set or requested.
        container.addView(convertView);
        if (useLocalBitmap) {
            // Local mode reads the bitmap by the item's path and the cache key given at
            // construction, passing the argument 3 unchanged.
            realImg.setImageBitmap(BitmapSaveHelper.loadBitmap(pics.getPathImgUrl(),
                    3, cacheKey));
        } else {
            // Remote mode requests the "_1200x900" variant of the item's path through resizeUrl.
            imageLoader
                    .displayImage(ToastUtil.resizeUrl(pics.getPathImgUrl(), "_1200x900"),
                            realImg, buildingDetailOptions);
        }

        realImg.setOnClickListener(new BigPictureClickListener(this, pics));

        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

}
