/*
 * Binds chat contacts to rows of online_people_item, showing nickname, a head picture, and an
 * online or offline label with matching colours, on alternating light-grey and white backgrounds.
 * Each phone icon gets a listener for its row. That listener calls the adapter's position listener
 * and then its action callback, so both must be set through setClickListener and setCallBack
 * before a tap.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.bean.house.EasemobConfirmList;
import com.alralix.hjms.util.ImageOptions;

import java.util.List;

public class OnlinePeopleAdapter extends BaseListAdapter<EasemobConfirmList> implements ImageOptions {

	private class OnlinePeopleHolder {
		private TextView		nameView;
		private TextView		statusView;
		private ImageView		phoneView;
		private ImageView		photoView;
		private RelativeLayout	container;	
	}
	private BuildingDetailInfo userInfo;

	public OnlinePeopleAdapter(Context context, List<EasemobConfirmList> listDatas,BuildingDetailInfo userInfo) {
		super(context, listDatas);
		this.userInfo = userInfo;
	}

	/**
	 * Package-private so OnlinePhoneClickListener can call it; it runs after the position listener
	 * on each phone tap.
	 */
	ActionCallback		callBack;

	public interface ActionCallback {
		void onAction();
	}

	public void setCallBack(ActionCallback actionCallback) {
		callBack = actionCallback;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		OnlinePeopleHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.online_people_item, null);
			holder = new OnlinePeopleHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.ll_confirm_building_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_case_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_case_phone);
			holder.phoneView = (ImageView) convertView.findViewById(R.id.iv_case_phone);
			holder.photoView = (ImageView) convertView.findViewById(R.id.confirm_photo);
			convertView.setTag(holder);
		} else {
			holder = (OnlinePeopleHolder) convertView.getTag();
		}
		EasemobConfirmList bean = items.get(position);
		String status = bean.getStatus();
		holder.nameView.setText(bean.getNickname());
		// Comparing from the literal keeps a null status from throwing; null and every value other
		// than "online" show as offline.
		if ("online".equals(status)) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.adapter_remind_today_title));
			holder.statusView.setText("【在线】");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.house_hot_blue));
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.adapter_remind_today_content));
			holder.statusView.setText("【离线】");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.adapter_remind_today_content));

		}
		imageLoader.displayImage(bean.getHeadPic(), holder.photoView, msgHeadOptions);
		// A fresh listener on each bind ties the click to this position, not the one a recycled
		// row was first built for.
		holder.phoneView.setOnClickListener(new OnlinePhoneClickListener(this, position));
		// Even positions (0, 2, 4...) get rgb(250,250,250); odd ones get pure white.
		if (position % 2 == 0) {
			holder.container.setBackgroundColor(Color.rgb(250, 250, 250));
		} else {
			holder.container.setBackgroundColor(Color.rgb(255, 255, 255));
		}
		return convertView;
	}

	/**
	 * Package-private for the same reason as callBack; it receives the tapped row's position.
	 */
	PositionListener	clickListener;

	public interface PositionListener {
		public void onItemClick(int position);
	}

	public void setClickListener(PositionListener listener) {
		this.clickListener = listener;
	}

}
