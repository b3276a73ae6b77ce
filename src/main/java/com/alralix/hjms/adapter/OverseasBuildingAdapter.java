/*
 * Binds building listings to rows of listview_item_hot_building. Each row shows a cover image
 * sized to the screen, the name, price, district and plate, hot/new/special-price badges, and a
 * commission label. The holder fixes the cover's height once per inflated row and stores itself as
 * the tag. The commission label is hidden for users whose organisation id is 0; otherwise it is
 * formatted from the commission type and the begin and end values.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

/**
 * 热门楼盘适配器
 */
public class OverseasBuildingAdapter extends BaseListAdapter<Building> implements BuildingFiles, ImageOptions {

	private class HotBuildingHolder {
		private TextView		buildingNameView;
		private TextView		districtView;
		private TextView		priceView;
		private TextView		commissionView;
		private ImageView		newBadge;
		private ImageView		hotBadge;

		private ImageView		saleBadge;
		private ImageView		coverImage;
		private RelativeLayout	commissionLayout;
		private RelativeLayout	buildingLayout;

		/**
		 * Cover height is width*35/71 with integer division. For example, a 1080 px screen gives
		 * 37800/71 = 532 px, matching the 710x350 size requested for the image.
		 */
		public HotBuildingHolder(View convertView) {
			int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, width * 35 / 71);
			buildingNameView = (TextView) convertView.findViewById(R.id.tv_building_name);
			districtView = (TextView) convertView.findViewById(R.id.tv_district);
			priceView = (TextView) convertView.findViewById(R.id.tv_price);
			commissionView = (TextView) convertView.findViewById(R.id.tv_commission);
			newBadge = (ImageView) convertView.findViewById(R.id.iv_new_building);
			hotBadge = (ImageView) convertView.findViewById(R.id.iv_hot_building);
			saleBadge = (ImageView) convertView.findViewById(R.id.iv_sale_price);
			coverImage = (ImageView) convertView.findViewById(R.id.iv_building);
			commissionLayout = (RelativeLayout) convertView.findViewById(R.id.rl_commision);
			buildingLayout = (RelativeLayout) convertView.findViewById(R.id.rl_building);
			coverImage.setLayoutParams(params);
			convertView.setTag(this);
		}
	}

	public OverseasBuildingAdapter(Context context, List<Building> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		HotBuildingHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_item_hot_building, null);
			holder = new HotBuildingHolder(convertView);
		}
		holder = (HotBuildingHolder) convertView.getTag();

		// Passes the URL with the "_710x350" suffix to ToastUtil, the same 71:35 ratio as the
		// cover's layout.
		imageLoader.displayImage(ToastUtil.getSizedImageUrl(items.get(position).getUrl(), "_710x350"), holder.coverImage, mmBigOptions);
		holder.buildingNameView.setText(items.get(position).getName());

		// An empty or null price value shows a fixed pending-price text instead of label plus
		// value.
		if (!TextUtils.isEmpty(items.get(position).getPriceValue())) {// 若有单价
			holder.priceView.setText(items.get(position).getPriceLabel() + items.get(position).getPriceValue());
		} else {
			holder.priceView.setText("售价待定");
		}

		holder.districtView.setText(items.get(position).getDistrictName() + "-" + items.get(position).getPlateName());

		// 是否显示标记
		if ("1".equals(items.get(position).getIsHot())) {
			holder.hotBadge.setVisibility(View.VISIBLE);
		} else {
			holder.hotBadge.setVisibility(View.GONE);
		}
		// As with the hot badge, each flag shows its badge only when it is exactly "1"; null or
		// any other value hides it, which also resets a recycled row.
		if ("1".equals(items.get(position).getIsNew())) {
			holder.newBadge.setVisibility(View.VISIBLE);
		} else {
			holder.newBadge.setVisibility(View.GONE);
		}
		if ("1".equals(items.get(position).getIsSpecialPrice())) {
			holder.saleBadge.setVisibility(View.VISIBLE);
		} else {
			holder.saleBadge.setVisibility(View.GONE);
		}

		// Organisation id 0 hides the commission label entirely; every getter in this chain must
		// return non-null.
		if (HjmsApp.getInstance().getUserData().getUser().getOrg().getId() == 0) {
			holder.commissionLayout.setVisibility(View.GONE);
		} else {
			String commissionBegin = items.get(position).getCommissionBegin();
			String commissionEnd = items.get(position).getCommissionEnd();
			// Commission is shown only when the display flag is "0" and a type is set. Type "1" is
			// in 万, "0" is in percent, and "2" mixes both.
			if ("0".equals(items.get(position).getCommissionDisplay())) {
				if (!TextUtils.isEmpty(items.get(position).getCommissionType())) {
					holder.commissionLayout.setVisibility(View.VISIBLE);
					if (items.get(position).getCommissionType().equals("1")) {
						// With begin "3" and end "5" this gives "3-5万"; only end "5" gives "5万";
						// neither value hides the label.
						if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commissionView.setText(commissionBegin + "-" + commissionEnd + "万");
						} else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commissionView.setText(commissionEnd + "万");
						} else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd)) {
							holder.commissionView.setText(commissionBegin + "万");
						} else {
							holder.commissionLayout.setVisibility(View.GONE);
						}
					}
					if (items.get(position).getCommissionType().equals("0")) {
						// The same choice in percent: "3" and "5" give "3-5%", one side alone
						// gives just that value with %, and neither hides the label.
						if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commissionView.setText(commissionBegin + "-" + commissionEnd + "%");
						} else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commissionView.setText(commissionEnd + "%");
						} else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd)) {
							holder.commissionView.setText(commissionBegin + "%");
						} else {
							holder.commissionLayout.setVisibility(View.GONE);
						}
					}
					if (items.get(position).getCommissionType().equals("2")) {
						// Percent comes first and 万 second, e.g. begin "1" and end "2" gives
						// "1%+2万".
						holder.commissionView.setText(commissionBegin + "%" + "+" + commissionEnd + "万");
					}
				} else {
					holder.commissionLayout.setVisibility(View.GONE);
				}
			} else {
				holder.commissionLayout.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
