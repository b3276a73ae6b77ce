/*
 * Binds discounted rooms to rows that show the room layout, the sale status, discounted and
 * original unit and total prices, and the discount period. The original prices are drawn struck
 * through by adding the strike-through flag to each view's paint.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.House;

import java.util.List;

/**
 * 特惠房间信息的适配器类
 */
public class SpecialRoomAdapter extends BaseListAdapter<House> {

	public SpecialRoomAdapter(Context context, List<House> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		SpecialRoomViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.special_room_item, null);
			holder = new SpecialRoomViewHolder();

			holder.bedrooms = (TextView) convertView.findViewById(R.id.tv_bedrooms);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.discountSingle = (TextView) convertView.findViewById(R.id.tv_discount_single);
			holder.discountSinglePre = (TextView) convertView.findViewById(R.id.tv_discount_single_pre);
			holder.discountTotal = (TextView) convertView.findViewById(R.id.tv_discount_total);
			holder.discountTotalPre = (TextView) convertView.findViewById(R.id.tv_discount_total_pre);
			holder.beginEndTime = (TextView) convertView.findViewById(R.id.tv_begin_end_time);
			convertView.setTag(holder);
		} else {
			holder = (SpecialRoomViewHolder) convertView.getTag();
		}

		House rawHouse = items.get(position);
		// Counts of 3, 2 and 1 give "3室2厅1卫".
		holder.bedrooms.setText(rawHouse.getBedroomNum() + "室" + rawHouse.getLivingroomNum() + "厅"
				+ rawHouse.getToiletNum() + "卫");
		// The status is wrapped in square brackets, so a status X shows as "[X]".
		holder.status.setText("[" + rawHouse.getSaleStatus() + "]");
		holder.discountSingle.setText("优惠单价：" + rawHouse.getCheapSinglePrice() + "元/平米");
		// OR-ing the flag keeps the paint's other flags, and repeating it on a recycled row
		// changes nothing.
		holder.discountSinglePre.getPaint().setFlags(holder.discountSinglePre.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.discountSinglePre.setText("原单价：" + rawHouse.getUnitPrice() + "元/平米");
		// Total prices use the per-unit 万/套 suffix instead of the per-square-metre one.
		holder.discountTotal.setText("优惠总价：" + rawHouse.getCheapTotalPrice() + "万/套");
		holder.discountTotalPre.getPaint().setFlags(holder.discountTotalPre.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.discountTotalPre.setText("原总价：" + rawHouse.getTotalPrice() + "万/套");
		// Start and end times are joined with "至", so times A and B show as "起止时间：A至B".
		holder.beginEndTime.setText("起止时间：" + rawHouse.getCheapBeginTime() + "至" + rawHouse.getCheapEndTime());
		return convertView;
	}

	class SpecialRoomViewHolder {
		private TextView bedrooms;
		private TextView status;
		private TextView discountSingle;
		private TextView discountSinglePre;
		private TextView discountTotal;
		private TextView discountTotalPre;
		private TextView beginEndTime;
	}
}
