/*
 * Binds each BannerInfo into one building row: cover image, name, area names, price, distance,
 * sizes, latest news, commission, status icons and two action buttons. Each row's views live in a
 * BuildingHolder stored as the row's tag. Binding sets both sides of each visibility choice, so a
 * recycled row keeps nothing from the building it showed before. Commission appears only for users
 * whose organisation id is non-zero. The report and customer buttons depend on status,
 * organisation and report type. firstSegment is a separate text helper that does not depend on the
 * rows.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.BannerInfo;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

/**
 * imageLoader and roundedSmallCopyOptions, used in getItemView, are not declared in this class;
 * they come through its supertypes.
 */
public class FavoriteBuildingAdapter extends BaseListAdapter<BannerInfo> implements BuildingFiles, ImageOptions {
	/**
	 * Holds the holder of the row bound most recently. BuildingCustomerClickListener keeps the one
	 * of its own row when it is created.
	 */
	BuildingHolder holder = null;

	public FavoriteBuildingAdapter(Context context, List<BannerInfo> data) {
		super(context, data);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		if (convertView == null) {
			// Inflated with a null parent, so the root layout parameters of the item layout are
			// not resolved against the list.
			convertView = View.inflate(context, R.layout.listview_item_building, null);
			// The constructor looks up every child view once and stores itself as the row's tag.
			holder = new BuildingHolder(convertView);
		}
		// Works for new rows too, because the BuildingHolder constructor sets itself as the tag.
		holder = (BuildingHolder) convertView.getTag();
		// 景观图片
		imageLoader.displayImage(ToastUtil.getSizedImageUrl(items.get(position).getUrl(),
				"_240x180"), holder.buildingImage, roundedSmallCopyOptions);
		// 楼盘名
		holder.title.setText("null".equals(items.get(position).getName())?"":items.get(position).getName());
		// 区域  版块
		holder.district.setText(items.get(position).getDistrictName() + "-"
				+ items.get(position).getPlateName());
		// 价格
		if (!TextUtils.isEmpty(items.get(position).getPriceValue())) {
			holder.price.setText(items.get(position).getPriceValue());
		} else {
			// An empty or null price shows the fixed price-pending text instead.
			holder.price.setText("售价待定");
		}
		// 距离
		holder.location.setText(TextUtils.isEmpty(items.get(position).getDistance()) ? "" : items.get(position).getDistance() + "km");
		// 面积
		holder.area.setText(items.get(position).getSaleAreaSegment());
		// 户型
		holder.room.setText(items.get(position).getBedroomSegment());
		//楼盘动态
		if(!TextUtils.isEmpty(items.get(position).getDynamicMsg())){
			// Visibility is set in both branches, so a recycled row that showed news hides it for
			// a building without any.
			holder.newStateText.setVisibility(View.VISIBLE);
			holder.newStateText.setText("最新动态:"+items.get(position).getDynamicMsg());
		}else{
			holder.newStateText.setVisibility(View.GONE);
		}

	//佣金
		if(HjmsApp.getInstance().getUserData().getUser().getOrg().getId()!=0) {
			// The logged-in user and their organisation must be non-null here. Commission bounds
			// are strings shown as given and are never parsed as numbers.
			String commissionBegin = items.get(position).getCommissionBegin();
			String commissionEnd = items.get(position).getCommissionEnd();
			// Type "1" shows 万 amounts, "0" shows percentages and "2" shows both. Each shows only
			// when commissionDisplay is "0", otherwise it is hidden.
			if(!TextUtils.isEmpty(items.get(position).getCommissionType())) {
				// Made visible first. The inner branches hide both views again when the type or
				// display flag does not match, or, for types 1 and 0, when both bounds are empty.
				holder.commission.setVisibility(View.VISIBLE);
				holder.commissionLayout.setVisibility(View.VISIBLE);
				//佣金类型为绝对值
				if(items.get(position).getCommissionType().equals("1")&&"0".equals(items.get(position).getCommissionDisplay())) {
					if(!TextUtils.isEmpty(commissionBegin)&&!TextUtils.isEmpty(commissionEnd)) {
						// Example: begin "3", end "5" gives "3-5万". If only one bound is present,
						// it is shown alone.
						holder.commission.setText(commissionBegin+"-"+commissionEnd+"万");
					}else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
						holder.commission.setText(commissionEnd+"万");
					}else if(!TextUtils.isEmpty(commissionBegin)&&TextUtils.isEmpty(commissionEnd))
						holder.commission.setText(commissionBegin+"万");
					else{
						// With both bounds empty, the commission area is hidden rather than
						// showing a bare unit.
						holder.commissionLayout.setVisibility(View.GONE);
						holder.commission.setVisibility(View.GONE);
					}
					//百分比佣
				}else if(items.get(position).getCommissionType().equals("0") && "0".equals(items.get(position).getCommissionDisplay())) {
					// Example: begin "1.5" and end "2" give "1.5-2%". Only end "2" gives "2%".
					if(!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
						holder.commission.setText(commissionBegin+"-"+commissionEnd+"%");
					}else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
						holder.commission.setText(commissionEnd+"%");
					}else if(!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd))
						holder.commission.setText(commissionBegin+"%");
					else{
						holder.commissionLayout.setVisibility(View.GONE);
						holder.commission.setVisibility(View.GONE);
					}
				} else if(items.get(position).getCommissionType().equals("2") && "0".equals(items.get(position).getCommissionDisplay()))	{
					// Example: begin "2", end "1" gives "2%+1万". An empty bound is left
					// out.
					holder.commission.setText((TextUtils.isEmpty(commissionBegin)?"":commissionBegin+"%")
							+((TextUtils.isEmpty(commissionBegin)||TextUtils.isEmpty(commissionEnd))?"":"+")
							+(TextUtils.isEmpty(commissionEnd)?"":commissionEnd+"万"));
				}else{
					holder.commissionLayout.setVisibility(View.GONE);
					holder.commission.setVisibility(View.GONE);
				}
			}else{
				// A null or empty commission type also hides the commission.
				holder.commissionLayout.setVisibility(View.GONE);
				holder.commission.setVisibility(View.GONE);
			}
		}else{
			// Users whose organisation id is 0 get no commission, whatever the building data says.
			holder.commissionLayout.setVisibility(View.GONE);
			holder.commission.setVisibility(View.GONE);
		}

		//楼盘是否下线
		if ("expired".equals(items.get(position).getStatus())) {
			// Status expired overrides every other state: only the disabled icon shows, and the
			// buttons, offline icon and stop-report icon are hidden.
			holder.disableIcon.setVisibility(View.VISIBLE);
			holder.reportButton.setVisibility(View.GONE);
			holder.offlineIcon.setVisibility(View.GONE);
			holder.customer.setVisibility(View.GONE);
			holder.stopReportIcon.setVisibility(View.GONE);
		} else {
			holder.disableIcon.setVisibility(View.GONE);
			// Status finished shows the offline icon and hides both buttons and the stop-report
			// icon.
			if ("finished".equals(items.get(position).getStatus())) {
				holder.reportButton.setVisibility(View.GONE);
				holder.offlineIcon.setVisibility(View.VISIBLE);
				holder.customer.setVisibility(View.GONE);
				holder.stopReportIcon.setVisibility(View.GONE);
			} else {
				// Any other status shows both buttons only when the user has an organisation.
				if (!HjmsApp.getInstance().hasOrganization()) {
					holder.reportButton.setVisibility(View.GONE);
					holder.customer.setVisibility(View.GONE);
				} else {
					holder.reportButton.setVisibility(View.VISIBLE);
					holder.customer.setVisibility(View.VISIBLE);
				}
				// 楼盘上线
				holder.offlineIcon.setVisibility(View.GONE);
				//判断楼盘是否停报
				if ("1".equals(items.get(position)
						.getAgencyReportType())) {
					// Report type "1" shows the stop-report icon. The enabled state of the report
					// button is decided separately further down.
					holder.stopReportIcon.setVisibility(View.VISIBLE);
				} else {
					holder.stopReportIcon.setVisibility(View.GONE);
				}
			}
		}
		//是否为新楼
		if ("1".equals(items.get(position).getIsNew())) {
			// Each flag is compared with "1" exactly, so null or any other value hides its icon.
			holder.newIcon.setVisibility(View.VISIBLE);
		} else {
			holder.newIcon.setVisibility(View.GONE);
		}
		//是否为热点楼
		if ("1".equals(items.get(position).getIsHot())) {
			holder.hotIcon.setVisibility(View.VISIBLE);
		} else {
			holder.hotIcon.setVisibility(View.GONE);
		}
		//有无特价房
		if ("1".equals(items.get(position).getIsSpecialPrice())) {
			holder.salePriceIcon.setVisibility(View.VISIBLE);
		} else {
			holder.salePriceIcon.setVisibility(View.GONE);
		}
		// 是否在可报备时间
		if ("process".equals(items.get(position).getStatus())
				&& "0".equals(items.get(position).getAgencyReportType())) {
			// The report button is enabled only when status is process and report type is "0".
			// Example: process with type "1" shows the stop icon and a grey, disabled button. The
			// enabled state is set even when the button is hidden.
			holder.reportButton.setEnabled(true);
			holder.reportButton.setTextColor(Color.parseColor("#37aeff"));
			holder.reportButton
					.setBackgroundResource(R.drawable.round_shape_blue_cycle2);
		} else {
			holder.reportButton.setEnabled(false);
			holder.reportButton.setTextColor(Color.parseColor("#bababa"));
			holder.reportButton
					.setBackgroundResource(R.drawable.round_shape_gray_cycle);
		}
		// New listeners are made on each bind so they capture this row's position. reportButton
		// opens AddFillingCustomerActivity and customer opens CustomerReportedActivity.
		holder.reportButton.setOnClickListener(new BuildingCustomerClickListener(this,position));
		holder.customer.setOnClickListener(new BuildingReportClickListener(this,position));
		return convertView;
	}

	/**
	 * Holds the views of one row. They are found once when the row is inflated and reached later
	 * through the row's tag.
	 */
	class BuildingHolder {
		private ImageView buildingImage;
		private TextView title;
		private TextView price;
		private TextView location;
		private TextView area;
		private TextView room;
		private TextView district;
		TextView commission;
		/** 是否停报 **/
		private ImageView stopReportIcon;
		/** 新楼 **/
		private ImageView newIcon;
		/** 热销 **/
		private ImageView hotIcon;
		/** 特价房 **/
		private ImageView salePriceIcon;
		/** 是否下线 **/
		private ImageView disableIcon;
		/** 报备客户 **/
		private TextView customer;
		/** 新楼盘动态 **/
		private TextView newStateText;
		/** 离线楼盘 **/
		private ImageView offlineIcon;
		/**
		 * 报备
		 **/
		private TextView reportButton;
		private LinearLayout commissionLayout;

		public BuildingHolder(View v) {
				buildingImage = (ImageView) v
						.findViewById(R.id.iv_building);
				stopReportIcon = (ImageView) v
						.findViewById(R.id.iv_stop_report);
				district = (TextView) v
						.findViewById(R.id.tv_district);
				title = (TextView) v
						.findViewById(R.id.tv_building_title);
				price = (TextView) v
						.findViewById(R.id.tv_price);
				location = (TextView) v
						.findViewById(R.id.tv_location);
				area = (TextView) v.findViewById(R.id.tv_area);
				room = (TextView) v.findViewById(R.id.tv_room);
				commission = (TextView) v.findViewById(R.id.tv_commission);
				customer = (TextView) v
						.findViewById(R.id.tv_customer);
				reportButton = (TextView) v
						.findViewById(R.id.tv_report);
				newStateText = (TextView) v.findViewById(R.id.tv_new_building_state);
				disableIcon = (ImageView) v
						.findViewById(R.id.iv_disable);
				offlineIcon = (ImageView) v.findViewById(R.id.iv_offline);
				newIcon = (ImageView) v
						.findViewById(R.id.iv_new_building);
				hotIcon = (ImageView) v
						.findViewById(R.id.iv_hot_building);
				salePriceIcon = (ImageView) v.findViewById(R.id.iv_sale_price);
				commissionLayout = (LinearLayout) v.findViewById(R.id.ll_commission);

				// Setting the tag here is what lets getItemView read the holder back from any row,
				// new or recycled.
				v.setTag(this);
		}
	}
	/**
	 * Returns the text before the first comma after trimming, for example "a,b" gives "a". An
	 * input of only commas gives "". html must not be null.
	 */
	final String firstSegment(String html) {
		// split drops trailing empty strings, which is why an all-comma input gives length 0. A
		// leading comma, as in ",a", keeps an empty first element, so it also returns "".
		String[] brPst = html.trim().split(",");
		return brPst.length == 0 ? "" : brPst[0];
	}
}
