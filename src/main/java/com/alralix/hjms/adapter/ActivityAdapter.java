/*
 * Turns each DiscountList entry into a list row of up to five labelled text lines: name, amount
 * due, discount details, start time and end time. getItemView inflates the row layout only when no
 * recycled view is passed in. It caches the five TextViews in an ActivityViewHolder stored as the
 * view's tag, then fills them from the item at the given position. A line is shown with its
 * Chinese label prefix only when StringUtils.isEmpty reports the field as non-empty; otherwise
 * that line is set to GONE.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.DiscountList;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.StringUtils;

import java.util.List;

/**
 * Desc：活动列表Adapter
 */
public class ActivityAdapter extends BaseListAdapter<DiscountList> implements ImageOptions{

	public ActivityAdapter(Context context, List<DiscountList> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		ActivityViewHolder holder = null;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are looked up once. A recycled row gets its holder back from the tag instead,
		// which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.reconize_activity_item, null);
			holder = new ActivityViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_activity_title);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_activity__amount);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_activity__content);
			holder.startTimeView = (TextView) convertView.findViewById(R.id.tv_activity__startTime);
			holder.endTimeView = (TextView) convertView.findViewById(R.id.tv_activity__endTime);
			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}
		// Every field sets visibility in both branches because a recycled row may still hide or
		// show lines for the item it displayed before.
		DiscountList remindYtem = items.get(position);
		if (!StringUtils.isEmpty(remindYtem.getName())) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText("活动名称：" + remindYtem.getName());
		} else
			holder.titleView.setVisibility(View.GONE);

		if (!StringUtils.isEmpty(remindYtem.getAmount())) {
			holder.amountView.setVisibility(View.VISIBLE);
			holder.amountView.setText("应付金额：" + remindYtem.getAmount());
		} else
			holder.amountView.setVisibility(View.GONE);

		if (!StringUtils.isEmpty(remindYtem.getDiscription())) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText("优惠信息：" + remindYtem.getDiscription());
		} else
			holder.contentView.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(remindYtem.getStartTime())) {
			holder.startTimeView.setVisibility(View.VISIBLE);
			holder.startTimeView.setText("开始时间：" + remindYtem.getStartTime());
		} else
			holder.startTimeView.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(remindYtem.getEndTime())) {
			holder.endTimeView.setVisibility(View.VISIBLE);
			holder.endTimeView.setText("结束时间：" + remindYtem.getEndTime());
		} else
			holder.endTimeView.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Stored as the row's tag, so each inflated row keeps exactly one holder for its whole life.
	 */
	class ActivityViewHolder {
		TextView titleView, amountView, contentView, startTimeView, endTimeView;
	}
}
