// Stand-in for Bluetrum's picture packer (com.bluetrum.abpartool): wraps raw RGB565 data in a small header
// (width and height, 16-bit little-endian, then one flag byte) ahead of the pixel data. The device's own
// compressed format is not rebuilt.
package com.bluetrum.abpartool;

public class ParTool {
    public static byte[] rawToPar(byte[] raw, int width, int height, boolean alpha, boolean compress, boolean rotate) {
        byte[] par = new byte[5 + raw.length];
        par[0] = (byte) width;
        par[1] = (byte) (width >> 8);
        par[2] = (byte) height;
        par[3] = (byte) (height >> 8);
        par[4] = (byte) ((alpha ? 1 : 0) | (compress ? 2 : 0) | (rotate ? 4 : 0));
        System.arraycopy(raw, 0, par, 5, raw.length);
        return par;
    }
}
