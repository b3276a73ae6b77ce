/*
 * Layout listener built per area tab of CheepHouseFragment. It measures its TextView and raises
 * the fragment's shared isLoaded flag when that tab is wider than maxWidth. The listener for the
 * final area then moves the views under viewMap keys 1 to 6 into the spare layouts. An oversized
 * tab gives two views each to spareLayout1, spareLayout2 and spareLayout; otherwise spareLayout1
 * and spareLayout2 take three each.
 */
package com.alralix.hjms.fragment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

class TabWidthLayoutListenerAlt implements ViewTreeObserver.OnGlobalLayoutListener {
    final CheepHouseFragment fragment;
    final TextView itemView;
    final int maxWidth;
    final int position;
    final HashMap viewMap;

    TabWidthLayoutListenerAlt(CheepHouseFragment cheepHouseFragment, TextView textView, int maxTabWidth, int tabPosition, HashMap hashMap) {
        fragment = cheepHouseFragment;
        itemView = textView;
        maxWidth = maxTabWidth;
        position = tabPosition;
        viewMap = hashMap;
    }

    public void onGlobalLayout() {
        // The zero arguments are UNSPECIFIED measure specs, so the width compared is the text's
        // natural width with no parent limit.
        itemView.measure(0, 0);
        final int itemWidth = itemView.getMeasuredWidth();
        if (itemWidth > maxWidth) {
            fragment.isLoaded = true;
        }
        // The arrangement happens only at the last index, relying on the earlier tabs' listeners
        // having already updated isLoaded.
        if (position == fragment.areaValues.size() - 1) {
            if (fragment.isLoaded) {
                for (int i = 0; i < fragment.areaValues.size(); i++) {
                    // A zero width with weight 1.0 splits each layout's width evenly among its
                    // views.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                    ((TextView) viewMap.get(Integer.valueOf(i + 1))).setLayoutParams(layoutParams);
                }

                fragment.spareLayout1.addView((View) viewMap.get(Integer.valueOf(1)));
                fragment.spareLayout1.addView((View) viewMap.get(Integer.valueOf(2)));
                fragment.spareLayout2.addView((View) viewMap.get(Integer.valueOf(3)));
                fragment.spareLayout2.addView((View) viewMap.get(Integer.valueOf(4)));
                fragment.spareLayout.addView((View) viewMap.get(Integer.valueOf(5)));
                fragment.spareLayout.addView((View) viewMap.get(Integer.valueOf(6)));
            } else {
                for (int j = 0; j < fragment.areaValues.size(); j++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                    ((TextView) viewMap.get(Integer.valueOf(j + 1))).setLayoutParams(layoutParams);
                }

                fragment.spareLayout1.addView((View) viewMap.get(Integer.valueOf(1)));
                fragment.spareLayout1.addView((View) viewMap.get(Integer.valueOf(2)));
                fragment.spareLayout1.addView((View) viewMap.get(Integer.valueOf(3)));
                fragment.spareLayout2.addView((View) viewMap.get(Integer.valueOf(4)));
                fragment.spareLayout2.addView((View) viewMap.get(Integer.valueOf(5)));
                fragment.spareLayout2.addView((View) viewMap.get(Integer.valueOf(6)));
            }
        }
        // Detaches from spareLayout1's tree observer once this pass is done.
        fragment.spareLayout1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
