// Stand-in for Bluetrum's image tool (com.bluetrum.abpartool.utils): a bitmap's pixels as raw RGB565, little-endian, row by row.
package com.bluetrum.abpartool.utils;

import android.graphics.Bitmap;

public class ImageUtils {
    public static byte[] getRawImageData(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] raw = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int rgb565 = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
            raw[2 * i] = (byte) rgb565;
            raw[2 * i + 1] = (byte) (rgb565 >> 8);
        }
        return raw;
    }
}
