package com.alralix.hjms.view.pinyin;

import android.content.Context;
import android.util.AttributeSet;

import com.alralix.hjms.view.MyEditText;

/**
 * The search box of the list screens (names, pinyin or initials are typed in); it is MyEditText,
 * with its clear button.
 */
public class CustomEditText extends MyEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
