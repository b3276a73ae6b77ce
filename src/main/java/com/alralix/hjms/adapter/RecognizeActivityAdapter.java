/*
 * Shows discount activities as rows of labelled text lines: name, amount, description, start time
 * and end time. Each line is built from its label prefix and the value. Whether a line is shown
 * depends on StringUtils.isEmpty for its value, and rows are recycled through a holder kept in the
 * view tag.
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

public class RecognizeActivityAdapter extends BaseListAdapter<DiscountList> implements ImageOptions {


    public RecognizeActivityAdapter(Context context, List<DiscountList> items){
        super(context,items);
    }

    @Override
    protected View getItemView(View convertView, int position) {
        ActivityItemHolder holder;
        if (convertView == null) {
            // Inflation and the findViewById lookups happen only for new views. Recycled views get
            // their references back from the tag.
            convertView = inflater.inflate(R.layout.reconize_activity_item, null);
            holder = new ActivityItemHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_activity_title);
            holder.amountText = (TextView)convertView.findViewById(R.id.tv_activity__amount);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_activity__content);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_activity__startTime);
            holder.endTimeText = (TextView)convertView.findViewById(R.id.tv_activity__endTime);
            convertView.setTag(holder);
        } else {
            holder = (ActivityItemHolder) convertView.getTag();
        }

        DiscountList discountList=items.get(position);

        // Each field sets its visibility in both branches, so a recycled row hides any line whose
        // value is empty for the current item and does not show stale text.
        if(!StringUtils.isEmpty(discountList.getName())) {
            holder.titleText.setVisibility(View.VISIBLE);
            // The label prefix is joined to the value. For a name "X", the title reads "活动名称：X".
            holder.titleText.setText("活动名称：" + discountList.getName());
        }else
            holder.titleText.setVisibility(View.GONE);


        if(!StringUtils.isEmpty(discountList.getAmount())) {
            holder.amountText.setVisibility(View.GONE);
            holder.amountText.setText("应付金额：" + discountList.getAmount());
        }else
            holder.amountText.setVisibility(View.GONE);


        // The getter is spelled getDiscription on DiscountList, and the description line follows
        // the same show-or-hide rule as the title.
        if(!StringUtils.isEmpty(discountList.getDiscription())) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText("优惠信息：" + discountList.getDiscription());
        }else
            holder.contentText.setVisibility(View.GONE);


        // The start and end times are shown as the strings the bean holds, with no formatting.
        if(!StringUtils.isEmpty(discountList.getStartTime())) {
            holder.startTimeText.setVisibility(View.VISIBLE);
            holder.startTimeText.setText("开始时间：" + discountList.getStartTime());
        }else
            holder.startTimeText.setVisibility(View.GONE);


        if(!StringUtils.isEmpty(discountList.getEndTime())) {
            holder.endTimeText.setVisibility(View.VISIBLE);
            holder.endTimeText.setText("结束时间：" + discountList.getEndTime());
        }else
            holder.endTimeText.setVisibility(View.GONE);

            return convertView;

    }

    class ActivityItemHolder {
        TextView titleText;
        TextView  amountText;
        TextView  contentText;
        TextView startTimeText;
        TextView  endTimeText;

    }
}
