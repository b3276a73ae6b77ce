/*
 * Binds customer records to rows of an alphabetical list, showing each customer's name and phone
 * and a letter header above the first row of each letter group. Through SectionIndexer, a section
 * is the character code of an item's first sort letter. getItemView maps a row to its section,
 * then looks up the first position with that letter to decide whether the header shows. Only the
 * header, name and phone are filled in here, although the holder also looks up the layout's
 * checkbox and its visit and confirm views.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.CustomerInfo;

import java.util.List;

/**
 * 描述:用户字母排序的Adapter
 */
public class CustomerLetterAdapter extends BaseListAdapter<CustomerInfo> implements SectionIndexer {
    private Context activityContext;
    /**
     * Holder of the row most recently bound; getItemView reassigns it on every call before using
     * it.
     */
    private CustomerLetterViewHolder holder = null;

    public CustomerLetterAdapter(Context context, List<CustomerInfo> items) {
        super(context, items);
        this.activityContext = context;
    }


    /**
     * @function:根据分类的首字母获取对应的升序位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first index whose upper-cased first sort letter
        // equals section, or -1 when none does. With sort letters A, A, B, section 'B' (66) gives
        // 2. Each call is a linear pass. Every item's sort letters must be non-empty, since
        // charAt(0) is read.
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

    /**
     * The section is the raw char code of the first sort letter and is not upper-cased here; a
     * letter A yields 65.
     */
    @Override
    public int getSectionForPosition(int position) {
        return items.get(position).getSortLetters().charAt(0);
    }

    @Override
    protected View getItemView(View convertView, int position) {
        // Row views are inflated and cached in a holder only when no recycled view is given.
        // Otherwise the holder is read back from the view's tag, so each shown field is set again
        // on every bind.
        CustomerInfo customer = items.get(position);
        if (convertView == null) {
            holder = new CustomerLetterViewHolder();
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
            holder = (CustomerLetterViewHolder) convertView.getTag();
        }

        // Header shows only on the first row of its letter group. With letters A, A, B, row 1 maps
        // to section 65, whose first position is 0, so its header is hidden. Row 2 maps to 66,
        // first found at 2, so its header is shown.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(customer.getSortLetters());
        } else {
            holder.letterView.setVisibility(View.GONE);
        }

        holder.nameView.setText(customer.getName());
        holder.phoneView.setText(customer.getPhone());

        return convertView;
    }


    /**
     * 每项中的控件
     */
    public class CustomerLetterViewHolder {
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
