/*
 * Binds each Building to a list row showing its image, name, location, distance, price, room and
 * area ranges, commission, status tags and latest news, and attaches a click listener that opens
 * that building's detail screen. Rows are recycled. On first inflation a ViewHolder stores itself
 * as the view's tag, and every call reads it back. Each field's text or visibility is therefore
 * reset on every bind, so a row never shows values left from the building it held before.
 * Commission appears only for users whose organisation id is non-zero, and its format depends on
 * the commission type.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

public class BuildingListAdapter extends BaseListAdapter<Building> implements BuildingFiles,
        ImageOptions {
    public BuildingListAdapter(Context context, List<Building> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(View convertView, final int position) {
        ViewHolder holder;


        // Only a freshly inflated view needs a new holder. The ViewHolder constructor stores
        // itself in the view's tag, and the next line reads it back for both new and recycled
        // views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listview_building_list_item, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();

        // The raw url is passed with a size suffix so the image helper can build the address of a
        // 240x180 thumbnail.
        imageLoader.displayImage(ToastUtil.buildImageUrl(items.get(position).url,"_240x180"), holder.image, roundedSmallCopyOptions);

        // A name that arrives as the literal text "null" is shown as an empty title.
        holder.title.setText("null".equals(items.get(position).name)?"":
                items.get(position).name);

        // The four blocks below cover every combination of district and plate. When both are
        // present the row shows "District-Plate", and when only one is present it shows that one
        // alone. When neither is present the address view is hidden. Example: district "A" with an
        // empty plate shows "A".
        if(!StringUtils.isEmpty(items.get(position).getDistrictName())
                && !StringUtils.isEmpty(items.get(position).getPlateName())) {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(items.get(position).getDistrictName() + "-" + items.get(position).getPlateName());
        }
        if(StringUtils.isEmpty(items.get(position).getDistrictName())
                &&!StringUtils.isEmpty(items.get(position).getPlateName())){
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(items.get(position).getPlateName());
        }
        if(!StringUtils.isEmpty(items.get(position).getDistrictName())
                &&StringUtils.isEmpty(items.get(position).getPlateName())){
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(items.get(position).getDistrictName());
        }
        if(StringUtils.isEmpty(items.get(position).getDistrictName())
                && StringUtils.isEmpty(items.get(position).getPlateName())){
            holder.address.setVisibility(View.GONE);
        }

        // Distance is hidden when it is null, the literal "null" or empty, and its text is
        // cleared. Otherwise the kilometer string resource is appended to the value, so "2.5" is
        // shown followed by that unit.
        if(items.get(position).distance==null|| "null".equals(items.get(position).distance)||
                "".equals(items.get(position).distance)) {
            holder.distance.setVisibility(View.GONE);
            holder.distance.setText("");
        } else {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(items.get(position).distance + context
                    .getResources().getString(R.string.kilometer));
        }

        // Without a price value, a fixed placeholder text is shown in place of the price.
        if(!TextUtils.isEmpty(items.get(position).getPriceValue())){
            holder.price.setText(items.get(position).getPriceValue());
        }else {
            holder.price.setText("售价待定");
        }

        if (TextUtils.isEmpty(items.get(position).getBedroomSegment()))
            holder.bedroom.setVisibility(View.GONE);
        else {
            holder.bedroom.setVisibility(View.VISIBLE);
            holder.bedroom.setText(items.get(position).getBedroomSegment());
        }
        if (TextUtils.isEmpty(items.get(position).getSaleAreaSegment())){
            holder.type.setVisibility(View.GONE);
        } else {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText(items.get(position).getSaleAreaSegment());
        }

        // This chain expects user data, user and org all to be present. An org id of zero hides
        // the commission entirely.
        if(0 != HjmsApp.getInstance().getUserData().getUser().getOrg().getId()){
            //设置佣金字段
            String commissionBegin = items.get(position).getCommissionBegin();
            String commissionEnd = items.get(position).getCommissionEnd();
            String commDisplay = items.get(position).getCommissionDisplay();

            // Any non-empty display flag other than "0" hides the commission. An empty flag or "0"
            // falls through to the formatting below.
            if (!StringUtils.isEmpty(commDisplay) && !commDisplay.equals("0")) {
                holder.commission.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(items.get(position).getCommissionType())) {
                    holder.commission.setVisibility(View.VISIBLE);
                    // Type "1" shows amounts in 万 units. Begin "3" and end "5" give "3-5万", a
                    // single present value is shown alone, and with neither value the view is
                    // hidden.
                    if (items.get(position).getCommissionType().equals
                            ("1")) {
                        if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionBegin + "-" + commissionEnd + "万");
                        else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionEnd + "万");
                        else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionBegin + "万");
                        else{
                            holder.commission.setVisibility(View.GONE);
                        }
                    }
                    // Type "0" follows the same rules with a percent sign, so begin "1" and end
                    // "2" give "1-2%".
                    if (items.get(position).getCommissionType().equals
                            ("0")) {
                        if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionBegin + "-" + commissionEnd + "%");
                        else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionEnd + "%");
                        else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionBegin + "%");
                        else{
                            holder.commission.setVisibility(View.GONE);
                        }
                    }
                    // Type "2" combines a percentage with a 万 amount, so begin "1" and end "2"
                    // give "1%+2万".
                    if (items.get(position).getCommissionType().equals
                            ("2")) {
                        holder.commission.setText(commissionBegin + "%+" + commissionEnd + "万");
                    }
                } else {
                    holder.commission.setVisibility(View.GONE);
                }
            }
        } else {
            holder.commission.setVisibility(View.GONE);
        }
        // Each status flag shows its tag only when it is exactly "1". Any other value, including
        // null, hides the tag.
        if("1".equals(items.get(position).getIsHot())){
            holder.hotTag.setVisibility(View.VISIBLE);
        }else {
            holder.hotTag.setVisibility(View.GONE);
        }
        if("1".equals(items.get(position).getIsNew())){
            holder.newTag.setVisibility(View.VISIBLE);
        }else{
            holder.newTag.setVisibility(View.GONE);
        }
        if("1".equals(items.get(position).getIsSpecialPrice())){
            holder.discountTag.setVisibility(View.VISIBLE);
        }else {
            holder.discountTag.setVisibility(View.GONE);
        }
        if("1".equals(items.get(position).getAgencyReportType())){
            holder.stopReportTag.setVisibility(View.VISIBLE);
        } else{
            holder.stopReportTag.setVisibility(View.GONE);
        }

        // The news line is hidden when empty, and otherwise shown after a fixed prefix.
        if(TextUtils.isEmpty(items.get(position).getDynamicMsg())){
            holder.dynamicMsg.setVisibility(View.GONE);
        }else {
            holder.dynamicMsg.setVisibility(View.VISIBLE);
            holder.dynamicMsg.setText("最新动态:"+items.get(position).getDynamicMsg());
        }

		// A new listener capturing the current position is set on every bind, so a recycled row
		// always opens the building it now shows.
		holder.rootLayout.setOnClickListener(new BuildingListClickListener(this, position));
        return convertView;
    }

    /**
     * Caches a row's child views once per inflated row.
     */
    private class ViewHolder {
        private RelativeLayout rootLayout;


        private ImageView image;
        private TextView title;
        private TextView address;
        private TextView distance;
        private TextView price;
        private TextView bedroom;
        private TextView type;
        private TextView commission;

        private ImageView hotTag;
        private ImageView newTag;
        private ImageView discountTag;
        private ImageView stopReportTag;

        private TextView dynamicMsg;

        public ViewHolder(View view) {

            rootLayout = (RelativeLayout)view.findViewById(R.id.rl_all);
            image = (ImageView) view.findViewById(R.id.iv_myhouuse);
            title = (TextView) view.findViewById(R.id.tv_house_title);
            address = (TextView) view.findViewById(R.id.tv_address);
            distance = (TextView) view.findViewById(R.id.tv_distance);
            price = (TextView) view.findViewById(R.id.rb_price);
            bedroom = (TextView) view.findViewById(R.id.tv_bedroom);
            type = (TextView) view.findViewById(R.id.tv_type);
            commission = (TextView)view.findViewById(R.id.tv_commsion);

            hotTag = (ImageView) view.findViewById(R.id.iv_hot);
            newTag = (ImageView) view.findViewById(R.id.iv_new);
            discountTag = (ImageView) view.findViewById(R.id.iv_discount);
            stopReportTag = (ImageView)view.findViewById(R.id.iv_stop_report);

            dynamicMsg = (TextView) view.findViewById(R.id.tv_new_list);

            // Storing the holder as the tag is what lets getItemView reuse it on recycled views.
            view.setTag(this);
        }
    }
}
