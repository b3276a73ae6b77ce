/*
 * Lists discounted houses, one row per House. Each row shows room layout and area, sale status in
 * its own colour, discounted prices next to crossed-out original unit and total prices, and the
 * discount time range. getItemView inflates or reuses a row through ViewHolder and fills it with
 * the helpers appendFeature, setPriceText and setTimeRange. setFlag collapses the list to its
 * first row.
 */
package com.alralix.hjms.adapter.house;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.BaseListAdapter;
import com.alralix.hjms.bean.house.House;
import com.alralix.hjms.util.StringUtils;

import java.util.List;

/**
 * 特价房适配器
 */
public class CheapHouseAdapter extends BaseListAdapter<House> {
	/**
	 * When true, getCount reports at most a single row. It is set through setFlag.
	 */
	private boolean collapsed = false;// 为true时只显示一项

	public CheapHouseAdapter(Context context, List<House> list) {
		super(context, list);
	}

	public void setFlag(Boolean flag) {
		collapsed = flag;
	}

	@Override
	public int getCount() {
		// Example: with 5 houses, collapsed gives 1 and expanded gives 5; an empty list gives 0
		// either way.
		return collapsed ? Math.min(1, items.size()) : items.size();
	}

	private String filterKeyword;

	@Override
	protected View getItemView(View convertView, int position) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cheep_house, null);
			holder = new ViewHolder();
			holder.bedrooms = (TextView) convertView.findViewById(R.id.tv_bedrooms);//几房
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);//状态
			holder.cheapSinglePrice = (TextView) convertView.findViewById(R.id.tv_discount_single);//特价单价
			holder.unitPrice = (TextView) convertView.findViewById(R.id.tv_discount_single_pre);//单价
			holder.cheapTotalPrice = (TextView) convertView.findViewById(R.id.tv_discount_total);//特价总价
			holder.totalPrice = (TextView) convertView.findViewById(R.id.tv_discount_total_pre);//总价
			holder.timeRange=(TextView) convertView.findViewById(R.id.tv_begin_end_time);//起始时间
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Original prices are crossed out by OR-ing the strike-through flag into the paint, so
		// repeating this on a reused row changes nothing.
		holder.unitPrice.getPaint().setFlags(holder.unitPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
		holder.totalPrice.getPaint().setFlags(
				holder.totalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		House house = items.get(position);
		StringBuffer sb = new StringBuffer();
		// Example: bedroom "3", living "2", kitchen "1", toilet "2" and area "89" build
		// "3室2厅1厨2卫89". A "0" or empty part is left out, so a living count of "0" gives
		// "3室1厨2卫89".
		appendFeature(sb, "室", house.getBedroomNum());
		appendFeature(sb, "厅", house.getLivingroomNum());
		appendFeature(sb, "厨", house.getKitchenNum());
		appendFeature(sb, "卫", house.getToiletNum());
		appendFeature(sb, "", house.getSaleArea());

		holder.bedrooms.setText(sb.toString());
		holder.status.setText("["+ house.getSaleStatus()+"]");
		// 可售, 已售 and 预售 each have their own colour; any other status, null included, uses qita.
		if ("可售".equals(house.getSaleStatus())){
			holder.status.setTextColor(context.getResources().getColor(
					R.color.zaishou));
		} else if ("已售".equals(house.getSaleStatus())) {
			holder.status.setTextColor(context.getResources().getColor(
					R.color.red_sell));
		} else if ("预售".equals(house.getSaleStatus())) {
			holder.status.setTextColor(context.getResources().getColor(
					R.color.yushou));
		} else {
			holder.status.setTextColor(context.getResources().getColor(
					R.color.qita));
		}
		// Every call passes src false, so prices appear exactly as their strings, and an empty
		// price hides its line.
		setPriceText(holder.cheapSinglePrice, house.getCheapSinglePrice(), "优惠单价：", "",
				false);
		setPriceText(holder.unitPrice, house.getUnitPrice(), "原单价：", "",
				false);
		setPriceText(holder.cheapTotalPrice, house.getCheapTotalPrice(), "优惠总价：", "",
				false);
		setPriceText(holder.totalPrice, house.getTotalPrice(), "原总价：", "",
				false);
		setTimeRange(holder.timeRange, house.getCheapBeginTime(), house.getCheapEndTime());
		return convertView;
	}

	class ViewHolder {
		TextView bedrooms; // 房型
		TextView cheapSinglePrice; // 特价单价
		TextView unitPrice; // 单价
		TextView cheapTotalPrice; // 特价总价
		TextView totalPrice; // 总价
		TextView status;// 在售状态
		TextView timeRange;//起始时间
		RelativeLayout discountLayout;
		RelativeLayout priceLayout;
		RelativeLayout bedroomsLayout;
		RelativeLayout timeLayout;
	}
	
	/*----------------附加方法----------------*/
	/**
	 * 设置起止时间
	 */
	private void setTimeRange(TextView tvi, String begin, String end) {
		// The range is hidden only when both ends are empty. With begin B and end E the text is
		// 起止时间：B至E; when only one end is present, that end alone follows the label.
		if (TextUtils.isEmpty(begin) && TextUtils.isEmpty(end)){
			tvi.setVisibility(View.GONE);
		}else {
			tvi.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer();
			if (!StringUtils.isEmpty(begin)) {
				sb.append(begin);
			}
			if (!StringUtils.isEmpty(end)) {
				if (!StringUtils.isEmpty(begin)) {
					sb.append("至");
				}
				sb.append(end);
			}
			tvi.setText("起止时间：" + sb);
		}
	}

	private void appendFeature(StringBuffer sb, String title, String content) {
		// 当内容为空或0时, 返回空文本
		if (StringUtils.isEmpty(content) || "0".equals(content)) {
			sb.append("");
		} else {
			sb.append(content + title);
		}
	}
	
	/**
	 * With src true the price is truncated to an int, e.g. "12345.67" shows as 12345; with src
	 * false the string is shown unchanged. Either way, an empty price hides the view.
	 */
	private void setPriceText(TextView tv, String price, String title, String content,boolean src){
		if (src){
			if (TextUtils.isEmpty(price)){
				tv.setVisibility(View.GONE);
			}else{
				int intPrice = (int) Double.parseDouble(price);
				tv.setText(title + intPrice + content);
				tv.setVisibility(View.VISIBLE);
			}
		}else{
			if (TextUtils.isEmpty(price)){
				tv.setVisibility(View.GONE);
			}else{
				tv.setText(title + price + content);
				tv.setVisibility(View.VISIBLE);
			}
		}
	}
}
