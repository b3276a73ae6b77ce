/*
 * Shows reminders grouped by date. Each row has a date header, a time and the content. The header
 * is visible only on the first row of a date group, which isNewDateGroup decides by comparing the
 * text before the first space in this item's and the previous item's datetime. Rows that
 * DateTimeUtils.isToday accepts use the today colours; the rest use the another-day colour for all
 * three lines. setList swaps in a new list and refreshes the view, and getList returns the list
 * the adapter currently holds.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.Remind;
import com.alralix.hjms.util.DateTimeUtils;

import java.util.List;

public class RemindAdapter extends BaseListAdapter<Remind> {
    public RemindAdapter(Context context, List<Remind> list) {
        super(context, list);
    }

    public void setList(List<Remind> list) {
        // The adapter keeps the same list object that was passed in, so the caller and the adapter
        // share it.
        this.items = list;
        notifyDataSetChanged();
    }

    public List<Remind> getList() {
        return items;
    }

    @Override
    protected View getItemView(View convertView, int position) {
    	//提示对列表项视图
        RemindViewHolder holder;
        // A recycled row already has a holder in its tag; only a new row is inflated and has its
        // views looked up.
        if (convertView != null) {
            holder = (RemindViewHolder) convertView.getTag();
        } else {
            holder = new RemindViewHolder();
            convertView = View.inflate(context, R.layout.adapter_remind_item, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_remind_date);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_remind_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_remind_content);
            convertView.setTag(holder);
        }
        Remind remind = items.get(position);
        // Each branch sets the header, time and content colours again because a recycled row may
        // come from the other branch.
        if (DateTimeUtils.isToday(remind.getDatetime())) {
            // Header visibility is reset in both cases so a recycled row that showed a header does
            // not keep it on a mid-group item.
            if (isNewDateGroup(position)) {
                holder.dateView.setTextColor(context.getResources().getColor(R.color.adapter_remind_today_title));
                holder.dateView.setText(DateTimeUtils.formatDate(remind.getDatetime()) + DateTimeUtils.formatDateSuffix(remind.getDatetime()));
                holder.dateView.setVisibility(ViewGroup.VISIBLE);
            } else {
                holder.dateView.setVisibility(ViewGroup.GONE);
            }
            holder.timeView.setTextColor(context.getResources().getColor(R.color.adapter_remind_today_content));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.adapter_remind_today_content));
            holder.timeView.setText(DateTimeUtils.formatTime(remind.getDatetime()));
            holder.contentView.setText(remind.getContent());
        } else {
            if (isNewDateGroup(position)) {
                holder.dateView.setTextColor(context.getResources().getColor(R.color.adapter_remind_another_day));
                holder.dateView.setText(DateTimeUtils.formatDate(remind.getDatetime()) + DateTimeUtils.formatDateSuffix(remind.getDatetime()));
                holder.dateView.setVisibility(ViewGroup.VISIBLE);
            } else {
                holder.dateView.setVisibility(ViewGroup.GONE);
            }
            holder.timeView.setTextColor(context.getResources().getColor(R.color.adapter_remind_another_day));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.adapter_remind_another_day));
            holder.timeView.setText(DateTimeUtils.formatTime(remind.getDatetime()));
            holder.contentView.setText(remind.getContent());
        }
        return convertView;
    }

    /**
     * Returns true for position 0, false for negative positions, and otherwise compares date
     * tokens with the previous item. For example, "d1 09:00" after "d1 14:30" shares the token
     * "d1", so no header is shown, while "d2 08:00" after them gets a header. When either item
     * comes back null, the answer is false.
     */
    private boolean isNewDateGroup(int position) {
        boolean isNewDateGroup = false;
        if (position == 0) {
            isNewDateGroup = true;
        } else if (position < 0) {
            isNewDateGroup = false;
        } else {
            Remind remind = getItem(position);
            Remind mRemind = getItem(position - 1);
            if (remind != null && mRemind != null) {
                // Splitting on a single space keeps the date part at index 0; a datetime with no
                // space is compared as a whole string.
                String[] datetime = remind.getDatetime().split(" ");
                String[] datetimeList = mRemind.getDatetime().split(" ");
                if (datetimeList[0] != null && datetime[0] != null) {
                    if (!datetime[0].equals(datetimeList[0])) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return isNewDateGroup;
    }

    // 提醒列表项ViewHolder
    public class RemindViewHolder {
        private TextView dateView;
        private TextView timeView;
        private TextView contentView;
    }
}
