/*
 * ZXing LuminanceSource that converts the whole Bitmap to one grey byte per pixel up front, then
 * serves single rows and the full matrix from that array.
 */
package com.alralix.hjms.util;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 把 Bitmap 交给 ZXing 解码：按像素算出灰度。
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Reads ARGB ints row by row with stride width, so pixel (x, y) lands at index y * width +
        // x; alpha is ignored below.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        // The largest value is (255 + 510 + 255) >> 2 = 255, so it fits in a byte; pure green
        // gives 510 >> 2 = 127.
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            // 绿色权重加倍：(R + 2G + B) / 4
            luminances[i] = (byte) ((r + 2 * g + b) >> 2);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so a caller writing to it changes what later getRow
        // calls copy out.
        return luminances;
    }
}
