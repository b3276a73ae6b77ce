/*
 * Looks up string resources by name in the installed com.samsung.android.sdk.spen30 package, not
 * in the calling app. The constructor loads that package's Resources once, and getStringByName
 * reads from them.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

class SPenTextUtil {
    protected Resources resources = null;

    public SPenTextUtil(Context context) {
        try {
            // If the package is not found, resources stays null.
            this.resources = context.getPackageManager().getResourcesForApplication("com.samsung.android.sdk.spen30");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected String getStringByName(String stringName) {
        int mResId;
        String retString = null;
        try {
            mResId = this.resources.getIdentifier(stringName, "string", "com.samsung.android.sdk.spen30");
            // getIdentifier returns 0 for an unknown name, so null is returned.
            if (mResId != 0) {
                retString = this.resources.getString(mResId);
            }
            return retString;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return retString;
        }
    }
}
