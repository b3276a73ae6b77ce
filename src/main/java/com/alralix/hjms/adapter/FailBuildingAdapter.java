/*
 * Lists buildings whose filing failed. Each row shows the building's name, the failure reason and
 * the masked phone of its first phone entry, and row views are reused through a holder kept in the
 * view's tag.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.FilingCustomerFail;

import java.util.List;

/**
 * 失败楼盘Adapter
 */
public class FailBuildingAdapter extends BaseListAdapter<FilingCustomerFail>{

    public FailBuildingAdapter(Context context, List<FilingCustomerFail> items) {
        super(context, items);
    }

    @Override
    protected View getItemView(View convertView, int position) {
        FailBuildingViewHolder holder;
        // A fresh row is inflated only when no recycled view is passed in; its three text views
        // are looked up once and cached in the holder.
        if (convertView == null){
            holder = new FailBuildingViewHolder();
            convertView = View.inflate(context, R.layout.filingreport_failbuilding_item, null);
            holder.buildingNameView = (TextView)convertView.findViewById(R.id.tv_building_name);
            holder.phoneView = (TextView)convertView.findViewById(R.id.tv_phone);
            holder.reasonView = (TextView)convertView.findViewById(R.id.tv_reason);
            convertView.setTag(holder);
        }else {
           holder = (FailBuildingViewHolder)convertView.getTag();
        }

        // Name and reason are rewritten on every bind, so a recycled row never keeps the previous
        // building's text.
        holder.buildingNameView.setText(items.get(position).getName());
        holder.reasonView.setText(items.get(position).getReason());
        // Only the first phone entry is shown, so a non-null list must hold at least one. When the
        // list is null, the phone text is cleared.
        if (items.get(position).getPhoneList() != null){
            holder.phoneView.setText(items.get(position).getPhoneList().get(0).getHidingPhone());
        } else {
            holder.phoneView.setText("");
        }

        return convertView;
    }

    private class FailBuildingViewHolder {
        private TextView buildingNameView, phoneView, reasonView;

    }
}
