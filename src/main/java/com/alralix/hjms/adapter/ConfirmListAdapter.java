/*
 * Lists confirmers by name and mobile number and shows the phone icon only on the row at the
 * selected position, hiding it on every other row. The selection is set through setPosition,
 * starts at 0 and shows up the next time rows are bound.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.ConfirmListBean;
import com.alralix.hjms.util.ImageOptions;

import java.util.List;

public class ConfirmListAdapter extends BaseListAdapter<ConfirmListBean> implements ImageOptions {
    public ConfirmListAdapter(Context context, List<ConfirmListBean> items) {
        super(context, items);
    }

    /**
     * Selected row index; a value outside the list shows no icon. The getItemView parameter hides
     * it, so the check there uses this.position.
     */
    private int position;
    public void setPosition(int position) {
        this.position = position;
    }
    @Override
    protected View getItemView(View convertView, final int position) {
        ConfirmViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.confirm_list_item, null);
            holder = new ConfirmViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_confirm_name);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_confirm_phone);
            holder.phoneIcon  = (ImageView) convertView.findViewById(R.id.iv_confirm_phone);

            convertView.setTag(holder);
        } else {
            holder = (ConfirmViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a recycled row keeps the state of the row it showed
        // before.
        if (position == this.position) {
            holder.phoneIcon.setVisibility(View.VISIBLE);
        } else {
            holder.phoneIcon.setVisibility(View.GONE);
        }
        ConfirmListBean bean = items.get(position);
        holder.name.setText(bean.getConfirmUserName());
        holder.phone.setText(bean.getConfirmUserMobile());

        return convertView;
    }

    private class ConfirmViewHolder {
        private TextView name;
        private TextView phone;
        private ImageView phoneIcon;

    }
}
