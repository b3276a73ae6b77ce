/*
 * Renders follow-up records as a timeline: each row shows month, time, creator, role, content and
 * an optional reported estate. A year header appears when a row's creation year differs from the
 * row above. On the first row, the header appears when the year differs from the current year.
 * Creation times are parsed with one shared yyyy-MM-dd HH:mm:ss formatter. A time that fails to
 * parse falls back to the raw string for the header and counts as no year change.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.data.follow.FollowRecord;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.view.ShakeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FollowRecordAdapter extends BaseListAdapter<FollowRecord> implements AppConstants,ApiPaths{
    /**
     * Written by isYearChanged on each call; they hold the last pair of dates it parsed.
     */
    private Date endDate;
    private Date startDate;
    private ShakeDialog shakeDialog;
    /**
     * Creation times must match this pattern for a year to be extracted; any other text makes
     * parse throw ParseException, which both helpers catch.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public FollowRecordAdapter(Context context, List<FollowRecord> items) {
        super(context, items);
    }

    /**
     * Replaces the backing list and asks the list to redraw, so year headers are recomputed
     * against the new neighbours.
     */
    public void setList(List<FollowRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<FollowRecord> getList() {
        return items;
    }


    @Override
    protected View getItemView(View convertView, final int position) {

        FollowRecordViewHolder holder;
        if (convertView != null) {
            holder = (FollowRecordViewHolder) convertView.getTag();

        } else {
            holder = new FollowRecordViewHolder();
            convertView = View.inflate(context,R.layout.follow_record_item,null);
            holder.yearLayout = (LinearLayout) convertView.findViewById(R.id.ll_year);
            holder.yearView = (TextView) convertView.findViewById(R.id.tv_year);
            holder.monthView = (TextView) convertView.findViewById(R.id.tv_month);
            holder.timeView= (TextView) convertView.findViewById(R.id.tv_time);
            holder.nameView= (TextView) convertView.findViewById(R.id.tv_name);
            holder.roleView = (TextView) convertView.findViewById(R.id.tv_role);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);

            holder.reportBuildingView = (TextView) convertView.findViewById(R.id.tv_report_building);

            convertView.setTag(holder);
        }
        // Rows after the first compare with the previous row, so a 2015 record followed by a 2014
        // record shows a 2014 header on the second row. The first row compares with the current
        // calendar year instead.
        if (position > 0) { //对比第一项以后的item
            //对比第一项以后的item的时间
            if (isYearChanged(items.get(position - 1).getCreateTime(), items
                    .get(position).getCreateTime())) {
                holder.yearLayout.setVisibility(View.VISIBLE);
                holder.yearView.setText(formatYear(items.get(position).getCreateTime()));
            } else {
                holder.yearLayout.setVisibility(View.GONE);
            }
        } else{//第一项
            if(!formatYear(items.get(position).getCreateTime()).equals(String.valueOf(new Date().getYear()+1900))) {
                holder.yearLayout.setVisibility(View.VISIBLE);
                holder.yearView.setText(formatYear(items.get(position).getCreateTime()));
            }else{
                holder.yearLayout.setVisibility(View.GONE);
            }

        }

        //赋值
        holder.monthView.setText(DateTimeUtils.extractMonth(items.get(position).getCreateTime()));
        holder.timeView.setText(DateTimeUtils.extractTime(items.get(position).getCreateTime()));
        holder.nameView.setText(items.get(position).getCreatorName());
        holder.roleView.setText(items.get(position).getRoleName());
        holder.contentView.setText(items.get(position).getContent());

        //判断是否有报备楼盘
        if (TextUtils.isEmpty(items.get(position).getEstateName())) {
            holder.reportBuildingView.setVisibility(View.GONE);
        } else {
            holder.reportBuildingView.setVisibility(View.VISIBLE);
            holder.reportBuildingView.setText("报备楼盘："+items.get(position).getEstateName());
        }


        return convertView;
    }


    /**
     *  格式化年份，解析失败时返回原字符串
     *
     * @param dateTime 2015-11-16 10:32:30
     * @return 2015
     */
    private String formatYear(String dateTime) {
        String year = dateTime;
        try {
            Date workTime = dateFormat.parse(dateTime);
            // Date.getYear counts from 1900, so adding 1900 gives the calendar year: 2015-11-16
            // 10:32:30 becomes 2015.
            year = workTime.getYear() + 1900 + "";
        } catch (ParseException e) {
        }
        return year;
    }

    /**
     * 判断两个时间是否在不同的年份
     *
     * @param time1 2015-11-16 10:32:30
     * @param time2 2015-11-16 10:32:30
     */
    private boolean isYearChanged(String time1, String time2) {
        // Stays false when either time fails to parse, so a bad timestamp never forces a year
        // header.
        boolean result = false;
        try {
            endDate = dateFormat.parse(time1);
            startDate = dateFormat.parse(time2);
            result = endDate.getYear() == startDate.getYear() ? false : true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    public class FollowRecordViewHolder {
        private LinearLayout yearLayout;
        private TextView yearView;

        private TextView monthView,timeView,nameView,roleView,contentView,reportBuildingView;


    }
}
