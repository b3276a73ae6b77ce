/*
 * Binds Building entries to list rows. BuildingViewHolder looks up each row's views once and
 * stores itself as the row's tag, and getItemView then fills those views from the item at the
 * given position. Text is built from the item's fields with fixed unit suffixes, and the literal
 * string "null" counts as a missing value. The commission line depends on the current user's
 * organisation and on the item's commission fields. Most optional views are set both visible and
 * hidden in their branches, so a recycled row drops the state of its previous item.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

public class BuildingListAdapter3 extends BaseListAdapter<Building> implements BuildingFiles, ImageOptions {

	public BuildingListAdapter3(Context context, List<Building> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		BuildingViewHolder holder;
		// A new row gets its holder here, and the holder's constructor tags the view with itself,
		// so the getTag read below works for new and recycled rows alike.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_building_list_item, null);
			holder = new BuildingViewHolder(convertView);
		}
		holder = (BuildingViewHolder) convertView.getTag();
		imageLoader.displayImage(ToastUtil.getSizedImageUrl(items.get(position).url, "_240x180"), holder.image,
				roundedSmallCopyOptions);
		// The literal string "null" is shown as an empty title.
		holder.title.setText("null".equals(items.get(position).name) ? "" : items.get(position).name);
		holder.address.setText(items.get(position).getAddress());
		// Distance is hidden when it is null, empty or the text "null"; otherwise the kilometre
		// string resource is appended to the value.
		if (items.get(position).distance == null || "null".equals(items.get(position).distance)
				|| "".equals(items.get(position).distance)) {
			holder.distance.setVisibility(View.GONE);
			holder.distance.setText("");
		} else {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance
					.setText(items.get(position).distance + context.getResources().getString(R.string.kilometer));
		}
		// A price of "null" or "0" shows the pending-price label; any other value gets the
		// per-square-metre suffix, e.g. "12000" becomes "12000元/平米".
		if ("null".equals(items.get(position).price) || "0".equals(items.get(position).price)) {
			holder.price.setText("售价待定");
		} else {
			holder.price.setText(items.get(position).price + "元/平米");
		}
		holder.bedroom.setText(items.get(position).getBedroomSegment() + "居");
		holder.type.setText(items.get(position).getSaleAreaSegment() + "㎡");
		// Commission is hidden when the logged-in user's organisation id is 0; the user is read
		// through the application singleton on every bind.
		if (HjmsApp.getInstance().getUserData().getUser().getOrg().getId() == 0) {
			holder.commission.setVisibility(View.GONE);
		} else {
			String commissionBegin = items.get(position).getCommissionBegin();
			String commissionEnd = items.get(position).getCommissionEnd();
			String display = items.get(position).getCommissionDisplay();
			// Commission shows only when the display flag is empty or "0" and a commission type is
			// set; any other display value hides it.
			if (StringUtils.isEmpty(display) || display.equals("0")) {
				if (!TextUtils.isEmpty(items.get(position).getCommissionType())) {
					holder.commission.setVisibility(View.VISIBLE);
					// Type "1" shows amounts in 万: begin "3" and end "5" give "3-5万", one side
					// alone gives just that value, and neither hides the view.
					if (items.get(position).getCommissionType().equals("1")) {
						if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commission.setText(commissionBegin + "-" + commissionEnd + "万");
						} else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commission.setText(commissionEnd + "万");
						} else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd)) {
							holder.commission.setText(commissionBegin + "万");
						} else {
							holder.commission.setVisibility(View.GONE);
						}
					}
					// Type "0" follows the same rules with a percent sign, e.g. begin "1.5" and
					// end "2" give "1.5-2%".
					if (items.get(position).getCommissionType().equals("0")) {
						if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commission.setText(commissionBegin + "-" + commissionEnd + "%");
						} else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commission.setText(commissionEnd + "%");
						} else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd)) {
							holder.commission.setText(commissionBegin + "%");
						} else {
							holder.commission.setVisibility(View.GONE);
						}
					}
					// Type "2" joins both parts, e.g. begin "2" and end "1" give "2%+1万"; with only one
					// side, just that part; with neither, it is hidden.
					if (items.get(position).getCommissionType().equals("2")) {
						if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commission.setText(commissionBegin + "%" + "+" + commissionEnd + "万");
						} else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd)) {
							holder.commission.setText(commissionEnd + "万");
						} else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd)) {
							holder.commission.setText(commissionBegin + "%");
						} else {
							holder.commission.setVisibility(View.GONE);
						}
					}
				} else {
					holder.commission.setVisibility(View.GONE);
				}
			} else {
				holder.commission.setVisibility(View.GONE);
			}
		}
		// Each tag shows only when its flag is exactly "1"; null or any other value hides it.
		if ("1".equals(items.get(position).getIsHot())) {
			holder.hotTag.setVisibility(View.VISIBLE);
		} else {
			holder.hotTag.setVisibility(View.GONE);
		}
		if ("1".equals(items.get(position).getIsNew())) {
			holder.newTag.setVisibility(View.VISIBLE);
		} else {
			holder.newTag.setVisibility(View.GONE);
		}
		if ("1".equals(items.get(position).getIsSpecialPrice())) {
			holder.discountTag.setVisibility(View.VISIBLE);
		} else {
			holder.discountTag.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds a row's child views, found once per inflated row so that rebinding skips findViewById.
	 */
	private class BuildingViewHolder {

		private ImageView image;
		private TextView title;
		private TextView address;
		private TextView distance;
		private TextView price;
		private TextView bedroom;
		private TextView type;
		private TextView commission;
		private ImageView hotTag;
		private ImageView newTag;
		private ImageView discountTag;

		public BuildingViewHolder(View view) {
			image = (ImageView) view.findViewById(R.id.iv_myhouuse);
			title = (TextView) view.findViewById(R.id.tv_house_title);
			address = (TextView) view.findViewById(R.id.tv_address);
			distance = (TextView) view.findViewById(R.id.tv_distance);
			price = (TextView) view.findViewById(R.id.rb_price);
			bedroom = (TextView) view.findViewById(R.id.tv_bedroom);
			type = (TextView) view.findViewById(R.id.tv_type);
			commission = (TextView) view.findViewById(R.id.tv_commsion);
			hotTag = (ImageView) view.findViewById(R.id.iv_hot);
			newTag = (ImageView) view.findViewById(R.id.iv_new);
			discountTag = (ImageView) view.findViewById(R.id.iv_discount);
			// Storing the holder as the tag is what lets getItemView read it back after the view
			// is recycled.
			view.setTag(this);
		}
	}

}
