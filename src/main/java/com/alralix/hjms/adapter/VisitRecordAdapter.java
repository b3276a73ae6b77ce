/*
 * Renders visit tracking entries as timeline rows. Each row shows the entry time and its content
 * in parentheses. A visit block with time range, party size and travel mode appears when a visit
 * start time exists. A guest block with name and mobile appears when a confirming user exists. A
 * divider appears only when the guest block is shown without the visit block.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.TrackMessage;
import com.alralix.hjms.util.DateTimeUtils;

import java.util.List;

public class VisitRecordAdapter extends BaseListAdapter<TrackMessage> {

    public VisitRecordAdapter(Context context, List<TrackMessage> items) {
        super(context, items);

    }

    @Override
    protected View getItemView(View convertView, int position) {
        VisitRecordViewHolder holder;
        if(convertView==null){
            holder=new VisitRecordViewHolder();
            convertView=inflater.inflate(R.layout.lv_time_item,null);
            holder.timeView =(TextView)convertView.findViewById(R.id.tv_time);
            holder.stateView=(TextView)convertView.findViewById(R.id.tv_state);
            holder.visitTimeView = (TextView) convertView.findViewById(R.id.tv_visit_time);
            holder.visitCountView = (TextView) convertView.findViewById(R.id.tv_visit_count);
            holder.trafficView = (TextView) convertView.findViewById(R.id.tv_visit_travel);
            holder.guestNameView = (TextView) convertView.findViewById(R.id.tv_queke_name);
            holder.preVisitLayout =(LinearLayout) convertView.findViewById(R.id.pre_visit);
            holder.guestInfoLayout =(LinearLayout) convertView.findViewById(R.id.ll_queke_info);
            holder.dividerView =convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        }else{
            holder=(VisitRecordViewHolder)convertView.getTag();
        }

        holder.timeView.setText(items.get(position).getDatetime());
        // The content is wrapped in parentheses by concatenation; "x" shows "(x)" and null shows
        // "(null)".
        holder.stateView.setText("("+items.get(position).getContent()+")");
        // A non-empty start time turns the visit block on. The guest block is also made visible
        // here, but the confirming-user check below always sets its final state.
        if(!TextUtils.isEmpty(items.get(position).getVisitTimeBegin())){
            holder.preVisitLayout.setVisibility(View.VISIBLE);
            holder.guestInfoLayout.setVisibility(View.VISIBLE);
            // Start and end are each formatted through DateTimeUtils.formatTime and joined with a
            // hyphen.
            holder.visitTimeView.setText(DateTimeUtils.formatTime(items.get(position).getVisitTimeBegin())+"-"+DateTimeUtils.formatTime(items.get(position).getVisitTimeEnd()));
            holder.visitCountView.setText(items.get(position).getNumPeople()+"人");
            holder.trafficView.setText(items.get(position).getTrafficMode());
        }else{
            holder.preVisitLayout.setVisibility(View.GONE);

        }

        // Divider example: a confirming user with an empty start time shows the divider; with both
        // present it is hidden. Without a confirming user, the guest block is hidden and the
        // divider is not touched.
        if(!TextUtils.isEmpty(items.get(position).getConfirmUserName())){
            if(!TextUtils.isEmpty(items.get(position).getVisitTimeBegin())){
                holder.dividerView.setVisibility(View.GONE);
            }else{
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            holder.guestInfoLayout.setVisibility(View.VISIBLE);
            // Name and mobile are joined with two spaces on one line.
            holder.guestNameView.setText(items.get(position).getConfirmUserName()+"  "+items.get(position).getConfirmUserMobile());
        }else{
            holder.guestInfoLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so rebinding skips findViewById.
     */
    private class VisitRecordViewHolder {
        private TextView timeView,stateView,visitTimeView,visitCountView,trafficView,guestNameView;
        private LinearLayout preVisitLayout,guestInfoLayout;
        private View dividerView;
    }
}
