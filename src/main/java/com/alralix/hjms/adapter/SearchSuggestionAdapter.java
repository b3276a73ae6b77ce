/*
 * Lists price options by name and gives the row at selectedPosition a highlight text colour. The
 * selection is set from outside through setPosition. It starts at 0, so the first row is
 * highlighted until the caller changes it.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.PriceOption;

import java.util.List;

public class SearchSuggestionAdapter extends BaseListAdapter<PriceOption> {

    /**
     * An index that matches no row leaves every row in the normal colour.
     */
    private int selectedPosition;

	public SearchSuggestionAdapter(Context context, List<PriceOption> items) {
		super(context, items);

	}

	/**
	 * Only stores the index; visible rows change colour only after the list is refreshed, for
	 * example through notifyDataSetChanged.
	 */
	public void setPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		SearchSuggestionViewHolder holder;
		if (convertView == null) {
			holder = new SearchSuggestionViewHolder();
			convertView = inflater.inflate(R.layout.auto_seach_list_item, null);

			holder.contentView = (TextView) convertView.findViewById(R.id.auto_content);
			convertView.setTag(holder);
		} else {
			holder = (SearchSuggestionViewHolder) convertView.getTag();
		}

        holder.contentView.setText(items.get(position).name);

        // Both colours are set on each bind, so a recycled row drops a highlight left over from
        // another position.
        if(position == selectedPosition) {
            holder.contentView.setTextColor(context.getResources().getColor(R.color.base_header_red));
        }else{
            holder.contentView.setTextColor(context.getResources().getColor(R.color.item_content_textColor));
        }

		return convertView;
	}

    private class SearchSuggestionViewHolder {
        private TextView contentView;

    }

}
