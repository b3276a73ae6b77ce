// Stands in for the Samsung Pen SDK (device SDK): the interface signature verification plugins implement.
package com.samsung.android.sdk.pen.plugin.interfaces;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;

import java.util.List;

public interface SignatureVerificationInterface {
    interface ResultListener {
        void onResult(List<SpenObjectStroke> strokes, boolean verified);
    }

    void onLoad(Context context);

    void onUnload();

    void register(List<SpenObjectStroke> strokes);

    void request(List<SpenObjectStroke> strokes);

    String getPrivateKeyHint();

    int getMinimumRequiredCount();

    boolean setPrivateKey(String key);

    int getRegisteredCount();

    int getNativeHandle();

    void unregisterAll();

    void setListener(ResultListener listener) throws Exception;

    void setParameters(Bundle bundle);

    void getParameters(Bundle bundle);
}
