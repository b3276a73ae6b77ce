/*
 * Shows exchange records as rows, each with a product image loaded by Universal Image Loader, a
 * product name, a bold points value, a time and a status. The status text is colored according to
 * which of two fixed labels it matches. Rows are recycled through a holder kept in the view tag.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.score.ExchangeRecord;
import com.alralix.hjms.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExchangeRecordAdapter extends BaseListAdapter<ExchangeRecord> {

    /**
     * Shared by all rows. It shows the same placeholder while loading, for an empty URI and on
     * failure. It caches in memory and on disk, and draws the image with a one-pixel corner
     * radius.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.load_bg_small)
            .showImageForEmptyUri(R.mipmap.load_bg_small )
            .showImageOnFail(R.mipmap.load_bg_small)
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(1))
            .build();

    public ExchangeRecordAdapter(Context context, List<ExchangeRecord> items) {
        super(context, items);
    }

    @Override
    protected View getItemView(View convertView, int position) {
        ExchangeRecordHolder holder;
        if (convertView == null) {
            holder = new ExchangeRecordHolder();
            convertView = inflater.inflate(R.layout.adapter_exchange_record_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_duihuan_item_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_duihuan_item_name);
            holder.pointsText = (TextView) convertView.findViewById(R.id.tv_duihuan_item_jifen);
            //粗体
            holder.pointsText.getPaint().setFakeBoldText(true);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_duihuan_item_time);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_duihuan_state);
            convertView.setTag(holder);
        } else {
            holder = (ExchangeRecordHolder) convertView.getTag();
        }
        ExchangeRecord exchangeRecord = items.get(position);
        // The image URL is passed through ToastUtil.getSizedImageUrl with a size suffix before it
        // is loaded into the icon.
        ImageLoader.getInstance().displayImage(ToastUtil.getSizedImageUrl(exchangeRecord.getGoodImg(), "_240x180"), holder.iconView,displayOptions);
        holder.nameText.setText(exchangeRecord.getGoodName());
        // Adding an empty string makes the argument a String, so setText never takes a numeric
        // value as a resource id.
        holder.pointsText.setText(exchangeRecord.getConvertPoints() + "");
        holder.timeText.setText(exchangeRecord.getCreateTime());
        holder.stateText.setText(items.get(position).getConvertStatus());

        // The constant is the receiver of equals, so a null status does not throw. Null, and any
        // status other than the two labels, falls through to the third color. A color is set on
        // every bind so that a recycled row never keeps an old color.
        if ("兑换成功".equals(items.get(position).getConvertStatus())){
            holder.stateText.setTextColor(Color.parseColor("#37aeff"));
        }else if ("兑换失败".equals(items.get(position).getConvertStatus())){
            holder.stateText.setTextColor(Color.parseColor("#f01717"));
        }else {
            holder.stateText.setTextColor(Color.parseColor("#fc6c33"));
        }

        return convertView;
    }

    private class ExchangeRecordHolder {
        private ImageView iconView;
        private TextView nameText;
        private TextView pointsText;
        private TextView timeText;
        private TextView stateText;
    }
}
