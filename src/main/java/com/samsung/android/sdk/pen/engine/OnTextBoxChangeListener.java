/*
 * Callback that receives new text, an integer type, and the affected text box.
 */
package com.samsung.android.sdk.pen.engine;

import com.samsung.android.sdk.pen.document.SpenObjectTextBox;

public interface OnTextBoxChangeListener {
    void onTextBoxChanged(String text, int type, SpenObjectTextBox textBox);
}
