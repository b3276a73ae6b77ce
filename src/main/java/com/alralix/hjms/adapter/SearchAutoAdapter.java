/*
 * Supplies suggestion rows for a search box from one of three sources: the saved search history, a
 * JSON array of keywords, or a list passed to update. searchResults holds the full source list and
 * items holds the rows now shown. performFiltering narrows items from searchResults, so a source
 * must be loaded before filtering with non-empty text; otherwise searchResults is null.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.IdContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchAutoAdapter extends BaseListAdapter<IdContent> {

    private ArrayList<IdContent> searchResults;
    private final Object lock = new Object();
    /**
     * A value of 0 or less means filtered results are not capped; a positive value stops filtering
     * once that many matches are collected.
     */
    private int resultLimit = -1;

    public SearchAutoAdapter(Context c, List<IdContent> list) {
        super(c,list);
    }
    
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<IdContent> initSearchHistory() {
        // History is one comma-separated string; an empty or absent value leaves both lists
        // unchanged and returns null.
        String historyStr = context.getSharedPreferences("search_history", Context.MODE_PRIVATE).getString(
                "search_history", "");
        List<IdContent> results = null;
        if (!"".equals(historyStr)) {
            String[] result = historyStr.split(",");
            searchResults = new ArrayList<IdContent>();
            // Only the first five entries are kept: "a,b,c,d,e,f,g" yields a to e.
            int length = result.length > 5 ? 5 : result.length;
            for (int i = 0; i < length; i++) {
                searchResults.add(new IdContent().setContent(result[i]));
            }
            items = searchResults;
            notifyDataSetChanged();
            results = items;
        }
        return results;

    }

    public void cleanSearchHistory() {
        // commit writes the removal synchronously; items and searchResults are left as they were.
        context.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit()
                .remove("search_history").commit();
        notifyDataSetChanged();
    }

    public void initKeySearch(String result) {
        try {
            // If the text is not a JSON array, the constructor throws before searchResults is
            // replaced, so both lists stay as they were.
            JSONArray array = new JSONArray(result);
            searchResults = new ArrayList<IdContent>();
            for (int i = 0; i < array.length(); i++) {
                searchResults.add(new IdContent().setContent(array.get(i).toString()));
            }
            this.items = searchResults;
            notifyDataSetChanged();
        } catch (JSONException e) {
        }

    }

    public void performFiltering(CharSequence text) {
        // Empty or null text restores the full source list.
        if (text == null || text.length() == 0) {
            synchronized (lock) {
                items = searchResults;

            }
        } else {
            String key = text.toString().toLowerCase();
            final int count = searchResults.size();
            final ArrayList<IdContent> newValues = new ArrayList<IdContent>(count);
            for (int i = 0; i < count; i++) {
                String value = searchResults.get(i).getContent();
                String valueText = value.toLowerCase();
                // First match against the whole, non-splitted value
                if (valueText.startsWith(key)) {
                    newValues.add(new IdContent().setContent(value));
                } else {
                    // Otherwise each space-separated word is tried, so key "ap" matches "Green
                    // Apple" through the word "apple"; the added value keeps its original case.
                    final String[] words = valueText.split(" ");
                    final int wordCount = words.length;

                    // Start at index 0, in case valueText starts with space(s)
                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(key)) {
                            newValues.add(new IdContent().setContent(value));
                            break;
                        }
                    }
                }
                if (resultLimit > 0) {
                    // With resultLimit 3, the third match brings the size to 3, which is greater
                    // than 2, so the loop stops.
                    if (newValues.size() > resultLimit - 1) {
                        break;
                    }
                }
            }
            items = newValues;
        }
        notifyDataSetChanged();
    }

    public void update(ArrayList<IdContent> searchResults) {
        // Only the source list changes; the shown rows change at the next performFiltering call.
        this.searchResults = searchResults;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    @Override
    protected View getItemView(View convertView, int position) {
        SearchViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.auto_seach_list_item, null);
            holder = new SearchViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.auto_content);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        IdContent item = this.items.get(position);
        holder.textView.setText(item.getContent());
        return convertView;
    }

    // 托着 view 对象
    private class SearchViewHolder {
        TextView textView;
    }

}
