/*
 * Lists MessageData entries with a read marker, title, formatted time and formatted content.
 * setList swaps in a new list and redraws, while getList returns the same list object the adapter
 * reads from, so changes to it affect later binds. Each row caches its views in a MessageHolder
 * that is stored as the tag when the row is first inflated.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.message.MessageData;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.StringUtils;

import java.util.List;

public class MessageListAdapter extends BaseListAdapter<MessageData> {

	public MessageListAdapter(Context context, List<MessageData> data) {
		super(context, data);
	}


	public void setList(List<MessageData> data) {
		this.items = data;
		notifyDataSetChanged();
	}


	public List<MessageData> getList() {
		return items;
	}


	@Override
	protected View getItemView(View convertView, int position) {

		MessageHolder holder;
		if (convertView != null) {
			holder = (MessageHolder) convertView.getTag();
		} else {
			holder = new MessageHolder();
			convertView = View.inflate(context, R.layout.adapter_message_list_item, null);
			holder.readIcon = (ImageView) convertView.findViewById(R.id.iv_message_list_read);
			holder.title = (TextView) convertView.findViewById(R.id.tv_message_list_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_message_list_time);
			holder.content = (TextView) convertView.findViewById(R.id.tv_message_list_content);
			convertView.setTag(holder);
		}
		MessageData md = items.get(position);
		// Comparing against the literal "1" means a null value does not throw. Only "1" hides the
		// marker, and any other value shows it.
		if ("1".equals(md.getReaded())) {
			holder.readIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.readIcon.setVisibility(View.VISIBLE);
		}
		holder.title.setText(md.getTitle());
		holder.time.setText(DateTimeUtils.formatTime(md.getCreateTime()));
		holder.content.setText(StringUtils.formatContent(md.getContent()));
		return convertView;
	}

	public class MessageHolder {
		private ImageView readIcon;
		private TextView title;
		private TextView time;
		private TextView content;
	}

}
