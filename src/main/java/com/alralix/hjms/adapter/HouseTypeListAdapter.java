/*
 * Binds HouseType items to main_customer_item rows with an image, a room summary, the name plus
 * the decoration, and a total price that hides itself when it is missing. Views are cached in a
 * CustomerHolder stored as the view's tag. The price goes through setPriceText, which sets its
 * text and visibility together.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

public class HouseTypeListAdapter extends BaseListAdapter<HouseType> implements
		ImageOptions {

	public HouseTypeListAdapter(Context context, List<HouseType> data) {
		super(context, data);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		CustomerHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_customer_item, null);
			holder = new CustomerHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_house_image);
			holder.roomInfo = (TextView) convertView
					.findViewById(R.id.tv_housetype_content);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.area = (TextView) convertView
					.findViewById(R.id.tv_arearage_content);
			convertView.setTag(holder);
		} else {
			holder = (CustomerHolder) convertView.getTag();
		}

		HouseType houseType = items.get(position);

		imageLoader.displayImage(
				ToastUtil.getSizedImageUrl(houseType.getPathImgUrl(),
						"_240x180"), holder.image,
				roundedSmallOptions);
		// Example: counts 3, 2 and 1 with area "89" give "3室2厅1卫 89". Here the area has no unit.
		holder.roomInfo
				.setText(houseType.getBedroomNum() + "室"
						+ houseType.getLivingroomNum() + "厅"
						+ houseType.getToiletNum() + "卫 "
						+ houseType.getSaleArea());
		// orEmpty stops a null name or decoration from appearing as "null". For example, name "A"
		// with no decoration gives "A ".
		holder.area.setText(orEmpty(houseType.getName()) + " "
				+ orEmpty(houseType.getDecoration()));
		// The call passes an empty prefix and suffix and integerFormat false, so the price is
		// shown exactly as stored, or hidden when it is empty.
		setPriceText(holder.price, houseType.getTotalPrice(), "", "", false);
		return convertView;
	}

	private String orEmpty(String value) {
		return TextUtils.isEmpty(value) ? "" : value;
	}

	private void setPriceText(TextView view, String price, String prefix,
			String suffix, boolean integerFormat) {
		// The integer branch parses the price as a double and the cast truncates it, so "123.9"
		// shows as 123. A non-numeric string makes parseDouble throw NumberFormatException.
		if (integerFormat) {
			if (TextUtils.isEmpty(price)) {
				view.setVisibility(View.GONE);
			} else {
				view.setText(prefix + (int) Double.parseDouble(price) + suffix);
				view.setVisibility(View.VISIBLE);
			}
		} else if (TextUtils.isEmpty(price)) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(prefix + price + suffix);
			view.setVisibility(View.VISIBLE);
		}
	}

	class CustomerHolder {
		ImageView image;
		/**
		 * 户型信息
		 */
		TextView roomInfo;
		TextView area;
		/**
		 * 总价
		 */
		TextView price;
	}
}
