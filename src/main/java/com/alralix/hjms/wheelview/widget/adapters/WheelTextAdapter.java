/*
 * Builds and fills the views a wheel shows for a list of strings, one per index, and tells
 * registered observers when the data changes. getItem is where views are filled: it finds the text
 * view, sets its text with the unit and sets its size by whether the index is the current one,
 * then records it in itemViews. setCurrentIndex, setList and setUnit only store values, which show
 * up in views filled after them.
 */
package com.alralix.hjms.wheelview.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text items for a WheelView. Each item is the layout itemResource (or a plain TextView when it is
 * 0) whose text view shows getItemText(index) plus the unit; the current index is drawn at the
 * large text size, the others at the small one.
 */
public class WheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    /**
     * The index drawn at maxTextSize; both sizes go to TextView.setTextSize(float), so they are in
     * scaled pixels.
     */
    private int currentIndex;
    private int maxTextSize;
    private int minTextSize;
    private String unit = "";
    private ArrayList<String> list;

    /** every text view handed out so far; a WheelView reuses them, so the list stays short */
    private ArrayList<View> itemViews = new ArrayList<View>();
    private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource,
                               int currentIndex, int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    protected CharSequence getItemText(int index) {
        // A null list or an index outside it gives empty text, not an exception.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : "";
    }

    /**
     * Fills cachedView (or a new item view) with the item at index.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // An out-of-range index gives null, and no view is created or changed.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            if (itemResourceId == 0) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                view = text;
            } else {
                view = inflater.inflate(itemResourceId, parent, false);
            }
        }
        TextView textView = null;
        // With a text id, the view is searched for it, and a missing id leaves the view unfilled;
        // with no id, the view itself is used if it is a TextView.
        if (itemTextResourceId != 0) {
            textView = (TextView) view.findViewById(itemTextResourceId);
        } else if (view instanceof TextView) {
            textView = (TextView) view;
        }
        if (textView != null) {
            textView.setText(getItemText(index) + unit);
            textView.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
            // Reused views come back through here, so the check keeps each text view in the list
            // once.
            if (!itemViews.contains(textView)) {
                itemViews.add(textView);
            }
        }
        return view;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setUnit(String unit) {
        // Null becomes empty because concatenating null would append the text "null".
        this.unit = unit == null ? "" : unit;
    }

    public void setList(ArrayList<String> list) {
        // The list reference is stored as given, and observers hear of the change only through
        // notifyDataChanged.
        this.list = list;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        // There is no duplicate check: an observer registered twice is told twice.
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    public void notifyDataChanged() {
        notifyDataChangedEvent();
    }

    public void notifyDataInvalidated() {
        notifyDataInvalidatedEvent();
    }

    protected void notifyDataChangedEvent() {
        // Observers are walked over a copy, so one may unregister inside its callback without
        // breaking the loop.
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onChanged();
        }
    }

    protected void notifyDataInvalidatedEvent() {
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onInvalidated();
        }
    }
}
