/*
 * Caps how long an Editable can grow, as an InputFilter. Each edit is accepted whole, cut to the
 * room left, or rejected with a toast naming the limit. The toast text comes from a string
 * resource looked up in a separate package. Once releaseContext has run, filter accepts every edit
 * unchanged.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

class MaxLengthInputFilter implements InputFilter {
    /**
     * Created on the first rejection and then reused, so repeated rejections update one toast
     * instead of stacking new ones.
     */
    private Toast toast;
    /**
     * The value -1 disables the limit.
     */
    private int maxLength;
    private Context context;

    public MaxLengthInputFilter(Context context, int maxLength) {
        this.maxLength = maxLength;
        this.context = context;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public void releaseContext() {
        this.context = null;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Under the InputFilter contract, returning null keeps the edit as typed.
        CharSequence result = null;
        if (this.context != null) {
            // -1 means no length limit
            if (this.maxLength == -1) {
                result = source.subSequence(start, end);
            } else {
                // Example: dest length 10, and replacing chars 3–5 keeps 8. With maxLength 10,
                // remaining is 2, so a 5-char insert is cut to its first 2 chars.
                int keptLength = dest.length() - (dend - dstart);
                int remaining = this.maxLength - keptLength;
                // A full box drops the whole insert even when no message is found and no toast is
                // shown.
                if (remaining <= 0) {
                    String message = this.getResourceString("string_reached_maximum_input");
                    if (message != null) {
                        Object[] args = new Object[]{this.maxLength};
                        String text = String.format(message, args);
                        if (this.toast == null) {
                            this.toast = Toast.makeText(this.context, text, Toast.LENGTH_SHORT);
                        } else {
                            this.toast.setText(text);
                            this.toast.setDuration(Toast.LENGTH_SHORT);
                        }

                        // Placed 150 px above the bottom edge.
                        this.toast.setGravity(Gravity.BOTTOM, 0, 150);
                        this.toast.show();
                    }

                    // An empty result discards the incoming text.
                    result = "";
                } else if (remaining < end - start) {
                    int cutEnd = start + remaining;
                    result = source.subSequence(start, cutEnd);
                }
            }
        }

        return result;
    }

    // Looks up a string resource from the S Pen SDK package
    private String getResourceString(String name) {
        String value = null;

        try {
            PackageManager packageManager = this.context.getPackageManager();
            // Reads resources from another installed package. If that package is missing, the
            // exception is printed and null is returned.
            Resources resources = packageManager.getResourcesForApplication("com.samsung.android.sdk.spen30");
            int identifier = resources.getIdentifier(name, "string", "com.samsung.android.sdk.spen30");
            // getIdentifier returns 0 for an unknown name, which also yields null.
            if (identifier != 0) {
                value = resources.getString(identifier);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }
}
