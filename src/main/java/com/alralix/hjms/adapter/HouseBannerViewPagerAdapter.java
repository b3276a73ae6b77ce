/*
 * Shows house banners in an endlessly scrolling ViewPager: the page count is Integer.MAX_VALUE,
 * and each position picks a banner by taking it modulo the list size. instantiateItem builds a
 * fresh page through createBannerView, which fills in the title, feature tag, price, report icon
 * and image. setBanners rebuilds every live page because getItemPosition returns POSITION_NONE.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.BannerInfo;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HouseBannerViewPagerAdapter extends PagerAdapter implements ImageOptions {

	Context context;
	List<BannerInfo> banners;

	public HouseBannerViewPagerAdapter(Context context,
			List<BannerInfo> banners) {
		this.context = context;
		this.banners = banners;
	}
	public void setBanners(List<BannerInfo> banners) {
		this.banners = banners;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count stays Integer.MAX_VALUE even when the list is empty, so createBannerView
		// checks the size before every modulo to avoid dividing by zero.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and recreate every live page, so new
		// banner data shows at once.
		return POSITION_NONE;
	}

	private class BannerViewHolder {
		ImageView bannerImage;
		TextView titleView;
		LinearLayout featureContainer;
		TextView priceView;
		TextView discountView;
		ImageView reportIcon;
	}

	/**
	 * Position 7 with 3 banners uses banner 1. instantiateItem passes a null convertView, so the
	 * first branch always inflates a new layout and holder.
	 */
	public View createBannerView(final int position, View convertView, ViewGroup container) {
		BannerViewHolder holder;
		if (convertView == null) {
			holder = new BannerViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.banner_house_layout, null);

			holder.bannerImage = (ImageView) convertView.findViewById(R.id.banner_img);

			holder.reportIcon = (ImageView) convertView.findViewById(R.id.iv_stop_report);

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_hot_title);

			holder.featureContainer = (LinearLayout) convertView.findViewById(R.id.tv_hot_feature);

			holder.priceView = (TextView) convertView.findViewById(R.id.tv_hot_price);

			holder.discountView = (TextView) convertView.findViewById(R.id.hot_discount);

			convertView.setTag(holder);
		} else {
			holder = (BannerViewHolder) convertView.getTag();
		}

		// When the name is empty, the title keeps the layout's own text.
		if (banners.size() > 0 && !TextUtils.isEmpty(banners.get(position % banners.size()).getName())) {
			holder.titleView.setText(banners.get(position % banners.size()).getName());
		}

		holder.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

		String featureTag = null;
		if (banners.size() > 0) {
			featureTag = banners.get(position % banners.size()).getFeatureTag();
		}
		if (TextUtils.isEmpty(featureTag)) {
			holder.featureContainer.setVisibility(View.GONE);
		} else {
			holder.featureContainer.setVisibility(View.VISIBLE);
			String[] features = featureTag.split(",");
			// Only the first comma-separated feature is shown: "A,B" adds a single label reading
			// "A".
			int length = 1;
			for (int i = 0; i < length; i++) {
				if (!TextUtils.isEmpty(features[i])) {
					TextView ftv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_feautre_one, null).findViewById(R.id.tv_situation);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					params.rightMargin = ToastUtil.dpToPx(context, 5);
					ftv.setLayoutParams(params);
					ftv.setText(features[i]);
					holder.featureContainer.addView(ftv);
				}
			}
		}

		String priceString = null;
		if (banners.size() > 0) {
			priceString = banners.get(position % banners.size()).getPrice();
		}
		// A missing price or "0" shows the pending-price text; otherwise "12000", for example,
		// becomes "12000元/平米".
		if (TextUtils.isEmpty(priceString) || "0".equals(priceString)) {
			holder.priceView.setText("售价待定");
		} else {
			holder.priceView.setText(priceString + "元/平米");
		}
		// Only agency report type "1" shows the icon; every other value hides it.
		if(banners.size() > 0 && "1".equals(banners.get(position % banners.size()).getAgencyReportType())){
			holder.reportIcon.setVisibility(View.VISIBLE);
		}else{
			holder.reportIcon.setVisibility(View.GONE);
		}

		ImageView bannerImg = holder.bannerImage;
		// The listener receives the raw pager position, not the banner index.
		bannerImg.setOnClickListener(new HouseBannerClickListener(this, position));
		if (banners.size() > 0) {
			// The banner URL goes through resizeUrl with the "_1200x900" suffix before loading.
			ImageLoader.getInstance().displayImage(ToastUtil.resizeUrl(banners.get(position % banners.size())
							.getUrl(), "_1200x900"), bannerImg,
					buildingDetailOptions);
		} else {
			// 图片不存在
			ImageLoader.getInstance().displayImage(null, bannerImg, buildingDetailOptions);
		}

		return convertView;
	}

	@Override
	public Object instantiateItem(ViewGroup container,  int position) {
		View convertView = createBannerView(position, null, container);
		container.addView(convertView);
		return convertView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added and returned.
		container.removeView((View) object);
	}

}
