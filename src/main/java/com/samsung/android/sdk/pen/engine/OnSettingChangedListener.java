/*
 * Callback interface that is handed a SettingInfo each time a setting change is reported.
 */
package com.samsung.android.sdk.pen.engine;

import com.samsung.android.sdk.pen.SettingInfo;

public interface OnSettingChangedListener {
    void onSettingChanged(SettingInfo info);
}
