/*
 * Lists customer source options as numbered labels and marks with a check icon the option whose
 * code equals the current selection. The selection is set through setCustSource, which redraws the
 * list. Items and the inflater come from BaseListAdapter.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.customersource.CustomerSourceBean;
import com.alralix.hjms.util.ImageOptions;

import java.util.List;

public class CustomerSourceAdapter extends BaseListAdapter<CustomerSourceBean> implements ImageOptions {
    /**
     * Code of the selected source. It must be set before any row is drawn, because getItemView
     * calls equals on it.
     */
    private String custSource;

    public CustomerSourceAdapter(Context context, List<CustomerSourceBean> items) {
        super(context,items);
    }

    public void setCustSource(String custSource){
        this.custSource = custSource;
        // Both notifications are sent, so the list drops its current views and then rebinds them
        // against the new selection.
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(View convertView, int position) {
        CustomerSourceHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.customer_source_list_item, null);
            holder = new CustomerSourceHolder();
            holder.sourceText = (TextView) convertView.findViewById(R.id.tv_source);
            holder.confirmIcon = (ImageView) convertView.findViewById(R.id.iv_confirm_source);
            convertView.setTag(holder);
        } else {
            holder = (CustomerSourceHolder) convertView.getTag();
        }

        // The icon is set on both branches, so a recycled row never keeps a check mark from the
        // row it showed before.
        if(custSource.equals(items.get(position).getCode())){
            holder.confirmIcon.setVisibility(View.VISIBLE);
        }else{
            holder.confirmIcon.setVisibility(View.GONE);
        }

        // Numbering is one-based: the item at position 0 with label "A" shows "1.A".
        holder.sourceText.setText((position+1) + "." + items.get(position).getLabel());

        return convertView;
    }

    private class CustomerSourceHolder{
        private TextView sourceText;
        private ImageView confirmIcon;
    }
}
