/*
 * Binds HouseType items to gallery cells that show a size-suffixed image, the type name, a room
 * summary, the sale area and an optional total price. A HouseTypeHolder is built and tagged only
 * when a view is inflated, and recycled views get it back from the tag. Each bind rewrites every
 * field, including the visibility of the price row, so nothing carries over from a recycled cell.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

/**
 * 户型的适配器
 */
public class HouseTypeAdapter extends BaseListAdapter<HouseType> implements
		ImageOptions {

	/**
	 * 户型适配器
	 * 
	 * @param context
	 * @param data
	 */
	public HouseTypeAdapter(Context context, List<HouseType> data) {
		super(context, data);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		HouseTypeHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.housetype_gallery_item,
					null);
			holder = new HouseTypeHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.house_gallery_item_image);
			holder.typeName = (TextView) convertView
					.findViewById(R.id.tv_house_type);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_housetype_content);
			holder.area = (TextView) convertView
					.findViewById(R.id.tv_arearage_content);
			holder.priceLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_house_money);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_housetype_price);
			convertView.setTag(holder);
		} else {
			holder = (HouseTypeHolder) convertView.getTag();
		}
		HouseType houseType = items.get(position);
		// The image URL goes through getSizedImageUrl with the "_240x180" suffix and is drawn with
		// roundedSmallCopyOptions.
		imageLoader.displayImage(
				ToastUtil.getSizedImageUrl(houseType.getPathImgUrl(),
						"_240x180"), holder.image,
				roundedSmallCopyOptions);
		holder.typeName.setText(houseType.getName());
		// Example: 3 bedrooms, 2 living rooms and 1 toilet give "3室2厅1卫".
		holder.content.setText(houseType.getBedroomNum() + "室"
				+ houseType.getLivingroomNum() + "厅"
				+ houseType.getToiletNum() + "卫");
		// Only a non-empty area gets the "㎡" unit, so "89.5" becomes "89.5㎡". An empty area is set
		// as it is, which also replaces any text left over from a recycled cell.
		if(!StringUtils.isEmpty(houseType.getSaleArea())){
			holder.area.setText(houseType.getSaleArea() + "㎡");
		}else{
		holder.area.setText( houseType.getSaleArea());
	}
		// The whole price row is shown or hidden together. For example, "120" is shown as
		// "120万/套".
		if (!StringUtils.isEmpty(houseType.getTotalPrice())) {
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.price.setText(houseType.getTotalPrice() + "万/套");
		} else {
			holder.priceLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	class HouseTypeHolder {
		ImageView image;
		RelativeLayout priceLayout;
		TextView typeName;
		/**
		 * 户型信息
		 */
		TextView content;
		TextView area;
		TextView price;
	}
}
