/*
 * Lists CustomerData rows and writes each customer's id into the name view. Each row's holder also
 * keeps the phone start and end views and a phone edit field, which getItemView leaves unchanged.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.building.CustomerData;

import java.util.List;

public class CompletionPhoneAdapter extends BaseListAdapter<CustomerData> {

	int selected = -1;

	public CompletionPhoneAdapter(Context context, List<CustomerData> objects) {
		super(context, objects);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		CompletionPhoneViewHolder holder;
		if (convertView == null) {
			holder = new CompletionPhoneViewHolder();
			convertView = View.inflate(context,
					R.layout.completion_phone_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.startView = (TextView) convertView
					.findViewById(R.id.tv_phone_start);
			holder.endView = (TextView) convertView
					.findViewById(R.id.tv_phone_end);
			holder.phoneEdit = (EditText) convertView.findViewById(R.id.et_phone);
			convertView.setTag(holder);
		} else {
			holder = (CompletionPhoneViewHolder) convertView.getTag();
		}
		CustomerData customer = items.get(position);
		holder.nameView.setText(customer.getCustomerId());
		return convertView;
	}
	
	/**
	 * Adds to the edit field a touch listener tied to the row position and a text watcher tied to
	 * index, both built with this adapter. addTextChangedListener adds rather than replaces, so
	 * calling this again on a recycled field adds another watcher.
	 */
	private void bindTouchAndWatcher(int position,EditText phoneEdit,int index){
		phoneEdit.setOnTouchListener(new SelectPositionTouchListener(
				this, position));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this,
				index));
	}

	public class CompletionPhoneViewHolder {
		private TextView nameView;// 昵称显示
		private EditText phoneEdit;
		private TextView startView;// 开始电话
		private TextView endView;// 结束电话
	}
}
