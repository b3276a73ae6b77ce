/*
 * Keeps the funds amount within the total money divided by 10000 and derives the business amount
 * from the remainder. Each edit first strips leading zeros. If the typed amount then exceeds the
 * total, trailing digits are cut until it fits beside the business amount. Otherwise, while the
 * funds field is focused, the business field becomes total minus funds. A tempIndexA of 1 makes
 * one change only reset it to 0.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alralix.hjms.util.StringUtils;

/**
 * 资金编辑框 内容改变监听
 *
 */
class AmountTextWatcher implements TextWatcher {
    private final AllFragment fragment;

    AmountTextWatcher(AllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(fragment.tempIndexA != 1) { // 金额编辑框内容改变时，默认执行此块逻辑
            String currentString = String.valueOf(s); // 当前的金额
            if (StringUtils.isEmpty(currentString)) {
                currentString = "0";
            }
            // A value such as 007 is parsed to 7 and written back with the cursor at the end. That
            // setText reenters this watcher with the cleaned text, while currentString here keeps
            // the typed value.
            if (currentString.length() > 1 && currentString.startsWith("0")) { // 当金额为--> 000
                int currentInt = Integer.parseInt(currentString);
                fragment.fundsCountEdit.setText(String.valueOf(currentInt));
                CharSequence text = fragment.fundsCountEdit.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
            String business = fragment.businessCountEdit.getText().toString().trim();
            String money = fragment.totalMoneyText.getText().toString().trim();
            String fund = fragment.fundsCountEdit.getText().toString().trim();
            if (StringUtils.isEmpty(business)) {
                business = "0";
            }
            if (StringUtils.isEmpty(money)) {
                money = "0.0000";
            }
            if (StringUtils.isEmpty(fund)) {
                fund = "0";
            }
            double currentDouble = Double.parseDouble(currentString);
            double businessDouble = Double.parseDouble(business);
            double moneydouble = Double.parseDouble(money);
            int length = currentString.length();
            // Example: money 50000 gives a limit of 5. Typing 123 exceeds it, so the loop tries
            // 123, then 12, then 1, and writes 1 because 5 minus a business amount of 0 is at
            // least 1.
            if (moneydouble / 10000 < currentDouble) {
                // Each pass drops one more trailing character. A prefix between 0 and 10 that
                // still does not fit writes 0. If no prefix matches, the field is left unchanged.
                for (int index = 0; index < currentString.length(); index++) {
                    double testDouble = Double.parseDouble(currentString.substring(0, length - index));
                    if (moneydouble / 10000 - businessDouble >= testDouble) {
                        fragment.fundsCountEdit.setText(fragment.integerFormat.format(testDouble));
                        break;
                    } else if (testDouble < 10 && testDouble > 0) {
                        fragment.fundsCountEdit.setText(fragment.integerFormat.format(0));
                        break;
                    }
                }
                CharSequence text = fragment.fundsCountEdit.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                // Returning here skips the business update for this change. Any setText above has
                // already reentered this watcher with the shortened value.
                return;
            }
            // Example: money 80000 and funds 3 set the business field to the formatted value of 8
            // minus 3, which is 5.
            if (fragment.tempIndexD != 0) { // 修改业务金额编辑框内的值
                double total = Double.parseDouble(money);
                double fundIncome = Double.parseDouble(fund);
                String onChangeString = fragment.integerFormat.format((total / 10000) - fundIncome);
                fragment.businessCountEdit.setText(onChangeString);
            }
        }else { // 重置标志
            fragment.tempIndexA = 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
