/*
 * Global-layout listener created per area tab of CheepHouseFragment. Each instance measures its
 * TextView and sets the fragment's shared isLoaded flag when the text is wider than maxWidth. The
 * instance for the last area then places the tab views stored under keys 1 to 6 of viewMap into
 * the three spare layouts. When any tab was too wide, spareLayout1, spareLayout2 and spareLayout
 * get two each; otherwise spareLayout1 and spareLayout2 get three each.
 */
package com.alralix.hjms.fragment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

class TabWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CheepHouseFragment fragment;
    final TextView itemView;
    final int maxWidth;
    final int position;
    final HashMap viewMap;

    TabWidthLayoutListener(CheepHouseFragment cheepHouseFragment, TextView textView, int maxTabWidth, int tabPosition, HashMap hashMap) {
        fragment = cheepHouseFragment;
        itemView = textView;
        maxWidth = maxTabWidth;
        position = tabPosition;
        viewMap = hashMap;
    }

    public void onGlobalLayout() {
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural
        // width, not one limited by its parent.
        itemView.measure(0, 0);
        final int itemWidth = itemView.getMeasuredWidth();
        if (itemWidth > maxWidth) {
            fragment.isLoaded = true;
        }
        // Only the last position arranges the views, so isLoaded reflects every tab only if the
        // earlier tabs' listeners ran before this one.
        if (position == fragment.areaValues.size() - 1) {
            if (fragment.isLoaded) {
                for (int i = 0; i < fragment.areaValues.size(); i++) {
                    // Width 0 with weight 1 makes the views in one layout share its width equally.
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
        // Unregisters from spareLayout1's tree observer after a single pass.
        fragment.spareLayout1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
