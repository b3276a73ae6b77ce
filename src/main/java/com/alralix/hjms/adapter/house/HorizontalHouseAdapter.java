/*
 * Lays out house types as equal-sized cards, three per screen width. Each card has a plan image,
 * name and decoration, room layout with area, and total price. getItemView inflates a fresh card
 * on every call, sizes its views from the screen width, loads the image and fills the texts
 * through nullToEmpty, appendFeature and setPriceText. One ViewHolder instance is shared by all
 * cards and points at the card inflated last.
 */
package com.alralix.hjms.adapter.house;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.BaseListAdapter;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.util.BitmapRecycler;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 户型横向列表适配器
 */
public class HorizontalHouseAdapter extends BaseListAdapter<HouseType> implements ImageOptions{

	private ViewHolder holder;
	/**
	 * Passed to every image load as the fourth displayImage argument, next to smallFirstOptions.
	 */
	private BitmapRecycler options;
	private Context context6 ;
	public HorizontalHouseAdapter(Context context, List<HouseType> list,BitmapRecycler options) {
		super(context, list);
		holder = new ViewHolder();
		inflater = LayoutInflater.from(context);
	      context6 = context;
        this.options = options;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		// convertView is never reused, so each call inflates a new card and rebinds the shared
		// holder to it; every card's tag is that same holder.
		View view = inflater.inflate(R.layout.horizontallistview_item, null);
		holder.nameText = (TextView) view.findViewById(R.id.tv_item_test);
		holder.featureText = (TextView) view.findViewById(R.id.tv_item_shape);
		holder.priceText = (TextView) view.findViewById(R.id.tv_item_price);
		holder.imageView = (ImageView) view.findViewById(R.id.iv_shape);
		holder.container = (LinearLayout) view.findViewById(R.id.ll_shape);

		view.setTag(holder);
		
		HouseType houseType = items.get(position);
		int screenWidth = ToastUtil.getScreenSize(context6)[0];
		int margin = ToastUtil.dip2px(context6, 40);
		// Each card takes a third of the screen width after subtracting the 40dp margin. Example:
		// on a 1080px screen where dip2px turns 40dp into 120px, (1080 - 120) / 3 = 320px sets the
		// image side and the three text widths.
		holder.imageView.getLayoutParams().width = (screenWidth - margin) / 3;
		holder.imageView.getLayoutParams().height = (screenWidth - margin) / 3;
		holder.nameText.getLayoutParams().width=(screenWidth - margin) / 3;
		holder.featureText.getLayoutParams().width=(screenWidth - margin) / 3;
		holder.priceText.getLayoutParams().width=(screenWidth - margin) / 3;
		// Only the last card gets 10dp side padding; the other cards keep the layout's own
		// padding, since each card is freshly inflated.
		if (position == getCount() - 1) {
			holder.container.setPadding(
					ToastUtil.dip2px(context6, 10), 0,
					ToastUtil.dip2px(context6, 10), 0);
		}
        ImageLoader.getInstance().displayImage(houseType.getPathImgUrl(), holder.imageView, smallFirstOptions, options);
		holder.nameText.setText(nullToEmpty(houseType.getName()) + " "+ nullToEmpty(houseType.getDecoration()));
		StringBuffer houseTypeString = new StringBuffer();
		// The int counts are turned into strings, so a count of 0 becomes "0" and appendFeature
		// drops it. Example: counts 2, 1, 0, 1 with area "75" give "2室1厅1卫75".
		appendFeature(houseTypeString, "室", ""+houseType.getBedroomNum());
		appendFeature(houseTypeString, "厅", ""+houseType.getLivingroomNum());
		appendFeature(houseTypeString, "厨", ""+houseType.getKitchenNum());
		appendFeature(houseTypeString, "卫", ""+houseType.getToiletNum());
		appendFeature(houseTypeString, "", houseType.getSaleArea());

		holder.featureText.setText(houseTypeString.toString());

		// The total price is shown as given with no label, and an empty price hides the view.
		setPriceText(holder.priceText, houseType.getTotalPrice(), "", "", false);
		return view;
	}

	private class ViewHolder {
		public TextView nameText;
		public TextView featureText;
		public TextView priceText;
		public ImageView imageView;
		public LinearLayout container;
	}

	/*----------附加方法----------*/
	private String nullToEmpty(String str) {
		// Example: name "A" with a null decoration gives "A " as the card title.
		return TextUtils.isEmpty(str) ? "" : str;
	}
	
	private void appendFeature(StringBuffer sb, String title, String content) {
		// 当内容为空或0时, 返回空文本
		if (StringUtils.isEmpty(content) || "0".equals(content)) {
			sb.append("");
		} else {
			sb.append(content + title);
		}
	}
	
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
