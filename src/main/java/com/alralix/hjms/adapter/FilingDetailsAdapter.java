/*
 * Binds follow-record rows that show content and a time, plus a delete button that appears only
 * when flag is nonzero. A delete click reaches deleteItem, which sends a customer/deleteFollow
 * request carrying the record's trackId through NetManager. DeleteFollowCallback then removes the
 * row and refreshes the list on success. getActivity should be called before any delete so the
 * request receives the LoadingDialog.
 */
package com.alralix.hjms.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.TrackRecord2;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.net.NetManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilingDetailsAdapter extends BaseListAdapter<TrackRecord2> implements AppConstants, ApiPaths {

	private Dialog loadingDialog;
	/**
	 * Passed to each delete request's ApiCallback. It stays null until getActivity is called.
	 */
	private LoadingDialog listener;

	public FilingDetailsAdapter(Context context, List<TrackRecord2> items) {
		super(context, items);
	}
	
	/**
	 * A setter despite its name: it only stores the LoadingDialog used by later delete requests.
	 */
	public void getActivity(LoadingDialog _listener) {
		this.listener = _listener;
	}

	/**
	 * Zero, the default, hides every delete button; any other value shows them. A change takes
	 * effect on the next bind.
	 */
	private int flag = 0;
	public void setFlag(int _flag) {
		flag = _flag;
	}

	@Override
	protected View getItemView(View convertView, final int position) {
		FilingDetailsViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new FilingDetailsViewHolder();
			convertView = inflater.inflate(R.layout.customer_filing_details_item, null);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_details);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_details_time);
			viewHolder.deleteView = (TextView) convertView.findViewById(R.id.tv_details_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FilingDetailsViewHolder) convertView.getTag();
		}
		viewHolder.contentView.setText(items.get(position).getContent());
		viewHolder.timeView.setText(items.get(position).getDatetime());
		// Visibility is set both ways on each bind, so recycled rows follow the current flag.
		if (flag != 0) {
			viewHolder.deleteView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.deleteView.setVisibility(View.GONE);
		}
		
		// The click listener is attached even when the button is hidden, with the position of this
		// bind.
		viewHolder.deleteView.setOnClickListener(new FilingDeleteClickListener(this, position));
		return convertView;
	}
	
	private class FilingDetailsViewHolder {
		private TextView contentView;
		private TextView timeView;
		private TextView deleteView;
	}

	/**
	 * Looks up the trackId at the given position before sending, so the position must be within
	 * the current list. The same position goes to DeleteFollowCallback, which removes that row on
	 * success.
	 */
	final void deleteItem(int position) {
		Map<String, String> delaPar = new HashMap<String, String>();
		delaPar.put("messagename", "customer/deleteFollow");
		delaPar.put("trackId", items.get(position).getTrackId());
		NetManager.create().sendRequest(delaPar, (new NetManager.ApiCallback<StringDataResponse>(
				StringDataResponse.class, new DeleteFollowCallback(this, position),
				listener, true, false)));
	}

}
