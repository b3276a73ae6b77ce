/*
 * Resolves each drawable from the SDK package's resources by prefix + name, decodes it, and
 * rescales bitmap images by ratio.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Loads the setting UI's drawables by name from the SDK resource package, with an optional name
 * prefix, scaled by ratio. Without that package every lookup returns null.
 */
class DrawableLoader {
    private static final String SDK_PACKAGE = "com.samsung.android.sdk.spen30";
    private Resources resources = null;
    private final String prefix;
    private final float ratio;

    public DrawableLoader(Context context, String prefix, float ratio) {
        // A null prefix counts as none, so names are used as given.
        this.prefix = prefix == null ? "" : prefix;
        this.ratio = ratio;
        try {
            this.resources = context.getPackageManager().getResourcesForApplication(SDK_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public Drawable getDrawable(String name) {
        if (this.resources == null) {
            return null;
        }
        int id = this.resources.getIdentifier(this.prefix + name, "drawable", SDK_PACKAGE);
        // 0 means no drawable has that name.
        if (id == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(this.resources, id);
        // Resources that do not decode to a bitmap, such as XML drawables, come back unscaled.
        if (bitmap == null) {
            return this.resources.getDrawable(id);
        }
        if (this.ratio != 1.0f) {
            // Example: ratio 1.5 turns 20×30 into 30×45; the floor of 1 keeps tiny results valid.
            int width = Math.max(1, Math.round(bitmap.getWidth() * this.ratio));
            int height = Math.max(1, Math.round(bitmap.getHeight() * this.ratio));
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return new BitmapDrawable(this.resources, bitmap);
    }
}
