/*
 * Shows one row per AppraiseBean with the customer name, creation time, estate name, mobile
 * number, a score followed by "分" and a grey-labelled review summary rendered from HTML.
 * getItemView inflates appraise_item only when no view is being recycled. The AppraiseHolder
 * constructor looks up the six text views and stores itself as the view's tag, so new and recycled
 * rows both get their holder back from getTag.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.appraise.AppraiseBean;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.util.ImageOptions;

import java.util.List;

public class AppraiseAdapter extends BaseListAdapter<AppraiseBean> implements BuildingFiles, ImageOptions{

	public AppraiseAdapter(Context context, List<AppraiseBean> data) {
		super(context, data);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		AppraiseHolder appraiseHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.appraise_item, null);
			appraiseHolder = new AppraiseHolder(convertView);
		}
		// This works in both cases because the AppraiseHolder constructor has already called
		// setTag on a freshly inflated view, and a recycled view still carries the holder it got
		// when it was inflated.
		appraiseHolder = (AppraiseHolder) convertView.getTag();

		appraiseHolder.customer.setText(items.get(position).getCustName());
		appraiseHolder.time.setText(items.get(position).getCreateTime());
		appraiseHolder.buildingName.setText(items.get(position).getEstateName());
		appraiseHolder.mobile.setText(items.get(position).getMobile());
		// Example: a score of 4 is shown as "4分".
		appraiseHolder.score.setText(items.get(position).getCustomerReviewScore()+"分");
		// The summary is concatenated into HTML unescaped, so any markup in it is interpreted by
		// Html.fromHtml. The two &#160 entities put non-breaking spaces after the label.
		String appraiseHtml = "<font color='#888888'>带看评价:&#160&#160</font>"+items.get(position).getCustomerReviewSummary();
		appraiseHolder.appraise.setText(Html.fromHtml(appraiseHtml));
		return convertView;
	}

	private class AppraiseHolder{

		private TextView customer;
		private TextView time;
		private TextView buildingName;
		private TextView score;
		private TextView mobile;
		private TextView appraise;

		public AppraiseHolder(View v) {
			customer = (TextView) v.findViewById(R.id.tv_customer);
			time = (TextView) v.findViewById(R.id.tv_time);
			buildingName = (TextView) v.findViewById(R.id.tv_building_name);
			score = (TextView) v.findViewById(R.id.tv_score);
			mobile = (TextView) v.findViewById(R.id.tv_mobile);
			appraise = (TextView) v.findViewById(R.id.tv_appraise);
			v.setTag(this);
		}

	}
}
