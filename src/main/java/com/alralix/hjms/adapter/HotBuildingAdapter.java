/*
 * Binds BannerInfo entries to large hot-building cards showing a banner image, name, price,
 * district, status tags and commission, without any click handling. Every image load is given the
 * listener supplied by the caller. ViewHolder sizes the image to a fixed ratio of the screen width
 * once per inflated card, then stores itself as the view's tag for reuse. Unlike the building
 * list, this adapter shows commission only when its display flag is exactly "0", and it toggles
 * the whole commission layout rather than the text alone.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.BannerInfo;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.BitmapRecycler;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

public class HotBuildingAdapter extends BaseListAdapter<BannerInfo> implements BuildingFiles, ImageOptions{
    /**
     * This listener is passed unchanged to every image load as its loading listener.
     */
    private BitmapRecycler imageListener;

    public HotBuildingAdapter(Context context, List<BannerInfo> list, BitmapRecycler imageListener) {
        super(context, list);
        this.imageListener = imageListener;
    }

    @Override
    protected View getItemView(View convertView, final int position) {
        ViewHolder holder;


        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listview_item_hot_building, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        // The "_710x350" suffix requests an image with the same 71:35 proportion that ViewHolder
        // gives the image view's height.
        imageLoader.displayImage(ToastUtil.buildImageUrl(items.get(position).getUrl(),"_710x350"), holder.buildingImage, mmBigOptions,imageListener);
        holder.buildingName.setText(items.get(position).getName());
        // The shown price puts its label in front of the value. Without a value, a fixed
        // placeholder text is set instead.
        if(!TextUtils.isEmpty(items.get(position).getPriceValue())){
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(items.get(position).getPriceLabel()+items.get(position).getPriceValue());
        }else {
            holder.price.setText("售价待定");
        }
        // District and plate are always joined with "-", even when either one is empty.
        holder.district.setText(items.get(position).getDistrictName()+"-"+items.get(position).getPlateName());

        if("1".equals(items.get(position).getIsHot())){
            holder.hotTag.setVisibility(View.VISIBLE);
        }else {
            holder.hotTag.setVisibility(View.GONE);
        }
        if("1".equals(items.get(position).getIsNew())){
            holder.newTag.setVisibility(View.VISIBLE);
        }else {
            holder.newTag.setVisibility(View.GONE);
        }
        if("1".equals(items.get(position).getIsSpecialPrice())){
            holder.salePriceTag.setVisibility(View.VISIBLE);
        }else {
            holder.salePriceTag.setVisibility(View.GONE);
        }
        if("1".equals(items.get(position).getAgencyReportType())){
            holder.stopReportTag.setVisibility(View.VISIBLE);
        } else {
            holder.stopReportTag.setVisibility(View.GONE);
        }

        // Commission is shown only when the current user's organisation id is non-zero.
        if(0 != HjmsApp.getInstance().getUserData().getUser().getOrg().getId()){
            //设置佣金字段
            String commissionBegin = items.get(position).getCommissionBegin();
            String commissionEnd = items.get(position).getCommissionEnd();

            // Only a display flag of exactly "0" shows the commission. Null, empty or any other
            // value hides the layout.
            if ("0".equals(items.get(position).getCommissionDisplay())) {
                if (!TextUtils.isEmpty(items.get(position).getCommissionType())) {
                    holder.commissionLayout.setVisibility(View.VISIBLE);
                    // Type "1" formats 万 amounts as a range or as a single value, so "3" and "5"
                    // give "3-5万". With neither value the layout is hidden.
                    if (items.get(position).getCommissionType().equals
                            ("1")) {
                        if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionBegin + "-" + commissionEnd + "万");
                        else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionEnd + "万");
                        else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionBegin + "万");
                        else {
                            holder.commissionLayout.setVisibility(View.GONE);
                        }

                    }

                    // Type "0" applies the same rules with a percent sign, so "1" and "2" give
                    // "1-2%".
                    if (items.get(position).getCommissionType().equals
                            ("0")) {
                        if (!TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionBegin + "-" + commissionEnd + "%");
                        else if (TextUtils.isEmpty(commissionBegin) && !TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionEnd + "%");
                        else if (!TextUtils.isEmpty(commissionBegin) && TextUtils.isEmpty(commissionEnd))
                            holder.commission.setText(commissionBegin +"%");
                        else {
                            holder.commissionLayout.setVisibility(View.GONE);
                        }
                    }

                    // Type "2" shows a percentage plus a 万 amount, so "1" and "2" give "1%+2万".
                    if (items.get(position).getCommissionType().equals
                            ("2"))
                        holder.commission.setText(commissionBegin + "%+" + commissionEnd + "万");
                } else {
                    holder.commissionLayout.setVisibility(View.GONE);
                }
            } else{
                holder.commissionLayout.setVisibility(View.GONE);
            }
        } else{
            holder.commissionLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rootLayout;
        private TextView buildingName;
        private TextView commission;
        private TextView price;
        private ImageView hotTag;
        private ImageView newTag;
        private ImageView salePriceTag;
        private ImageView stopReportTag;
        private TextView district;

        private ImageView buildingImage;
        private RelativeLayout commissionLayout;

        public ViewHolder(View view) {
            // The height is screenWidth*35/71 using integer division. A 1080-pixel screen gives
            // 37800/71 = 532 pixels, which keeps the full-width image at a 71:35 ratio.
            int screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,screenWidth * 35/71);


            buildingName = (TextView) view.findViewById(R.id.tv_building_name);
            district = (TextView) view.findViewById(R.id.tv_district);
            price = (TextView) view.findViewById(R.id.tv_price);
            commission = (TextView)view.findViewById(R.id.tv_commission);
            newTag = (ImageView) view.findViewById(R.id.iv_new_building);
            hotTag = (ImageView) view.findViewById(R.id.iv_hot_building);
            salePriceTag = (ImageView)view.findViewById(R.id.iv_sale_price);
            stopReportTag = (ImageView)view.findViewById(R.id.iv_stop_report);

            buildingImage = (ImageView) view.findViewById(R.id.iv_building);
            commissionLayout = (RelativeLayout)view.findViewById(R.id.rl_commision);
            rootLayout = (RelativeLayout)view.findViewById(R.id.rl_building);
            // These layout params are applied only once, at inflation, so recycled cards keep the
            // computed height.
            buildingImage.setLayoutParams(params);

            view.setTag(this);
        }
    }
}
