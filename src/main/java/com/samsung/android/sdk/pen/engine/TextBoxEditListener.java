/*
 * Declares four callbacks that take a SpenObjectTextBox, a PenInfo with a page index, an editing
 * flag, and a start/end pair answered with a boolean, plus three int mode constants.
 */
package com.samsung.android.sdk.pen.engine;

import com.samsung.android.sdk.pen.PenInfo;
import com.samsung.android.sdk.pen.document.SpenObjectTextBox;

public interface TextBoxEditListener {
    /**
     * Interface fields are implicitly public static final.
     */
    int MODE_NONE = 0;
    int MODE_CURSOR = 1;
    int MODE_SELECTION = 2;

    void onTextBoxChanged(SpenObjectTextBox textBox);

    void onPageChanged(PenInfo info, int pageIndex);

    void onEditStateChanged(boolean editing);

    boolean onSelectionChanged(int start, int end);
}
