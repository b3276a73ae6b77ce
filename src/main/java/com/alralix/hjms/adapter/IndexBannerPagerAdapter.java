/*
 * Shows index ad banners in an endlessly scrolling ViewPager: when any banners exist, the count is
 * Integer.MAX_VALUE and each position picks its banner modulo the list size. Each page is a
 * ReleaseImageView built in code, tagged with its image URL, and loaded with one placeholder for
 * loading, empty URLs and failures. recordEvent posts a page and event pair to the app event
 * endpoint when the network is available.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alralix.hjms.R;
import com.alralix.hjms.model.AdItem;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.events.TrackingIds;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BitmapRecycler;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ReleaseImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class IndexBannerPagerAdapter extends PagerAdapter implements TrackingIds, AppConstants, ApiPaths {
    Context context;
    List<AdItem> banners;
    private static final String H5_URL_KEY = "h5_url";
    private static final String H5_TITLE_KEY = "h5_title";


    private BitmapRecycler clickHandler;

    /**
     * Overwritten by every instantiateItem call, so it holds the banner of the page built most
     * recently, which the pager may build ahead of the visible one.
     */
    private AdItem currentBanner;


    /**
     * Caches images in memory and on disk, and uses the same placeholder while loading, for an
     * empty URI and on failure.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.load_bg_home_viewpage)
            .showImageForEmptyUri(R.mipmap.load_bg_home_viewpage)
            .showImageOnFail(R.mipmap.load_bg_home_viewpage)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public IndexBannerPagerAdapter(Context context, List<AdItem> banners, BitmapRecycler handler) {
        this.context = context;
        this.banners = banners;
        this.clickHandler = handler;
    }

    public List<AdItem> getBanners() {
        return this.banners;
    }

    public void setBanners(List<AdItem> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero pages for a null or empty list keeps instantiateItem from computing a position
        // modulo zero.
        return (banners == null || banners.isEmpty()) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, position 1000003 with 4 banners uses banner 3.
        currentBanner = banners.get(position % banners.size());
        ReleaseImageView newRelaImg = new ReleaseImageView(context);

        //自定义的ImageView
        LinearLayout.LayoutParams para;
        para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        newRelaImg.setLayoutParams(para);
        newRelaImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The click listener receives the raw pager position, not the banner index.
        newRelaImg.setOnClickListener(new IndexBannerClickListener(this, position));
        // The tag holds the original URL, not the resized one loaded below.
        newRelaImg.setTag(currentBanner.getImgUrl());

        container.addView(newRelaImg);

        // Loads the "_750x450" variant of the banner URL through resizeUrl.
        ImageLoader.getInstance().displayImage(ToastUtil.resizeUrl(currentBanner.getImgUrl(), "_750x450"), newRelaImg, displayOptions);

        return newRelaImg;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casts the container to ViewPager and the object to ImageView, which holds for pages
        // built by instantiateItem.
        ViewPager vp = (ViewPager) container;
        ImageView iv = (ImageView) object;
        vp.removeView(iv);
    }

    /**
     * 上报页面事件
     *
     * @param dialog
     * @param pageId
     * @param eventId
     */
    protected void recordEvent(LoadingDialog dialog, String pageId, String eventId) {
        // Without a network connection no request is made and the event is dropped.
        if (NetManager.isNetworkAvailable(context)) {
            HashMap<String, String> actionMap = new HashMap<String, String>();
            actionMap.put("messagename", "api/appevent/add");
            actionMap.put("pageId", pageId);
            actionMap.put("eventId", eventId);
            // The reply is parsed as BaseResponse and handled by IndexBannerCallback, with the
            // given dialog passed along.
            NetManager.create().sendRequest(actionMap,
                    new NetManager.ApiCallback(BaseResponse.class,
                            new IndexBannerCallback(this), dialog, false, false));
        }
    }
}
