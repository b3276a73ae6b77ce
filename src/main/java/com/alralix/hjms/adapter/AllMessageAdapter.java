/*
 * Binds system message beans into rows of the message list and reuses each row's child views
 * through a holder kept in the row's tag. Rows of some message types show a clickable area; its
 * listener, an ItemClickListener, passes the clicked view and the row position to the callback
 * given through setCallback. That listener reads the callback when the click happens, so set it
 * before such a row can be clicked.
 */
package com.alralix.hjms.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.sysmsg.SysmsgBean;

import java.util.ArrayList;

/**
 * 消息模块所有消息界面的适配器
 */
public class AllMessageAdapter extends BaseListAdapter<SysmsgBean>{
    /**
     * Receiver of clicks on a row's clickable area; ItemClickListener reads this field when the
     * click happens, not when the row is bound.
     */
    ItemClickCallback callback;

    public interface ItemClickCallback {
        public void onItemClick(View view, int position);
    }

    public AllMessageAdapter(Activity activity, ArrayList<SysmsgBean> items) {
        super(activity, items);
    }

    public void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    protected View getItemView(View convertView, final int position) {
        AllMessageViewHolder holder;
        // A fresh row is inflated and its child views are looked up once; a recycled row gets the
        // same holder back from its tag.
        if (convertView == null) {
            holder = new AllMessageViewHolder();
            convertView = inflater.inflate(R.layout.item_allmessage, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_allmessage_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_allmessage_content);
            holder.titleTime = (TextView) convertView.findViewById(R.id.tv_allmessage_titletime);
            holder.time = (TextView) convertView.findViewById(R.id.tv_allmessage_time);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_allmessage);
            holder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (AllMessageViewHolder) convertView.getTag();
        }

        // Only the first row shows the divider; the else branch matters because a recycled view
        // may have been row 0 before.
        if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // 只有类型 4、5、7、8 的消息显示可点击区域
        switch (items.get(position).getMsgType()) {
            case 1:
            case 2:
            case 3:
            case 6:
                holder.container.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
            case 7:
            case 8:
                holder.container.setVisibility(View.VISIBLE);
                holder.container.setOnClickListener(new ItemClickListener(this,position));
                break;
        }
        holder.title.setText(items.get(position).getTitle());
        holder.content.setText(items.get(position).getContent());
        String time = items.get(position).getUpdateTime();
        // updateTime must have at least 16 characters or substring throws; for a string shaped
        // "yyyy-MM-dd HH:mm:ss" the title time keeps "yyyy-MM-dd HH:mm" and the short time drops
        // the year, giving "MM-dd HH:mm".
        String titleTime = time.substring(0, 16);
        String shortTime = time.substring(5, 16);
        holder.titleTime.setText(titleTime);
        holder.time.setText(shortTime);
        return convertView;
    }

    /**
     * Child views of one row, stored in the row's tag so getItemView looks them up only once.
     */
    private class AllMessageViewHolder {
        private TextView title;
        private TextView content;
        private TextView titleTime;
        private TextView time;
        private RelativeLayout container;
        private View divider;
    }
}
