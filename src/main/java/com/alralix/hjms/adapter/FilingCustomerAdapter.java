/*
 * Binds customers to the rows of an alphabetically grouped, selectable list on the filing screen.
 * Each bind reads the selected customer ids from the hosting FilingCustomerActivity, stores the
 * row's checked flag in a shared map keyed by position, and sets the checkbox from it. Depending
 * on whether a customer has a planned visit and a confirming user, the row shows the visit block,
 * the pre-confirm block or neither. Clicks on those blocks go to PreVisitClickListener and
 * PreConfirmClickListener, which read this adapter's context and current holder to call back into
 * the activity.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.activity.FilingCustomerActivity;
import com.alralix.hjms.model.CustomerInfo;
import com.alralix.hjms.util.DateTimeUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 描述:客户的Adapter
 */
public class FilingCustomerAdapter extends BaseListAdapter<CustomerInfo> implements SectionIndexer {
    /**
     * Must be a FilingCustomerActivity, because getItemView and both click listeners cast it to
     * that type.
     */
    Context activityContext;
    /**
     * Holder of the row being bound. The click listeners created in getItemView copy it when they
     * are constructed, so it must be set before they are made.
     */
    CustomerViewHolder holder = null;
    private List<String> selectedCustomerIds;
    /**
     * Static, so every instance shares one map. It maps a row position to whether that row's
     * customer is among the activity's selected ids.
     */
    public static HashMap<Integer, Boolean> checkedStates;

    public FilingCustomerAdapter(Context context, List<CustomerInfo> items) {
        super(context, items);
        this.activityContext = context;
        // Every starting position begins unchecked; getItemView rewrites the entry for each row it
        // binds.
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    /**
     * @function:根据分类的首字母获取对应的升序位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Returns the first index whose upper-cased first sort letter equals section, or -1 if
        // none does; each call scans the list from the top.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = items.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Section is the char code of the first sort letter as stored, so C gives 67; sort letters
        // must be non-empty.
        return items.get(position).getSortLetters().charAt(0);
    }

    /**
     * 获取ViewHolder，并初始化Item中的对象
     */
    @Override
    protected View getItemView(View convertView, final int position) {

        final CustomerInfo customer = items.get(position);

        // Views are looked up only for a newly inflated row. A recycled row brings its holder back
        // through the tag, which is why each visible field is set again below.
        if (convertView == null) {
            holder = new CustomerViewHolder();
            convertView = inflater.inflate(R.layout.add_group_member_item , null);
            holder.letterView = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_customer_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_customer_phone);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.cb_customer_select);
            holder.visitLayout = ((LinearLayout)convertView.findViewById(R.id.pre_visit));
            holder.visitTimeView = ((TextView)convertView.findViewById(R.id.visit_time_content));
            holder.visitCountView = ((TextView)convertView.findViewById(R.id.visit_conut_content));
            holder.visitTravelView = ((TextView)convertView.findViewById(R.id.visit_travel_content));
            holder.visitClickLayout = (LinearLayout) convertView.findViewById(R.id.pre_visit);
            holder.preConfirmLayout = ((LinearLayout)convertView.findViewById(R.id.pre_confirm));
            holder.confirmNameView = (TextView) convertView.findViewById(R.id.tv_confirm_name);
            holder.confirmTelView = (TextView) convertView.findViewById(R.id.tv_confrim_tel);
            holder.visitConfirmLayout = (RelativeLayout) convertView.findViewById(R.id.visit_confirm);
            holder.visitConfirmNameView = (TextView) convertView.findViewById(R.id.confrim_name);
            holder.visitConfirmTelView = (TextView) convertView.findViewById(R.id.confrim_tel);

            convertView.setTag(holder);
        } else {
            holder = (CustomerViewHolder) convertView.getTag();
        }

        // A new listener is attached on each bind, so a click on a recycled row acts on the
        // customer and position the row now shows.
        holder.visitClickLayout.setOnClickListener(new PreVisitClickListener(this,customer,position));

        //判断被选中状态
        selectedCustomerIds = ((FilingCustomerActivity) activityContext).getSelectedCustomerIds();
        // Matches by customer id. The flag starts false, so an empty selected list leaves this
        // position unchecked.
        checkedStates.put(position, false);
        // The first id equal to this customer's id sets true and stops the scan. With selected ids
        // "7" and "12" and customer "12", the flag turns true on the second pass.
        for (int i = 0; i < selectedCustomerIds.size(); i++) {
            if (selectedCustomerIds.get(i).equals(items.get(position).getCustomerId())) {
                checkedStates.put(position, true);
                break;
            } else {
                checkedStates.put(position, false);
            }
        }
        // Reads the flag just stored for this position, so the entry is present when it is
        // unboxed.
        holder.selectBox.setChecked(checkedStates.get(position));

        int section = getSectionForPosition(position);
        // Header text appears only on the first row of the letter group, found by looking the
        // row's section back up.
        if (position == getPositionForSection(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(customer.getSortLetters());
        } else {
            holder.letterView.setVisibility(View.GONE);
        }

        // Visit info with a begin time takes priority: the visit block shows and the pre-confirm
        // block hides. The visit confirm line appears only when a confirming user's mobile is
        // present.
        if (customer.getmVistInfo() != null && customer.getmVistInfo().getVisitTimeBegin() != null) {
            holder.visitLayout.setVisibility(View.VISIBLE);
            holder.preConfirmLayout.setVisibility(View.GONE);
            if (customer.getmConfirmListBean()!= null && customer.getmConfirmListBean().getConfirmUserMobile() != null){
                holder.visitConfirmLayout.setVisibility(View.VISIBLE);
                holder.visitConfirmNameView.setText(customer.getmConfirmListBean().getConfirmUserName());
                holder.visitConfirmTelView.setText(customer.getmConfirmListBean().getConfirmUserMobile());
                Log.d("visitconfirm",customer.getmConfirmListBean().getConfirmUserName()+"====="+customer.getmConfirmListBean().getConfirmUserMobile());
            } else {
                holder.visitConfirmLayout.setVisibility(View.GONE);
            }
        } else {
            // Without a planned visit, the pre-confirm block shows the confirming user's name and
            // mobile when a mobile is present, and is hidden otherwise.
            holder.visitLayout.setVisibility(View.GONE);
            if (customer.getmConfirmListBean() != null && customer.getmConfirmListBean().getConfirmUserMobile() != null){
                holder.preConfirmLayout.setVisibility(View.VISIBLE);
                holder.confirmNameView.setText(customer.getmConfirmListBean().getConfirmUserName());
                holder.confirmTelView.setText(customer.getmConfirmListBean().getConfirmUserMobile());
            } else {
                holder.preConfirmLayout.setVisibility(View.GONE);
            }
        }



        holder.preConfirmLayout.setOnClickListener(new PreConfirmClickListener(this,customer,position));
        holder.nameView.setText(customer.getName());
        holder.phoneView.setText(customer.getPhone());

        // Visit details are filled only when the visit block is visible. Both times have their
        // commas removed before formatting, so the end time must be present whenever the begin
        // time is. The people count gets the 人 suffix.
        if (customer.getmVistInfo() != null && customer.getmVistInfo().getVisitTimeBegin() != null) {
            holder.visitTimeView.setText(DateTimeUtils.formatVisitTime(customer.getmVistInfo().getVisitTimeBegin().replace(",","")) + "-" + DateTimeUtils.formatVisitTime(customer.getmVistInfo().getVisitTimeEnd().replace(",","")));
            holder.visitCountView.setText(customer.getmVistInfo().getNumPeople() + "人");
            holder.visitTravelView.setText(customer.getmVistInfo().getTrafficMode());
        }
        return convertView;
    }

    @Override
    public void update(List<CustomerInfo> items) {
        // After the base class takes the new list, positions 0 to size-1 are reset to unchecked.
        // Entries for positions past the new size stay in the shared map.
        super.update(items);
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }


    /**
     * 每项中的控件
     */
    public class CustomerViewHolder {
        public TextView letterView;//首字母
        public TextView nameView;//姓名
        public TextView phoneView;//电话号码
        public CheckBox selectBox;
        public LinearLayout visitLayout;
        public TextView visitTimeView;
        public TextView visitCountView;
        public TextView visitTravelView;
        public LinearLayout visitClickLayout;
        public LinearLayout preConfirmLayout;
        public TextView confirmNameView;
        public TextView confirmTelView;
        public RelativeLayout visitConfirmLayout;
        public TextView visitConfirmNameView;
        public TextView visitConfirmTelView;
    }
}
