// Stands in for the Samsung Pen SDK (device SDK): the interface recognition plugins implement.
package com.samsung.android.sdk.pen.plugin.interfaces;

import android.content.Context;

import com.samsung.android.sdk.pen.document.SpenObjectBase;

import java.util.List;

public interface RecognitionInterface {
    interface ResultListener {
        void onResult(List<SpenObjectBase> input, List<SpenObjectBase> output);
    }

    void onLoad(Context context);

    void onUnload();

    void setResultListener(ResultListener listener);

    void request(List<SpenObjectBase> input);
}
