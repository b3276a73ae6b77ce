/*
 * Fills notification-history rows from NotifyBean items with a title, a chat-style formatted time,
 * the content, an unread badge and an icon chosen by message type. On each call, child views are
 * found through ViewHolderUtils.findViewCached rather than through a holder class. updataView sets
 * one item's unread count to zero and passes the list to update, so the badge is gone the next
 * time that row is bound.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.message.NotifyBean;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.view.XListViewAndSwipeMenu;

import java.util.List;

public class ChatHistoryAdapter extends BaseListAdapter<NotifyBean> implements ImageOptions {
	public ChatHistoryAdapter(Context context, List<NotifyBean> data) {
		super(context, data);
	}
	@Override
	protected View getItemView(View convertView, int position) {
		if (convertView == null) {
			convertView =  inflater.inflate(R.layout.ease_row_chat_history, null);
		}
	 ImageView headIcon=(ImageView) ViewHolderUtils.findViewCached(convertView, R.id.iv_head);
		TextView tvName=(TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_name);
		TextView tvTime=(TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_time);
		TextView tvMessage=(TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_message);
		TextView unreadMsgNumber=(TextView) ViewHolderUtils.findViewCached(convertView, R.id.tv_unread_msg_number);
		tvName.setText(items.get(position).getTitle());
		tvTime.setText(DateTimeUtils.formatChatTime(items.get(position).getCreateTime()));
		tvMessage.setText(items.get(position).getContent());
		// The badge appears only for a positive count, and its text is capped. For example, 7
		// shows "7", 150 shows "99+", and 0 or less hides the badge with GONE.
		if (items.get(position).getCount()>0) {
			unreadMsgNumber.setVisibility(View.VISIBLE);
			if (items.get(position).getCount()>99) {
				unreadMsgNumber.setText("99+");
			}else {
				unreadMsgNumber.setText(String.valueOf(items.get(position).getCount()));
			}
		}else {
			unreadMsgNumber.setVisibility(View.GONE);
		}
		/**
		 * 判断msgtype类型
		 */
		switch (items.get(position).getMsgType()) {
		case 4:
			headIcon.setBackgroundResource(R.mipmap.icon_notify_queke);
			break;
		case 5:
			headIcon.setBackgroundResource(R.mipmap.icon_notify_car);
			break;
		case 6:
			headIcon.setBackgroundResource(R.mipmap.icon_notify_customer);
			break;
		default:
			headIcon.setBackgroundResource(R.mipmap.icon_notify);
			break;
		}
		return convertView;
	}

	public void updataView(int firstVisiblePosition,
			XListViewAndSwipeMenu mListViewSwipeMenu) {
		items.get(firstVisiblePosition).setCount(0);
		update(items);
	}

}
