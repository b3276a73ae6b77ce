/*
 * Tracks whether AllFragment's businessCountEdit has focus by swapping tempIndexD and tempIndexC
 * between 0 and 1. When the field loses focus while empty, it puts "0" back.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

class SearchFocusListener implements View.OnFocusChangeListener {
    final AllFragment fragment;

    SearchFocusListener(AllFragment allFragment) {
        fragment = allFragment;
    }

    public void onFocusChange(View view, boolean hasFoucus) {
        // The text is read before the branch, so on blur the emptiness check sees the value the
        // user left.
        String businessCount = fragment.businessCountEdit.getText().toString();
        if (hasFoucus) {
            fragment.tempIndexD = 0;
            fragment.tempIndexC = 1;
        } else {
            fragment.tempIndexD = 1;
            fragment.tempIndexC = 0;
            // Only the blur path refills the field. An empty value while focused is left alone.
            if (StringUtils.isEmpty(businessCount)) {
                fragment.businessCountEdit.setText("0");
            }
        }
    }
}
