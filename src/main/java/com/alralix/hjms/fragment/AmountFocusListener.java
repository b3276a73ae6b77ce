/*
 * Focus listener for the funds amount field of AllFragment. Gaining focus sets tempIndexC to 0 and
 * tempIndexD to 1, and losing focus reverses them. Losing focus also writes 0 into an empty field.
 * The text watcher updates the business amount only while tempIndexD is nonzero.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.util.StringUtils;

/**
 * 资金编辑框 焦点改变监听
 *
 */
class AmountFocusListener implements View.OnFocusChangeListener {
    private final AllFragment fragment;

    AmountFocusListener(AllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String edit = fragment.fundsCountEdit.getText().toString();
        if(hasFocus) { // 获得焦点
            fragment.tempIndexC = 0;
            fragment.tempIndexD = 1;
        } else { // 失去焦点
            fragment.tempIndexC = 1;
            fragment.tempIndexD = 0;
            boolean isEmpty = StringUtils.isEmpty(edit);
            if(isEmpty) {
                fragment.fundsCountEdit.setText("0");
            }
        }
    }
}
