/*
 * Shows an estate's dynamic messages and styles each row by its source type. "confirm" rows show
 * the chat icon, the type label and the time, and open a chat when clicked. "system" and "pc" rows
 * hide those views, show a fixed sender label with the time in a separate view, and have no click
 * action. Every row gets the message text, and the chat click reads the estate info passed in
 * through setInfo.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.bean.house.EstateDynamicMsgList;

import java.util.List;

public class DynamicListAdapter extends BaseListAdapter<EstateDynamicMsgList> {
    /**
     * Estate details read by DynamicChatClickListener. Set them with setInfo before any "confirm" row
     * can be clicked.
     */
    BuildingDetailInfo info;
    public DynamicListAdapter(Context context, List<EstateDynamicMsgList> items) {
        super(context, items);
    }

    @Override
    protected View getItemView(View convertView, final int position) {
        DynamicViewHolder holder;
        // A fresh row is inflated and its child views are looked up once; a recycled row gets its
        // holder back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dynamic_list_item, null);
            holder = new DynamicViewHolder();
            holder.container = (RelativeLayout)convertView.findViewById(R.id.rl_into);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.chatIcon = (ImageView) convertView.findViewById(R.id.iv_chat);
            holder.content = (TextView) convertView.findViewById(R.id.tv_dynamic_content);
            holder.systemTime = (TextView)convertView.findViewById(R.id.tv_time_system);

            convertView.setTag(holder);
        } else {
            holder = (DynamicViewHolder) convertView.getTag();
        }
        EstateDynamicMsgList bean = items.get(position);
        // A row whose source type is null or is none of the three handled values only gets its
        // content text set below.
        if (bean.getFromType() != null){
            if (bean.getFromType().equals("confirm")){
                holder.chatIcon.setVisibility(View.VISIBLE);
                holder.type.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.systemTime.setVisibility(View.GONE);
                holder.name.setText(bean.getChatUserNick());
                // An empty or null create time is not written, so the time view keeps whatever
                // text it already had.
                if (!TextUtils.isEmpty(bean.getCreateTime()))
                    holder.time.setText(bean.getCreateTime());
                // Only this branch attaches a click listener; "system" and "pc" rows clear it.
                holder.container.setOnClickListener(new DynamicChatClickListener(this,position));
            }else if (bean.getFromType().equals("system")){
                holder.chatIcon.setVisibility(View.GONE);
                holder.type.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.systemTime.setVisibility(View.VISIBLE);
                holder.name.setText("系统消息");
                holder.container.setOnClickListener(null);
                if (!TextUtils.isEmpty(bean.getCreateTime()))
                    holder.systemTime.setText(bean.getCreateTime());
            }else if (bean.getFromType().equals("pc")){
                holder.chatIcon.setVisibility(View.GONE);
                holder.type.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.systemTime.setVisibility(View.VISIBLE);
                holder.name.setText("系统管理员");
                holder.container.setOnClickListener(null);
                if (!TextUtils.isEmpty(bean.getCreateTime()))
                    holder.systemTime.setText(bean.getCreateTime());
            }
        }
        // This sits outside the type check, so every row, whatever its source type, shows the
        // message text.
        holder.content.setText(bean.getInfo());
        return convertView;
    }

    /**
     * Child views of one row, stored in the row's tag.
     */
    class DynamicViewHolder {
        private TextView name;
        private TextView systemTime;
        private TextView type;
        private TextView time;
        private TextView content;
        private ImageView chatIcon;
        private RelativeLayout container;
    }
    public void setInfo(BuildingDetailInfo info) {
        this.info = info;
    }

}
